/*
 * Adds the "CardSDK." prefix to every tag and passes messages to VLog. Debug messages are written
 * only when the system property persist.sys.log.ctrl equals "yes". Info, warn and error messages
 * are always written.
 */
package org.brivirel.card.sdk.utils;

import vivo.util.VLog;

public class LogUtils {
    private static final String TAG_PREFIX = "CardSDK.";

    /**
     * Read once when the class loads, so a later change to the property has no effect on this
     * process. Any value other than "yes", including the "no" default, turns debug logging off.
     */
    private static final boolean DEBUG_ENABLED = SystemUtils.getSystemProperties("persist.sys.log.ctrl", "no").equals("yes");

    public static boolean isDebug() {
        return DEBUG_ENABLED;
    }

    public static void d(String tag, String msg) {
        if (DEBUG_ENABLED) {
            VLog.d(TAG_PREFIX + tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable e) {
        if (DEBUG_ENABLED) {
            VLog.d(TAG_PREFIX + tag, msg, e);
        }
    }

    public static void i(String tag, String msg) {
        VLog.i(TAG_PREFIX + tag, msg);
    }

    public static void i(String tag, String msg, Throwable e) {
        VLog.i(TAG_PREFIX + tag, msg, e);
    }

    public static void w(String tag, String msg) {
        VLog.w(TAG_PREFIX + tag, msg);
    }

    public static void w(String tag, String msg, Throwable e) {
        VLog.w(TAG_PREFIX + tag, msg, e);
    }

    public static void e(String tag, String msg) {
        VLog.e(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        VLog.e(TAG_PREFIX + tag, msg, e);
    }


}
