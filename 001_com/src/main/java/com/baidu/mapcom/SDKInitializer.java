package com.baidu.mapcom;

import android.content.Context;

/**
 * Holds the application context and the API key the map and search classes of this package
 * run with. initialize must come before a search is made.
 */
public final class SDKInitializer {

    private static volatile Context sContext;
    private static volatile String sApiKey;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        initialize(context, sApiKey);
    }

    public static synchronized void initialize(Context context, String apiKey) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sApiKey = apiKey;
    }

    public static boolean isInitialized() {
        return sContext != null;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getApiKey() {
        return sApiKey;
    }
}
