package com.vivo.assistant.db;

import android.net.Uri;
import android.provider.BaseColumns;

import app.sport.db2.SportReportContract;

/**
 * The track points of a running or cycling session: one row per recorded position, tied to its
 * session through sport_id (the _id of the sport history row). Served by the sport provider.
 */
public final class SportDbContract implements BaseColumns {

    public static final String TABLE_NAME = "sport_report_list";

    public static final Uri CONTENT_URI = SportReportContract.contentUri;

    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_SPEED = "speed";
    public static final String COLUMN_TOTAL_DISTANCE = "total_distance";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_CALORIE = "calorie";
    public static final String COLUMN_LAST_DISTANCE = "last_distance";
    public static final String COLUMN_SPORT_STATUS = "sport_status";
    public static final String COLUMN_SPORT_ID = "sport_id";

    /** Every column of a track point, in table order. */
    public static final String[] RECORD_PROJECTION = SportReportContract.columns.clone();

    private SportDbContract() {
    }
}
