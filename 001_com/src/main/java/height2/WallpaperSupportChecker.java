/*
 * Decides whether the current live wallpaper supports the height feature by reading a boolean from
 * that wallpaper package's manifest metadata. getLiveWallpaperPackage finds the package, returning
 * an empty string when there is none, and isWallpaperSupportHeight treats that empty result as
 * unsupported before it queries the package manager.
 */
package height2;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.log3.JoviLog;

public class WallpaperSupportChecker {

    public static String getLiveWallpaperPackage(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (wallpaperManager == null) {
            return "";
        }
        // getWallpaperInfo is null when a static image wallpaper is set, which also leads to the
        // empty string.
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null) {
            ComponentName componentName = wallpaperInfo.getComponent();
            if (componentName != null) {
                return componentName.getPackageName();
            }
        }
        return "";
    }

    public static boolean isWallpaperSupportHeight(Context context) {
        String liveWallpaper = getLiveWallpaperPackage(context);
        if (TextUtils.isEmpty(liveWallpaper)) {
            JoviLog.info("WallPaperLogic", "[isWallpaperSupportHeight] fail to get live wallpaper name");
            return false;
        }
        try {
            ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(liveWallpaper, PackageManager.GET_META_DATA);
            // Missing metadata or a missing key both give false; only a present key's value is
            // returned.
            if (appinfo != null && appinfo.metaData != null
                    && appinfo.metaData.containsKey("behavior_height_support")) {
                return appinfo.metaData.getBoolean("behavior_height_support");
            }
            return false;
        } catch (Exception e) {
            JoviLog.error("WallPaperLogic", "[isWallpaperSupportHeight] read author fail:" + e.toString());
            return false;
        }
    }
}
