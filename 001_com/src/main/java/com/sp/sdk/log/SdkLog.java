package com.sp.sdk.log;

import android.util.Log;

/**
 * Logger of the sp SDK: every entry goes to android.util.Log under one tag.
 */
public final class SdkLog {
    private static final String TAG = "SpSdk";

    private SdkLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
