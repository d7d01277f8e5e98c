package com.vivo.analytics.util;

import android.util.Log;

import com.vivo.analytics.NoPorGuard;

/**
 * Debug switches of the analytics module. Both start from the "VivoData" log level and can be
 * changed at run time.
 */
@NoPorGuard
public final class DebugConfig {
    private static final String TAG = "VivoData";

    /** Whether the module logs at all; VivoDataReport.setDebug sets it. */
    public static volatile boolean enabled = Log.isLoggable(TAG, Log.DEBUG);

    /** Whether the module adds its detailed developer traces. */
    public static volatile boolean debugEnabled = Log.isLoggable(TAG, Log.VERBOSE);

    private DebugConfig() {
    }
}
