package com.vivo.assistant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torviria.core.utils.VRomVersionUtils;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.ui.util.ViewUtils;

import org.brivirel.card.sdk.utils.LogUtils;

import util.SystemUtil;

/**
 * What the device and its modules offer: the ROM version, the hotel module, compact settings
 * screens, low memory; and the throttle of manual travel requests.
 */
public final class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    /** A manual travel request follows the last one after at least this many milliseconds. */
    private static final long REQUEST_INTERVAL = 30 * 1000L;

    private DeviceUtils() {
    }

    public static long getRequestInterval() {
        return REQUEST_INTERVAL;
    }

    public static float getRomVersion() {
        return VRomVersionUtils.getCurrentRomVersion();
    }

    /** The newer settings design shows a switch's explanation in its summary. */
    public static boolean isCompactSettings() {
        return ViewUtils.isMonsterUi();
    }

    public static boolean isLowMemPhone(Context context) {
        return SystemUtil.isLowMemPhone(context);
    }

    /** The HOTEL module is present and valid on this device. */
    public static boolean isHotelSupported() {
        IModel model = ModuleController.getModel("HOTEL");
        return model != null && model.isModelValid();
    }

    public static boolean isSupportHotel() {
        return isHotelSupported();
    }

    public static boolean isHotelServiceAvailable() {
        return isHotelSupported();
    }

    public static boolean isFeatureAvailable() {
        return isHotelSupported();
    }

    /** Opens the hotel page the link names; newTask when started outside an activity. */
    public static void openHotel(Context context, String link, boolean newTask) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.error(TAG, "openHotel", e);
        }
    }
}
