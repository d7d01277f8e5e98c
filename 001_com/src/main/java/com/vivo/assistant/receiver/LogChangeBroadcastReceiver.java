/*
 * Reacts to a broadcast by reloading the log switch in LogUtils, but only when the app holds
 * external-storage write permission. Without that permission it logs the denial and leaves the
 * switch unchanged.
 */
package com.vivo.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import org.brivirel.card.sdk.utils.LogUtils;

public class LogChangeBroadcastReceiver extends BroadcastReceiver {
    private static String logTag = "LogChangeBroadcastReceiver";

    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            LogUtils.debug(logTag, "intent == null");
            return;
        }
        LogUtils.info(logTag, "intent.getAction() = " + intent.getAction() + ", intent.getData() = " + intent.getData());
        // The new switch value is logged right after the reload so the change can be seen.
        if (hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            LogUtils.updateLogSwitch();
            LogUtils.info(logTag, "LogUtils.IS_LOG_CTRL_OPEN = " + LogUtils.IS_LOG_CTRL_OPEN);
            return;
        }
        LogUtils.debug(logTag, "PermissionDenial");
    }

    private boolean hasPermission(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as not granted.
        if (ContextCompat.checkSelfPermission(context, permission) == 0) {
            return true;
        }
        return false;
    }
}
