/*
 * Puts each title the web view reports into the center text of the H5 screen's title bar.
 */
package com.vivo.assistant.ui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loaded page's title in the H5 screen's title bar.
 */
class H5ChromeClient extends WebChromeClient {
    private final H5WebActivity activity;

    H5ChromeClient(H5WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty titles are skipped so the bar keeps its text, and a screen that is closing is left
        // alone.
        if (!TextUtils.isEmpty(title) && !activity.isFinishing()) {
            activity.getTitleCenterView().setText(title);
        }
    }
}
