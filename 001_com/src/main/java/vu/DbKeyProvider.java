package vu;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Finds the package of a calling process, by its user id or by its process id.
 */
public final class DbKeyProvider {
    private DbKeyProvider() {
    }

    /** The first package of the uid, or null when none is known. */
    public static String getPackageNameByUid(Context context, int uid) {
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        String[] packages = packageManager == null ? null : packageManager.getPackagesForUid(uid);
        if (packages == null || packages.length == 0) {
            return null;
        }
        return packages[0];
    }

    /** The first package of the running process with this pid, or null when it is not running. */
    public static String getPackageNameByPid(Context context, int pid) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null
                : activityManager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                if (process.pkgList != null && process.pkgList.length > 0) {
                    return process.pkgList[0];
                }
                return process.processName;
            }
        }
        return null;
    }
}
