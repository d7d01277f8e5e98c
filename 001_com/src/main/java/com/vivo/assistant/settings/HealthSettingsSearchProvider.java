package com.vivo.assistant.settings;

import android.content.Context;
import android.support.compat.R;

import com.vivo.assistant.settings.search.SearchItemProvider;

import java.util.List;

/**
 * Search entries of HealthSettingsActivity: the entries of its preference XML, minus those the screen hides.
 */
class HealthSettingsSearchProvider extends SearchItemProvider {

    HealthSettingsSearchProvider() {
        super(R.xml.health_settings, HealthSettingsActivity.class);
    }

    @Override
    public List<String> getNonIndexableKeys(Context context) {
        List<String> keys = super.getNonIndexableKeys(context);
        // the screen always hides the sleep entry
        keys.add("sleep");
        if (!HealthSettingsActivity.isSkinCheckSupported(context)) {
            keys.add("skin_check");
        }
        return keys;
    }
}
