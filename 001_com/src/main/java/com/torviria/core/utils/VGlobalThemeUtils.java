package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The system's global theme: a theme from the system theme package ("vivo") that apps take over
 * instead of the widget library's own styles, with its resources looked up by name.
 */
public class VGlobalThemeUtils {

    private static final String TAG = "VGlobalThemeUtils";
    private static final String GLOBAL_THEME_PACKAGE = "vivo";

    private VGlobalThemeUtils() {
    }

    /** True when the context's theme comes from the system theme package. */
    public static boolean isApplyGlobalTheme(Context context) {
        if (context == null) {
            return false;
        }
        Object themeResId = VReflectionUtils.invokeMethodAll(context, "getThemeResId");
        if (!(themeResId instanceof Integer) || (Integer) themeResId == 0) {
            return false;
        }
        try {
            return GLOBAL_THEME_PACKAGE.equals(context.getResources().getResourcePackageName((Integer) themeResId));
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "isApplyGlobalTheme: " + e.getMessage());
            return false;
        }
    }

    /** The id of the named resource in the package, 0 when there is none. */
    public static int getGlobalIdentifier(Context context, String name, String type, String packageName) {
        return VResUtils.getIdentifier(context, name, type, packageName);
    }

    /** With the global theme applied, the named color of the theme package if it exists; otherwise the default id. */
    public static int getGlobalIdentifier(Context context, int defaultResId, boolean globalThemeApplied, String colorName) {
        return getGlobalIdentifier(context, defaultResId, globalThemeApplied, colorName, "color", GLOBAL_THEME_PACKAGE);
    }

    /** With the global theme applied, the named resource if it exists; otherwise the default id. */
    public static int getGlobalIdentifier(Context context, int defaultResId, boolean globalThemeApplied,
                                          String name, String type, String packageName) {
        if (!globalThemeApplied) {
            return defaultResId;
        }
        int id = getGlobalIdentifier(context, name, type, packageName);
        return id != 0 ? id : defaultResId;
    }
}
