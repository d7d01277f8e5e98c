/*
 * Chooses which content-provider URI serves unified configuration: the provider in the ABE_ABILITY
 * package when it is installed at version code 40700 or later on an API level above 27, and the
 * daemon-service provider otherwise. getUnifiedConfigUri calls isUnifiedConfigSupported, which
 * calls getAbeVersionCode. Each call queries the package manager again, with no caching.
 */
package app.calendar2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.log3.JoviLog;

public class UnifiedConfigUtils {
    private static final String ABE_ABILITY = "com.vivo.abe";
    /**
     * Minimum version code, compared with >= in isUnifiedConfigSupported.
     */
    private static final int ABE_ABILITY_VERSION_4_7_0 = 40700;
    private static final String ABE_UNIFIED_CONFIG_CONTENT_PROVIDER = "content://com.vivo.abe.unifiedconfig.provider/configs";
    private static final String DAEMON_UNIFIED_CONFIG_CONTENT_PROVIDER = "content://com.vivo.daemonservice.unifiedconfigprovider/configs";
    private static final String TAG = "UnifiedConfigurationUtils";

    public static String getUnifiedConfigUri(Context context) {
        if (isUnifiedConfigSupported(context)) {
            return ABE_UNIFIED_CONFIG_CONTENT_PROVIDER;
        }
        return DAEMON_UNIFIED_CONFIG_CONTENT_PROVIDER;
    }

    public static boolean isUnifiedConfigSupported(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        int packageCode = getAbeVersionCode(context);
        JoviLog.debug(TAG, "sdkVersion = " + sdkVersion + ", abeCode = " + packageCode);
        // Both conditions must hold. Example: code 40800 on API 29 is supported; 40700 on API 27
        // is not; a missing package reads as 0 and is not.
        if (packageCode < ABE_ABILITY_VERSION_4_7_0 || sdkVersion <= 27) {
            return false;
        }
        return true;
    }

    public static int getAbeVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int versionCode = 0;
        try {
            // A missing package is logged and leaves 0, which always fails the version check.
            versionCode = manager.getPackageInfo(ABE_ABILITY, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable(TAG, "packageCode NameNotFoundException:", e);
        }
        return versionCode;
    }
}
