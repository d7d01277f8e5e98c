package com.vivo.assistant.settings;

import android.content.Context;

import com.vivo.assistant.settings.resource.SettingsResource;
import com.vivo.assistant.ui.SettingsFragment;

/**
 * Items of the Jovi settings screen the device offers; the AI key entry needs the key hardware
 * and its settings screen.
 */
class JoviSettingsResource implements SettingsResource<String> {

    @Override
    public boolean isItemEnabled(Context context, String key) {
        return SettingsFragment.isKeySupported(context, key);
    }
}
