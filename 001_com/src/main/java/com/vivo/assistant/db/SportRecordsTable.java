package com.vivo.assistant.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The sport records list reads the session history: the same rows as SportHistoryTable, of which
 * it shows the route thumbnail (path_icon) by its server id (eid).
 */
public final class SportRecordsTable implements BaseColumns {

    public static final Uri CONTENT_URI = SportHistoryTable.CONTENT_URI;

    public static final String COLUMN_EID = SportHistoryTable.COLUMN_EID;
    public static final String COLUMN_PATH_ICON = SportHistoryTable.COLUMN_PATH_ICON;
    public static final String COLUMN_OPEN_ID = SportHistoryTable.COLUMN_OPEN_ID;
    public static final String COLUMN_SPORT_DISTANCE = SportHistoryTable.COLUMN_SPORT_DISTANCE;

    private SportRecordsTable() {
    }
}
