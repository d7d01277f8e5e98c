/*
 * Looks up the display name of the system security app and returns it. It tries three sources in
 * turn: the label of the installed package, then the label read from an APK file on the system
 * partition, then a bundled string resource. Failures are only logged.
 */
package app.log3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.assistant.component.utils.R;

public class AppInfoUtil {

    private static final String TAG = "AppInfoUtil";

    public static String getSecurityAppName(Context mContext) {
        // This resource string is what the method returns when both package lookups fail.
        String appName = mContext.getString(R.string.suggetion_butler_title);
        try {
            PackageManager pm = mContext.getPackageManager();

            ApplicationInfo appInfo = pm.getApplicationInfo("com.iqoo.secure", 0);
            appName = appInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            try {
                PackageManager pm = mContext.getPackageManager();
                // getPackageArchiveInfo returns null for a file it cannot parse, and the inner
                // catch then also handles the resulting NullPointerException.
                ApplicationInfo appInfo = pm.getPackageArchiveInfo("/system/custom/app/IqooSecure/IqooSecure.apk", 0)
                        .applicationInfo;
                appName = appInfo.loadLabel(pm).toString();
            } catch (Exception e1) {
                JoviLog.error(TAG, "getImanagerName NameNotFoundException:" + e1.getMessage());
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getImanagerName error:" + e.getMessage());
        }

        JoviLog.debug(TAG, "getImanagerName appName:" + appName);
        return appName;
    }
}
