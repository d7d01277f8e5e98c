package version;

import android.content.pm.PackageManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

/**
 * Versions of the apps installed on the device.
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    /** The version code of the installed package, or -1 when it is not installed. */
    public static long getVersionCode(String packageName) {
        try {
            return SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getPackageManager()
                    .getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
