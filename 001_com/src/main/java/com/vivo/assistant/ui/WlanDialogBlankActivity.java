/*
 * Shows a connect dialog on top of an otherwise empty activity as soon as the activity is created.
 * onCreate fetches the WifiManager, reads a WifiSsidItem parcel from the launching intent's
 * "wifiItem" extra, and hands it to showConnectDialog, which binds a ConnectClickListener to this
 * activity and that item.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.compat.R;

import com.vivo.assistant.services.scene.wlan.WifiSsidItem;
import com.vivo.assistant.util.AlertDialogUtils;
import com.vivo.analytics.util.LogUtil;

public class WlanDialogBlankActivity extends Activity {
    private final String TAG = WlanDialogBlankActivity.class.getSimpleName();
    private WifiSsidItem mWifiSsidItem;
    WifiManager mWifiManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlan_settings_dialog);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Intent intent = getIntent();
        if (intent != null) {
            mWifiSsidItem = intent.getParcelableExtra("wifiItem");
            LogUtil.d(TAG, "onCreate mWifiSsidItem = " + mWifiSsidItem);
        } else {
            LogUtil.d(TAG, "intent is null");
        }
        // This runs whether or not an item was read, so the listener can receive a null item.
        showConnectDialog(this, mWifiSsidItem);
    }

    public void showConnectDialog(Context context, WifiSsidItem wifiSsidItem) {
        // DialogInfo receives an empty string, the open_wlan_switch_title text and the guide_open
        // and dialog_cancel resources, and clicks go to ConnectClickListener.
        AlertDialogUtils.showDialog(context, false, new AlertDialogUtils.DialogInfo("",
            context.getString(R.string.open_wlan_switch_title), R.string.guide_open,
            R.string.dialog_cancel, new ConnectClickListener(this, wifiSsidItem)), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
