package com.vivo.assistant.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The scenic spots the user entered (id, name, time of entry); ScenicSpotService reads it so a
 * spot is announced once, and purges rows older than its limit.
 */
public final class ScenicHistoryTable implements BaseColumns {

    public static final String TABLE_NAME = "scenic_history";

    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.scenicspot/" + TABLE_NAME);

    public static final String COLUMN_SCENIC_ID = "scenic_id";
    public static final String COLUMN_SCENIC_NAME = "scenic_name";
    public static final String COLUMN_ENTER_TIME = "enter_time";

    private ScenicHistoryTable() {
    }
}
