/*
 * Names the sleep_time table, its columns and the codes stored in its type column, and holds the
 * SQL statements that create and drop the table. sleep_date is the INTEGER PRIMARY KEY, so the
 * table holds at most one row per date, and SleepDataDao's replace-on-conflict insert overwrites
 * any row with the same date.
 */
package com.vivo.assistant.services.scene.sleep.datebase;

public class SleepTimeTable {
    public static final String TABLE_NAME = "sleep_time";
    public static final String SLEEP_DATE = "sleep_date";
    public static final String SLEEP_TIME = "sleep_time";
    public static final String DURATION = "duration";
    /**
     * The constant IS_UPDATE names the column is_upload; SleepDataDao writes 0 to it on every
     * save.
     */
    public static final String IS_UPDATE = "is_upload";
    public static final String UPDATE_TIME = "update_time";
    public static final String WAKE_OVER_DAY = "wake_over_day";
    public static final String SLEEP_OVER_DAY = "sleep_over_day";
    public static final String SLEEP_TIMEZONE = "sleep_timezone";
    /**
     * These codes go in the type column. savePredictTime writes the same numbers as the literals 1
     * and 2 into predict_time.
     */
    public static final int TYPE_EVENT_AI = 1;//1：AI事件
    public static final int TYPE_EVENT_SELF = 2;//2：扫描事件
    public static final int TYPE_EVENT_TEST = 3;//3：测试数据
    public static final String TYPE = "type";//type,当前是什么类型数据；


    public static final String WAKE_TIME = "wake_time";
    //wake_over_day 0 默认值,表示没有处理 1 表示当天醒来数据 2 表示跨天数据
    public static final String CREATION_SQL_STATEMENT = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + SLEEP_DATE + " INTEGER PRIMARY KEY,"
            + WAKE_TIME + " INTEGER ,"
            + SLEEP_TIME + " INTEGER ,"
            + DURATION + " INTEGER ,"
            + IS_UPDATE + " INTEGER ,"
            + UPDATE_TIME + " INTEGER ,"
            + WAKE_OVER_DAY + " INTEGER ,"
            + SLEEP_OVER_DAY + " INTEGER ,"
            + SLEEP_TIMEZONE + " TEXT ,"
            + TYPE + " INTEGER "
            + ");";
    /**
     * Removes the table together with all its rows; running CREATION_SQL_STATEMENT afterwards
     * creates it again empty.
     */
    public static final String DROP_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
