package com.vivo.assistant.ui.express.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.vivo.common.log.CommonLogger;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for the scanner, shows its preview upright in portrait, hands single
 * preview frames to the decoder and knows where the framing square lies, both on screen and in
 * the (rotated) preview image. Also switches the torch.
 */
public final class CameraManager {
    private static final String TAG = "CameraManager";
    /** Message sent to the capture handler after the torch changed; arg1 is the torch state. */
    public static final int MSG_FLASH_LIGHT = 0x5ca1;
    /** Torch state: the light is on. */
    public static final int FLASH_ON = 8;
    /** Torch state: the light is off. */
    public static final int FLASH_OFF = 0;
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 1200;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private boolean torchOn;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera and shows its preview on the given surface.
     *
     * @throws IOException when there is no camera to open or the surface cannot be used
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera to open");
            }
            configure(camera);
        }
        camera.setPreviewDisplay(holder);
    }

    private void configure(Camera theCamera) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenResolution = size;
        Camera.Parameters parameters = theCamera.getParameters();
        // The sensor is landscape; the best size is the one nearest the screen turned on its side.
        cameraResolution = findPreviewSize(parameters, new Point(size.y, size.x));
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(parameters);
        theCamera.setDisplayOrientation(90);
    }

    private static Point findPreviewSize(Camera.Parameters parameters, Point wanted) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(current.width, current.height);
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs((long) s.width - wanted.x) + Math.abs((long) s.height - wanted.y);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = s;
            }
        }
        return new Point(best.width, best.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            torchOn = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame's width and
     * height in arg1 and arg2 and its bytes as obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing || handler == null) {
            return;
        }
        final Point resolution = cameraResolution;
        camera.setOneShotPreviewCallback((data, theCamera) -> {
            if (resolution != null) {
                handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
            }
        });
    }

    /**
     * Switches the torch and tells the handler the new state (FLASH_ON or FLASH_OFF).
     */
    public synchronized void toggleFlashLight(Handler handler) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            boolean on = !torchOn;
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = on;
        } catch (RuntimeException e) {
            CommonLogger.e(TAG, "toggleFlashLight: " + e.getMessage());
        }
        if (handler != null) {
            handler.obtainMessage(MSG_FLASH_LIGHT, torchOn ? FLASH_ON : FLASH_OFF, 0).sendToTarget();
        }
    }

    /**
     * The square the user aims with, in screen pixels: five eighths of the screen width, centred
     * and a little above the middle; null before the camera is open.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null && screenResolution != null) {
            int side = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, screenResolution.x * 5 / 8));
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) * 2 / 5;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing square in the pixels of the preview image turned upright (its width is the
     * sensor's height).
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            int previewWidth = cameraResolution.y;
            int previewHeight = cameraResolution.x;
            framingRectInPreview = new Rect(frame.left * previewWidth / screenResolution.x,
                    frame.top * previewHeight / screenResolution.y,
                    frame.right * previewWidth / screenResolution.x,
                    frame.bottom * previewHeight / screenResolution.y);
        }
        return framingRectInPreview;
    }

    /**
     * The part of an upright preview image inside the framing square, for the decoder; null when
     * the square does not fit the image.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null || rect.right > width || rect.bottom > height) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
