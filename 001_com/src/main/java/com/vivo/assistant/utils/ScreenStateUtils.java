package com.vivo.assistant.utils;

import android.content.Context;
import android.os.PowerManager;

import com.vivo.VivoAssistantApplication;

/**
 * Screen state of the device, read from the power manager.
 */
public final class ScreenStateUtils {

    private ScreenStateUtils() {
    }

    /** Whether the screen is on (interactive); true when it cannot be told. */
    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }

    /** Whether the screen is off, using the application context. */
    public static boolean isScreenOff() {
        return !isScreenOn(VivoAssistantApplication.getAppContext());
    }
}
