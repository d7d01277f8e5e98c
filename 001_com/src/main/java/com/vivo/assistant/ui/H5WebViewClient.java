package com.vivo.assistant.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.common.log.CommonLogger;

/**
 * Keeps http and https pages in the H5 screen; any other scheme (a deep link into an app) is handed
 * to the app that opens it.
 */
class H5WebViewClient extends WebViewClient {
    private static final String TAG = "H5WebViewClient";
    private final H5WebActivity activity;

    H5WebViewClient(H5WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonLogger.e(TAG, "no app for " + scheme);
        }
        return true;
    }
}
