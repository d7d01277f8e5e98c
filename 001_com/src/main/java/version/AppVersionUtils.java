package version;

import android.content.pm.PackageManager;

import appcontext.AppContextHolder;

/**
 * Versions of the apps installed on the device.
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    /** The version code of the installed package, or -1 when it is not installed. */
    public static long getVersionCode(String packageName) {
        try {
            return AppContextHolder.getContext().getPackageManager()
                    .getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
