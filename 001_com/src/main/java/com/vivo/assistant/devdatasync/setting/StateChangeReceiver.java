/*
 * Turns three broadcasts (account logoff, connectivity change, account login) into an
 * ActionRequest and hands it to the ActionDispatcher singleton. The action string is first mapped
 * to an index, and a second switch on that index builds the request. Logoff also updates
 * DataSyncCenter before dispatch. The connectivity case reads the active network at receive time
 * to set the request's enabled flag.
 */
package com.vivo.assistant.devdatasync.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import log.AppLog;

import app.action.ActionDispatcher;
import app.action.ActionRequest;

import app.context.DataSyncCenter;

public class StateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            AppLog.debug("StateChangeReceiver", "onReceive action=" + action);
            ActionRequest actionRequest = null;
            // -1 is the "no match" index: an unrecognised action falls through both switches and
            // leaves actionRequest null.
            int i = -1;
            switch (action) {
                case "com.vivo.assistant.ACTION_ACCOUNT_LOGOFF":
                    i = 0;
                    break;
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    i = 1;
                    break;
                case "com.vivo.assistant.ACTION_ACCOUNT_LOGIN":
                    i = 2;
                    break;
                default:
                    break;
            }
            switch (i) {
                case 0:
                    // A missing extra defaults to 1, so a logoff broadcast without a reason is
                    // handled as reason 1.
                    int intExtra = intent.getIntExtra("account_offline_reason", 1);
                    // Only reason 1 builds a request and touches DataSyncCenter; any other reason
                    // is only logged.
                    if (intExtra == 1) {
                        String str = intent.getStringExtra("old_openID");
                        AppLog.debug("StateChangeReceiver", "onReceive account offline " + str);
                        actionRequest = new ActionRequest("account", 3, false);
                        // DataSyncCenter is given the old openID first, and the device is unbound
                        // only after that.
                        DataSyncCenter.updateAccount(str);
                        DataSyncCenter.unbindDevice(true);
                        break;
                    } else {
                        AppLog.debug("StateChangeReceiver", "onReceive account offline " + intExtra);
                        break;
                    }
                case 1:
                    actionRequest = new ActionRequest("network", 4);
                    // getActiveNetworkInfo returns null when no network is active, which is
                    // handled the same as an unavailable network: enabled is set to false.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                        actionRequest.setEnabled(true);
                        break;
                    }
                    actionRequest.setEnabled(false);
                    break;
                case 2:
                    // Login uses the same "account" request with type 3 as logoff, but with the
                    // flag set to true instead of false.
                    actionRequest = new ActionRequest("account", 3, true);
                    break;
            }
            ActionDispatcher.getInstance().dispatch(actionRequest);
        }
    }
}
