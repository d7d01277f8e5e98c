/*
 * Camera barcode-scanning screen that keeps the display on and carries the mailno and cpCode
 * extras from its launch intent. Each resume builds a new CameraManager. It opens the camera right
 * away if the preview surface still exists, or else from surfaceCreated, and opening creates the
 * CaptureActivityHandler. onPause stops the handler, timer, scan controller and camera in that
 * order. A decoded result resets the inactivity timer, plays the beep, shows a wait toast and
 * hands the text, with both extras, to a ScanResultTask on TaskScheduler.
 */
package com.vivo.assistant.ui.express.zxing.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.compat.R;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.ui.express.zxing.camera.CameraManager;
import com.vivo.assistant.ui.express.zxing.view.ViewfinderView;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * This activity opens the camera and scans a barcode through a viewfinder.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String TAG = CaptureActivity.class.getSimpleName();

    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to pick direct camera
     * init or waiting for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private ScanController scanController;

    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    private ImageView flashLightView;
    private TextView flashLightLabel;

    /**
     * Read once in onCreate and passed unchanged with every uploaded scan result.
     */
    private String mailNo;
    private String companyCode;

    /**
     * Null before the camera opens, after onPause, and when opening failed.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void refreshViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.BLACK);
        }

        mailNo = getIntent().getStringExtra("mailno");
        companyCode = getIntent().getStringExtra("cpCode");

        setContentView(R.layout.activity_capture);
        initView();
        // Starts false so the first onResume registers the surface callback instead of opening the
        // camera.
        hasSurface = false;

        inactivityTimer = new InactivityTimer(this);

        scanController = new ScanController(this);
        // Beep on, vibration off for successful scans.
        scanController.setPlayBeep(true);
        scanController.setVibrate(false);
    }

    private void initView() {
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setOnClickListener(this);

        flashLightView = (ImageView) findViewById(R.id.flashLightIv);
        flashLightView.setOnClickListener(this);

        flashLightLabel = (TextView) findViewById(R.id.flashLightTv);
    }

    /**
     * Only a state of 8 shows the open drawable with the close label; every other value shows the
     * close drawable with the open label.
     */
    public void updateFlashLight(int state) {
        if (state == 8) {
            flashLightView.setImageResource(R.drawable.flash_light_open);
            flashLightLabel.setText(R.string.flash_light_close);
        } else {
            flashLightView.setImageResource(R.drawable.flash_light_close);
            flashLightLabel.setText(R.string.flash_light_open);
        }
    }

    /**
     * A barcode has been found, so give an indication of success and submit its text.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleResult(Result rawResult) {
        // Counts the scan as activity so the inactivity timer restarts.
        inactivityTimer.onActivity();
        scanController.playBeepSoundAndVibrate();
        Toast.makeText(this, R.string.scan_wait_hint, Toast.LENGTH_LONG).show();
        String resultString = rawResult.getText();
        // The beep and toast happen for every result, but an empty text is never uploaded.
        if (!TextUtils.isEmpty(resultString) && !TextUtils.isEmpty(URLEncoder.encode(resultString))) {
            uploadScanResult(resultString, mailNo, companyCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh manager per resume, matching the closeDriver in onPause; handler is nulled so
        // initCamera builds a new one for it.
        cameraManager = new CameraManager(getApplication());

        viewfinderView.setCameraManager(cameraManager);
        handler = null;

        surfaceHolder = previewView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }

        // Runs on both paths, whether or not the camera opened yet.
        scanController.updatePrefs();
        inactivityTimer.onResume();
    }

    /**
     * Opens the camera and creates the capture handler.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder is a programming error and throws rather than failing quietly.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Guards against a second open when both onResume and surfaceCreated reach here.
        if (cameraManager.isOpen()) {
            return;
        }
        // On any IOException or RuntimeException the handler is not created, so no scanning starts
        // and only the error dialog shows.
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            CommonLogger.w(TAG, "Cannot open camera", ioe);
            showCameraError();
        } catch (RuntimeException e) {
            CommonLogger.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    /**
     * The OK button and cancelling the dialog both go to an ErrorDialogListener.
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CaptureActivity.this);
        builder.setTitle(R.string.scan_exception_title);
        builder.setMessage(getString(R.string.scan_exception_content));
        builder.setPositiveButton(R.string.dialog_ok, new ErrorDialogListener(this));
        builder.setOnCancelListener(new ErrorDialogListener(this));
        builder.show();
    }

    @Override
    protected void onPause() {
        // The handler is stopped synchronously before the camera closes. It is then nulled, which
        // is what getHandler reports afterwards.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        scanController.close();
        cameraManager.closeDriver();
        // The callback was added in onResume only when no surface existed, so it is removed only
        // in that case.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores repeat callbacks while a surface is already recorded.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void onClick(View v) {
        // The preview and viewfinder also route clicks here, but only the flash icon acts; the
        // handler passed may be null.
        if (v.getId() == R.id.flashLightIv) {
            cameraManager.toggleFlashLight(handler);
        }
    }

    private void uploadScanResult(String resultString, String mailNo, String companyCode) {
        TaskScheduler taskScheduler = TaskScheduler.getInstance();
        // Runs the upload on TaskScheduler instead of the UI thread; the second argument is passed
        // through as given.
        taskScheduler.execute(new ScanResultTask(this, resultString, mailNo, companyCode), 1);
    }
}
