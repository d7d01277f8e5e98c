package com.vivo.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.vivo.VivoAssistantApplication;

/**
 * Reads the state of the phone's active network from ConnectivityManager. The calls without a
 * context use the application context.
 */
public final class ConnectionChecker {
    public static final int NET_TYPE_NONE = -1;
    public static final int NET_TYPE_MOBILE = ConnectivityManager.TYPE_MOBILE;
    public static final int NET_TYPE_WIFI = ConnectivityManager.TYPE_WIFI;

    private ConnectionChecker() {
    }

    private static NetworkCapabilities activeCapabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    private static Context appContext() {
        return VivoAssistantApplication.getAppFrameApplication();
    }

    /** True when there is an active network at all. */
    public static boolean isNetworkConnected() {
        return activeCapabilities(appContext()) != null;
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(appContext());
    }

    /** True when the active network offers internet access. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected() {
        NetworkCapabilities caps = activeCapabilities(appContext());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileConnected() {
        NetworkCapabilities caps = activeCapabilities(appContext());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** NET_TYPE_WIFI, NET_TYPE_MOBILE, or NET_TYPE_NONE without a wifi or mobile network. */
    public static int getNetType() {
        if (isWifiConnected()) {
            return NET_TYPE_WIFI;
        }
        if (isMobileConnected()) {
            return NET_TYPE_MOBILE;
        }
        return NET_TYPE_NONE;
    }

    /** True when data saver keeps this app from using the network in the background. */
    public static boolean isRestricted() {
        Context context = appContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}
