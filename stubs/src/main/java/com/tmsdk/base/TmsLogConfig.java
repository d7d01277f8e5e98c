// Stand-in for the Wi-Fi security SDK (com.tmsdk, not served): whether the SDK logs.
package com.tmsdk.base;

public final class TmsLogConfig {

    private static volatile boolean logEnable = true;

    private TmsLogConfig() {
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static boolean isLogEnable() {
        return logEnable;
    }
}
