package com.vivo.os.util;

import android.content.Context;

import com.google.android.material.color.DynamicColors;
import com.vivo.assistant.ui.utils.NightModeUtils;

/**
 * Theme state of the system: dark mode and dynamic (wallpaper-based) colours.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** True when the system offers dynamic colours (Android 12 and later on supporting devices). */
    public static boolean isDynamicColorEnabled(Context context) {
        return context != null && DynamicColors.isDynamicColorAvailable();
    }

    public static boolean isNightMode(Context context) {
        return context != null && NightModeUtils.isNightMode(context);
    }
}
