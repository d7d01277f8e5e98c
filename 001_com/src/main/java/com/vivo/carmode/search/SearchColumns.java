package com.vivo.carmode.search;

/**
 * Columns of the raw rows the car-mode search provider returns, in the order the provider fills
 * them: rank, the shown texts, the screen and class that hold the entry, how to open it, its key
 * and user, and the payload with its type.
 */
public final class SearchColumns {
    public static final String[] RAW_COLUMNS = {
            "rank",
            "title",
            "summary",
            "summaryOn",
            "summaryOff",
            "keywords",
            "screenTitle",
            "className",
            "iconResId",
            "intentAction",
            "intentTargetPackage",
            "intentTargetClass",
            "key",
            "user_id",
            "payload_type",
            "payload"
    };

    private SearchColumns() {
    }
}
