/*
 * Tells whether the current live wallpaper uses step data. isLiveWallpaper finds the wallpaper's
 * package, and isStepUse reports true only when that package's manifest metadata holds
 * "behavior_step_use" as the integer 1. A missing manager, wallpaper info or component gives
 * false.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;

import com.vivo.assistant.AppFrameApplication;

import app.log3.JoviLog;

public class WallpaperUtils {
    private static final String META_LIVEWALLPAPER_use_step = "behavior_step_use";
    private static final String TAG = "WallpaperUtils";

    public static boolean isLiveWallpaper() {
        WallpaperManager manager = WallpaperManager.getInstance(AppFrameApplication.getInstance());
        if (manager == null) {
            return false;
        }
        WallpaperInfo wallpaperInfo = manager.getWallpaperInfo();
        // Null wallpaper info means no live wallpaper is set.
        if (wallpaperInfo == null) {
            return false;
        }
        ComponentName componentName = wallpaperInfo.getComponent();
        if (componentName == null) {
            return false;
        }
        JoviLog.debug(TAG, "isLiveWallpaper: " + componentName.getPackageName());
        return isStepUse(componentName.getPackageName());
    }

    private static boolean isStepUse(String packageName) {
        try {
            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled; an
            // unknown package throws and ends in the catch as false.
            ApplicationInfo applicationInfo = AppFrameApplication.getInstance().getPackageManager().getApplicationInfo(packageName, 128);
            // A package with no metadata leaves metaData null, which also ends in the catch; a key
            // present with any value other than 1 gives false.
            if (applicationInfo.metaData.containsKey(META_LIVEWALLPAPER_use_step)) {
                JoviLog.debug(TAG, "isStepUse: " + applicationInfo.metaData.getInt(META_LIVEWALLPAPER_use_step));
                if (applicationInfo.metaData.getInt(META_LIVEWALLPAPER_use_step) == 1) {
                    return true;
                }
                return false;
            }
        } catch (Exception ne) {
            JoviLog.error(TAG, "isStepUse:error:" + ne.getMessage());
        }
        return false;
    }
}
