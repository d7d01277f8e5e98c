package com.vivo.assistant.ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.vivo.assistant.component.utils.night.NightModeSettings;

/**
 * Whether the UI is in dark (night) mode, and the per-view night mode of the system.
 */
public final class NightModeUtils {
    private NightModeUtils() {
    }

    /** Dark mode as the system configuration reports it. */
    public static boolean isNightMode() {
        return isNight(Resources.getSystem().getConfiguration());
    }

    /** Dark mode as the context's configuration reports it. */
    public static boolean isNightMode(Context context) {
        if (context == null) {
            return isNightMode();
        }
        return isNight(context.getResources().getConfiguration());
    }

    private static boolean isNight(Configuration configuration) {
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Sets the system night mode of one view, through NightModeSettings. */
    public static void setNightMode(View view, int mode) {
        NightModeSettings.setNightMode(view, mode);
    }
}
