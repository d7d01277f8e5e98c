package com.vivo.assistant.heightservice.climb;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.log3.JoviLog;

/**
 * Climb database: watch_climb keeps the records synced from watches (one row per uuid),
 * merged_climb the phone and watch climbs merged per interval (one row per timestamp, in the
 * column order timestamp, value, interval that ClimbDao's positional insert relies on).
 */
public class ClimbSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "ClimbSQLiteOpenHelper";

    private static volatile ClimbSQLiteOpenHelper instance;

    private ClimbSQLiteOpenHelper(Context context) {
        super(context, "climb.db", null, 1);
    }

    public static ClimbSQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ClimbSQLiteOpenHelper.class) {
                if (instance == null) {
                    instance = new ClimbSQLiteOpenHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS watch_climb (uuid TEXT PRIMARY KEY,startTimestamp LONG DEFAULT 0,"
                    + "endTimestamp LONG DEFAULT 0,value INTEGER DEFAULT 0,deviceId TEXT,deviceName TEXT,"
                    + "deviceModel TEXT,deviceManufacturer TEXT,deviceType INTEGER DEFAULT 0);");
            db.execSQL("CREATE TABLE IF NOT EXISTS merged_climb (timestamp LONG PRIMARY KEY,value FLOAT DEFAULT 0,"
                    + "interval LONG DEFAULT 0);");
        } catch (SQLException e) {
            JoviLog.errorWithThrowable(TAG, "onCreate: ", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        JoviLog.debug(TAG, "onUpgrade: oldVersion=" + oldVersion + ",newVersion=" + newVersion);
    }
}
