package com.torviria.core.utils;

import android.content.Context;

/**
 * Night (dark) mode of a context.
 */
public class VNightModeUtils {

    private VNightModeUtils() {
    }

    public static boolean isNightMode(Context context) {
        return VThemeIconUtils.isNightMode(context);
    }
}
