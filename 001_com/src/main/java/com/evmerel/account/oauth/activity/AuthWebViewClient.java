/*
 * Decides, for each url the authorize page tries to open, whether the screen ends, the url is
 * blocked, or the WebView loads it, and reports failed page loads to the error page and the
 * JavaScript bridge. The redirect check runs before the url pattern, so a redirect the pattern
 * would refuse still ends the screen with its parameters.
 */
package com.evmerel.account.oauth.activity;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.common.log.CommonLogger;

/**
 * Follows the authorize page: when it goes to the redirect uri, the parameters it carries (query
 * and fragment: access_token, code, expires_in, scope or error) end the screen with a result.
 * Load errors show the error page; SSL errors are refused.
 */
class AuthWebViewClient extends WebViewClient {
    private static final String TAG = "AuthWebViewClient";
    private final AuthorizeActivity activity;
    private final String redirectUri;

    AuthWebViewClient(AuthorizeActivity activity, String redirectUri) {
        this.activity = activity;
        this.redirectUri = redirectUri;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isRedirect(url)) {
            activity.finishWithResult(AuthorizeActivity.RESULT_SUCCESS, parseParams(url));
            return true;
        }
        // A url that is neither the redirect nor fully matched by URL_PATTERN is dropped: true
        // keeps the WebView from loading it, and the page stays where it is.
        if (url == null || !AuthorizeActivity.URL_PATTERN.matcher(url).matches()) {
            CommonLogger.e(TAG, "refuse url " + url);
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(100);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of images, scripts and other sub-resources are ignored; only a failed page load
        // shows the error page and records its url for the retry button.
        if (request != null && request.isForMainFrame()) {
            CommonLogger.e(TAG, "onReceivedError " + (error == null ? "" : error.getDescription()));
            if (activity.jsBridge != null) {
                activity.jsBridge.setFailingUrl(request.getUrl().toString());
            }
            activity.errorPageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        CommonLogger.e(TAG, "onReceivedSslError " + error);
        activity.onSslError(handler, view);
        activity.errorPageLayout.setVisibility(View.VISIBLE);
    }

    private boolean isRedirect(String url) {
        // A prefix test: with redirect uri R, both R and R?code=1 count, and an empty redirect uri
        // turns the check off.
        return !TextUtils.isEmpty(redirectUri) && url != null && url.startsWith(redirectUri);
    }

    /** The parameters of the query and of the fragment ("#a=b&c=d") of url. */
    static Bundle parseParams(String url) {
        Bundle bundle = new Bundle();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        String fragment = uri.getFragment();
        if (!TextUtils.isEmpty(fragment)) {
            // Each pair is split at its first '=': in fragment "a=b&c&=d" only a=b is kept, since
            // "c" has no '=' and "=d" has an empty name; a fragment name also overwrites a query
            // parameter of the same name.
            for (String pair : fragment.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    bundle.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        return bundle;
    }
}
