/*
 * Lists the scene settings keys that search should skip: the base keys, plus the ticket-booking
 * entry when BookTicketSceneService.isIllegalImei reports true.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.support.compat.R;

import com.vivo.assistant.settings.search.SearchItemProvider;

import com.vivo.assistant.services.scene.ticketbook.BookTicketSceneService;

import java.util.List;

/**
 * Search entries of SceneSettingsActivity: the entries of its preference XML, minus those the screen hides.
 */
class SceneSettingsSearchProvider extends SearchItemProvider {

    /**
     * Indexes the scene settings preference XML on behalf of SceneSettingsActivity.
     */
    SceneSettingsSearchProvider() {
        super(R.xml.scene_settings, SceneSettingsActivity.class);
    }

    @Override
    public List<String> getNonIndexableKeys(Context context) {
        List<String> keys = super.getNonIndexableKeys(context);
        if (BookTicketSceneService.isIllegalImei()) {
            keys.add("bookticket_select");
        }
        return keys;
    }
}
