/*
 * Routes log calls at each level to vivo.util.Logger under a tag prefixed with "VivoData.", but
 * only while DebugConfig.enabled is true. When it is false, nothing is logged and the level
 * methods return -1. The one-letter methods do the check and the prefixing, and the spelled-out
 * methods such as debug, error and warn forward to them and drop the return value.
 */
package com.vivo.analytics.util;

import android.util.Log;

import android.os.Handler;
import android.os.HandlerThread;

import com.vivo.analytics.NoPorGuard;

import java.io.File;

import vivo.util.Logger;

/**
 * Simple wrapper of {@link Logger} that prefixes tags and only logs when debugging is enabled.
 */
@NoPorGuard
public final class LogUtil {
    /**
     * Joined to the caller's tag with no separator, so a tag of "Web" reaches Logger as
     * "VivoData.Web".
     */
    private static final String LOG_TAG = "VivoData.";

    private static final String EVENT_TAG = LOG_TAG + "EventLog";

    private static final long LOG_MAX_LENGTH = 100 * 1000000;

    private static final String LOG_FILE_DIRECTORY = "log";

    private static final String LOG_FILE = LOG_FILE_DIRECTORY + "/%s_%s.txt";

    private static final String REG = "@";

    private static final Object LOCK = new Object();

    private static final Object FILE_LOCK = new Object();

    private static File sLogFile = null;

    private static Handler sHandler = null;

    private static HandlerThread sHandlerThread;

    private LogUtil() {
    }

    /**
     * DebugConfig.enabled is read on each call, so switching it at runtime takes effect on the
     * next log call.
     */
    public static int e(String tag, String msg) {
        return DebugConfig.enabled ? Logger.e(LOG_TAG + tag, msg) : -1;
    }

    /**
     * No separate message is logged here: the stack trace text from Logger.getStackTraceString
     * becomes the whole message.
     */
    public static int e(String tag, Throwable tr) {
        return DebugConfig.enabled ? Logger.e(LOG_TAG + tag, getThrowable(tr)) : -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return DebugConfig.enabled ? Logger.e(LOG_TAG + tag, msg, tr) : -1;
    }

    public static int w(String tag, String msg) {
        return DebugConfig.enabled ? Logger.w(LOG_TAG + tag, msg) : -1;
    }

    public static int d(String tag, String msg) {
        return DebugConfig.enabled ? Logger.d(LOG_TAG + tag, msg) : -1;
    }

    public static int i(String tag, String msg) {
        return DebugConfig.enabled ? Logger.i(LOG_TAG + tag, msg) : -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return DebugConfig.enabled ? Logger.i(LOG_TAG + tag, msg, tr) : -1;
    }

    public static int v(String tag, String msg) {
        return DebugConfig.enabled ? Logger.v(LOG_TAG + tag, msg) : -1;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return DebugConfig.enabled ? Logger.v(LOG_TAG + tag, msg, tr) : -1;
    }

    private static String getThrowable(Throwable tr) {
        return Logger.getStackTraceString(tr);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * Builds the stack trace with android.util.Log, joins it to the message after a newline, and
     * logs the result at debug level. The string is built even when logging is off, because the
     * enabled check happens inside d.
     */
    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        d(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    /**
     * Behaves like the three-argument error: the throwable is handed to Logger as its own argument
     * rather than appended to the message.
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }
}
