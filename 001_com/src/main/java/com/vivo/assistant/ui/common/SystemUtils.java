package com.vivo.assistant.ui.common;

import android.os.Build;

/**
 * Facts about the system the screens adapt to.
 */
public class SystemUtils {

    /**
     * Night display (eye protection) is controlled through ColorDisplayManager, which the system
     * has from Android 10 on.
     */
    public static boolean isNightDisplaySupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        try {
            Class.forName("android.hardware.display.ColorDisplayManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
