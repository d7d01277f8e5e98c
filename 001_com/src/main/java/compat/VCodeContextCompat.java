/*
 * Wraps Android's device-protected (direct boot) storage APIs with null and error handling,
 * logging failures instead of throwing. All three queries first check isSupported, which currently
 * always returns true, so they go straight to the platform calls. isDirectBootAware asks the
 * ApplicationInfo of the app's own package, through reflection, whether it is partially or fully
 * direct-boot aware.
 */
package compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VCodeContextCompat {

    public static final String TAG = RuleUtil.genTag("VCodeContextCompat");

    /**
     * Returns null when context is null or when the platform call throws; otherwise returns the
     * device-protected storage context.
     */
    public static Context createDeviceProtectedContext(Context context) {
        if (context == null) {
            LogUtil.i(TAG, "createDEContext context is null");
            return null;
        }
        if (!isSupported()) {
            return null;
        }
        try {
            return context.createDeviceProtectedStorageContext();
        } catch (final Exception e) {
            LogUtil.i(TAG, "createDEContext error : ", e);
        }
        return null;
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * Unlike the other methods, a null context is not checked here and would throw.
     */
    public static boolean isDeviceProtectedStorage(Context context) {
        return isSupported() && context.isDeviceProtectedStorage();
    }

    public static boolean isDirectBootAware(Context context) {
        if (!isSupported()) {
            return false;
        }

        // A context already backed by device-protected storage counts as aware without querying
        // the package manager.
        if (context.isDeviceProtectedStorage()) {
            return true;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            if (packageInfo == null || packageInfo.applicationInfo == null) {
                LogUtil.i(TAG, "package info is null!");
                return false;
            }
            LogUtil.d(TAG, "app info " + packageInfo.applicationInfo);
            // The two ApplicationInfo methods are found by reflection, so a lookup or invocation
            // failure is caught below rather than failing the build.
            Method partialMethod = ApplicationInfo.class.getDeclaredMethod("isPartiallyDirectBootAware");
            Method fullMethod = ApplicationInfo.class.getDeclaredMethod("isDirectBootAware");
            boolean partialAware = (boolean) partialMethod.invoke(packageInfo.applicationInfo);
            return partialAware || (boolean) fullMethod.invoke(packageInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, "get appInfo error!!! " + e.getMessage());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogUtil.e(TAG, " Get isDirectBootAware " + e.getMessage());
        }
        // Reached only after a caught lookup or reflection exception, so in those cases the method
        // reports true.
        return true;
    }

}
