package com.vivo.assistant.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.permission.callback.PermissionCallback;
import com.vivo.assistant.ui.PermissionActivity;

import app.service2.SdkServiceRegistry;

/**
 * Asks for the permissions of the app's permission keys for a scene: already granted ones are
 * answered at once, others through the permission screen, which tells the callbacks.
 */
public class PermissionManager {
    private static volatile PermissionManager sInstance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            synchronized (PermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionManager();
                }
            }
        }
        return sInstance;
    }

    private static Context appContext() {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        return sdkContext == null ? null : sdkContext.getAppContext();
    }

    public boolean hasPermission(String permissionKey) {
        FeatureFlags flags = FeatureFlags.getInstance();
        return flags.hasPermission(appContext(), flags.getPermissions(permissionKey));
    }

    public boolean isPermissionGranted(String permissionKey) {
        return hasPermission(permissionKey);
    }

    /**
     * Whether the key needs a permission the user grants (a runtime one).
     */
    public boolean isPermissionRequired(String permissionKey) {
        return FeatureFlags.getInstance().getSystemPermissions(permissionKey).length > 0;
    }

    /**
     * Asks for the key's permissions for the scene; the granted callback is told at once when they
     * are granted already.
     */
    public void requestPermission(Context context, PermissionCallback grantedCallback, String sceneKey,
                                  String permissionKey, PermissionCallback deniedCallback) {
        if (hasPermission(permissionKey)) {
            if (grantedCallback != null) {
                grantedCallback.onResult();
            }
            return;
        }
        Context from = context != null ? context : appContext();
        if (from == null) {
            return;
        }
        FeatureFlags.getInstance().setCallbacks(grantedCallback, deniedCallback);
        Intent intent = new Intent(from, PermissionActivity.class);
        intent.putExtra("permissions", permissionKey);
        intent.putExtra("sceneKey", sceneKey);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
