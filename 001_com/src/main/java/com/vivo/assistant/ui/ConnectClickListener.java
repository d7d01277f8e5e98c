package com.vivo.assistant.ui;

import android.content.DialogInterface;

import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.services.scene.wlan.WifiSsidItem;
import com.vivo.assistant.services.scene.wlan.WlanSceneService;
import com.vivo.assistant.util.DialogButtonListener;

/**
 * Buttons of the open-WLAN prompt: open switches Wi-Fi on and connects to the tapped hotspot
 * (when there is one and the WLAN scene is running); either button then closes the blank host
 * activity.
 */
class ConnectClickListener implements DialogButtonListener {
    private static final String TAG = "ConnectClickListener";
    private final WlanDialogBlankActivity activity;
    private final WifiSsidItem item;

    ConnectClickListener(WlanDialogBlankActivity activity, WifiSsidItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog, int which) {
        if (activity.mWifiManager != null) {
            activity.mWifiManager.setWifiEnabled(true);
        }
        WlanSceneService service = WlanSceneService.tryToGetInstance();
        LogUtil.d(TAG, "open wlan, item = " + item + ", service = " + (service != null));
        if (item != null && service != null) {
            service.onItemConnectWifi(activity, item, false);
        }
        activity.finish();
    }

    @Override
    public void onNegativeButtonClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
