package org.brivirel.card.sdk.utils;

import vivo.util.a;

/**
 * Every tag gets the "CardSDK." prefix.
 */
public class LogUtils {
    private static final String TAG_PREFIX2 = "CardSDK.";
    /**
     * Read once when the class loads, so changing the property later has no effect until the
     * process restarts.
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

    /**
     * Levels other than debug are always logged, whatever the property says.
     */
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
}
