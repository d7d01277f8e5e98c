package com.vivo.assistant.settings;

import android.content.Context;
import android.view.View;

import com.vivo.assistant.component.utils.night.NightModeSettings;

/**
 * Night mode helpers for the screens: whether the system night mode is in use, and the per-view
 * night mode (0 keeps the system from recoloring a view that draws its own night colors). An
 * instance watches the night mode switch for one listener.
 */
public class AssistantSettingsUtil {
    private final NightModeSettings nightModeSettings = new NightModeSettings();

    /**
     * The listener hears of every later switch of the night mode, until unregisterNightMode.
     */
    public void registerNightModeListener(Context context, NightModeListener listener) {
        nightModeSettings.registerNightModeObserver(context, listener);
    }

    public void registerNightMode(Context context, NightModeListener listener) {
        registerNightModeListener(context, listener);
    }

    public void unregisterNightMode(Context context) {
        nightModeSettings.unregisterNightModeObserver(context);
    }

    public static boolean isNightMode(Context context) {
        return NightModeSettings.isNightModeUsed(context);
    }

    /**
     * The dark (simple) look of maps and pages follows the night mode.
     */
    public static boolean isSimpleMode(Context context) {
        return isNightMode(context);
    }

    /**
     * Buttons are drawn filled in night mode and outlined otherwise.
     */
    public static boolean isFillStyle(Context context) {
        return isNightMode(context);
    }

    /**
     * Views with their own pictures (portraits, icons) need their night mode set only while the
     * night mode is in use.
     */
    public static boolean isViewAdjustNeeded(Context context) {
        return isNightMode(context);
    }

    public static boolean shouldAdjustView(Context context) {
        return isViewAdjustNeeded(context);
    }

    public static void adjustView(View view, int mode) {
        NightModeSettings.setNightMode(view, mode);
    }

    public static void setImageViewMode(View view, int mode) {
        NightModeSettings.setNightMode(view, mode);
    }

    public static void applyStyle(View view, int mode) {
        NightModeSettings.setNightMode(view, mode);
    }

    public static void applyCardStyle(View view, int mode) {
        NightModeSettings.setNightMode(view, mode);
    }

    public static void applyTextStyle(View view, int mode) {
        NightModeSettings.setNightMode(view, mode);
    }
}
