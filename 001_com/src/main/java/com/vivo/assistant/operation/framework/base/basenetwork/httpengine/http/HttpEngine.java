/*
 * Singleton facade whose get and post forward unchanged to the processor chosen when the instance
 * is first created. Changing the transport therefore means changing only that construction.
 */
package com.vivo.assistant.operation.framework.base.basenetwork.httpengine.http;

import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces.ICallBack;
import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces.IHttpEngine;
import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.processor.OkHttpProcessor;

import java.util.Map;

/**
 * Process-wide HTTP entry of the operation module; hands each request to its processor
 * (OkHttpProcessor).
 */
public class HttpEngine implements IHttpEngine {

    private static volatile HttpEngine sInstance;

    /**
     * Final and set once; every call reaches it with the same url, params and callback it was
     * given.
     */
    private final IHttpEngine mProcessor;

    private HttpEngine(IHttpEngine processor) {
        mProcessor = processor;
    }

    /**
     * Double-checked creation: the volatile field publishes a fully built instance, and the lock
     * ensures only one OkHttpProcessor is made.
     */
    public static HttpEngine obtain() {
        if (sInstance == null) {
            synchronized (HttpEngine.class) {
                if (sInstance == null) {
                    sInstance = new HttpEngine(new OkHttpProcessor());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void get(String url, Map<String, Object> params, ICallBack callBack) {
        mProcessor.get(url, params, callBack);
    }

    @Override
    public void post(String url, Map<String, Object> params, ICallBack callBack) {
        mProcessor.post(url, params, callBack);
    }
}
