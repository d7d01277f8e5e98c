package com.vivo.assistant.component.search;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchIndexProvider that indexes nothing and hides nothing; a screen overrides what it offers.
 * Both lists are new and modifiable, so an override may add to what super returns.
 */
public class BaseSearchIndexProvider implements Indexable.SearchIndexProvider {

    public BaseSearchIndexProvider() {
    }

    @Override
    public List<SearchRawData> getRawDataToIndex(Context context, boolean enabled) {
        return new ArrayList<>();
    }

    @Override
    public List<String> getNonIndexableKeys(Context context) {
        return new ArrayList<>();
    }
}
