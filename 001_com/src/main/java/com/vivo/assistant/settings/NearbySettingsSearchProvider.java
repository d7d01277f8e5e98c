package com.vivo.assistant.settings;

import android.content.Context;
import android.support.compat.R;

import com.vivo.assistant.settings.search.SearchItemProvider;

import com.vivo.assistant.services.scene.wlan.WlanSceneService;

import java.util.List;

/**
 * Search entries of NearbySettingsActivity: the entries of its preference XML, minus those the screen hides.
 */
class NearbySettingsSearchProvider extends SearchItemProvider {

    NearbySettingsSearchProvider() {
        super(R.xml.nearby_settings, NearbySettingsActivity.class);
    }

    @Override
    public List<String> getNonIndexableKeys(Context context) {
        List<String> keys = super.getNonIndexableKeys(context);
        if (WlanSceneService.tryToGetInstance() == null) {
            keys.add("wlan_select");
        }
        return keys;
    }
}
