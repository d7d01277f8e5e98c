/*
 * Wraps VLog with a fixed tag prefix and with switches read once from system properties when the
 * class loads. The e, i, w and s calls always log; d and v log only when sLogEnable is on, and pii
 * only when sLogPiiEnable is on.
 */
package com.vivo.nuwaengine.util;

import android.os.Build;

import java.lang.reflect.Method;

import vivo.util.VLog;

public final class Logit {
    private static final String KEY_VIVO_LOG_CTRL = "persist.sys.log.ctrl";
    private static final String KEY_NUWA_PRIV_LOG_CTRL = "persist.priv.log.nuwa";

    /**
     * True only on builds whose type is exactly "eng". This turns both switches on once the
     * property lookups succeed.
     */
    private static final boolean IS_ENG = Build.TYPE.equals("eng");


    //The key words "persist.sys.log.ctrl", is used for control the log is available or not.
    private static boolean IS_LOG_CTRL_OPEN = false;
    //The key words "persist.priv.log.nuwa", is used for control the log is available or not.
    private static boolean IS_NUWA_PRIV_LOG_CTRL_OPEN = false;

    //Default log switch is turn off.
    private static boolean sLogEnable = false;
    public static boolean sLogPiiEnable = false;

    /**
     * Evaluates to "Nuwa-1". For example, tag "MiraFen.ImageLoader" is logged as
     * "Nuwa-1MiraFen.ImageLoader".
     */
    private static final String PREFIX_TAG = "Nuwa-" + 1;

    static {
        // Reads the properties by reflection on android.os.SystemProperties.get(key, default). A
        // missing property returns "no", and only an exact "yes" turns a switch on.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class, String.class);
            String logSwit = (String) method.invoke(null, KEY_VIVO_LOG_CTRL, "no");
            IS_LOG_CTRL_OPEN = logSwit.equals("yes");
            String privLogSwit = (String) method.invoke(null, KEY_NUWA_PRIV_LOG_CTRL, "no");
            IS_NUWA_PRIV_LOG_CTRL_OPEN = privLogSwit.equals("yes");
            // Debug logging needs an eng build or the general switch. PII logging needs an eng
            // build or both switches, so the general switch alone enables d but not pii.
            sLogEnable = IS_ENG || IS_LOG_CTRL_OPEN;
            sLogPiiEnable = IS_ENG || (IS_LOG_CTRL_OPEN && IS_NUWA_PRIV_LOG_CTRL_OPEN);
        } catch (Exception e) {
            // If any reflective step throws, both switches stay false, even on an eng build,
            // because the assignments come after the lookups.
            e.printStackTrace();
        }
    }

    /**
     * Unlike the assert keyword, this check is always active: a false condition throws
     * RuntimeException on every build.
     */
    public static void asserts(boolean b) {
        if (!b) {
            throw new RuntimeException("Assertion Failed !");
        }
    }

    public static void d(String tag, String msg) {
        if (sLogEnable) {
            // The prefix is joined to the tag with no separator.
            VLog.d(PREFIX_TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {

        VLog.e(PREFIX_TAG + tag, msg);

    }

    public static void i(String tag, String msg) {

        VLog.i(PREFIX_TAG + tag, msg);

    }

    public static void pii(String tag, String msg) {
        if (sLogPiiEnable) {
            VLog.d(PREFIX_TAG + tag, msg);
        }
    }

    // debug log written regardless of the log switch
    public static void s(String tag, String msg) {

            VLog.d(PREFIX_TAG + tag, msg);

    }

    public static void v(String tag, String msg) {

        if (sLogEnable) {

            VLog.v(PREFIX_TAG + tag, msg);
        }

    }

    public static void w(String tag, String msg) {
            VLog.w(PREFIX_TAG + tag, msg);
    }

    public static void asserts(boolean b, String detailMessage) {
        if (!b) {
            throw new RuntimeException("Assertion Failed ! " + "DESC = \n" + detailMessage);
        }
    }

    public static void e(String tag, String msg, Throwable thr) {

        VLog.e(PREFIX_TAG + tag, msg, thr);

    }

    public static void i(String tag, String msg, Throwable thr) {

        VLog.i(PREFIX_TAG + tag, msg, thr);
    }

    // debug log written regardless of the log switch
    public static void s(String tag, String msg, Throwable thr) {

            VLog.d(PREFIX_TAG + tag, msg, thr);

    }

    public static void w(String tag, String msg, Throwable thr) {
            VLog.w(PREFIX_TAG + tag, msg, thr);
    }

    public static void d(String tag, String msg, Throwable thr) {
        if (sLogEnable) {
            VLog.d(PREFIX_TAG + tag, msg, thr);
        }
    }

    public static void v(String tag, String msg, Throwable thr) {
        if (sLogEnable) {
            VLog.v(PREFIX_TAG + tag, msg, thr);
        }
    }

    public static void w(String tag, Throwable tr) {
            // A null throwable logs an empty message instead of throwing.
            VLog.w(PREFIX_TAG + tag, tr!= null?tr.getMessage():"", tr);
    }

}
