package com.vivo.carmode.search;

import android.content.Context;
import android.os.Process;

import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.SearchRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * The search entries of the car-mode settings: those the screen's index provider builds, less the
 * ones it says must not show now, each for the current user.
 */
public class CarModeSearchHelper {
    /** Uids of one user span this many values (user id = uid / range). */
    private static final int PER_USER_RANGE = 100000;

    private final Indexable.SearchIndexProvider provider;

    public CarModeSearchHelper(Indexable.SearchIndexProvider provider) {
        this.provider = provider;
    }

    public List<SearchResultItem> getSearchItems(Context context, boolean enabled) {
        List<SearchResultItem> items = new ArrayList<>();
        List<SearchRawData> rawData = provider.getRawDataToIndex(context, enabled);
        if (rawData == null) {
            return items;
        }
        List<String> hidden = provider.getNonIndexableKeys(context);
        int userId = Process.myUid() / PER_USER_RANGE;
        for (SearchRawData data : rawData) {
            if (data == null || (hidden != null && hidden.contains(data.key))) {
                continue;
            }
            items.add(new SearchResultItem(data, userId));
        }
        return items;
    }
}
