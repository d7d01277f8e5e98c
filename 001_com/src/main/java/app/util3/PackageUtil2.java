/*
 * Checks whether a package is installed: 1 when its info is found, 0 on NameNotFoundException and
 * -1 on any other throwable from the lookup, each failure logged.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil2 {
    public static int getAppInstalledState(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(pkgName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("PkgUtil", "isAPPInstalled " + e);
            return 0;
        } catch (Throwable e) {
            Logger.error("PkgUtil", e);
            return -1;
        }
    }
}
