package com.vivo.analytics.util;

import vivo.util.VivoLog;

/**
 * Tells the developer about a wrong use of the analytics API. error always reaches the log, since
 * the call it reports is dropped; log only does so when debugging is enabled.
 */
public final class ErrorLogger {
    private static final String TAG = "VivoData.Error";

    private ErrorLogger() {
    }

    /** A call that was rejected. */
    public static void error(String msg) {
        VivoLog.e(TAG, msg);
    }

    /** A value that was ignored or could not be read. */
    public static void log(String msg) {
        LogUtil.w("Error", msg);
    }
}
