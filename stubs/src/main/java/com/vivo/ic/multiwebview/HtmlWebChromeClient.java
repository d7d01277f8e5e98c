// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): the page client that runs the page's file chooser: it
// starts the chooser from the activity and hands the picked files back on onActivityResult.
package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.vivo.ic.webkit.WebChromeClient;
import com.vivo.ic.webkit.WebView;

import java.io.File;

public abstract class HtmlWebChromeClient extends WebChromeClient {

    public static final int REQUEST_FILE_CHOOSER = 0x4849;

    protected final Context mContext;
    private ValueCallback<Uri[]> filePathCallback;

    public HtmlWebChromeClient(Context context) {
        mContext = context;
    }

    /** Asks for the camera permission; true while a request is pending. */
    public abstract boolean checkCameraPermission();

    /** A content Uri for a file the camera may write. */
    public abstract Uri generateFileUri(File file);

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
            android.webkit.WebChromeClient.FileChooserParams params) {
        if (!(mContext instanceof Activity) || params == null) {
            return false;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            ((Activity) mContext).startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
