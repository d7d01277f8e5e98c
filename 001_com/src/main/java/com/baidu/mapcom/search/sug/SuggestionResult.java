/*
 * Holds a suggestion answer as a list of entries. SuggestionSearch builds it from the error alone,
 * so there the list stays empty.
 */
package com.baidu.mapcom.search.sug;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a suggestion query: place names with their points.
 */
public class SuggestionResult extends SearchResult {

    /**
     * One suggested place as plain public fields; each one is null until assigned.
     */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String uid;
        public LatLng pt;
    }

    /**
     * Starts empty, so getAllSuggestions returns a non-null list unless setAllSuggestions(null) is
     * called.
     */
    private List<SuggestionInfo> suggestions = new ArrayList<>();

    public SuggestionResult(ERRORNO error) {
        super(error);
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public void setAllSuggestions(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }
}
