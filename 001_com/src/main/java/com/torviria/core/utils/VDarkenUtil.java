package com.torviria.core.utils;

import android.content.Context;

/**
 * Whether pictures need darkening: in night mode they do, so that bright images do not glare on
 * the dark backgrounds.
 */
public class VDarkenUtil {

    private VDarkenUtil() {
    }

    public static boolean needsDarkenEffect(Context context) {
        return VThemeIconUtils.isNightMode(context);
    }
}
