/*
 * Wraps android.util.Log with a process-wide switch, tag and minimum priority, held in volatile
 * statics. Debug and info lines must pass loggable, which requires the switch to be on and the
 * priority to be at or above the threshold. The error methods skip that check.
 */
package com.vivo.aiarch.easyipc.log;

import android.util.Log;

/**
 * The library's log. Debug and info lines are written only while the switch is on and their
 * priority reaches the set one; errors are always written.
 */
public final class IpcLogger {
    private static volatile boolean sLogSwitch = false;
    private static volatile String sTag = "EasyIpc";
    private static volatile int sPriority = Log.VERBOSE;

    private IpcLogger() {
    }

    public static void setLogSwitch(boolean on) {
        sLogSwitch = on;
    }

    public static boolean getLogSwitch() {
        return sLogSwitch;
    }

    public static void setTag(String tag) {
        // A null or empty tag is ignored, and the previous tag stays in use (initially EasyIpc).
        if (tag != null && !tag.isEmpty()) {
            sTag = tag;
        }
    }

    public static String getTag() {
        return sTag;
    }

    public static void setPriority(int priority) {
        sPriority = priority;
    }

    public static int getPriority() {
        return sPriority;
    }

    private static boolean loggable(int priority) {
        // Log priorities rise from VERBOSE to ASSERT. With sPriority set to INFO, debug lines are
        // dropped and info lines are written, because DEBUG is below INFO.
        return sLogSwitch && priority >= sPriority;
    }

    public static void debug(String msg) {
        if (loggable(Log.DEBUG)) {
            Log.d(sTag, msg);
        }
    }

    public static void info(String msg) {
        if (loggable(Log.INFO)) {
            Log.i(sTag, msg);
        }
    }

    public static void error(String msg) {
        Log.e(sTag, msg);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(sTag, msg, t);
    }

    public static void logThrowable(Throwable t) {
        Log.e(sTag, String.valueOf(t), t);
    }
}
