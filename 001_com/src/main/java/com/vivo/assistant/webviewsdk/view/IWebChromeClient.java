/*
 * Chrome-side callbacks for the V5 web view, named after WebChromeClient methods with a V5 prefix.
 * They cover title and progress, file choosing, geolocation and other permission prompts,
 * full-screen custom views, JavaScript dialogs and console messages.
 */
package com.vivo.assistant.webviewsdk.view;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.vivo.v5.webkit.ConsoleMessage;
import com.vivo.v5.webkit.GeolocationPermissions;
import com.vivo.v5.webkit.JsPromptResult;
import com.vivo.v5.webkit.JsResult;
import com.vivo.v5.webkit.PermissionRequest;
import com.vivo.v5.webkit.WebChromeClient;
import com.vivo.v5.webkit.WebView;

public interface IWebChromeClient {
    void onV5ReceivedTitle(WebView view, String title);

    void onV5ProgressChanged(WebView view, int newProgress);

    /**
     * The callback is the platform android.webkit.ValueCallback, while the params type comes from
     * the V5 package.
     */
    boolean onV5ShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void onV5GeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    void onV5PermissionRequest(PermissionRequest request);

    /**
     * Pairs with onV5HideCustomView, which is called when the full-screen view is dismissed.
     */
    void onV5ShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onV5HideCustomView();

    boolean onV5JsAlert(WebView view, String url, String message, JsResult result);

    boolean onV5JsConfirm(WebView view, String url, String message, JsResult result);

    boolean onV5JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    boolean onV5ConsoleMessage(ConsoleMessage consoleMessage);

}
