package com.vivo.assistant.db;

import android.net.Uri;
import android.provider.BaseColumns;

import app.sport.db2.SportContract;

/**
 * The daily step counts: one row per day, keyed by its date text in time, with the count in
 * counter and, for a signed-in user, the account in open_id.
 */
public final class StepRecordsTable implements BaseColumns {

    public static final String TABLE_NAME = "sport";

    public static final Uri CONTENT_URI = SportContract.contentUri;

    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_COUNTER = "counter";
    public static final String COLUMN_OPEN_ID = "open_id";

    public static final String[] PROJECTION = {_ID, COLUMN_TIME, COLUMN_COUNTER, COLUMN_OPEN_ID};

    private StepRecordsTable() {
    }
}
