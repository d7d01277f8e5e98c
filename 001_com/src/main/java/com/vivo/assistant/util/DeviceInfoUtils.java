package com.vivo.assistant.util;

import android.content.Context;

import com.vivo.VivoAssistantApplication;

/**
 * Device identifiers.
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** The device IMEI as the application reads it; empty when unavailable. */
    public static String getImei(Context context) {
        String imei = VivoAssistantApplication.getImei(context);
        return imei == null ? "" : imei;
    }
}
