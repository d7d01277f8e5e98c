package com.vivo.assistant.settings;

import android.content.Context;
import android.support.compat.R;

import com.vivo.assistant.settings.search.SearchItemProvider;

import java.util.List;

/**
 * Search entries of JoviSettings: the entries of its preference XML, minus those the screen hides.
 */
class JoviSettingsSearchProvider extends SearchItemProvider {

    JoviSettingsSearchProvider() {
        super(R.xml.jovi_settings, JoviSettings.class);
    }

    @Override
    public List<String> getNonIndexableKeys(Context context) {
        List<String> keys = super.getNonIndexableKeys(context);
        if (!JoviSettings.settingsResource.isItemEnabled(context, "ai_key")) {
            keys.add("ai_key");
        }
        return keys;
    }
}
