/*
 * Car mode's logging front: each call goes to android.util.Log at debug, info or error level under
 * the caller's tag, and each long name (debug, info, error) just forwards to its short one.
 */
package com.vivo.carmode.utils;

import android.util.Log;

/**
 * The car mode log: every message goes to android.util.Log under the caller's tag.
 */
public final class CarModeLog {

    private CarModeLog() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
