package carmode.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.icu.text.Transliterator;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import app.callback.StateListener;
import app.log3.JoviLog;

import com.vivo.carmode.mode.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App helpers of car mode: the installed apps shown on the cards, the map apps (type 1 Gaode,
 * 2 Baidu, 3 none) and the jumps to map, app store and smart unlock.
 */
public class CarAppUtils {
    private static final String TAG = CarModeTags.prefixTag("CarAppUtils");

    public static final int MAP_TYPE_GAODE = 1;
    public static final int MAP_TYPE_BAIDU = 2;
    public static final int MAP_TYPE_NONE = 3;
    public static final String PKG_GAODE = "com.autonavi.minimap";
    public static final String PKG_BAIDU = "com.baidu.BaiduMap";

    private static final String KEY_DEFAULT_MAP = "drive_default_map";

    /** Loaded apps by package name; AppIconHelper keeps their icons here. */
    public static final Map<String, AppInfo> appInfoCache = new ConcurrentHashMap<>();

    private static Transliterator hanToLatin;

    public static void clearAppCache() {
        appInfoCache.clear();
    }

    /**
     * The letter an app is indexed under: the first letter of its name (of the pinyin for a
     * Chinese character), upper case; '#' for anything else.
     */
    public static char getIndexLetter(String appName) {
        if (TextUtils.isEmpty(appName)) {
            return '#';
        }
        String first = appName.trim();
        if (first.isEmpty()) {
            return '#';
        }
        char ch = first.charAt(0);
        if (Character.UnicodeScript.of(ch) == Character.UnicodeScript.HAN) {
            String latin = toLatin(String.valueOf(ch));
            ch = TextUtils.isEmpty(latin) ? '#' : latin.charAt(0);
        }
        ch = Character.toUpperCase(ch);
        return (ch >= 'A' && ch <= 'Z') ? ch : '#';
    }

    private static synchronized String toLatin(String text) {
        try {
            if (hanToLatin == null) {
                hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return hanToLatin.transliterate(text).trim();
        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "toLatin failed", e);
            return "";
        }
    }

    public static String getAppLabel(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return "";
        }
        AppInfo cached = appInfoCache.get(pkgName);
        if (cached != null && !TextUtils.isEmpty(cached.appName)) {
            return cached.appName;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.warn(TAG, "getAppLabel, not installed: " + pkgName);
            return "";
        }
    }

    /** Builds the AppInfo of an installed package (cached), or null when it is not installed. */
    private static AppInfo loadAppInfo(Context context, String pkgName) {
        AppInfo cached = appInfoCache.get(pkgName);
        if (cached != null) {
            return cached;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            AppInfo appInfo = new AppInfo();
            appInfo.packName = pkgName;
            appInfo.versionCode = packageInfo.versionCode;
            appInfo.versionName = packageInfo.versionName;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            appInfo.setAppName(applicationInfo == null ? pkgName : pm.getApplicationLabel(applicationInfo).toString());
            appInfoCache.put(pkgName, appInfo);
            return appInfo;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app of an app card (its card type is the package name), or null when not installed. */
    public static AppInfo getSystemAppInfo(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        return loadAppInfo(context, pkgName);
    }

    /** The installed apps among the given packages, in the given order. */
    public static List<AppInfo> getSpecifyAppList(Context context, List<String> pkgNames) {
        List<AppInfo> result = new ArrayList<>();
        if (context == null || pkgNames == null) {
            return result;
        }
        for (String pkgName : pkgNames) {
            if (TextUtils.isEmpty(pkgName)) {
                continue;
            }
            AppInfo appInfo = loadAppInfo(context, pkgName);
            if (appInfo != null) {
                result.add(appInfo);
            }
        }
        return result;
    }

    /** Every app with a launcher entry, this app excluded, each once. */
    public static List<AppInfo> getSystemAppList(Context context) {
        List<AppInfo> result = new ArrayList<>();
        if (context == null) {
            return result;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        List<String> seen = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo == null) {
                continue;
            }
            String pkgName = resolveInfo.activityInfo.packageName;
            if (TextUtils.isEmpty(pkgName) || seen.contains(pkgName) || pkgName.equals(context.getPackageName())) {
                continue;
            }
            seen.add(pkgName);
            AppInfo appInfo = loadAppInfo(context, pkgName);
            if (appInfo != null) {
                result.add(appInfo);
            }
        }
        JoviLog.debug(TAG, "getSystemAppList size = " + result.size());
        return result;
    }

    public static String getMapPackage(int mapType) {
        switch (mapType) {
            case MAP_TYPE_GAODE:
                return PKG_GAODE;
            case MAP_TYPE_BAIDU:
                return PKG_BAIDU;
            default:
                return null;
        }
    }

    public static int getMapTypeByPackage(String pkgName) {
        if (PKG_GAODE.equals(pkgName)) {
            return MAP_TYPE_GAODE;
        }
        if (PKG_BAIDU.equals(pkgName)) {
            return MAP_TYPE_BAIDU;
        }
        return MAP_TYPE_NONE;
    }

    private static boolean isInstalled(Context context, String pkgName) {
        return !TextUtils.isEmpty(pkgName) && loadAppInfo(context, pkgName) != null;
    }

    /**
     * The map type to use: the stored choice when that map is installed, else the first installed
     * map (Gaode before Baidu), else MAP_TYPE_NONE.
     */
    public static int getInstalledMapType(Context context) {
        int stored = Settings.System.getInt(context.getContentResolver(), KEY_DEFAULT_MAP, 0);
        if ((stored == MAP_TYPE_GAODE || stored == MAP_TYPE_BAIDU) && isInstalled(context, getMapPackage(stored))) {
            return stored;
        }
        if (isInstalled(context, PKG_GAODE)) {
            return MAP_TYPE_GAODE;
        }
        if (isInstalled(context, PKG_BAIDU)) {
            return MAP_TYPE_BAIDU;
        }
        return MAP_TYPE_NONE;
    }

    /**
     * Takes the chosen map as the default; when it is not installed yet the app store page of it
     * is opened. The listener (may be null) hears onStart before the jump and onStop after it.
     */
    public static void chooseDefaultMap(Context context, int mapType, StateListener listener) {
        String pkgName = getMapPackage(mapType);
        if (context == null || pkgName == null) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        Settings.System.putInt(context.getContentResolver(), KEY_DEFAULT_MAP, mapType);
        if (!isInstalled(context, pkgName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            startActivitySafely(context, intent);
        }
        if (listener != null) {
            listener.onStop();
        }
    }

    /** Opens the default map app for the way to work; without a map app it only logs. */
    public static void navigateToCompany(Context context) {
        if (context == null) {
            return;
        }
        String pkgName = getMapPackage(getInstalledMapType(context));
        if (pkgName == null) {
            JoviLog.warn(TAG, "navigateToCompany: no map installed");
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            JoviLog.warn(TAG, "navigateToCompany: no launch intent of " + pkgName);
            return;
        }
        startActivitySafely(context, intent);
    }

    /** Whether the phone has a secure lock screen, which smart unlock asks to confirm first. */
    public static boolean isSmartUnlockSecured(Context context) {
        if (context == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /** Asks for the lock screen credential; on success (requestCode) the caller opens smart unlock. */
    public static void jumpSmartLockWithRequest(Activity activity, int requestCode, Bundle extras) {
        if (activity == null) {
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = keyguardManager == null ? null : keyguardManager.createConfirmDeviceCredentialIntent(null, null);
        if (intent == null) {
            jumpSmartLockActivity(activity);
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            JoviLog.warnWithThrowable(TAG, "jumpSmartLockWithRequest failed", e);
        }
    }

    /** Opens the security settings, where smart unlock (trusted bluetooth devices) is set up. */
    public static void jumpSmartLockActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        startActivitySafely(activity, new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    private static void startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            JoviLog.warnWithThrowable(TAG, "startActivity failed: " + intent, e);
        }
    }
}
