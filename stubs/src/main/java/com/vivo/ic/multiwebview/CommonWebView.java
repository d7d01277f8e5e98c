// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): the library's web view; it calls page functions through
// evaluateJavascript.
package com.vivo.ic.multiwebview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.ic.webkit.WebView;

import org.json.JSONObject;

public class CommonWebView extends WebView implements IBridge {

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void callJs(String function, String jsonData) {
        if (function == null || function.isEmpty()) {
            return;
        }
        String argument = jsonData == null ? "" : JSONObject.quote(jsonData);
        evaluateJavascript("javascript:" + function + "(" + argument + ")", null);
    }
}
