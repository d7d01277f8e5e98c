/*
 * Forwards each progress step of the authorize page to the screen's progress bar; the null check
 * lets progress arrive before the bar exists without failing.
 */
package com.evmerel.account.oauth.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress on the authorize screen's progress bar.
 */
class AuthWebChromeClient extends WebChromeClient {
    private final AuthorizeActivity activity;

    AuthWebChromeClient(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
        }
    }
}
