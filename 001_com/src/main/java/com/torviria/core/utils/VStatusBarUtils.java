package com.torviria.core.utils;

import android.content.Context;

/**
 * Status bar size.
 */
public class VStatusBarUtils {

    private VStatusBarUtils() {
    }

    /** The system's status bar height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = VResUtils.getIdentifier(context, "status_bar_height", "dimen", "android");
        return VResUtils.getDimensionPixelSize(context, id);
    }
}
