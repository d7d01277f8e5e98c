/*
 * Progress and title callbacks for pages in the ic-webkit CommonWebView.
 */
package com.vivo.assistant.webviewsdk.view;

public interface ICommonWebChromeClient {
    void onCommonProgressChanged(com.vivo.ic.webkit.WebView view, int newProgress);
    void onCommonReceivedTitle(com.vivo.ic.webkit.WebView view, String title);
}
