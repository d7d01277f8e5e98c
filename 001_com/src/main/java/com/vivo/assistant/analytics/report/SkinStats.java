package com.vivo.assistant.analytics.report;

import com.vivo.assistant.settings.SettingsReporter;

/**
 * Switch changes of the skin-care helper, sent as switch events of its settings page ("skin_hlp"):
 * the new status, "1" on and "0" off.
 */
public final class SkinStats {
    private static final String SCENE_SKIN = "skin_hlp";
    private static final String SWITCH_SKIN = "\u62a4\u80a4\u52a9\u7406";

    private SkinStats() {
    }

    /** The skin-care helper's main switch was turned on or off. */
    public static void reportSwitch(boolean on) {
        SettingsReporter.reportSwitchChanged(SCENE_SKIN, SWITCH_SKIN, on ? "1" : "0");
    }
}
