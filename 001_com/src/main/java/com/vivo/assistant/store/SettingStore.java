package com.vivo.assistant.store;

import android.content.Context;

import app.wearable.SportSettings;

/**
 * Settings the scenes keep in the system settings (as SportSettings reads them), such as the
 * permissions the user granted ("setup_wizard_jovi_sport": 1 granted).
 */
public final class SettingStore {

    private SettingStore() {
    }

    public static void putInt(Context context, String key, int value) {
        SportSettings.setSettingInt(context, key, value);
    }
}
