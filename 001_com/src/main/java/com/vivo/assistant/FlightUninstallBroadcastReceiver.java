/*
 * Watches package added, removed and replaced broadcasts. Only when the affected package is the
 * Norsabex app does it send a Norsabex refresh event, which carries the action string. Other
 * packages, other actions and null input do nothing, and exceptions are logged.
 */
package com.vivo.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util3.Logger;

import norsabex.event.NorsabexDefaultEvent;

/**
 * 飞行系列应用广播接收器
 */
public class FlightUninstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Logger.debug("FlightModule--FlightUninstallBroadcastReceiver", "MainBroadcastReceiver onReceive : " + action);
        if (action == null) {
            return;
        }
        try {
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    // For package broadcasts the data URI has the form package:<name>, and
                    // getSchemeSpecificPart returns just the name.
                    Uri uri = intent.getData();
                    // A missing data URI gives "", which never matches the Norsabex package, so the
                    // broadcast is ignored.
                    String packageName = uri != null ? uri.getSchemeSpecificPart() : "";
                    Logger.debug("FlightModule--FlightUninstallBroadcastReceiver", String.format("action:%s, packageName:%s", action, packageName));
                    if (!(TextUtils.equals(packageName, "com.norsabex.android.msky.app"))) {
                        return;
                    }
                    // Refresh type 3 with the raw action as its value, where the timezone case in
                    // FlightBroadcastReceiver sends type 1 with the zone id.
                    NorsabexDefaultEvent.getInstance().sendRefreshEvent(3, "", action, true);

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightModule--FlightUninstallBroadcastReceiver", "[getExtras] e : ", e);
        }
    }
}
