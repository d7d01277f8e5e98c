// Stand-in for com.vivo.tipshelper.util.common.SLog: the tips SDK's log class (com.vivo.tipshelper, not served).
// Hands each message on to android.util.Log (the calls are vivo.util.VLog's).
package com.vivo.tipshelper.util.common;

import vivo.util.VLog;

public final class SLog extends VLog {

    private static volatile boolean debugMode;

    private SLog() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
