/*
 * Opens one shared height_sensor.db at version 1. It creates a single table keyed by the bucket
 * timestamp, with columns for the height climbed and descended.
 */
package com.vivo.assistant.heightservice.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.log3.JoviLog;

/**
 * Database of the phone's height sensor buckets. timestamp is unique, so HeightDao can add to an
 * existing bucket with ON CONFLICT.
 */
public class HeightSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "HeightSQLiteOpenHelper";

    /**
     * onCreate names the table from this field, so every query on the table must use the same
     * value.
     */
    public static String tableName = "height_sensor";

    private static volatile HeightSQLiteOpenHelper instance;

    private HeightSQLiteOpenHelper(Context context) {
        super(context, "height_sensor.db", null, 1);
    }

    public static HeightSQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (HeightSQLiteOpenHelper.class) {
                if (instance == null) {
                    // Built on the application context, so the long-lived instance holds no
                    // activity.
                    instance = new HeightSQLiteOpenHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // LONG gives NUMERIC affinity, so timestamp is not a rowid alias. The primary key is a
            // separate unique index, and conflicts are detected on it.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                    + " (timestamp LONG PRIMARY KEY,up_value FLOAT DEFAULT 0,down_value FLOAT DEFAULT 0);");
        } catch (SQLException e) {
            // A failure is only logged, and the database then opens without the table.
            JoviLog.errorWithThrowable(TAG, "onCreate: ", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        JoviLog.debug(TAG, "onUpgrade: oldVersion=" + oldVersion + ",newVersion=" + newVersion);
    }
}
