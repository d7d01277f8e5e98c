/*
 * Keeps one shared helper, made lazily from the application context, that creates the tables of
 * collector.db. Besides spec_place and passive_location, it makes one table for each name in
 * RECORD_TABLES, and each holds a data text, a time and a flag. An upgrade reruns the creation, so
 * only tables not yet present are added.
 */
package com.vivo.assistant.services.collect.db;

import android.content.Context;

import com.vivo.common.log.CommonLogger;

import net.sqlcipher.database.SQLiteDatabase;

import app.db.base.SecureDatabaseHelper;
import app.parking.db.SpecPlaceContract;

/**
 * Opens "collector.db", the encrypted database of CollectorProvider. It holds the collected
 * special places (spec_place, as the parking and commute database keeps them) and the passively
 * collected positions (passive_location).
 */
public class CollectorDatabaseHelper extends SecureDatabaseHelper {
    private static final String TAG = "CollectorDatabaseHelper";
    private static final String DB_NAME = "collector.db";
    /**
     * Raising the version runs onUpgrade, which only adds missing tables; columns of tables that
     * already exist are not changed.
     */
    private static final int DB_VERSION = 2;
    /**
     * Each name becomes a table with the same four columns, so adding a name here creates it on a
     * new database or after a version raise.
     */
    private static final String[] RECORD_TABLES = {"track", "card_show", "usage_app", "app_usage", "app_switch",
            "user_usage", "battery_usage", "app_update", "wifi_info", "wifi_con", "bl_con", "headset", "personal",
            "userinfo", "app", "profile", "install_info", "uninstall_info", "brush_info", "desktop_info"};
    private static volatile CollectorDatabaseHelper sInstance;

    private CollectorDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /** A separate database file with the same tables (the transfer copy). */
    protected CollectorDatabaseHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    public static CollectorDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CollectorDatabaseHelper.class) {
                // With a null context and no instance yet, sInstance stays null and callers get
                // null. Once the instance is made, the context argument is ignored.
                if (sInstance == null && context != null) {
                    // Holding the application context keeps the shared helper from pinning a
                    // shorter-lived caller context such as an Activity.
                    Context appContext = context.getApplicationContext();
                    sInstance = new CollectorDatabaseHelper(appContext != null ? appContext : context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One catch covers every statement: if one fails, the error is logged, the tables after it
        // are not created here, and no exception reaches the caller.
        try {
            db.execSQL(SpecPlaceContract.createTableSql());
            // flag defaults to 0 for new rows, and CollectTable.toEventData leaves _id and flag
            // out of uploaded data.
            db.execSQL("CREATE TABLE IF NOT EXISTS passive_location ("
                    + "_id INTEGER PRIMARY KEY autoincrement,"
                    + "lat double,"
                    + "lng double,"
                    + "wifiBSSID TEXT,"
                    + "cellID INTEGER,"
                    + "timestamp LONG,"
                    + "year INTEGER,"
                    + "month INTEGER,"
                    + "day_of_month INTEGER,"
                    + "dayOfWeek INTEGER,"
                    + "flag INTEGER DEFAULT 0"
                    + ");");
            for (String table : RECORD_TABLES) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " ("
                        + "_id INTEGER PRIMARY KEY autoincrement,"
                        + "data TEXT,"
                        + "time LONG,"
                        + "flag INTEGER DEFAULT 0"
                        + ");");
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "onCreate error " + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every CREATE uses IF NOT EXISTS, so rerunning onCreate keeps existing tables and their
        // rows and adds only the missing ones.
        onCreate(db);
    }
}
