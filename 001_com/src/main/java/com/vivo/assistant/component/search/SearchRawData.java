package com.vivo.assistant.component.search;

import android.content.Context;

/**
 * One settings entry in the search index: what is shown (title, summary, the screen it is on) and
 * how to open it (intent action, target package and class, or the payload).
 */
public class SearchRawData {
    public final Context context;
    public String key;
    public String title;
    public String summary;
    public String screenTitle;
    public String className;
    public String hostClassName;
    public String intentAction;
    public String intentTargetPackage;
    public String intentTargetClass;
    public String keywords;
    public int iconResId;
    /**
     * Order among the entries; lower ranks come first.
     */
    public int rank;
    public ResultPayload payload;
    public ResultPayload resultPayload;

    public SearchRawData(Context context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "SearchRawData{key='" + key + "', title='" + title + "', screenTitle='" + screenTitle
                + "', className='" + className + "', intentAction='" + intentAction + "'}";
    }
}
