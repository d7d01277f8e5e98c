package com.vivo.assistant.db;

import android.net.Uri;
import android.provider.BaseColumns;

import app.sport.db2.SportHistoryContract;

/**
 * One finished running or cycling session: times, distance, speed, calories, the step counts at
 * start and end, and the account it belongs to. Served by the sport provider.
 */
public final class SportHistoryTable implements BaseColumns {

    public static final String TABLE_NAME = "sport_history_table";

    public static final Uri CONTENT_URI = SportHistoryContract.contentUri;

    public static final String COLUMN_EID = "eid";
    public static final String COLUMN_PATH_ICON = "path_icon";
    public static final String COLUMN_DISTRICT_CODE = "distric_code";
    public static final String COLUMN_OPEN_ID = "open_id";
    public static final String COLUMN_VIVO_TOKEN = "vivo_token";
    public static final String COLUMN_START_TIME = "start_time";
    public static final String COLUMN_END_TIME = "end_time";
    public static final String COLUMN_COST_TIME = "cost_time";
    public static final String COLUMN_SPORT_TYPE = "sport_type";
    public static final String COLUMN_SPORT_DISTANCE = "sport_distance";
    public static final String COLUMN_SPORT_SPEED = "sport_speed";
    public static final String COLUMN_SPORT_CALORIE = "sport_calorie";
    public static final String COLUMN_START_STEP_NUM = "start_step_num";
    public static final String COLUMN_END_STEP_NUM = "end_step_num";

    /** Every column of a session, with _id first. */
    public static final String[] HISTORY_PROJECTION = SportHistoryContract.columns.clone();

    private SportHistoryTable() {
    }
}
