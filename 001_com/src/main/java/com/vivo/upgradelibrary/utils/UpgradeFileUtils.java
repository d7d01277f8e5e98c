package com.vivo.upgradelibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.iot.sdk.utils.Md5Utils;
import com.vivo.upgradelibrary.log.LogPrinter;

import java.io.File;

/**
 * Checks on downloaded upgrade packages: their MD5, and whether a package is a newer version of
 * this app.
 */
public final class UpgradeFileUtils {
    private static final String TAG = "UpgradeFileUtils";

    private UpgradeFileUtils() {
    }

    /** Lower-case hex MD5 of the file; null when it cannot be read. */
    public static String getFileMd5(String path) {
        String md5 = Md5Utils.getMD5ByFile(new File(path));
        return TextUtils.isEmpty(md5) ? null : md5;
    }

    /** Whether the file exists and its MD5 is the expected one (case ignored). */
    public static boolean isMd5Right(String path, String md5) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(md5) || !new File(path).isFile()) {
            return false;
        }
        return md5.equalsIgnoreCase(getFileMd5(path));
    }

    /**
     * Whether the file is a package of this app with a higher version code than the installed
     * one.
     */
    public static boolean isFileValid(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, 0);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                LogPrinter.print(TAG, "isFileValid", path, "is not a package of this app");
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), 0);
            return archive.versionCode > installed.versionCode;
        } catch (Exception e) {
            LogPrinter.print(TAG, "isFileValid failed", e.getMessage());
            return false;
        }
    }
}
