package com.vivo.assistant.ui;

import android.preference.Preference;

/**
 * The outdoor checkbox of the schedule screen: the lockscreen option follows its new state.
 */
class OutdoorChangeListener implements Preference.OnPreferenceChangeListener {
    private final AddCardActivity activity;

    OutdoorChangeListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        activity.updateLockscreenPreference(Boolean.TRUE.equals(newValue));
        return true;
    }
}
