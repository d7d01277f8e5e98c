/*
 * Reads the integer meta-data "obrivik_notification_version" declared by the
 * "com.android.systemui" package. The result is 0 when the package, its meta-data or the key is
 * missing.
 */
package app.obrivik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.log3.JoviLog;

public final class ObrivikHelper {
    private static final String TAG = "ObrivikHelper";

    /**
     * 查询超级小x的版本号
     */
    public static int queryNewObrivikVersion(Context context) {
        int obrivikVersion = 0;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.android.systemui" , PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                obrivikVersion = applicationInfo.metaData.getInt("obrivik_notification_version", 0);
            }
            JoviLog.debug(TAG, "queryNewObrivikVersion newObrivikVersion=" + obrivikVersion);
        } catch (Exception e) {
            JoviLog.error(TAG, " queryNewObrivikVersion Exception: " + e.getMessage());
        }
        return obrivikVersion;
    }

}
