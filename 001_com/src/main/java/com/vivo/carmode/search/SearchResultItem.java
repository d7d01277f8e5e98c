package com.vivo.carmode.search;

import com.vivo.assistant.component.search.SearchRawData;

/**
 * One car-mode settings entry as the search provider returns it: the texts shown, the screen and
 * class that hold it, how to open it, its key, the user it belongs to and its payload.
 */
public class SearchResultItem {
    public String title;
    public String summary;
    public String summaryOn;
    public String summaryOff;
    public String keywords;
    public String screenTitle;
    public String className;
    public int iconResId;
    public String intentAction;
    public String intentTargetPackage;
    public String intentTargetClass;
    public String key;
    public int userId;
    public Object rawData;

    public SearchResultItem() {
    }

    /** The entry of a screen's search data, for the given user. */
    public SearchResultItem(SearchRawData data, int userId) {
        this.title = data.title;
        this.summary = data.summary;
        this.keywords = data.keywords;
        this.screenTitle = data.screenTitle;
        this.className = data.className;
        this.iconResId = data.iconResId;
        this.intentAction = data.intentAction;
        this.intentTargetPackage = data.intentTargetPackage;
        this.intentTargetClass = data.intentTargetClass;
        this.key = data.key;
        this.userId = userId;
        this.rawData = data.payload != null ? data.payload : data.resultPayload;
    }
}
