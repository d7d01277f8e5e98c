package com.vivo.assistant.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vivo.VivoAssistantApplication;

/**
 * Tells whether an installed app is new enough for a jump the assistant offers into it; older
 * builds no longer accept it.
 */
public final class ExpireUtils {

    private ExpireUtils() {
    }

    /**
     * Whether the installed version code of the package is above the limit. A missing package or
     * context gives false.
     */
    public static boolean isOverLimit(String packageName, long versionCodeLimit) {
        return getVersionCode(VivoAssistantApplication.getAppContext(), packageName) > versionCodeLimit;
    }

    private static long getVersionCode(Context context, String packageName) {
        if (context == null || packageName == null) {
            return -1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
