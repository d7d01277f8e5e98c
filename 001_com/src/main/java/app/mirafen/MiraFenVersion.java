/*
 * Caches the version name, version code and a boolean metadata flag of one fixed installed package
 * in static fields. The getters call refresh first, which asks PackageManager only while the cache
 * is marked stale. reset() marks it stale and clears the flag, so the next getter reloads.
 */
package app.mirafen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import log.AppLog;

public class MiraFenVersion {

    /**
     * True means the next refresh call queries PackageManager.
     */
    public static boolean needsRefresh = true;
    public static boolean hasNewVersion;
    public static String versionName;
    /**
     * Stays -1 until a load succeeds.
     */
    public static int versionCode = -1;

    public static String getVersionName(Context context) {
        refresh(context);
        return versionName;
    }

    public static boolean isNewVersion(Context context) {
        refresh(context);
        return hasNewVersion;
    }

    public static void reset() {
        needsRefresh = true;
        hasNewVersion = false;
    }

    public static void refresh(Context context) {
        if (!needsRefresh) {
            return;
        }
        try {
            // Cleared before the query and set again in the catch, so a failed lookup, such as a
            // missing package, is retried on the next call.
            needsRefresh = false;
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo("com.vivo.mirafen", PackageManager.GET_META_DATA);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;

            // Without metadata, hasNewVersion keeps its earlier value, which is false initially
            // and after reset.
            if (packageInfo.applicationInfo != null && packageInfo.applicationInfo.metaData != null) {
                hasNewVersion = packageInfo.applicationInfo.metaData.getBoolean("vivo.mirafen.new.version", false);
            }
            AppLog.debug("MiraFenUIConstants", "" +
                    "VersionName:" + versionName + " " +
                    "versionCode:" + versionCode + " " +
                    "vipc:" + hasNewVersion);
        } catch (Exception e) {
            needsRefresh = true;
            AppLog.errorWithThrowable("MiraFenUIConstants", e.getMessage(), e);
        }
    }
}
