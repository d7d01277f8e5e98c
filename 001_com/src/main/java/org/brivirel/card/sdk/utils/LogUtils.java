/*
 * Logging facade in which each d, i, w and e method puts "CardSDK." before the tag and hands the
 * call to class a, and the many named variants map onto those four. Debug output depends on
 * DEBUG_ENABLED, read once from the persist.sys.log.ctrl system property when the class loads. pii
 * instead depends on IS_LOG_CTRL_OPEN, which updateLogSwitch can re-read from the same property at
 * any time. Info, warning and error output is written with no switch at all.
 */
package org.brivirel.card.sdk.utils;

import android.util.Log;

import vivo.util.a;

public class LogUtils {
    private static final String TAG_PREFIX2 = "CardSDK.";
    /**
     * Final and read once: updateLogSwitch does not touch it, so d output stays as decided at
     * class load; only the exact value "yes" turns it on.
     */
    private static final boolean DEBUG_ENABLED =
            SystemUtils.getSystemProperties("persist.sys.log.ctrl", "no").equals("yes");

    public static boolean isDebug() {
        return DEBUG_ENABLED;
    }

    public static void d(String tag, String msg) {
        if (DEBUG_ENABLED) {
            a.d(TAG_PREFIX2 + tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG_ENABLED) {
            a.d(TAG_PREFIX2 + tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        a.i(TAG_PREFIX2 + tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        a.i(TAG_PREFIX2 + tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        a.w(TAG_PREFIX2 + tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        a.w(TAG_PREFIX2 + tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        a.e(TAG_PREFIX2 + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        a.e(TAG_PREFIX2 + tag, msg, tr);
    }

    /** Starts as isDebug(); updateLogSwitch reads the property again. */
    public static volatile boolean IS_LOG_CTRL_OPEN = isDebug();

    /**
     * Variants without a tag use "LogUtils" as the tag.
     */
    public static void d(String msg) {
        d("LogUtils", msg);
    }

    public static void debug(String msg) {
        d("LogUtils", msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void debugException(String tag, String msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void debugNoTag(String msg) {
        d("LogUtils", msg);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void e(String msg) {
        e("LogUtils", msg);
    }

    public static void error(String msg) {
        e("LogUtils", msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void errorWithCause(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void info(String msg) {
        i("LogUtils", msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /** Logcat cuts a line near 4000 characters, so long messages go out in pieces. */
    public static void infoLong(String tag, String msg) {
        // Null messages and those up to 3000 chars go out in one call. Example: a 7000-char
        // message is cut at 0, 3000 and 6000 into three calls, the last one 1000 chars long.
        if (msg == null || msg.length() <= 3000) {
            i(tag, msg);
            return;
        }
        for (int start = 0; start < msg.length(); start += 3000) {
            i(tag, msg.substring(start, Math.min(msg.length(), start + 3000)));
        }
    }

    /** Prefix put before the tags of this process's data-bus logs, e.g. its provider authority. */
    public static volatile String sAuthorityPrefix = "";

    public static void initAuthorityPrefix(String prefix) {
        // null is stored as an empty string, so pii prints empty brackets rather than the word
        // null.
        sAuthorityPrefix = prefix == null ? "" : prefix;
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logWarning(String tag, String msg) {
        w(tag, msg);
    }

    /** Personal data: written only while the log switch is on, marked with the authority prefix. */
    public static void pii(String tag, String msg) {
        // Gated by IS_LOG_CTRL_OPEN rather than DEBUG_ENABLED, so after updateLogSwitch it can be
        // on while d stays off, or the reverse.
        if (IS_LOG_CTRL_OPEN) {
            a.d(TAG_PREFIX2 + tag, "[" + sAuthorityPrefix + "] " + msg);
        }
    }

    public static void updateLogSwitch() {
        // Any value other than exactly "yes", including the default "no", turns the switch off.
        IS_LOG_CTRL_OPEN = SystemUtils.getSystemProperties("persist.sys.log.ctrl", "no").equals("yes");
    }

    public static void v(String tag, String msg) {
        // Verbose messages go through d, so they are dropped unless DEBUG_ENABLED is set.
        d(tag, msg);
    }

    public static void w(String msg) {
        w("LogUtils", msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        w(tag, msg, tr);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        w(tag, msg, tr);
    }
}
