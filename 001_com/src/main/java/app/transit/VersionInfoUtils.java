/*
 * Helpers for package labels, the assistant settings entry and version tracking. getAppName looks
 * up an app's label and falls back to a resource title for two packages.
 * isAssistantActionSupported checks the first resolved assistant settings entry. hasVersionChanged
 * compares the installed version code with the one stored in the "version_info" preferences.
 * recordVersionInfo writes that code on a CPU task, so a check made before the task runs still
 * sees the old code.
 */
package app.transit;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import ui.SettingsItemsLoader;

import java.util.Iterator;

public class VersionInfoUtils {
    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        String rAppName = null;
        try {
            // When the package is not found, only the two packages below get a resource title; any
            // other package gives null.
            applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            rAppName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable("VersionInfoUtils", "getAppName NameNotFoundException:", e);
            if("com.vivo.favorite".equals(packageName)) {
                rAppName = context.getResources().getString(R.string.settings_title);
            } else if("com.vivo.vhome".equals(packageName)) {
                rAppName = context.getResources().getString(R.string.settings_title_b);
            }
        }

        return rAppName;
    }
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Returns null when this app's own package cannot be found, and callers treat that as
            // an unknown version.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error("VersionInfoUtils", "getPackageInfo error: " + e.getMessage());
        }

        return packageInfo;
    }

    /**
     * 判断设置中首个助手入口是否来自可信应用
     */
    public static boolean isAssistantActionSupported(Context context) {
        // Only the first resolved entry is examined. An empty result, a null first entry, missing
        // activity info or an untrusted app each give false.
        Iterator<ResolveInfo> iterator = SettingsItemsLoader.getInstance(context)
                .getResolveInfos("vivo.settings.ASSISTANT_ACTION").iterator();
        if (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            if (resolveInfo == null) {
                return false;
            }
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null
                    && SettingsItemsLoader.isTrustedApp(context.getPackageManager(), activityInfo.applicationInfo)) {
                return true;
            }
        }
        return false;
    }
    public static boolean hasVersionChanged(Context context) {
        boolean hasVersionChanged = false;
        PackageInfo packageInfo = VersionInfoUtils.getPackageInfo(context);
        if (packageInfo != null) {
            // With nothing stored the read gives 0, so the first check after install reports a
            // change unless the version code is itself 0. A null PackageInfo reports no change.
            int newVersionCode = packageInfo.versionCode;
            SharedPreferences sp = context.getSharedPreferences("version_info", 0);
            int oldVersionCode = sp.getInt("version_code", 0);
            if (oldVersionCode != newVersionCode) {
                hasVersionChanged = true;
                JoviLog.debug("VersionInfoUtils", "oldVersion:" + oldVersionCode + " newVersion:" + newVersionCode);
            }
        }

        return hasVersionChanged;
    }
    public static void recordVersionInfo(final Context context) {
        IThread iThread = SdkServiceRegistry.getService(IThread.class);
        iThread.postCpuTask(new Runnable() {
            @Override
            public void run() {
                // If PackageInfo is null, a null name and code 0 are still written, so the stored
                // code goes back to 0.
                PackageInfo packageInfo = VersionInfoUtils.getPackageInfo(context);
                String versionName = null;
                int versionCode = 0;
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
                JoviLog.debug("VersionInfoUtils", "current versionName=" + versionName + ", versionCode=" + versionCode);

                SharedPreferences sp = context.getSharedPreferences("version_info", 0);
                int oldVersionCode = sp.getInt("version_code", 0);
                // The transit style is reset when the stored code is below 3140, including a fresh
                // install where it reads 0. This check runs before the new code is saved.
                if (oldVersionCode < 3140) {
                    LbsUtils.resetTransStyle(context);
                }
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("version_name", versionName);
                editor.putInt("version_code", versionCode);
                // apply writes in the background, so the task can finish before the values reach
                // disk.
                editor.apply();
            }


        });
    }
}
