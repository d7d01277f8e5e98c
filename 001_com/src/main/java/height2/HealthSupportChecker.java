/*
 * Reports whether the installed health app declares, in its manifest metadata, that it supports
 * the height feature.
 */
package height2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.assistant.heightservice.HeightApplication;

import app.log3.JoviLog;

public class HealthSupportChecker {

    public static boolean isHealthSupportHeight() {
        boolean isSupport = false;
        try {
            ApplicationInfo appinfo = HeightApplication.getAppContext().getPackageManager().getApplicationInfo("com.vivo.health", PackageManager.GET_META_DATA);
            // A missing package throws and is caught below, and an absent key reads as false, so
            // each failure path returns false.
            if (!(appinfo == null || appinfo.metaData == null)) {
                isSupport = appinfo.metaData.getBoolean("com.vivo.health.support.pressure");
                JoviLog.debug("SportLogic", "Health support Height = " + isSupport);
            }
        } catch (Exception e) {
            JoviLog.warnWithThrowable("SportLogic", "isHealthSupportHeight Exception", e);
        }

        return isSupport;
    }
}
