package com.vivo.assistant.controller.iot.model;

import android.content.Context;
import android.content.pm.PackageManager;
import com.vivo.assistant.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.permission.PermissionHelper;
import com.vivo.iot.sdk.db.DeviceInfo;

/**
 * Helpers of the IoT card: the smart home app's presence, the new-found notification rules and
 * the card's stored values (kept in the "jovi_iot_sp" preferences the scene service reads).
 */
public class IoTModelHelper {
    private static final String SP_NAME = "jovi_iot_sp";
    private static final String VHOME_PACKAGE = "com.vivo.vhome";
    /** At most one new-found notification a day. */
    private static final long NOTIFY_INTERVAL = 24 * 60 * 60 * 1000L;

    /**
     * Text for a single new-found device. The resources hold one such text, used for every kind
     * of device.
     */
    public static int getNewFoundInfoRes(DeviceInfo device) {
        return R.string.jovi_iot_new_found_info;
    }

    public static boolean isVHomeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(VHOME_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when no notification was posted yet (lastNotify 0) or the last one is a day old.
     */
    public static boolean isNotifyTimeout(long lastNotify) {
        long now = System.currentTimeMillis();
        return lastNotify <= 0 || now - lastNotify >= NOTIFY_INTERVAL || now < lastNotify;
    }

    /** Whether the user lets the app post notifications. */
    public static boolean isNotifyEnabled() {
        return PermissionHelper.hasPermission(VivoAssistantApplication.getInstance().getApplicationContext());
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
