package com.vivo.assistant.controller.iot;

import android.content.Context;

import com.vivo.common.log.CommonLogger;
import com.vivo.iot.sdk.devicescan.GlobalScanManager;

import account.AccountManager2;

/**
 * Sets up the scan rules of the IoT SDK: the rules shipped with the app are loaded first, then the
 * cloud copies are checked for updates while an account is logged in.
 */
public class IoTInitHelper {
    private static final String TAG = "IoTInitHelper";

    /**
     * Creating the scan manager loads the local rules on the worker thread.
     */
    public static void init(Context context) {
        GlobalScanManager.getInstance();
        checkConfigFiles();
    }

    /**
     * With force the local rules are loaded again before the cloud copies are checked.
     */
    public static void refresh(Context context, boolean force) {
        CommonLogger.d(TAG, "[refresh] force: " + force);
        if (force) {
            GlobalScanManager.getInstance().loadLocalData();
        }
        checkConfigFiles();
    }

    /**
     * Without a logged-in account the scan manager schedules nothing.
     */
    private static void checkConfigFiles() {
        AccountManager2 account = AccountManager2.getInstance();
        GlobalScanManager.getInstance().checkConfigFiles(account.getOpenIdIfLoggedIn(), account.getToken(true));
    }
}
