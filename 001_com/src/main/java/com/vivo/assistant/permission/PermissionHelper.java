package com.vivo.assistant.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.assistant.module.permission.PermissionEmulator;

import app.log3.JoviLog;

/**
 * Notification permission and the style of the app's permission dialogs.
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    private static volatile PermissionHelper sInstance;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (PermissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new PermissionHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Whether the app may post notifications.
     */
    public static boolean hasPermission(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The app asks with its own dialog when it holds its permissions as the system user, and with
     * the system-style dialog (which leads to the system request) otherwise.
     */
    public boolean isCustomDialogEnabled() {
        return FeatureFlags.getInstance().isSystemUid();
    }

    /**
     * The user agreed in the system-style dialog: the key being asked for is recorded as granted.
     */
    public void onPermissionAgreed(Context context) {
        String permissionKey = FeatureFlags.getInstance().getCurrentPermission();
        JoviLog.debug(TAG, "onPermissionAgreed " + permissionKey);
        if (permissionKey != null) {
            PermissionEmulator.getInstance().updatePermissionByUserWithNotify(permissionKey, true);
        }
    }
}
