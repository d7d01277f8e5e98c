// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): records that the SDK was started with a context.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private static volatile Context appContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static Context getContext() {
        return appContext;
    }
}
