package com.vivo.assistant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import com.vivo.assistant.R;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.ConnectionChecker;

/**
 * Network state checks (through ConnectionChecker) and the prompts the match pages show when the
 * phone is offline: a dialog leading to the network settings and a short tip.
 */
public final class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    private static AlertDialog sNetworkDialog;
    private static Toast sNoNetworkTip;
    /** Last state seen by updateNetworkState. */
    private static volatile boolean sDisconnected;

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        return ConnectionChecker.isNetworkConnected();
    }

    public static boolean isNetworkConnected() {
        return ConnectionChecker.isNetworkConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return ConnectionChecker.isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable() {
        return ConnectionChecker.isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        return ConnectionChecker.isWifiConnected();
    }

    public static boolean isNetworkWifi() {
        return ConnectionChecker.isWifiConnected();
    }

    public static boolean isMobileConnected() {
        return ConnectionChecker.isMobileConnected();
    }

    public static boolean isMobileNetworkConnected() {
        return ConnectionChecker.isMobileConnected();
    }

    /** True when the active network is mobile data, which costs the user traffic. */
    public static boolean whetherMONETConnected() {
        return ConnectionChecker.isMobileConnected();
    }

    /** Records whether the phone is online; info, when given, is taken as the current network. */
    public static void updateNetworkState(Context context, NetworkInfo info) {
        boolean connected = info != null ? info.isConnected() : ConnectionChecker.isNetworkAvailable(context);
        sDisconnected = !connected;
        CommonLogger.d(TAG, "updateNetworkState connected=" + connected);
    }

    /** The state recorded by the last updateNetworkState. */
    public static boolean disConnectWithNetwork() {
        return sDisconnected;
    }

    /** Offers to open the network settings; a dialog already showing is kept. */
    public static void showNetworkDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (sNetworkDialog != null && sNetworkDialog.isShowing()) {
            return;
        }
        sNetworkDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.no_network)
                .setMessage(R.string.network_not_connected_hint)
                .setPositiveButton(R.string.network_set_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            CommonLogger.e(TAG, "no network settings page", e);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        sNetworkDialog.show();
    }

    public static void dismissNetworkDialog() {
        if (sNetworkDialog != null) {
            if (sNetworkDialog.isShowing()) {
                sNetworkDialog.dismiss();
            }
            sNetworkDialog = null;
        }
    }

    public static void showNoNetworkTip(Context context) {
        if (context == null) {
            return;
        }
        dismissNoNetworkTip();
        sNoNetworkTip = Toast.makeText(context.getApplicationContext(), R.string.network_not_connected_hint_toast, Toast.LENGTH_SHORT);
        sNoNetworkTip.show();
    }

    public static void dismissNoNetworkTip() {
        if (sNoNetworkTip != null) {
            sNoNetworkTip.cancel();
            sNoNetworkTip = null;
        }
    }

    /** Drops the dialog and the tip, so no activity stays referenced after the page is gone. */
    public static void release() {
        dismissNetworkDialog();
        dismissNoNetworkTip();
    }
}
