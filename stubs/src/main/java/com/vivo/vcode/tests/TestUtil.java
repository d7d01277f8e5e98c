// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): test switches, read from system properties.
package com.vivo.vcode.tests;

import android.os.SystemProperties;

public final class TestUtil {

    private TestUtil() {
    }

    public static boolean isInnerTestMode() {
        return SystemProperties.getBoolean("debug.vcode.inner_test", false);
    }

    public static boolean isLogSensitiveTestMode() {
        return SystemProperties.getBoolean("debug.vcode.log_sensitive", false);
    }
}
