/*
 * Hands out one shared SQLiteOpenHelper for jalnoRen.db, created lazily by getInstance. Its
 * onCreate builds the table from the SQL in JalnoRenContract, and its onUpgrade only logs.
 */
package com.vivo.assistant.dbmanager.jalnoren.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import app.util3.Logger;
import app.jalnoren.JalnoRenContract;

/**
 * A plain, unencrypted helper for jalnoRen.db at schema version 1.
 */
public class LvCodeDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Volatile so that the double-checked locking in getInstance never hands a thread a partly
     * built instance.
     */
    public static volatile LvCodeDatabaseHelper sInstance;

    public final Context mContext;

    public LvCodeDatabaseHelper(Context context) {
        super(context, "jalnoRen.db", null, 1);
        mContext = context;
    }

    public static LvCodeDatabaseHelper getInstance(@NonNull Context context) {
        // Only the context from the first call is kept; later calls return the same helper
        // whatever context they pass.
        if (sInstance == null) {
            synchronized (LvCodeDatabaseHelper.class) {
                if (sInstance == null) {
                    sInstance = new LvCodeDatabaseHelper(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failed CREATE TABLE is only logged, so the database can open without the jalnoRen
        // table.
        try {
            Logger.debug("LvCodeDatabaseHelper", "onCreate");
            db.execSQL(JalnoRenContract.createTableSql());
        } catch (Exception e) {
            Logger.debug("LvCodeDatabaseHelper", "initSQLiteDatabase e=" + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // No schema change happens here, so a version above 1 keeps the existing table layout.
        Logger.debug("LvCodeDatabaseHelper", "onUpgrade");
    }
}
