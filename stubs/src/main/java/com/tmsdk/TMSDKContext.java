// Stand-in for the Wi-Fi security SDK (com.tmsdk, not served): the SDK's start-up with the host's context and environment.
package com.tmsdk;

import android.content.Context;

import com.tmsdk.base.TMSDKContextEnv;

public final class TMSDKContext {

    private static volatile Context appContext;
    private static volatile TMSDKContextEnv env;

    private TMSDKContext() {
    }

    /** Keeps the context and environment; false when either is missing. */
    public static boolean init(Context context, TMSDKContextEnv environment) {
        if (context == null || environment == null) {
            return false;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        env = environment;
        return true;
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    public static TMSDKContextEnv getEnv() {
        return env;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
