// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): told of the page's browser-side events.
package com.vivo.ic.webkit;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
            android.webkit.WebChromeClient.FileChooserParams params) {
        return false;
    }
}
