/*
 * Wraps a Retrofit builder preset with Gson conversion and RxJava 3 call adapters. The client is
 * the shared default client, a client the caller passes in, or a new client built from caller
 * interceptors. No base URL is set; callers add one before building. getRetrofitBuilder returns
 * the same builder object each time, so changes made through it affect later builds from that
 * instance.
 */
package com.vivo.assistant.networkmanager.http;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static final String TAG = "ANet—RetrofitClient";
    private Retrofit.Builder mRetrofitBuilder;
    private static RetrofitClient sInstance;

    public RetrofitClient() {
        // Uses the shared client that has the retry-connect interceptor and the retry DNS.
        OkHttpClient client = HttpClient.getInstance().getOkHttpClient();
        mRetrofitBuilder = new Retrofit.Builder ()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client);
    }

    public Retrofit.Builder getRetrofitBuilder() {
        return mRetrofitBuilder;
    }

    public RetrofitClient(OkHttpClient client) {
        mRetrofitBuilder = new Retrofit.Builder ()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client);

    }

    /**
     * Builds a separate client for each instance, with 10-second timeouts, the OkHttpDns resolver
     * and the given interceptors in list order. None of the shared log, header or retry
     * interceptors are added, and OkHttp's retry on connection failure stays at its default of
     * true. interceptors must not be null.
     */
    public RetrofitClient(ArrayList<Interceptor> interceptors) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.dns(OkHttpDns.getInstance());
        builder.connectTimeout(10, TimeUnit.SECONDS);

        for (int i = 0; i < interceptors.size(); i++) {
            builder.addInterceptor(interceptors.get(i));
        }

        OkHttpClient client = builder.build();

        mRetrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client);
    }

}
