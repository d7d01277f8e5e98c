/*
 * Static helpers around PackageManager: they resolve launcher and home activities, list hidden
 * apps through reflection, read package info and install state, and check whether a component is
 * disabled. Launcher queries filter out the home package found by getHomePackage. Two listener
 * registries exist: version-upgrade listeners, kept in a lock-guarded map and fired by
 * checkAppUpgrade when the stored version code changes, and package-broadcast listeners, handed to
 * PackageRecord. Install checks chain from getPackageInfoWithFlags, which uses the registry's app
 * context and returns null when the package is unknown.
 */
package com.vivo.assistant.datachannel.suggestion.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.annotation.NonNull;

import app.auth.UiAuthUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.suggestion.AppPkgNameInfo;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.util.SleepEventListener;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import app.suggestion.util.UserHandleCompat;

import util.ListUtils;

public class PackageUtils {

    /**
     * Guards add and remove on the listeners map.
     */
    public static final Object lock = new Object();

    /**
     * Upgrade listeners by key; a second put under the same key replaces the first, and
     * checkAppUpgrade calls every stored listener.
     */
    public static final Map<String, AssistantNewVersionListener> listeners = new HashMap<>();

    public static void addListener(String key, AssistantNewVersionListener listener) {
        synchronized (lock) {
            listeners.put(key, listener);
        }
    }

    /**
     * True when some main launcher activity inside pkgName resolves; the package filter keeps
     * launcher activities of other apps from matching.
     */
    public static boolean hasLauncherEntry(Context context, String pkgName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(pkgName);
        ResolveInfo launcherResolveInfo = context.getPackageManager().resolveActivity(intent, 786432);
        return launcherResolveInfo != null;
    }

    /**
     * Returns distinct non-empty package names with launcher activities, excluding the home
     * package, in query order. Current-user apps come only when isGuideAgreed is true; the user
     * 999 query is always attempted.
     */
    public static List<String> getLauncherPackages(Context context) {
        // Used below so the home app is never listed; when no home activity resolves this is
        // empty, which excludes nothing because empty names are skipped first.
        String homePkg = getHomePackage(context);
        List<String> pkgNames = new ArrayList<>();
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> allActivities = new ArrayList<>();
        // Without the guide agreement the current user's apps are not queried, which leaves only
        // the user 999 results.
        if (UiAuthUtils.isGuideAgreed(context)) {
            JoviLog.debug("PackageUtils", "queryAppsInLanucher: get real apps");
            List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 786432);
            if (!ListUtils.isNullOrEmpty(apps)) {
                allActivities.addAll(apps);
            }
        } else {
            JoviLog.debug("PackageUtils", "getAllAppsInLauncher: isAgreePermissionOrShowGuide false");
        }

        // Also query launcher activities of user 999 through the hidden API
        try {
            // Looked up by name on the runtime class; only the three reflective exceptions are
            // caught, and on any of them the current-user results gathered above still stand.
            Method method = packageManager.getClass().getMethod("queryIntentActivitiesAsUser", Intent.class, int.class, int.class);
            method.setAccessible(true);
            List<ResolveInfo> infoList = (List<ResolveInfo>) method.invoke(packageManager, intent, 786432, 999);
            if (!ListUtils.isNullOrEmpty(infoList)) {
                allActivities.addAll(infoList);
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            JoviLog.error("PackageUtils", "getAllAppsInLauncher error：" + e);
        }

        // Dedupe keeps first occurrences, so current-user packages keep their order ahead of user
        // 999 ones; for example, current [a, home, b] and 999 [a, c] give [a, b, c].
        for (ResolveInfo resolveInfo :
                allActivities) {
            String pkg = resolveInfo.activityInfo.packageName;
            if (TextUtils.isEmpty(pkg) || pkg.equals(homePkg) || pkgNames.contains(pkg)) {
                continue;
            }
            pkgNames.add(pkg);
        }

        JoviLog.debug("PackageUtils", "getAllAppsInLauncher appInfoSet size: " + pkgNames.size());

        return pkgNames;
    }

    @SuppressLint("SecDev_Quality_DR_34")
    public static Set<AppPkgNameInfo> getHiddenApps(Context context) {
        Set<AppPkgNameInfo> appInfoSet;
        List<ApplicationInfo> allApps = new ArrayList<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            // Both reflective calls run before anything is added, so if the second one throws, the
            // first list is dropped too and the result is empty.
            Method method = packageManager.getClass().getDeclaredMethod("getAllHiddenApplications", int.class);
            method.setAccessible(true);
            List<ApplicationInfo> infoList = (List<ApplicationInfo>) method.invoke(packageManager, 6);
            List<ApplicationInfo> infoList2 = (List<ApplicationInfo>) packageManager.getClass().getDeclaredMethod("getAllHiddenApplications", int.class, int.class)
                    .invoke(packageManager, 6, 999);
            if (!ListUtils.isNullOrEmpty(infoList)) {
                allApps.addAll(infoList);
            }
            if (!ListUtils.isNullOrEmpty(infoList2)) {
                allApps.addAll(infoList2);
            }
            JoviLog.debug("PackageUtils", "getAllHiddenApps hideApps.size=" + allApps.size());
        } catch (Exception e) {
            JoviLog.error("PackageUtils", "getAllHiddenApps error：" + e);
        }

        // Each hidden ApplicationInfo becomes a name plus a user id derived from its uid by
        // UserHandleCompat; whether duplicates from the two lists collapse depends on how
        // AppPkgNameInfo defines equality.
        appInfoSet = new ArraySet<>();

        for (ApplicationInfo applicationInfo : allApps) {
            AppPkgNameInfo appPkgName = new AppPkgNameInfo();
            appPkgName.setPkgName(applicationInfo.packageName);
            appPkgName.setUserId(UserHandleCompat.getUserId(applicationInfo.uid));
            appInfoSet.add(appPkgName);
        }
        return appInfoSet;
    }

    /**
     * Returns the package of the activity that resolves for the home intent, or an empty string
     * when none resolves.
     */
    public static String getHomePackage(Context context) {
        String pkg = "";
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                786432);
        if (resolveInfo != null) {
            pkg = resolveInfo.activityInfo.packageName;
        }
        return pkg;
    }

    public static PackageInfo getPackageInfoWithoutFlags(String packageName) {
        return getPackageInfoWithFlags(packageName, 0);
    }

    /**
     * Reads through the app context from SdkServiceRegistry, not a caller's context; only
     * NameNotFoundException is caught and turned into a null result, which all the install and
     * version checks below rely on.
     */
    public static PackageInfo getPackageInfoWithFlags(String packageName, int flag) {
        PackageInfo packageInfo = null;

        try {
            ISdkContext context = SdkServiceRegistry.getService(ISdkContext.class);
            packageInfo = context.getAppContext().getPackageManager().getPackageInfo(packageName, flag);
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error("PackageUtils", "getPackageByPkgName error : " + e.getMessage());
        }

        return packageInfo;
    }

    /**
     * Returns false only when the enabled setting is read and is anything but disabled; a disabled
     * state and an exception while reading both give true.
     */
    public static boolean isComponentDisabled(Context context, @NonNull String packageName, @NonNull String componentClass) {
        ComponentName name = new ComponentName(packageName, componentClass);
        try {
            if (context.getPackageManager().getComponentEnabledSetting(name)
                    != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                return false;
            }
        } catch (Exception e) {
            JoviLog.error("PackageUtils", "get enable setting error：" + e.getMessage());
        }
        return true;
    }

    /**
     * Set variant for the current user only; no user 999 query, and empty when isGuideAgreed is
     * false.
     */
    public static Set<String> getLauncherPackageSet(Context context) {
        String homePkg = getHomePackage(context);
        Set<String> appsInLauncher = new ArraySet<>();
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> apps;
        if (UiAuthUtils.isGuideAgreed(context)) {
            JoviLog.debug("PackageUtils", "queryAppsInLanucher: get real apps");
            apps = packageManager.queryIntentActivities(intent, 786432);
            if (!ListUtils.isNullOrEmpty(apps)) {
                for (int i = 0; i < apps.size(); i++) {
                    String pkg = apps.get(i).activityInfo.packageName;
                    // Duplicates collapse in the set, so unlike getLauncherPackages no explicit
                    // contains check is needed; ArraySet does not keep query order.
                    if (!TextUtils.isEmpty(pkg) && !pkg.equals(homePkg)) {
                        appsInLauncher.add(pkg);
                    }
                }
            }
        } else {
            JoviLog.debug("PackageUtils", "queryAppsInLauncher: isAgreePermissionOrShowGuide false");
        }

        JoviLog.debug("PackageUtils", "appsInLauncher size: " + appsInLauncher.size());
        return appsInLauncher;
    }

    /**
     * Compares the current version code of a fixed package with the one stored under
     * assistant_last_version (default 0). On any difference it stores the new value, then tells
     * each listener the old and new codes. A first run with version 500 sends (0, 500); a
     * downgrade from 500 to 480 also fires, since the test is inequality.
     */
    public static void checkAppUpgrade(Context context) {
        String pkgName = "com.vivo.assistant";
        int latestVersionCode = ComponentUtils.getVersionCode(context, pkgName);
        int lastVersionCode = (int) GenericPrefs.getDefaultPref(
                context, "assistant_last_version", 0);
        if (latestVersionCode != lastVersionCode) {
            // Stored before the callbacks, so a listener that throws does not cause the same
            // change to be reported again on the next call.
            GenericPrefs.putDefaultPref(
                    context, "assistant_last_version", latestVersionCode);
            for (AssistantNewVersionListener listener :
                    listeners.values()) {
                listener.onUpgradeNewVersion(lastVersionCode, latestVersionCode);
            }
        }
    }

    /**
     * Uses the same lock as addListener; removing an absent key does nothing.
     */
    public static void removeListener(String key) {
        synchronized (lock) {
            listeners.remove(key);
        }
    }

    /**
     * Tells the listener of every package broadcast (added, removed, replaced ...) from now on;
     * a listener added under the same key replaces the earlier one.
     */
    public static void registerPackageListener(String key, SleepEventListener listener) {
        if (listener == null) {
            return;
        }
        // The method reference adapts SleepEventListener to PackageRecord's callback type; the
        // null check above must come first, because a method reference on a null receiver throws
        // at this line.
        PackageRecord.addPackageListener(key, listener::onPackageBroadcastReceived);
    }

    public static void unregisterPackageListener(String key) {
        PackageRecord.removePackageListener(key);
    }

    public interface AssistantNewVersionListener {
        void onUpgradeNewVersion(int lastVC, int latestVC);
    }

    public static PackageInfo getPackageInfo(String packageName) {
        return getPackageInfoWithoutFlags(packageName);
    }

    /** versionCode of the installed package, or -1 when it is not installed. */
    public static int getVersionCode(String packageName) {
        PackageInfo info = getPackageInfoWithoutFlags(packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static boolean isPackageInstalled(String packageName) {
        // A null or empty name returns false without any lookup.
        return !TextUtils.isEmpty(packageName) && getPackageInfoWithoutFlags(packageName) != null;
    }

    /** Installed with at least minVersionCode. */
    public static boolean isPackageInstalled(String packageName, int minVersionCode) {
        // Checks installation first, so a missing package fails before its -1 version is compared;
        // for example, installed version 120 passes with minimum 100 and fails with 130. The
        // package info is read twice.
        return isPackageInstalled(packageName) && getVersionCode(packageName) >= minVersionCode;
    }

    public static boolean isInstalled(String packageName) {
        return isPackageInstalled(packageName);
    }

    public static boolean isInstalled(String packageName, int minVersionCode) {
        return isPackageInstalled(packageName, minVersionCode);
    }

    /**
     * Same check as isPackageInstalled(packageName, minVersionCode), so an absent package gives
     * false, not an error.
     */
    public static boolean isVersionAtLeast(String packageName, int minVersionCode) {
        return isPackageInstalled(packageName, minVersionCode);
    }

    /**
     * Unlike isPackageInstalled, it uses the caller's context and returns false for a null context
     * instead of using the registry.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The package a PACKAGE_ADDED/REMOVED/REPLACED broadcast is about, or null. */
    public static String getPackageName(Intent intent) {
        // For a data URI such as package:com.example.app, the scheme-specific part is the bare
        // package name; an intent without data gives null.
        if (intent == null || intent.getData() == null) {
            return null;
        }
        return intent.getData().getSchemeSpecificPart();
    }
}
