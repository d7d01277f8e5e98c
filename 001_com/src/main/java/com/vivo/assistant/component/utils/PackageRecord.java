/*
 * Caches PackageInfo by package name and keeps a registry of listeners for package changes.
 * Lookups go through getPackageInfo, which serves the cache and, on a miss, queries PackageManager
 * and stores the result; the version and installed checks all build on it.
 * dispatchPackageBroadcast evicts the entry for an added, removed, replaced or data-cleared
 * package, then notifies every listener on an IO thread. cacheLock guards the plain HashMap and
 * also serializes listener registration.
 */
package com.vivo.assistant.component.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.AppLog;

public class PackageRecord {
    private static final String TAG = "PackageRecord";
    /**
     * Plain HashMap: every read and write in this class is done under cacheLock.
     */
    public static Map<String, PackageInfo> packageInfoCache = new HashMap();
    /**
     * Keyed by a caller-chosen string; adding a listener under an existing key replaces the old
     * one.
     */
    public static final ConcurrentHashMap<String, PackageListener> packageListeners = new ConcurrentHashMap<>();
    public static final Object cacheLock = new Object();

    public interface PackageListener {
        void onPackageBroadcastReceived(String action, String packageName);
    }

    public static ConcurrentHashMap getPackageListeners() {
        return packageListeners;
    }

    public static void addPackageListener(String str, PackageListener packageListener) {
        synchronized (cacheLock) {
            packageListeners.put(str, packageListener);
        }
    }

    public static void cachePackageInfo(PackageInfo packageInfo) {
        removeCachedPackageInfo(packageInfo.packageName);
        synchronized (cacheLock) {
            packageInfoCache.put(packageInfo.packageName, packageInfo);
        }
    }

    /**
     * A cached entry is returned only if its packageName matches the key; otherwise null is
     * returned with no PackageManager query. On a miss the query uses flag 128 (GET_META_DATA). If
     * the query throws, a warning is logged, null is returned and nothing is cached, so the next
     * call queries again.
     */
    public static PackageInfo getPackageInfo(Context context, String str) {
        PackageInfo packageInfo;
        synchronized (cacheLock) {
            packageInfo = packageInfoCache.get(str);
        }
        if (packageInfo != null) {
            if (TextUtils.equals(packageInfo.packageName, str)) {
                return packageInfo;
            }
            return null;
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(str, 128);
            cachePackageInfo(packageInfo);
        } catch (Exception e) {
            AppLog.warn(TAG, "getPackageInfo Exception:" + e.getMessage());
        }
        return packageInfo;
    }

    /**
     * Returns -1 when the lookup yields null.
     */
    public static int getVersionCode(Context context, String str) {
        PackageInfo packageInfo2 = getPackageInfo(context, str);
        if (packageInfo2 != null) {
            return packageInfo2.versionCode;
        }
        return -1;
    }

    /**
     * Returns an empty string when the lookup yields null.
     */
    public static String getVersionName(Context context, String str) {
        PackageInfo packageInfo2 = getPackageInfo(context, str);
        return packageInfo2 != null ? packageInfo2.versionName : "";
    }

    public static boolean isPackageInstalled(Context context, String str) {
        return getPackageInfo(context, str) != null;
    }

    /**
     * An empty name gives false, and a minimum of zero or less accepts any installed version;
     * otherwise versionCode 120 passes a minimum of 100 but fails 121.
     */
    public static boolean isPackageInstalledWithVersion(Context context, String str, int i) {
        if (TextUtils.isEmpty(str)) {
            AppLog.debug(TAG, "isPackageInstall packageName null");
            return false;
        }
        AppLog.debug(TAG, "isPackageInstall packageName = " + str);
        PackageInfo packageInfo2 = getPackageInfo(context, str);
        if (packageInfo2 == null) {
            AppLog.debug(TAG, "isPackageInstall packageInfo null");
            return false;
        } else if (i <= 0) {
            AppLog.debug(TAG, "isPackageInstall minVersionCode <= 0");
            return true;
        } else {
            AppLog.debug(TAG, "isPackageInstall versionCode = " + packageInfo2.versionCode + ", minVersionCode = " + i);
            return packageInfo2.versionCode >= i;
        }
    }

    public static void dispatchPackageBroadcast(String action, final String packageName, Intent intent) {
        // Any other action returns without evicting or notifying.
        if (!"android.intent.action.PACKAGE_ADDED".equals(action) && !"android.intent.action.PACKAGE_REMOVED".equals(action) && !"android.intent.action.PACKAGE_REPLACED".equals(action) && !"android.intent.action.PACKAGE_DATA_CLEARED".equals(action)) {
            return;
        }
        synchronized (cacheLock) {
            removeCachedPackageInfo(packageName);
            // Eviction happens now, but listeners run later on an IO thread over the concurrent
            // map's current values, so listeners added or removed in between may or may not be
            // called.
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    for (PackageListener packageListener : (Collection<PackageListener>) PackageRecord.getPackageListeners().values()) {
                        packageListener.onPackageBroadcastReceived(action, packageName);
                    }
                }
            });
        }
    }

    public static void removePackageListener(String str) {
        synchronized (cacheLock) {
            packageListeners.remove(str);
        }
    }

    public static void removeCachedPackageInfo(String str) {
        synchronized (cacheLock) {
            packageInfoCache.remove(str);
        }
    }
}
