/*
 * Opens and versions the app's VIPC SQLite database through one process-wide helper. getInstance
 * builds it once, and the constructor records where the database file lives in DatabaseConfig.
 * onCreate makes the register and notification tables. onUpgrade drops both tables and calls
 * onCreate, so any version change empties them.
 */
package com.vivo.vipc.internal.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.vipc.common.database.constants.VipcDbConstants;
import com.vivo.vipc.common.database.tables.NotificationTable;
import com.vivo.vipc.common.database.tables.RegisterTable;
import com.vivo.vipc.core.db.DatabaseConfig;
import com.vivo.vipc.core.log.VipcLog;

/**
 * The VIPC database of this app: the register and notification tables behind its VIPC provider.
 */
public class VipcDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile VipcDatabaseHelper sInstance;

    private VipcDatabaseHelper(Context context) {
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
        DatabaseConfig.databaseFile = context.getDatabasePath(DatabaseConfig.DATABASE_NAME);
    }

    public static VipcDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VipcDatabaseHelper.class) {
                if (sInstance == null) {
                    // The application context is kept rather than the caller's, so a passed
                    // Activity is not held for the life of the process. The caller's context is
                    // used only when getApplicationContext returns null.
                    Context app = context.getApplicationContext();
                    sInstance = new VipcDatabaseHelper(app != null ? app : context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RegisterTable.CREATE_SQL);
        db.execSQL(NotificationTable.CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables only hold short-lived data: start them again.
        VipcLog.info("VipcDatabaseHelper", "onUpgrade " + oldVersion + " -> " + newVersion);
        db.execSQL("DROP TABLE IF EXISTS " + VipcDbConstants.TABLE_REGISTER);
        db.execSQL("DROP TABLE IF EXISTS " + VipcDbConstants.TABLE_NOTIFICATION);
        onCreate(db);
    }
}
