package com.calrorix.android.common.update.config;

import android.os.Build;

/**
 * Settings of the update module. The check interval may be replaced by the server's value.
 */
public class UpdateConfig {
    /** Debug logging of the update module; on in debuggable builds of the platform. */
    public static final boolean DEBUG = "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);

    /** Time between two update checks, milliseconds; eight hours until the server says otherwise. */
    public static long UPDATE_INTERVAL_TIME = 8 * 60 * 60 * 1000L;

    /** Version of the SDK using the module, set when the updater is started. */
    public static String sdk_version = "";
}
