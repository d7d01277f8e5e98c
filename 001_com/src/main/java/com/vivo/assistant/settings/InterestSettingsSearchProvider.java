/*
 * Lists the interest settings keys that search should not index: the base class keys, plus race,
 * game and offline entertainment whenever the current device state hides those entries.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.support.compat.R;

import com.vivo.assistant.settings.search.SearchItemProvider;

import com.vivo.assistant.services.scene.game.GameCardManager;
import com.vivo.assistant.services.scene.race.RaceCardManager;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.util.HybridSupportUtils;

import java.util.List;

/**
 * Search entries of InterestSettingsActivity: the entries of its preference XML, minus those the screen hides.
 */
class InterestSettingsSearchProvider extends SearchItemProvider {

    /**
     * Indexes the interest settings preference XML on behalf of InterestSettingsActivity.
     */
    InterestSettingsSearchProvider() {
        super(R.xml.interest_settings, InterestSettingsActivity.class);
    }

    @Override
    public List<String> getNonIndexableKeys(Context context) {
        // Keys are appended to the list the base class returns, so that list must be mutable.
        List<String> keys = super.getNonIndexableKeys(context);
        // the same conditions as InterestSettingsActivity.updatePreferenceVisibility
        if (RaceCardManager.getInstance().isObtained()) {
            keys.add("race");
        }
        // game stays indexable only when the hybrid platform is installed and the game card is not
        // obtained. If either condition fails, the key is added.
        if (!(HybridPlatformUtils.isHybridPlatformInstalled(context) && !GameCardManager.getInstance().isObtained())) {
            keys.add("game");
        }
        // offline_entertainment is dropped from search whenever the hybrid platform is
        // unsupported.
        if (!HybridSupportUtils.isHybridSupport()) {
            keys.add("offline_entertainment");
        }
        return keys;
    }
}
