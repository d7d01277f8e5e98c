/*
 * Connects a vivo V5 WebView page to the report commands. setWebview enables JavaScript and
 * registers this object as "reportCommand"; page script then calls invokeLocal with a command name
 * and JSON parameters, and ReportCommandDispatcher handles them. This object is also the commands'
 * error callback, showing debug toasts or calling a named function on the page. invokeLocal and
 * the toast methods read mWebview without a null check, so setWebview must come first.
 */
package com.vivo.analytics.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.vivo.analytics.NoPorGuard;
import com.vivo.analytics.util.DebugConfig;
import com.vivo.analytics.util.LogUtil;
import com.vivo.v5.webkit.WebView;

import vivo.util.Logger;

/**
 * webview 桥接实现
 * 实际开发中次类为H5与Native交互的处理类，也是外部添加埋码的入口
 **/
@NoPorGuard
public class V5WebJSManager implements BaseReportCommand.OnCommandExcuteCallback, JSInterface {

    private static final String TAG = "V5WebJSManager";

    private WebView mWebview;

    private static final String COMMAND = "reportCommand";

    /**
     * 开发者外部调用此方法为H5中添加方法
     *
     * @param webview
     */
    public void setWebview(WebView webview) {
        // JavaScript is enabled before the object is registered. Page script reaches it as
        // reportCommand, for example reportCommand.invokeLocal(name, jsonString).
        mWebview = webview;
        mWebview.getSettings().setJavaScriptEnabled(true);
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
        // Each call creates a new dispatcher and passes this object as the callback for any errors
        // the command reports.
        new ReportCommandDispatcher().dispatch(mWebview.getContext(), funName, params,
                this);
    }

    /**
     * 本地catch
     */
    @Override
    public void catchErrorByLocal() {
        Logger.d(TAG, "catchErrorByLocal()");
        // The toast appears only in debug builds; the log line above is written either way.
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
        // Runs the callback with no arguments by loading a javascript: URL, so "app.onError"
        // becomes "javascript:app.onError()".
        mWebview.loadUrl("javascript:" + callbackFuncName + "()");
    }

    /**
     * Accepts only dot-separated identifiers: each part starts with a letter, '_' or '$' and
     * continues with letters, digits, '_' or '$'. The -1 limit keeps trailing empty parts, so "a."
     * is rejected along with ".a" and "a..b". "cb.onFail" passes, while "cb()" fails at '('.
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
        if (DebugConfig.enabled) {
            Toast.makeText(mWebview.getContext(), "catch error by web!!" + msg, Toast.LENGTH_SHORT).show();
        }
    }
}
