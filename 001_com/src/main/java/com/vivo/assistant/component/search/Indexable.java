package com.vivo.assistant.component.search;

import android.content.Context;

import java.util.List;

/**
 * A settings screen whose entries the system settings search can find. The screen exposes a
 * SearchIndexProvider in its SEARCH_INDEX_DATA_PROVIDER field.
 */
public interface Indexable {

    interface SearchIndexProvider {

        /**
         * Entries to put into the search index.
         *
         * @param enabled whether the screen is enabled for the current user
         */
        List<SearchRawData> getRawDataToIndex(Context context, boolean enabled);

        /**
         * Keys of entries that search must not show now (unsupported or switched off).
         */
        List<String> getNonIndexableKeys(Context context);
    }
}
