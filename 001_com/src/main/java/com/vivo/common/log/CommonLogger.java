/*
 * Static logging front end: every public method, whatever its name, passes a priority, a tag and
 * the message to the one private print method, which writes a single entry with Log.println.
 * Several names are aliases of the same level: d and debug, e and error, w and warn, v and
 * verbose, and i, info, log and logDetail at INFO. The methods make no level check of their own,
 * so callers that want to skip building costly messages test isDebug first.
 */
package com.vivo.common.log;

import android.util.Log;

/**
 * Static logger: each call writes one entry to android.util.Log under the caller's tag.
 */
public class CommonLogger {
    /**
     * Tag used by the one-argument methods and whenever a caller passes a null tag.
     */
    private static final String DEFAULT_TAG = "Logger2";

    /** Debug output that costs work to build is only made when this tag is loggable at DEBUG. */
    public static final boolean DEBUG = Log.isLoggable(DEFAULT_TAG, Log.DEBUG);

    /**
     * Protected rather than private, so subclasses can be made, while the methods stay static.
     */
    protected CommonLogger() {
    }

    public static void d(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void e(String msg) {
        print(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
    }

    public static void info(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    /** True when debug output is switched on for this logger (setprop log.tag.Logger2 DEBUG). */
    public static boolean isDebug() {
        // DEBUG is read once when the class loads, so changing the property later only takes
        // effect in a new process.
        return DEBUG;
    }

    /** True when debug output is switched on for this logger (setprop log.tag.Logger2 DEBUG). */
    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static void log(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void logDetail(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void w(String msg) {
        print(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        // A null message is written as the text "null", so a null message still gives an entry.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            // For example, e("Net", "timeout", ex) writes "timeout", a line break and the stack
            // trace of ex, all as one ERROR entry under "Net".
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
