/*
 * Shows one full-screen image that arrives as a Base64 string in the ELEC_BOARDING_PASS intent
 * extra. onCreate inflates the preview layout, sets window flags, decodes the string and puts the
 * bitmap into the image view, or finishes when the extra is missing or empty. A receiver for the
 * system "close dialogs" broadcast is registered in onCreate on both paths and unregistered in
 * onDestroy, so the two calls pair up.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.compat.R;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;

import org.apache.commons.codec.binary.Base64;

public class PictureActivity extends Activity {
    private Context mContext;
    /**
     * Created with this activity; registerCloseReceiver and onDestroy each use it once per
     * instance.
     */
    private BroadcastReceiver systemDialogReceiver = new SystemDialogReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_picture_preview_layout);
        mContext = VivoAssistantApplication.getInstance();
        ImageView pictureView  = (ImageView)findViewById(R.id.picture_view);
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        AdHelper.applyWindowStyle(win, 1);
        String elec_boarding_pass = getIntent().getStringExtra("ELEC_BOARDING_PASS");
        if(!TextUtils.isEmpty(elec_boarding_pass)){
            CommonLogger.d("PictureActivity", "elec_boarding_pass != null");
            pictureView.setImageBitmap(decodeBase64ToBitmap(elec_boarding_pass));
        }else{
            CommonLogger.e("PictureActivity", "elec_boarding_pass is null");
            // finish() only schedules the close, so the receiver below is still registered and
            // onDestroy still has one to unregister.
            finish();
        }
        registerCloseReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCloseReceiver();
    }

    /**
     * Turns the text into UTF-8 bytes, Base64-decodes them and lets BitmapFactory build the image.
     * Any exception is logged and null is returned, and BitmapFactory also gives null for bytes it
     * cannot read; the view is then cleared.
     */
    private Bitmap decodeBase64ToBitmap(String bitmap) {
        Bitmap bmp = null;
        try {
            byte[] b = Base64.decodeBase64(bitmap.getBytes("utf-8"));
            bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (Exception e) {
            CommonLogger.d("PictureActivity","decodeBase64ToBitmap exception = "+e.getMessage());
            e.printStackTrace();
        }
        return bmp;
    }

    private void registerCloseReceiver() {
        IntentFilter cloesFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(systemDialogReceiver, cloesFilter);
    }

    private void unregisterCloseReceiver() {
        unregisterReceiver(systemDialogReceiver);
    }
}
