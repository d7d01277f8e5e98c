/*
 * Static pass-throughs that answer network-state questions by handing each call straight to
 * ConnectionChecker; the class holds no state and has only a private constructor.
 */
package com.vivo.assistant.util;

import com.vivo.common.util.ConnectionChecker;

/**
 * Network state of the phone, read through ConnectionChecker.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /**
     * isConnected, isNetConnected and isNetworkConnected all make the same ConnectionChecker call,
     * so they always agree; isNetworkAvailable uses a separate check.
     */
    public static boolean isConnected() {
        return ConnectionChecker.isNetworkConnected();
    }

    public static boolean isNetConnected() {
        return ConnectionChecker.isNetworkConnected();
    }

    public static boolean isNetworkConnected() {
        return ConnectionChecker.isNetworkConnected();
    }

    public static boolean isNetworkAvailable() {
        return ConnectionChecker.isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        return ConnectionChecker.isWifiConnected();
    }

    public static boolean isMobileConnected() {
        return ConnectionChecker.isMobileConnected();
    }
}
