/*
 * Looks up the version name of one fixed installed package once and caches it in static fields, so
 * later calls skip the package manager.
 */
package app.log3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CommonUtil {
    public static String versionName = "";
    public static boolean versionChecked = false;
    public static String getVersionName(Context context) {
        if (versionChecked) {
            return versionName;
        }

        // Set before the lookup, so a failed lookup is not retried and later calls return the
        // empty initial value.
        versionChecked = true;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.vivo.suggestion", PackageManager.GET_META_DATA);
            versionName = info.versionName;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("CommonUtil", "error is ", e);
        }
        return versionName;
    }
}
