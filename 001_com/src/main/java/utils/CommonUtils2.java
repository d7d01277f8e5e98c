/*
 * Static queries against the package manager, activity manager, platform feature flags and the
 * default locale. Each package lookup catches its exception and returns a neutral value instead:
 * false, 0 or null.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.FtFeature;
import android.view.View;

import java.util.List;
import java.util.Locale;

import app.util.RailwayLogTool;

public class CommonUtils2 {
    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false; a
     * null result is also treated as not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            if (info == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            RailwayLogTool.error("CommonUtils", "isAppInstalled NameNotFoundException " + e.getMessage());
            return false;
        }
        return true;
    }

    public static boolean isNightpearlSupported() {
        boolean supported = false;
        try {
            // Queries a platform feature flag; any exception counts as unsupported.
            supported = FtFeature.isFeatureSupport("vivo.software.nightpearl");
        } catch (Exception e) {
            RailwayLogTool.error("CommonUtils", "isNightpearlSupport exception: " + e.getMessage());
        }
        return supported;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        String name = "";
        // Walks every running process. If none has the pid, the result is "", and a later match
        // would overwrite an earlier one.
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            try {
                if (processInfo.pid == pid) {
                    name = processInfo.processName;
                }
            } catch (Exception e) {
                RailwayLogTool.error("CommonUtils", "getAppName exception: " + e.getMessage());
            }
        }
        return name;
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info == null) {
                return 0;
            }
            // Returns 0 for a missing package or any lookup failure.
            return info.versionCode;
        } catch (Exception e) {
            RailwayLogTool.error("CommonUtils", "getVersionCode exception:" + e);
        }
        return 0;
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info == null) {
                return null;
            }
            // Returns null for a missing package or any lookup failure.
            return info.versionName;
        } catch (Exception e) {
            RailwayLogTool.error("CommonUtils", "getVersionName exception:" + e);
        }
        return null;
    }

    public static boolean isRtlLayout() {
        Locale locale = Locale.getDefault();
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
        // True for right-to-left locales, judged only from the default locale rather than from any
        // view's resolved direction.
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLargeFontScale(float fontScale) {
        // The comparison is inclusive: 14.0 gives true and 13.9 gives false.
        return fontScale >= 14.0f;
    }

    public static boolean isVersionSupported(Context context, String packageName, String metaKey, int supportVersion) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 when the key is absent. When the package has no meta-data at
            // all, the Bundle is null and the exception path returns false.
            int version = appInfo.metaData.getInt(metaKey);
            RailwayLogTool.debug("CommonUtils", "queryVersionSupport value=" + version + ",supportVersion=" + supportVersion);
            // Example: a meta value of 5 with supportVersion 3 gives true. A missing key reads as
            // 0 and passes only when supportVersion is 0 or less.
            return version >= supportVersion;
        } catch (Exception e) {
            RailwayLogTool.error("CommonUtils", "queryVersionSupport exception=" + e.getMessage());
        }
        return false;
    }

    public static boolean isVersionEqual(Context context, String packageName, String metaKey, int targetVersion) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            int version = appInfo.metaData.getInt(metaKey);
            RailwayLogTool.debug("CommonUtils", "queryVersionSupport value=" + version + ",supportVersion=" + targetVersion);
            // Only an exact match counts; an absent key reads as 0, so targetVersion 0 matches a
            // package without the key.
            return version == targetVersion;
        } catch (Exception e) {
            RailwayLogTool.error("CommonUtils", "queryVersionSupport exception=" + e.getMessage());
        }
        return false;
    }
}
