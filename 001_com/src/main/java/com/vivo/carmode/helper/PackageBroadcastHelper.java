/*
 * Listens for package removal and replacement broadcasts and keeps cached data in step with them.
 * A single static receiver is created on first registration and registered on the SDK application
 * context, with a filter for the "package" data scheme. Each intent passes through dispatchIntent
 * to handlePackageIntent. A full removal deletes the package name from the stored quick card list
 * and drops its cached package info; a replacement only drops the cache. unregisterPackageReceiver
 * unregisters the receiver and nulls it.
 */
package com.vivo.carmode.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import app.carcard.SpListStore;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import carmode.util.CarModeTags;

public class PackageBroadcastHelper {

    public static final String TAG = CarModeTags.prefixTag("HandlerProcessManager");
    public static volatile BroadcastReceiver packageReceiver = null;

    public static void dispatchIntent(Intent intent) {
        handlePackageIntent(intent);
    }

    public static void handlePackageIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        JoviLog.debug(TAG, "process start");
        try {
            String action = intent.getAction();
            // The package name is the scheme-specific part of the package: data URI. A missing
            // data URI or a null action throws inside the try and is only logged.
            String packageName = intent.getData().getSchemeSpecificPart();
            JoviLog.debug(TAG, "onBroadcastReceive:" + action + " packageName = " + packageName);
            switch (action) {
                case Intent.ACTION_PACKAGE_REMOVED:
                    // A removal that is part of an upgrade carries EXTRA_REPLACING set to true. In
                    // that case the stored list entry is kept, and the REPLACED branch below
                    // clears the cache.
                    boolean isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                    if (!isReplace) {
                        JoviLog.debug(TAG, packageName + " is removed!");
                        SpListStore.getInstance().deleteFromList(
                                "sp_all_quick_card", packageName, String.class);
                        PackageRecord.removeCachedPackageInfo(packageName);
                    } else {
                        JoviLog.debug(TAG, packageName + " is not removed, just replace!");// 应用升级
                    }
                    break;
                case Intent.ACTION_PACKAGE_REPLACED:
                    JoviLog.debug(TAG, packageName + " is replace!");// 应用升级
                    PackageRecord.removeCachedPackageInfo(packageName);
                    break;
            }

        } catch (Exception e) {
            JoviLog.error(TAG, "process e = " + e.getMessage());
        }
    }

    public static void registerPackageReceiver(Context context) {
        // The receiver is created once; repeated calls register the same object again.
        if (packageReceiver == null) {
            packageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    dispatchIntent(intent);
                }
            };
        }
        JoviLog.debug(TAG, "registerPackageBroadcast");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // The data scheme is required because these broadcasts carry package: URIs, which a filter
        // without the scheme would not match.
        filter.addDataScheme("package");
        try {
            SdkServiceRegistry.getService(ISdkContext.class)
                    .getAppContext()
                    .registerReceiver(packageReceiver, filter);
        } catch (Exception e) {
            JoviLog.error(TAG, "registerPackageBroadcast e = " + e.getMessage());
        }
    }

    public static void unregisterPackageReceiver(Context context) {
        JoviLog.debug(TAG, "unregisterPackageBroadcast");
        if (packageReceiver != null) {
            try {
                SdkServiceRegistry.getService(ISdkContext.class)
                        .getAppContext()
                        .unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                JoviLog.error(TAG, "unregisterPackageBroadcast " + e.getMessage());
            } finally {
                // Cleared in finally, so even a failed unregister lets the next registration
                // create a fresh receiver.
                packageReceiver = null;
            }
        }
    }
}
