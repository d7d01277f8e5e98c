/*
 * Wraps the VLog logger with two levels of gating. Verbose and debug messages are written only on
 * an eng build or when the system property persist.sys.log.ctrl equals yes, while info, warning
 * and error messages always go through. Both flags are read once when the class loads, so a
 * property change takes effect only after the process restarts.
 */
package com.vivo.scenehiboard.utils;

import android.os.Build;
import android.os.SystemProperties;

import vivo.util.VLog;

public final class LogUtils {
    public static final boolean DEBUG = false;
    public static final boolean IS_ENG = "eng".equals(Build.TYPE);
    public static final String KEY_VIVO_LOG_CTRL = "persist.sys.log.ctrl";
    public static final boolean IS_LOG_CTRL_OPEN = "yes".equals(SystemProperties.get(KEY_VIVO_LOG_CTRL, "no"));


    public static void v(String tag, String msg) {
        if (IS_ENG || IS_LOG_CTRL_OPEN) {
            VLog.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (IS_ENG || IS_LOG_CTRL_OPEN) {
            VLog.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (IS_ENG || IS_LOG_CTRL_OPEN) {
            VLog.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        VLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        VLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        VLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        VLog.e(tag, msg, throwable);
    }
}
