/*
 * Static helpers for the installer: API-level checks against Build.VERSION.SDK_INT, device checks
 * on Build.MANUFACTURER and Build.HARDWARE, a system-app test through PackageManager, a reflective
 * read of a system property, and quiet stream closing. The context, package and property helpers
 * return false, null or a default value instead of throwing when a lookup fails.
 */
package com.vivo.installer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;

public class InstallUtils {

    public static final String TAG = "InstallUtils";
    // SDK 26版本.
    private static final int SDK_28 = Build.VERSION_CODES.O;
    // 移三位特性接口属性。
    private static final String MOVE_THREE_POS = "persist.sys.new.install.policy";

    public static final String FILE_ALL_ACCESS = "777";
    public static final int BOOL_TRUE = 1;

    /**
     * 判断当前系统是否高于Android 5.0
     */
    public static boolean isAboveAndroidFive() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 判断当前系统是否高于Android 7.0
     */
    protected static boolean isAboveAndroidSeven() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 判断当前系统是否高于Android 8.0
     */
    protected static boolean isAboveAndroidO() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    /**
     * 判断当前系统SDK版本是否高于26.
     * @return true，如果是.
     */
    protected static boolean isAboveAndroidP() {
        // This is a strict greater-than against API 26, held in SDK_28 as Build.VERSION_CODES.O.
        // For example, SDK_INT 26 gives false and 27 gives true.
        return android.os.Build.VERSION.SDK_INT > SDK_28;
    }

    private static boolean isVivoPhone() {
        // 厂商为bbk或者vivo时认为是vivo设备.
        if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
            InstallLog.i(TAG, "Build.MANUFACTURER is " + Build.MANUFACTURER);
            // The manufacturer string is lowercased first, so matching ignores case. The first
            // token may appear anywhere in the string, while the second must be a prefix.
            return Build.MANUFACTURER.toLowerCase().contains("bbk") || Build.MANUFACTURER.toLowerCase().startsWith("vivo");
        } else {
            InstallLog.i(TAG, "Build.MANUFACTURER is null");
            return false;
        }
    }

    /**
     * 判断是否是系统应用。
     * @param context context.
     * @return 判断是否是系统应用。
     */
    protected static boolean isSystemApplication(Context context) {
        if (context != null) {
            // Checks the calling app's own package.
            return isSystemApplication(context, context.getPackageName());
        } else {
            InstallLog.i(TAG, "isSystemApplication context null");
            return false;
        }
    }

    /**
     * 判断是否是vivo子品牌。
     * @return  是否是vivo子品牌。
     */
    protected static boolean checkVivoRootPermission() {
        return isVivoPhone();
    }

    /**
     * 判断是否是系统应用.
     * @param context context
     * @param packageName 包名
     * @return 是否是系统应用
     */
    private static boolean isSystemApplication(Context context, String packageName) {
        try {
            if (context == null || TextUtils.isEmpty(packageName)) {
                return false;
            } else {
                ApplicationInfo app = generateAppInfo(packageName, context);
                // FLAG_SYSTEM marks an app installed in the system image. A null ApplicationInfo,
                // from a package that was not found or a failed lookup, counts as not system.
                return app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            }
        } catch (Exception e) {
            InstallLog.e(TAG, "isSystemApplication error: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * 获取包的application info
     * @param packageName 包名
     * @param context context
     * @return  application
     */
    private static ApplicationInfo generateAppInfo(String packageName, Context context) {
        if (context != null) {
            ApplicationInfo info = null;
            try {
                // getApplicationInfo throws NameNotFoundException for an unknown package, which is
                // caught here and turned into a null return.
                info = context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (Exception e) {
                InstallLog.e(TAG, "generateAppInfo error: " + e.getMessage(), e);
            }
            return info;
        } else {
            return null;
        }
    }

    /**
     * 判断是否支持移三位特性.
     */
    protected static boolean isSupportMoveThree() {
        String value = getSystemProperties(MOVE_THREE_POS);
        // This is true only when the property reads exactly "1". An unset property comes back as
        // "-1" and yields false.
        return String.valueOf(BOOL_TRUE).equals(value);
    }

    /**
    * 获取系統屬性值.
    */
    @NotProguard
    private static String getSystemProperties(String key) {
        String defaultValue = "-1";
        String ret = null;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Its
            // get(String) is static, which is why invoke gets a null receiver.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method getter = classType.getMethod("get", new Class<?>[]{String.class});
            ret = (String)getter.invoke(null, key);
        } catch (Exception e) {
            InstallLog.e(TAG, "getSystemProperties error: " + e.getMessage(), e);
        }
        // A reflection failure, a null result and an empty string all map to "-1", so callers
        // never receive null or empty.
        if (ret == null || ret.length() == 0) {
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * 关闭流。
     * @param closeable closeable
     */
    protected static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Exceptions from close are logged and dropped, so this can sit in a finally block
                // without hiding an earlier exception.
                closeable.close();
            } catch (Exception e) {
                InstallLog.e(TAG, "closeQuietly error: " + e.getMessage(), e);
            }
        }
    }

    /**
     * 判断是否是高通方案。
     * @return 判断是否是高通方案。
     */
    protected static boolean isHardWareVendorQualcomm() {
        // String.matches requires the whole HARDWARE string to match the pattern, so only a value
        // of exactly "qcom" returns true. For example, "qcom-x" returns false.
        if (!Build.HARDWARE.matches("qcom")) {
            return false;
        }
        InstallLog.d(TAG, "Qualcomm platform");
        return true;
    }
}
