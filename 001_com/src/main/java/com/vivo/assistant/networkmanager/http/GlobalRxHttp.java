/*
 * Hands out Retrofit API proxies built either on the shared OkHttp clients or on a client made
 * from caller-supplied interceptors. The two general factories cache each proxy by interface name
 * plus base URL under a weak reference. A proxy still alive is reused; one already
 * garbage-collected is rebuilt. Each build creates a new RetrofitClient, while the shared clients
 * underneath come from HttpClient.
 */
package com.vivo.assistant.networkmanager.http;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.JoviLog;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * 暴露给外部使用的接口
 */
public class GlobalRxHttp {
    private static final String TAG = "ANet-GlobalRxHttp";

    private GlobalRxHttp() {
        // The cache is static but is assigned when the singleton is constructed, so it exists only
        // after the first getInstance call.
        mRetrofitServiceCache = new ConcurrentHashMap<>();
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static GlobalRxHttp sInstance;

    private static Retrofit.Builder getGlobalRetrofit() {
        return new RetrofitClient().getRetrofitBuilder();
    }

    private static Retrofit.Builder getGlobalRetrofitWithoutRetry() {

        // This builder uses the client that has neither the retry-connect interceptor nor the
        // retry DNS.
        return new RetrofitClient(HttpClient.getInstance().getNoRetryOkHttpClient()).getRetrofitBuilder();
    }

    public static GlobalRxHttp getInstance() {
        if (sInstance == null) {
            synchronized (GlobalRxHttp.class) {
                if (sInstance == null) {
                    sInstance = new GlobalRxHttp();
                }
            }
        }
        return sInstance;
    }

    /**
     * Nothing is cached: each call builds a fresh OkHttp client and a fresh proxy from the given
     * interceptors, which must not be null.
     */
    public <K> K createApiWithout(Class<K> cls, String baseUrl, ArrayList<Interceptor> interceptors) {

        JoviLog.debug(TAG, "createApiWithout baseUrl:" + baseUrl);

        Retrofit.Builder builder = getRetrofit(interceptors)
                .baseUrl(baseUrl);

        return builder.build()
                .create(cls);
    }

    private static Retrofit.Builder getRetrofit(ArrayList<Interceptor> interceptors) {

        Retrofit.Builder builder = new RetrofitClient(interceptors)
                .getRetrofitBuilder();

        return builder;
    }

    public <K> K createGeneralApi(Class<K> cls, String baseUrl) {
        // The key is the interface's canonical name, a colon, then the base URL.
        // createGeneralApiNoRetry builds the same key in the same map, so whichever method first
        // creates a proxy for a given pair supplies it to the other.
        String key = cls.getCanonicalName() + ":" + baseUrl;
        WeakReference<Object> reference = mRetrofitServiceCache.get(key);
        K service = null;
        if (reference != null) {
            // The cast relies on the key embedding the interface name, so any object cached under
            // it was created for cls.
            service = (K) reference.get();
        }
        if (service == null) {
            JoviLog.debug(TAG, "Create new API " + key);
            Retrofit.Builder builder = getGlobalRetrofit()
                    .baseUrl(baseUrl);
            service = builder.build()
                    .create(cls);
            // Only a weak reference is stored, so the cache never keeps a proxy alive on its own.
            mRetrofitServiceCache.put(key, new WeakReference<Object>(service));
        } else {
            JoviLog.debug(TAG, "return old API " + key);
        }
        return service;
    }

    public <K> K createGeneralApiNoRetry(Class<K> cls, String baseUrl) {
        String key = cls.getCanonicalName() + ":" + baseUrl;
        WeakReference<Object> reference = mRetrofitServiceCache.get(key);
        K service = null;
        if (reference != null) {
            service = (K) reference.get();
        }
        if (service == null) {
            JoviLog.debug(TAG, "Create new API " + key);
            // Same lookup as createGeneralApi, but on a miss the proxy is built on the no-retry
            // client.
            Retrofit.Builder builder = getGlobalRetrofitWithoutRetry().baseUrl(baseUrl);
            service = builder.build()
                    .create(cls);
            mRetrofitServiceCache.put(key, new WeakReference<Object>(service));
        } else {
            JoviLog.debug(TAG, "return old API " + key);
        }
        return service;
    }

    private static ConcurrentHashMap<String, WeakReference<Object>> mRetrofitServiceCache;

}
