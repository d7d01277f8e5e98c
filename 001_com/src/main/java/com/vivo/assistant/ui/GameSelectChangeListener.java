package com.vivo.assistant.ui;

import android.preference.Preference;

/**
 * The game card switch: on shows the game lists, off hides them.
 */
class GameSelectChangeListener implements Preference.OnPreferenceChangeListener {
    private final GameSettingActivity activity;

    GameSelectChangeListener(GameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (Boolean.TRUE.equals(newValue)) {
            activity.showGamePreferences();
        } else {
            activity.hideGamePreferences();
        }
        return true;
    }
}
