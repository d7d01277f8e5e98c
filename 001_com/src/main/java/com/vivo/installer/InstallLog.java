package com.vivo.installer;

import android.util.Log;

/**
 * Log of the installer: every line goes out under the "Installer" tag with the caller's tag in front.
 */
public final class InstallLog {
    private static final String TAG = "Installer";

    private InstallLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(TAG, tag + ": " + msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(TAG, tag + ": " + msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(TAG, tag + ": " + msg, tr);
    }
}
