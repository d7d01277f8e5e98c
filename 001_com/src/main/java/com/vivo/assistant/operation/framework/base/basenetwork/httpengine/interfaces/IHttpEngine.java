/*
 * Sends GET or POST requests and reports the outcome asynchronously through the given ICallBack;
 * OkHttpProcessor implements it.
 */
package com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces;

import java.util.Map;

public interface IHttpEngine {
    void get(String str, Map<String, Object> map, ICallBack iCallBack);

    void post(String str, Map<String, Object> map, ICallBack iCallBack);
}
