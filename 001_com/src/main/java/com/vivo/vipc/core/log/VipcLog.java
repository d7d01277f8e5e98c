package com.vivo.vipc.core.log;

import android.util.Log;

/**
 * Log helper of the VIPC module: every line goes out under one "VIPC" tag with the caller's tag in front.
 */
public final class VipcLog {
    private static final String TAG = "VIPC";

    private VipcLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
