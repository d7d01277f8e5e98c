package com.torviria.core.utils;

import android.content.Context;

/**
 * Navigation bar mode of the system.
 */
public class VNavigationBarUtils {

    /** Navigation modes, as the system setting navigation_mode holds them. */
    public static final int MODE_THREE_BUTTON = 0;
    public static final int MODE_TWO_BUTTON = 1;
    public static final int MODE_GESTURE = 2;

    private VNavigationBarUtils() {
    }

    /** The navigation mode (MODE_*); three buttons when the setting is missing. */
    public static int getGestureMode(Context context) {
        return VSettingSystemUtils.getSecureInt(context, "navigation_mode", MODE_THREE_BUTTON);
    }
}
