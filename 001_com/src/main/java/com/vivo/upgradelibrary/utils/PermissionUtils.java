package com.vivo.upgradelibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.permission.FeatureFlags;

import app.service2.SdkServiceRegistry;

/**
 * Permission helpers: the storage permission the upgrade download needs, and the display name and
 * importance of the app's permission keys ("sms_select", "location_select" ...).
 */
public class PermissionUtils {
    /** Permission keys from the most to the least important. */
    private static final String[] KEYS_BY_WEIGHT = {
            "sms_select", "location_select", "calendar_select", "physical_activity_select",
            "contacts_select", "external_storage_select"};

    private PermissionUtils() {
    }

    /** Whether reading and writing the external storage are granted. */
    public static boolean hasStoragePermission(Context context) {
        return FeatureFlags.getInstance().hasPermission(context,
                FeatureFlags.getInstance().getPermissions("external_storage_select"));
    }

    /** The importance of a permission key (1 is the most important); -1 for an unknown key. */
    public static int getPermissionWeight(String permissionKey) {
        for (int i = 0; i < KEYS_BY_WEIGHT.length; i++) {
            if (KEYS_BY_WEIGHT[i].equals(permissionKey)) {
                return i + 1;
            }
        }
        return -1;
    }

    /** The system's label of the key's main Android permission; the permission itself when it has none. */
    public static String getPermissionName(String permissionKey) {
        String permission = FeatureFlags.getInstance().getPermissionName(permissionKey);
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        Context context = sdkContext == null ? null : sdkContext.getAppContext();
        if (context == null || permission.isEmpty()) {
            return permission;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            CharSequence label = info.loadLabel(pm);
            return label == null ? permission : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return permission;
        }
    }
}
