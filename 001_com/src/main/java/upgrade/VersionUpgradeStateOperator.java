package upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * The installed version of this app, as shown in settings and handed to other apps.
 */
public final class VersionUpgradeStateOperator {
    private static final String TAG = "VersionUpgradeState";

    private VersionUpgradeStateOperator() {
    }

    /**
     * The version name (e.g. "3.1.0"); with versionCode the version code instead. Empty when the
     * package cannot be read.
     */
    public static String getSystemVersion(boolean versionCode) {
        try {
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (versionCode) {
                return String.valueOf(info.getLongVersionCode());
            }
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            JoviLog.warnWithThrowable(TAG, "getSystemVersion failed", e);
            return "";
        }
    }
}
