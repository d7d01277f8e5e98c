/*
 * Connects an android.webkit.WebView page to the report commands. setWebview enables JavaScript
 * and registers this object as "reportCommand", and page script calls invokeLocal with a command
 * name and JSON parameters for ReportCommandDispatcher. This object also serves as the error
 * callback, showing debug toasts or calling a named page function. setWebview must run before
 * invokeLocal or either toast method, since they use mWebview without a null check.
 */
package com.vivo.analytics.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.vivo.analytics.NoPorGuard;
import com.vivo.analytics.util.DebugConfig;
import com.vivo.analytics.util.LogUtil;

import vivo.util.Logger;

/**
 * webview 桥接实现
 * 实际开发中次类为H5与Native交互的处理类，也是外部添加埋码的入口
 **/
@NoPorGuard
public class WebJSManager implements BaseReportCommand.OnCommandExcuteCallback, JSInterface {
    private static final String TAG = "WebJSManager";

    private WebView mWebview;

    private com.vivo.v5.webkit.WebView v5WebView;

    private static final String COMMAND = "reportCommand";

    /**
     * 开发者外部调用此方法为H5中添加方法
     *
     * @param webview
     */
    public void setWebview(WebView webview) {
        mWebview = webview;
        mWebview.getSettings().setJavaScriptEnabled(true);
        // After registration, page script calls reportCommand.invokeLocal(name, jsonString). The
        // interface becomes visible to the page once it loads again.
        mWebview.addJavascriptInterface(this, COMMAND);
    }

    /**
     * @param funName 回调方法名称
     * @param params  传递过来的参数
     */
    @Override
    @JavascriptInterface
    public void invokeLocal(String funName, String params) {
        LogUtil.i(TAG, "invokeLocal() enter,---funName: " + funName);
        // WebView calls @JavascriptInterface methods on its own bridge thread, not the main
        // thread. The commands' work still reaches the main thread, because parse posts it to a
        // main-looper handler.
        new ReportCommandDispatcher().dispatch(mWebview.getContext(), funName, params,
                this);
    }

    /**
     * 本地catch
     */
    @Override
    public void catchErrorByLocal() {
        Logger.d(TAG, "catchErrorByLocal()");
        // Shown only when DebugConfig.enabled is true; the debug log line is written either way.
        if (DebugConfig.enabled) {
            Toast.makeText(mWebview.getContext(), "catch error by local !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 回调h5实现的js方法
     *
     * @param callbackFuncName
     */
    @Override
    public void catchErrorByWeb(String callbackFuncName) {
        Logger.d(TAG, "catchErrorByWeb");
        if (TextUtils.isEmpty(callbackFuncName) || mWebview == null) {
            return;
        }
        if (!isFunctionName(callbackFuncName)) {
            Logger.d(TAG, "catchErrorByWeb, invalid callback name");
            return;
        }
        // Calls the page function with no arguments through a javascript: URL, so "page.onFail"
        // becomes "javascript:page.onFail()".
        mWebview.loadUrl("javascript:" + callbackFuncName + "()");
    }

    /**
     * Splits on dots with limit -1 so that trailing empty parts are kept: "a.", ".a" and "a..b"
     * all fail. Each part must start with a letter, '_' or '$' and continue with letters, digits,
     * '_' or '$'. "cb.onFail" passes, while "x;y" fails at ';'.
     */
    private static boolean isFunctionName(String name) {
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty()) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                char c = part.charAt(i);
                boolean valid = c == '_' || c == '$'
                        || (i == 0 ? Character.isLetter(c) : Character.isLetterOrDigit(c));
                if (!valid) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void showWebErrorMsg(String msg) {
        Logger.d(TAG, "showWebErrorMsg");
        // The page's message is appended directly after "catch error by web!!", with no separator,
        // in a debug-only toast.
        if (DebugConfig.enabled) {
            Toast.makeText(mWebview.getContext(), "catch error by web!!" + msg, Toast.LENGTH_SHORT).show();
        }
    }
}
