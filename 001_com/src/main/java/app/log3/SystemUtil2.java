/*
 * Reads device facts from several sources: system properties, sysfs files, Settings, the package
 * manager and hidden framework classes reached by reflection. The facts are the storage chip ID,
 * IMEI, model and market names, RAM size, and user and setting flags. Many lookups catch their own
 * failures and return a fallback (empty string, 0, false or true) instead of throwing. The static
 * fields imei, marketName and sysMemoryGb cache results across calls without locking. They are
 * read again while they still hold an empty value or, for sysMemoryGb, a value that is not
 * positive. isSupportIsland builds on isLowMemPhone, which builds on getSysMemory.
 */
package app.log3;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.FtBuild;
import android.provider.Settings;
import android.telephony.FtTelephonyAdapter;
import android.text.TextUtils;
import android.util.FtFeature;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import java.io.File;
import java.lang.reflect.Method;

import app.calendar2.ComponentUtils;
import app.calendar2.FileUtils2;
import app.sysprop.SystemPropertyUtils;

public class SystemUtil2 {
    private static final String TAG = "SystemUtil";
    /**
     * -1 means not yet resolved; after a successful lookup it holds a positive GB count such as 4
     * or 8.
     */
    public static int sysMemoryGb = -1;
    public static String imei = null;
    public static String marketName = null;

    public SystemUtil2() {

    }

    /**
     * When ComponentUtils.DEFAULT_SDK_VERSION is 28 or more, the IDs come through reflection, eMMC
     * first and UFS only when that is empty, and null becomes "". Below 28 the same order is read
     * from two sysfs files.
     */
    public static String getStorageCid() {
        String value = "";

        if (ComponentUtils.DEFAULT_SDK_VERSION >= 28) {
            if (TextUtils.isEmpty(value)) {
                value = getEmmcIdForP();
                if (TextUtils.isEmpty(value)) {
                    value = getUfsIdForP();
                }
            }
            return value == null ? "" : value;
        } else {
            if (TextUtils.isEmpty(value)) {
                File cidFile = new File("/sys/block/mmcblk0/device/cid");
                value = FileUtils2.readFileContent(cidFile).trim();
                if (TextUtils.isEmpty(value)) {
                    File ufsIdFile = new File("/sys/ufs/ufsid");

                    value = FileUtils2.readFileContent(ufsIdFile).trim();
                }
            }

            return value;
        }
    }


    /**
     * Instantiates FtDeviceInfo by reflection; any failure, including the class being absent, is
     * logged and leaves "". A null returned by the call passes through as null.
     */
    public static String getEmmcIdForP() {
        String emmcId = "";
        try {
            Class cls = Class.forName("android.util.FtDeviceInfo");
            Object o1 = cls.newInstance();
            Method method = cls.getMethod("getEmmcId");
            emmcId = (String) method.invoke(o1);

        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getEmmcIdForAndroidP Exception:", e);
        }
        return emmcId;
    }

    public static String getImei(Context ctx) {
        // Cached after the first non-empty answer; an empty or null answer is queried again on the
        // next call. Only slot 0 is asked.
        if (TextUtils.isEmpty(imei)){
            imei = FtTelephonyAdapter.getFtTelephony(ctx).getImei(0);
        }
        return imei;
    }

    public static int getIntMetaData(Context context, String targetPkg, String metaKey) {
        int metaVal = 0;
        // A null context or empty package or key returns 0 without touching the package manager.
        if (context == null || TextUtils.isEmpty(targetPkg) || TextUtils.isEmpty(metaKey)) {
            return metaVal;
        }

        try {
            ApplicationInfo appInfo = context.getApplicationContext().getPackageManager().
                    getApplicationInfo(targetPkg, PackageManager.GET_META_DATA);
            // A missing key yields the Bundle default 0. A package with no meta-data leaves
            // metaData null, and the catch turns that NullPointerException into 0 as well.
            metaVal = appInfo.metaData.getInt(metaKey);
            JoviLog.debug(TAG, "getIntMetaData = " + metaVal);
        } catch (Exception e) {
            JoviLog.error(TAG, "getIntMetaData Exception :" + e);
        }
        return metaVal;
    }

    public static boolean isTaskBarShown(Context context) {
        try {
            // Only the stored value 1 counts as shown; an unset setting throws
            // SettingNotFoundException, which gives false.
            boolean ret = Settings.System.getInt(context.getContentResolver(), "pref_task_bar_show_for_others") == 1;
            JoviLog.debug(TAG, "getLauncherTaskBarShow return :" + ret);
            return ret;
        } catch (Settings.SettingNotFoundException e) {

            JoviLog.warn(TAG, "getLauncherTaskBarShow error:" + e);
            return false;
        }
    }

    public static String getPhoneModel() {
        // Fallback order is the first property, then the second, then Build.MODEL; a property
        // value is used only when it is non-empty and not "unknown". A property value that does
        // not already contain the brand word (ignoring case) gets it as a prefix, so "X9" gains
        // the prefix. Build.MODEL is returned unchanged.
        String modelName = SystemPropertyUtils.getSystemPropertyOrDefault("ro.vivo.internet.name", "unknown");
        if (TextUtils.isEmpty(modelName) || "unknown".equals(modelName)) {
            modelName = SystemPropertyUtils.getSystemPropertyOrDefault("ro.vivo.market.name", "unknown");
            if ("unknown".equals(modelName) || TextUtils.isEmpty(modelName)) {
                modelName = Build.MODEL;
            } else if (!modelName.toLowerCase().contains("vivo")) {
                modelName = "vivo " + modelName;
            }
        } else if (!modelName.toLowerCase().contains("vivo")) {
            modelName = "vivo " + modelName;
        }
        return modelName;
    }

    public static boolean isMdcSupported() {
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            // SystemProperties.getInt is hidden, so it is reached by reflection with default 0.
            // Only the value 1 means supported; any reflection failure gives false.
            Method method = cls.getMethod("getInt", String.class, int.class);
            Object invoke = method.invoke(cls, "ro.vivo.support.mdc", 0);
            if (invoke != null && (invoke instanceof Integer)) {
                return ((Integer) invoke).intValue() == 1;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getInt failed");
        }
        return false;
    }

    public static String getPhoneName() {
        // Same lookup chain and prefix rule as getPhoneModel.
        String phoneName = SystemPropertyUtils.getSystemPropertyOrDefault("ro.vivo.internet.name", "unknown");
        if (TextUtils.isEmpty(phoneName) || "unknown".equals(phoneName)) {
            phoneName = SystemPropertyUtils.getSystemPropertyOrDefault("ro.vivo.market.name", "unknown");
            if ("unknown".equals(phoneName) || TextUtils.isEmpty(phoneName)) {
                phoneName = Build.MODEL;
            } else if (!phoneName.toLowerCase().contains("vivo")) {
                phoneName = "vivo " + phoneName;
            }
        } else if (!phoneName.toLowerCase().contains("vivo")) {
            phoneName = "vivo " + phoneName;
        }
        return phoneName;
    }

    public static String getRawInternetName() {
        String internetName = SystemPropertyUtils.productModel;
        // The literal "unknow" is treated as absent and mapped to "".
        return "unknow".equals(internetName) ? "" : internetName;
    }

    public static String getMarketNameCached() {
        // Cached once non-empty; an empty result is looked up again on each call.
        if (TextUtils.isEmpty(marketName)) {
            String market = SystemPropertyUtils.romVersion;
            marketName = "unknow".equals(market) ? "" : market;
        }
        return marketName;
    }

    public static int getSysMemory(Context context) {
        // The RAM property is parsed only while the cache holds -1; a parse failure stores -1
        // again so the next call retries.
        if (sysMemoryGb == -1) {
            try {
                sysMemoryGb = Integer.parseInt(SystemPropertyUtils.ramSize);
                JoviLog.debug(TAG, "getSysMemory sysMemory:" + sysMemoryGb);
            } catch (NumberFormatException e) {
                sysMemoryGb = -1;
                JoviLog.error(TAG, "getSysMemory e:" + e);
            }
        }
        // Only a positive value short-circuits; 0 or a negative parsed value falls through to the
        // ActivityManager estimate.
        if (sysMemoryGb > 0) {
            return sysMemoryGb;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            long totalMem = memInfo.totalMem;
            // Converts bytes to GiB (2^30), then rounds up to the next listed size: 5.6 GiB gives
            // 6, 7.2 gives 8 and 11.5 gives 12. Above 16 it is the integer part plus one, so 23.4
            // gives 24.
            float ramSizeFloat = totalMem / 1073741824f;
            if (ramSizeFloat <= 2.0f) {
                sysMemoryGb = 2;
            } else if (ramSizeFloat <= 3.0f) {
                sysMemoryGb = 3;
            } else if (ramSizeFloat <= 4.0f) {
                sysMemoryGb = 4;
            } else if (ramSizeFloat <= 6.0f) {
                sysMemoryGb = 6;
            } else if (ramSizeFloat <= 8.0f) {
                sysMemoryGb = 8;
            } else if (ramSizeFloat <= 12.0f) {
                sysMemoryGb = 12;
            } else if (ramSizeFloat <= 16.0f) {
                sysMemoryGb = 16;
            } else {
                sysMemoryGb = ((int) ramSizeFloat) + 1;
            }
            JoviLog.debug(TAG, "getSysMemory totalMem=" + totalMem + "---ramSizeFloat=" + ramSizeFloat);
        } catch (Exception e2) {
            JoviLog.error(TAG, "");
        }
        // If the estimate threw, the field keeps its earlier value, so -1 or a non-positive parsed
        // value can be returned here.
        JoviLog.debug(TAG, "getSysMemory getRamSize = " + sysMemoryGb);
        return sysMemoryGb;
    }

    public static String getDeviceSerial() {
        // Same "unknow" to "" mapping as getRawInternetName.
        String productVersion = SystemPropertyUtils.productVersion;
        return "unknow".equals(productVersion) ? "" : productVersion;
    }

    /**
     * Same reflection pattern and fallback as getEmmcIdForP, calling getUFSId instead.
     */
    public static String getUfsIdForP() {
        String ufsId = "";
        try {
            Class cls = Class.forName("android.util.FtDeviceInfo");
            Object o1 = cls.newInstance();
            Method method = cls.getMethod("getUFSId");
            ufsId = (String) method.invoke(o1);

        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getUFSIdForAndroidP Exception:", e);
        }
        return ufsId;
    }


    public static int getVersionCode(Context paramContext, String paramString) {
        int versionCode = 0;
        PackageInfo packageInfo = null;
        try {
            // A package that is not installed throws NameNotFoundException and gives 0. Otherwise
            // the PackageInfo goes to PackageRecord.cachePackageInfo before versionCode is read.
            packageInfo = paramContext.getPackageManager().getPackageInfo(paramString, 0);
            PackageRecord.cachePackageInfo(packageInfo);
            versionCode = packageInfo != null ? packageInfo.versionCode : 0;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "getVersionCode " + e.toString());
        }
        return versionCode;
    }

    public static boolean isRomAtLeast9() {
        // Float comparison, so any ROM version from 9.0 upward, such as 9.1, passes.
        return FtBuild.getRomVersion() >= 9.0f;
    }

    public static boolean isCurrentUser() {
        try {
            // getCurrentUser and myUserId are static, so the receiver passed to invoke is ignored.
            // The result is true when this process runs as the foreground user, for example both
            // 0; user 10 in the background gives false.
            Class<?> activityManagerClass = Class.forName("android.app.ActivityManager");
            Method getCurrentUserMethod = activityManagerClass.getMethod("getCurrentUser");
            int currentUser = (int) getCurrentUserMethod.invoke(activityManagerClass);

            Class<?> userHandleClass = Class.forName("android.os.UserHandle");
            Method myUserIdMethod = userHandleClass.getMethod("myUserId");
            int myUserId = (int) myUserIdMethod.invoke(userHandleClass);

            JoviLog.debug(TAG, "handleUserSwitched currentUser:" + currentUser + " myUserId:" + myUserId);
            return currentUser == myUserId;
        } catch (Exception e) {
            // Any reflection failure answers true, so callers act as if this is the foreground
            // user.
            JoviLog.errorWithThrowable(TAG, "handleUserSwitched Exception:", e);
            return true;
        }
    }


    public static boolean hasNavGesture(Context context) {
        boolean ret = false;
        try {
            // Any non-zero value means gesture navigation; a missing setting or any other error
            // leaves false.
            ret = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on") != 0;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "Get settings error : SettingNotFoundException", e);
        }
        JoviLog.debug(TAG, "hasNavGesture : " + ret);

        return ret;
    }

    public static boolean isLowMemPhone(Context context) {
        boolean isLowMem;
        // Fills the cache only when unresolved; getSysMemory itself re-estimates when the value is
        // not positive.
        if (sysMemoryGb == -1) {
            sysMemoryGb = getSysMemory(context);
        }
        // Low memory requires OS5 and 1 to 4 GB; an unresolved -1 or a 0 never counts as low
        // memory.
        isLowMem = VersionSupportUtils.isOs5() && sysMemoryGb <= 4 && sysMemoryGb > 0;
        return isLowMem;
    }

    /**
     * The local isIslandDisabled holds whether the disable feature is present, so it
     * is negated in both the log and the result.
     */
    public static boolean isSupportIsland(Context context) {
        boolean isOS5LowMemPhone = isLowMemPhone(context);
        boolean isIslandDisabled = FtFeature.isFeatureSupport("vivo.software.disable_island");

        JoviLog.debug(TAG, "isSupportIsland isOS5LowMemPhone=" + isOS5LowMemPhone + ", isSupportIsland=" + !isIslandDisabled);
        // Both conditions must hold, so a 4 GB OS5 phone gets false even when the disable feature
        // is absent.
        return !isIslandDisabled && !isOS5LowMemPhone;
    }

    public static void putSecureInt(Context context, String key, int val) {
        // A null context is logged and skipped; otherwise the value is written straight to
        // Settings.Secure.
        if (context == null) {
            JoviLog.debug(TAG, "updateSystemSettings mContext is null");
            return;
        }
        android.provider.Settings.Secure.putInt(context.getContentResolver(), key, val);
    }
}
