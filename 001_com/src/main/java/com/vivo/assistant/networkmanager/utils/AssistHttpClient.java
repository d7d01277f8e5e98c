/*
 * A lazily created, process-wide holder for the OkHttpClient taken from HttpClient's instance. It
 * is marked deprecated in favour of asking HttpClient directly, and it returns the same client
 * object that HttpClient gave it at construction.
 */
package com.vivo.assistant.networkmanager.utils;

import com.vivo.assistant.networkmanager.http.HttpClient;

import app.log3.JoviLog;

import okhttp3.OkHttpClient;

/**
 *
 * @deprecated
 * 统一通过{@link HttpClient#getOkHttpClient()} 获取实例
 */
@Deprecated
public class AssistHttpClient {

    private static final String TAG = "AssistHttpClient";

    /**
     * Double-checked locking in getInstance relies on volatile so other threads never see a partly
     * constructed instance.
     */
    private static volatile AssistHttpClient mInstance;

    private final OkHttpClient mOkHttpClient;

    private AssistHttpClient() {
        JoviLog.debug(TAG, "constructor");
        // The client reference is captured once, so every caller shares this same object.
        mOkHttpClient = HttpClient.getInstance().getOkHttpClient();
    }

    public static AssistHttpClient getInstance() {
        if (null == mInstance) {
            synchronized (AssistHttpClient.class) {
                if (null == mInstance) {
                    mInstance = new AssistHttpClient();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        JoviLog.debug(TAG, "getOkHttpClient");
        return mOkHttpClient;
    }

}
