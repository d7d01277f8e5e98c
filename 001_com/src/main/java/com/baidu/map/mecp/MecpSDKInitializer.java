/*
 * Stores the application context in ParkDataHub on every call and runs ParkDataHub.applyChannel
 * only on the first. The lock serialises callers, and the volatile flag lets isInitialized read
 * without it.
 */
package com.baidu.map.mecp;

import android.content.Context;

import com.baidu.map.mecp.util.ParkDataHub;

/**
 * Sets the module up: keeps the application context and, once per process, picks the channel.
 */
public final class MecpSDKInitializer {

    private static volatile boolean sInitialized;

    private MecpSDKInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        // Falls back to the given context when it has no application context.
        ParkDataHub.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        ParkDataHub.applyChannel();
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
