package com.vivo.assistant.utils;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Helpers about the running app and the phone: the top activity, usage access, system switches
 * and properties, the user's language and region, and a few list and time shortcuts.
 */
public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    /**
     * Debug switches read once from system properties.
     */
    public static final boolean isDebug = getBooleanProperty("persist.vivo.assistant.debug", false);
    public static final boolean isTestMode = getBooleanProperty("persist.vivo.assistant.test", false);

    /**
     * Whether optional background work (settings refresh, position clean-up) may run.
     */
    public static volatile boolean enabled = true;

    /**
     * Time source of the travel interval checks: wall clock when set, otherwise time since boot.
     */
    public static volatile boolean useCurrentTime = false;

    private static Context appContext() {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        return sdkContext == null ? null : sdkContext.getAppContext();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Reads a boolean system property; the default when it is unset or cannot be read.
     */
    public static boolean getBooleanProperty(String key, boolean defValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("getBoolean", String.class, boolean.class);
            return (Boolean) method.invoke(null, key, defValue);
        } catch (Throwable e) {
            return defValue;
        }
    }

    // ---- language and region ----

    public static String getCountryCode() {
        String country = Locale.getDefault().getCountry();
        return TextUtils.isEmpty(country) ? "CN" : country;
    }

    public static String getRegion() {
        return getCountryCode();
    }

    /**
     * Language and country, e.g. "zh_CN".
     */
    public static String getCurrentLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // ---- lists and time ----

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }

    /**
     * Relative description of a past time, e.g. "5 minutes ago"; older than a week gives the date.
     */
    public static String formatTime(Context context, long time) {
        long now = System.currentTimeMillis();
        if (time <= 0 || now - time > DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE);
        }
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String formatTimeDesc(Context context, long time) {
        return formatTime(context, time);
    }

    // ---- packages and activities ----

    /**
     * The package of a package broadcast (package:com.example), or null.
     */
    public static String getPackageNameFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        return data == null ? null : data.getSchemeSpecificPart();
    }

    private static ComponentName getTopActivity(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                return tasks.get(0).topActivity;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getTopActivity " + e.getMessage());
        }
        return null;
    }

    /**
     * Class name of the activity on top of the screen, or "".
     */
    public static String getTopActivityName(Context context) {
        ComponentName top = getTopActivity(context);
        return top == null ? "" : top.getClassName();
    }

    public static String getTopActivityPackage(Context context) {
        ComponentName top = getTopActivity(context);
        return top == null ? "" : top.getPackageName();
    }

    /**
     * Whether this app may read app usage statistics (the usage access setting).
     */
    public static boolean isUsageAccessGranted(Context context) {
        if (context == null) {
            return false;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.getPackageName());
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                        == PackageManager.PERMISSION_GRANTED;
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            JoviLog.error(TAG, "isUsageAccessGranted " + e.getMessage());
            return false;
        }
    }

    public static boolean isUsagePermissionGranted(Context context) {
        return isUsageAccessGranted(context);
    }

    /**
     * Whether the board app that shows the cards outside this app (com.vivo.mirafen) is installed
     * and enabled.
     */
    public static boolean isMirafenEnabled() {
        Context context = appContext();
        if (context == null) {
            return false;
        }
        try {
            return context.getPackageManager().getApplicationInfo(MirafenVersionUtils.MIRAFEN_PACKAGE, 0).enabled;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- system switches ----

    /**
     * Uri of the system switch to observe; the given default when the key is empty.
     */
    public static Uri getSwitchUri(String key, Uri defUri) {
        if (TextUtils.isEmpty(key)) {
            return defUri;
        }
        return Settings.System.getUriFor(key);
    }

    public static boolean putSwitchValue(String key, int value) {
        Context context = appContext();
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            return Settings.System.putInt(context.getContentResolver(), key, value);
        } catch (Exception e) {
            JoviLog.error(TAG, "putSwitchValue " + key + " " + e.getMessage());
            return false;
        }
    }
}
