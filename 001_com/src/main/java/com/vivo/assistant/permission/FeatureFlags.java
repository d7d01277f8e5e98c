package com.vivo.assistant.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.permission.callback.PermissionCallback;

import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * The app's permission state: the Android permissions behind each of its permission keys
 * ("location_select", "sms_select" ...), whether they are granted, the key being asked for now and
 * the callbacks of that request, and the flags that decide how permissions are asked.
 */
public class FeatureFlags {
    private static final String TAG = "FeatureFlags";
    private static final String KEY_LAST_VERSION = "feature_flags_last_version_code";
    private static final String KEY_FIRST_AFTER_UPGRADE = "feature_flags_first_launch_after_upgrade";
    public static final int REQUEST_CODE_SYSTEM_PERMISSION = 9999;

    private static volatile FeatureFlags sInstance;

    private volatile String mCurrentPermission;
    private volatile PermissionCallback mSuccessCallback;
    private volatile PermissionCallback mDenyCallback;

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        if (sInstance == null) {
            synchronized (FeatureFlags.class) {
                if (sInstance == null) {
                    sInstance = new FeatureFlags();
                }
            }
        }
        return sInstance;
    }

    private static Context appContext() {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        return sdkContext == null ? null : sdkContext.getAppContext();
    }

    /**
     * Debug builds turn on the debug-only behaviour (overrides read from system properties).
     */
    public static boolean isEnabled() {
        Context context = appContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The app runs as the system user, which holds its permissions without asking.
     */
    public boolean isSystemUid() {
        return Process.myUid() == Process.SYSTEM_UID;
    }

    // ---- permission keys ----

    /**
     * The Android permissions behind a permission key; empty for a key with none.
     */
    public String[] getPermissions(String permissionKey) {
        if (permissionKey == null) {
            return new String[0];
        }
        switch (permissionKey) {
            case "sms_select":
                return new String[]{"android.permission.RECEIVE_SMS"};
            case "location_select":
                return new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            case "calendar_select":
                return new String[]{"android.permission.READ_CALENDAR"};
            case "physical_activity_select":
                return new String[]{"android.permission.ACTIVITY_RECOGNITION"};
            case "contacts_select":
                return new String[]{"android.permission.READ_CONTACTS"};
            case "external_storage_select":
                return new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};
            default:
                return new String[0];
        }
    }

    /**
     * The permissions of the key the system dialog can ask for: the runtime permissions among them.
     */
    public String[] getSystemPermissions(String permissionKey) {
        Context context = appContext();
        String[] all = getPermissions(permissionKey);
        if (context == null) {
            return all;
        }
        java.util.ArrayList<String> runtime = new java.util.ArrayList<>();
        for (String permission : all) {
            if (isRuntimePermission(context, permission)) {
                runtime.add(permission);
            }
        }
        return runtime.toArray(new String[0]);
    }

    /**
     * The main Android permission of the key (its first one), or "".
     */
    public String getPermissionName(String permissionKey) {
        String[] permissions = getPermissions(permissionKey);
        return permissions.length == 0 ? "" : permissions[0];
    }

    private static boolean isRuntimePermission(Context context, String permission) {
        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
            return (info.getProtection() & PermissionInfo.PROTECTION_DANGEROUS) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- granted state ----

    public boolean hasPermission(Context context, String permission) {
        return isRealPermissionGranted(context, permission);
    }

    /**
     * All of the permissions are granted; an empty list counts as granted.
     */
    public boolean hasPermission(Context context, String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (!isRealPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public boolean isRealPermissionGranted(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The system dialog can ask for these permissions: there are some, and all are runtime ones.
     */
    public boolean isSystemPermission(Context context, String[] permissions) {
        if (context == null || permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (!isRuntimePermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    // ---- the request in progress ----

    public void selectPermission(String permissionKey) {
        mCurrentPermission = permissionKey;
    }

    public String getCurrentPermission() {
        return mCurrentPermission;
    }

    /**
     * The callbacks of the request about to be made; told once the user decided.
     */
    public void setCallbacks(PermissionCallback successCallback, PermissionCallback denyCallback) {
        mSuccessCallback = successCallback;
        mDenyCallback = denyCallback;
    }

    public PermissionCallback getSuccessCallback() {
        return mSuccessCallback;
    }

    public PermissionCallback getDenyCallback() {
        return mDenyCallback;
    }

    /**
     * Asks the system for the runtime permissions of the current key; the answer comes to the
     * activity's onRequestPermissionsResult with REQUEST_CODE_SYSTEM_PERMISSION.
     */
    public void requestSystemPermission(Activity activity) {
        String[] permissions = getSystemPermissions(mCurrentPermission);
        // The follow-up for location comes after the foreground grant: background is asked alone.
        if ("location_select".equals(mCurrentPermission)) {
            permissions = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"};
        }
        if (activity == null || permissions.length == 0) {
            JoviLog.error(TAG, "requestSystemPermission: nothing to ask for " + mCurrentPermission);
            return;
        }
        activity.requestPermissions(permissions, REQUEST_CODE_SYSTEM_PERMISSION);
    }

    // ---- flags ----

    public boolean isAgreementConfirmed() {
        Context context = appContext();
        return context != null && UiAuthUtils.isAgreePermission(context);
    }

    /**
     * The first start of a new version over an older one: true until setFirstLaunchAfterUpgrade(false)
     * is called in that version.
     */
    public boolean isFirstLaunchAfterUpgrade() {
        Context context = appContext();
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long versionCode = currentVersionCode(context);
        long lastVersion = prefs.getLong(KEY_LAST_VERSION, -1L);
        if (lastVersion != versionCode) {
            // a fresh install (no version stored yet) is no upgrade
            boolean upgraded = lastVersion != -1L;
            prefs.edit().putLong(KEY_LAST_VERSION, versionCode).putBoolean(KEY_FIRST_AFTER_UPGRADE, upgraded).apply();
            return upgraded;
        }
        return prefs.getBoolean(KEY_FIRST_AFTER_UPGRADE, false);
    }

    public void setFirstLaunchAfterUpgrade(boolean first) {
        Context context = appContext();
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong(KEY_LAST_VERSION, currentVersionCode(context))
                    .putBoolean(KEY_FIRST_AFTER_UPGRADE, first).apply();
        }
    }

    private static long currentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }

    /**
     * Images may be cached on external storage while it is mounted.
     */
    public boolean isExternalCacheEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Background location needs a second request from Android 10 on.
     */
    public boolean isSecDialogEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Storage needs a permission only before scoped storage (Android 11).
     */
    public boolean isStoragePermissionCheckEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }
}
