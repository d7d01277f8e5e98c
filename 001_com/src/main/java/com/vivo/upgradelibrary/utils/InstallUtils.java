package com.vivo.upgradelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.upgradelibrary.log.LogPrinter;

import java.io.File;

/**
 * Hands a downloaded package to the system installer.
 */
public final class InstallUtils {
    private static final String TAG = "InstallUtils";

    private InstallUtils() {
    }

    /** Starts the system installer on the package; false when the file is missing or no installer starts. */
    public static boolean install(Context context, String apkPath) {
        if (context == null || apkPath == null) {
            return false;
        }
        File apkFile = new File(apkPath);
        if (!apkFile.isFile()) {
            LogPrinter.print(TAG, "install", apkPath, "not exists");
            return false;
        }
        // The installer runs in another process and must be able to read the file.
        apkFile.setReadable(true, false);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogPrinter.print(TAG, "install failed", e.getMessage());
            return false;
        }
    }
}
