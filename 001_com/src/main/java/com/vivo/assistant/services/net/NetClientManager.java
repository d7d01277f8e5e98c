/*
 * Builds one OkHttpClient lazily and hands that same instance to every caller, so all requests
 * share its connection pool, dispatcher and timeouts.
 */
package com.vivo.assistant.services.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient the scene services send their requests with, so they share its
 * connection pool and threads.
 */
public class NetClientManager {
    /**
     * Connect, read and write each time out after 10 seconds; the write timeout reuses the read
     * value.
     */
    private static final int CONNECT_TIMEOUT_MS = 10 * 1000;
    private static final int READ_TIMEOUT_MS = 10 * 1000;
    /**
     * Volatile, together with the double check in getInstance, so the client is built once and
     * other threads see it fully built.
     */
    private static volatile NetClientManager sInstance;
    private final OkHttpClient mOkHttpClient;

    private NetClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static NetClientManager getInstance() {
        if (sInstance == null) {
            synchronized (NetClientManager.class) {
                if (sInstance == null) {
                    sInstance = new NetClientManager();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
