/*
 * Decides for each link whether the promotion WebView loads it or hands it to another app, and
 * logs finished page loads.
 */
package com.vivo.assistant.services.net.push;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.common.log.CommonLogger;

/**
 * Web pages of the promotion open in the page itself; other links (app schemes) go to the app
 * that handles them.
 */
class PromotionWebViewClient extends WebViewClient {
    private final TourismPromotionActivity mActivity;

    PromotionWebViewClient(TourismPromotionActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load http and https links itself; a null URL takes the
        // same path.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            // A scheme no app handles throws here; the error is logged and true is still returned,
            // so the WebView never tries to load it.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            CommonLogger.e(TourismPromotionActivity.TAG, "open link error:", e);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CommonLogger.d(TourismPromotionActivity.TAG, "onPageFinished " + url);
    }
}
