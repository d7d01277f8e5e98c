package com.vivo.assistant.ui;

import android.content.Context;
import android.support.compat.R;

import com.vivo.assistant.settings.search.SearchItemProvider;

import android.provider.Settings;

import java.util.List;

/**
 * Search entries of AddCardActivity: the entries of its preference XML, minus those the screen hides.
 */
class SearchIndexProvider extends SearchItemProvider {

    SearchIndexProvider() {
        super(R.xml.add_card, AddCardActivity.class);
    }

    @Override
    public List<String> getNonIndexableKeys(Context context) {
        List<String> keys = super.getNonIndexableKeys(context);
        // the lockscreen option needs ongoing notifications on the keyguard
        if (Settings.Secure.getInt(context.getContentResolver(), "support_ongoing_notification_on_keyguard", 0) != 1) {
            keys.add("travel_lockscreen");
        }
        return keys;
    }
}
