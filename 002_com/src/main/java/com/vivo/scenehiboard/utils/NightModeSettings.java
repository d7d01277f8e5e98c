/*
 * Reads the night-mode flag from system settings and applies a night-mode level to a view through
 * a platform view method found by reflection.
 */
package com.vivo.scenehiboard.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import java.lang.reflect.Method;

public class NightModeSettings {
    public static final String KEY_NIGHT_MODE_USE = "vivo_nightmode_used";

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        // The call returns -2 when the setting is absent, and only the value 1 counts as night
        // mode.
        return Settings.System.getInt(context.getContentResolver(),
                KEY_NIGHT_MODE_USE, -2) != 1 ? false : true;
    }

    public static void setNightMode(View root, int mode) {
        Method nightModeClass = null;
        try {
            // The method is looked up on every call. If the class or method is not found, the
            // error is printed and nothing else happens; invoke failures, such as root not being
            // of that class, are printed too.
            Class viewcls = Class.forName("android.view.VivoBaseView");
            nightModeClass = viewcls.getMethod("setNightMode", int.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nightModeClass != null) {
            try {
                nightModeClass.invoke(root, mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
