/*
 * Holds the app's two shared OkHttp clients, both built once inside the lazily created singleton.
 * Both use 10-second read, write and connect timeouts, have OkHttp's own retry on connection
 * failure turned off, and send requests through the log and header interceptors. The default
 * client also adds the retry-connect interceptor and resolves hosts through OkHttpRetryDns. The
 * no-retry client has neither and resolves through OkHttpDns.
 */
package com.vivo.assistant.networkmanager.http;

import com.vivo.assistant.networkmanager.interceptors.HeaderInterceptor;
import com.vivo.assistant.networkmanager.interceptors.HttpLogInterceptor;
import com.vivo.assistant.networkmanager.interceptors.RetryConnectInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {

    private static final String TAG = "ANet-HttpClient";

    private OkHttpClient mOkHttpClient;
    private OkHttpClient mNoRetryHttpClient;

    private HttpClient() {
        // Both clients exist once the constructor returns, so neither getter returns null.
        initDefaultOkHttpClient();
        initNoRetryOkHttpClient();
    }

    private volatile static HttpClient sInstance;

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    private void initDefaultOkHttpClient() {
        // A fresh retry-DNS instance is created here, so its per-host retry counts belong to this
        // client alone.
        OkHttpRetryDns okHttpRetryDns = new OkHttpRetryDns();
        // Interceptors run in the order added: log, headers, retry-connect. The later
        // dns(okHttpRetryDns) call replaces the earlier OkHttpDns setting, because the builder
        // keeps a single resolver.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dns(OkHttpDns.getInstance())
                .addInterceptor(new HttpLogInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RetryConnectInterceptor())
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .dns(okHttpRetryDns);
        mOkHttpClient = builder.build();

    }

    /**
     * Same timeouts and log and header interceptors as the default client, but with no retry
     * interceptor and with plain HTTP DNS.
     */
    private void initNoRetryOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HttpLogInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .dns(OkHttpDns.getInstance())
                .retryOnConnectionFailure(false);
        mNoRetryHttpClient = builder.build();
    }

    public OkHttpClient getNoRetryOkHttpClient() {
        return mNoRetryHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

}
