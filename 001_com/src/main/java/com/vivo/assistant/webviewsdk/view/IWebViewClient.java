/*
 * Client-side callbacks for the V5 web view, named after WebViewClient methods with a V5 prefix.
 * They cover page start and finish, URL overriding, history updates, resource loads, errors,
 * request interception, client certificates and loss of the render process.
 */
package com.vivo.assistant.webviewsdk.view;

import android.graphics.Bitmap;

import com.vivo.v5.webkit.ClientCertRequest;
import com.vivo.v5.webkit.RenderProcessGoneDetail;
import com.vivo.v5.webkit.WebResourceRequest;
import com.vivo.v5.webkit.WebResourceResponse;
import com.vivo.v5.webkit.WebView;

public interface IWebViewClient {
    void onV5PageStarted(WebView view, String url, Bitmap favicon);

    void onV5PageFinished(WebView view, String url);

    boolean shouldV5OverrideUrlLoading(WebView view, String url);

    /**
     * isReload tells a reload of the same page apart from a new history entry.
     */
    void doV5UpdateVisitedHistory(WebView view, String url, boolean isReload);

    void onV5LoadResource(WebView view, String url);

    void onV5ReceivedError(WebView view, int errorCode, String description, String failingUrl);

    WebResourceResponse shouldV5InterceptRequest(WebView view, WebResourceRequest request);

    void onV5ReceivedClientCertRequest(WebView view, ClientCertRequest request);

    void onV5ReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    boolean onV5RenderProcessGone(WebView view, RenderProcessGoneDetail detail);

}
