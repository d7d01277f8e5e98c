/*
 * SQLiteOpenHelper for "melrilix.db" at schema version 2, holding step and height sync records
 * keyed by event timestamp. getInstance lazily creates one shared helper with double-checked
 * locking. onCreate creates both tables. onUpgrade from version 1 to 2 drops and recreates them.
 */
package com.vivo.assistant.melrilix;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util3.Logger;

public class MelriLixSQLiteOpenHelper extends SQLiteOpenHelper {

    public final Context context;
    /**
     * volatile is needed for double-checked locking, so other threads see a fully built instance.
     */
    public static volatile MelriLixSQLiteOpenHelper instance;

    /**
     * Table names are used both by the CREATE builders and by the DROP statements in onUpgrade.
     */
    public static String stepSyncTable = "step_sync";
    public static String heightSyncTable = "height_sync";

    public MelriLixSQLiteOpenHelper(Context context) {
        super(context, "melrilix.db", null, 2);
        this.context = context;
    }


    public static MelriLixSQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized(MelriLixSQLiteOpenHelper.class){
                if (instance == null) {
                    // The application context is stored, and the context passed on later calls is
                    // ignored.
                    instance = new MelriLixSQLiteOpenHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final String buildStepTableSql() {
        // eventTimestamp is the primary key, so two rows with the same timestamp conflict. SQLite
        // gives the LONG type NUMERIC affinity.
        String sql = "CREATE TABLE IF NOT EXISTS "
                + stepSyncTable
                + " (eventTimestamp LONG PRIMARY KEY,stepIncrease INTEGER DEFAULT 0,startTimestamp LONG DEFAULT 0,endTimestamp LONG DEFAULT 0);";
        return sql;
    }

    public final String buildHeightTableSql() {
        String sql = "CREATE TABLE IF NOT EXISTS "
                + heightSyncTable
                + " (eventTimestamp LONG PRIMARY KEY,height FLOAT DEFAULT 0,startTimestamp LONG DEFAULT 0,endTimestamp LONG DEFAULT 0);";
        return sql;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Errors are logged and swallowed, so opening the database still completes.
        try {
            Logger.debug("MelriLixSQLiteOpenHelper", "onCreate: ");
            sqLiteDatabase.execSQL(buildStepTableSql());
            sqLiteDatabase.execSQL(buildHeightTableSql());
        } catch (Exception e) {
            Logger.debug("MelriLixSQLiteOpenHelper", "initSQLiteDatabase e=" + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Logger.debug("MelriLixSQLiteOpenHelper", "onUpgrade: oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // Only the 1 to 2 step is handled; any other version pair is logged and nothing else
        // happens.
        if (oldVersion == 1 && newVersion == 2) {
            try {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + stepSyncTable);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + heightSyncTable);
                // The tables are recreated with the current schema, and all existing rows are
                // lost.
                onCreate(sqLiteDatabase);
            } catch (SQLException e) {
                Logger.errorWithThrowable("MelriLixSQLiteOpenHelper", "onUpgrade: ", e);
            }
        }
    }

}
