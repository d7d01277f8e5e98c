/*
 * Passes each SDK log call to android.util.Log at the matching level, keeping tag and message as
 * given.
 */
package cn.com.xy.sms.sdk.log;

import android.util.Log;

/**
 * Log of the SMS SDK.
 */
public class LogManager {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * The throwable overloads also put its stack trace into the log entry.
     */
    public static void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
