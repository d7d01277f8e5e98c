package com.evmerel.account.oauth.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * The retry button of the error page: hides the error page and loads the failed page again.
 */
class RetryClickListener implements View.OnClickListener {
    private final AuthorizeActivity activity;

    RetryClickListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorPageLayout.setVisibility(View.GONE);
        activity.sslErrorReported.set(false);
        String failingUrl = activity.jsBridge != null ? activity.jsBridge.getFailingUrl() : null;
        if (!TextUtils.isEmpty(failingUrl)) {
            activity.webView.loadUrl(failingUrl);
        } else {
            activity.webView.reload();
        }
    }
}
