/*
 * Connects the authorize page's JavaScript to the screen. Error and close requests from the page
 * are moved onto the UI thread before they touch views or finish the screen. The url of the last
 * failed main-frame load is kept here for the page and the retry button.
 */
package com.evmerel.account.oauth.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.vivo.common.log.CommonLogger;

/**
 * What the authorize page may call ("android" in JavaScript): report an error (shows the error
 * page), read the url that failed, and close the screen as canceled.
 */
class AuthJsBridge {
    private static final String TAG = "AuthJsBridge";
    private final Activity activity;
    private final AuthorizeActivity authorizeActivity;
    /**
     * Volatile because it is written on the UI thread and read by the page on the WebView's
     * JavaScript thread.
     */
    private volatile String failingUrl;

    AuthJsBridge(Activity activity, AuthorizeActivity authorizeActivity) {
        this.activity = activity;
        this.authorizeActivity = authorizeActivity;
    }

    /**
     * Not annotated, so the page can read the failing url but never set it.
     */
    void setFailingUrl(String url) {
        this.failingUrl = url;
    }

    @JavascriptInterface
    public String getFailingUrl() {
        return failingUrl;
    }

    @JavascriptInterface
    public void onError(final String error) {
        CommonLogger.e(TAG, "onError " + error + " url=" + failingUrl);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authorizeActivity.errorPageLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authorizeActivity.finishWithResult(AuthorizeActivity.resultCanceled, null);
            }
        });
    }
}
