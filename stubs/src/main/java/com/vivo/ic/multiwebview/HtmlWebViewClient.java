// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): the page client that offers the page the app's
// bridge (buildJsInterface, under the name "AppWebClient") and the account facts the subclass gives.
// The account values go to the page only through the subclass; nothing is signed in here.
package com.vivo.ic.multiwebview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vivo.ic.webkit.WebViewClient;

import java.util.HashMap;

public abstract class HtmlWebViewClient extends WebViewClient {

    public static final String JS_INTERFACE_NAME = "AppWebClient";

    protected final Context mContext;
    protected final IBridge mBridge;
    protected final CommonWebView mWebView;

    public HtmlWebViewClient(Context context, IBridge bridge, CommonWebView webView) {
        mContext = context;
        mBridge = bridge;
        mWebView = webView;
        final CommonJsBridge jsBridge = buildJsInterface();
        if (webView != null && jsBridge != null) {
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void login(String function, String data) {
                    jsBridge.login(function, data);
                }

                @JavascriptInterface
                public void webViewFull(String function, String data) {
                    jsBridge.webViewFull(function, data);
                }

                @JavascriptInterface
                public void share(String function, String data) {
                    jsBridge.share(function, data);
                }

                @JavascriptInterface
                public boolean isLogin() {
                    return HtmlWebViewClient.this.isLogin();
                }
            }, JS_INTERFACE_NAME);
        }
    }

    public abstract CommonJsBridge buildJsInterface();

    public abstract String getAaid();

    public abstract String getElapsedtime();

    public abstract String getImei();

    public abstract String getOaid();

    public abstract String getOpenId();

    public abstract String getToken();

    public abstract String getUfsid();

    public abstract String getUserName();

    public abstract String getVaid();

    public abstract String getValueForCookies(HashMap<String, String> cookies);

    public abstract boolean isLogin();
}
