/*
 * Page lifecycle and request callbacks for the ic-webkit web view, named after WebViewClient
 * methods with a Common prefix.
 */
package com.vivo.assistant.webviewsdk.view;

import android.graphics.Bitmap;

import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;

public interface ICommonWebViewClient {

    void onCommonPageStarted(com.vivo.ic.webkit.WebView view, String url, Bitmap favicon);

    void onCommonPageFinished(com.vivo.ic.webkit.WebView view, String url);

    /**
     * Two overloads cover the URL-string form and the request-object form of the same override
     * decision.
     */
    boolean shouldCommonOverrideUrlLoading(com.vivo.ic.webkit.WebView view, String url);

    boolean shouldCommonOverrideUrlLoading(com.vivo.ic.webkit.WebView view, com.vivo.ic.webkit.WebResourceRequest request);

    /**
     * Carries the numeric error code, a description and the URL that failed.
     */
    void onCommonReceivedError(com.vivo.ic.webkit.WebView view, int errorCode, String description, String failingUrl);

    WebResourceResponse shouldCommonInterceptRequest(com.vivo.ic.webkit.WebView view, WebResourceRequest request);

    void onCommonReceivedHttpError(com.vivo.ic.webkit.WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
}
