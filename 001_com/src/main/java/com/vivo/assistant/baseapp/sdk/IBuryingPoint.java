/*
 * SDK service contract for event reporting: WebView registration, a report switch with a
 * formal-release flag, and jump reports. Events are posted either at once or delayed, each with a
 * report path, an optional context string and a map of string parameters.
 */
package com.vivo.assistant.baseapp.sdk;

import android.view.View;

import java.util.Map;

public interface IBuryingPoint extends ISDKService {
    // 启动监控
    void registerWebView(View view);

    // 启动监控
    void enableReport(boolean enable, boolean isFormalRelease);

    /**
     * Reports a jump to a URL together with string parameters.
     */
    void reportJump(String url, Map<String,String> params);

    /**
     * 上报数据
     * @param params 上报数据
     */
    void postSingleEvent(String reportPath, Map<String,String> params);
    void postSingleEvent(String reportPath, String reportCtx, Map<String, String> params);

    /**
     * 上报数据
     * @param params 上报数据
     */
    void postDelayEvent(String reportPath,Map<String,String> params);
    void postDelayEvent(String reportPath, String reportCtx, Map<String,String> params);
}
