/*
 * Reads integer values from the system and secure settings tables through the context's content
 * resolver. The given default is returned when the context or name is null, when the setting is
 * missing, or when the read throws a runtime exception, which is logged.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads system and secure settings, answering the default when a setting is missing.
 */
public class VSettingSystemUtils {

    private static final String TAG = "VSettingSystemUtils";

    private VSettingSystemUtils() {
    }

    public static int getInt(Context context, String name, int def) {
        // A null argument, a missing setting and a failed read all return def, so a caller can't
        // tell them from a stored value equal to def.
        if (context == null || name == null) {
            return def;
        }
        try {
            return Settings.System.getInt(context.getContentResolver(), name, def);
        } catch (RuntimeException e) {
            VLogUtils.e(TAG, "getInt " + name + ": " + e.getMessage());
            return def;
        }
    }

    public static int getSecureInt(Context context, String name, int def) {
        if (context == null || name == null) {
            return def;
        }
        try {
            return Settings.Secure.getInt(context.getContentResolver(), name, def);
        } catch (RuntimeException e) {
            VLogUtils.e(TAG, "getSecureInt " + name + ": " + e.getMessage());
            return def;
        }
    }
}
