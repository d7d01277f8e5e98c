package com.baidu.pass.ndid.base.utils;

import android.util.Log;

/**
 * Log of the NDID module, written only while debug is on.
 */
public final class DebugLogger {

    private static final String TAG = "BaiduNDID";
    private static volatile boolean debug;

    private DebugLogger() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
