package com.vivo.drinkwater.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

import app.db.base.SecureDatabaseHelper;

/**
 * The encrypted drink-water database: a "record" row per day (target, amount drunk, number of
 * drinks) and a "detail" row per drink (amount, cup type, times).
 */
public class DrinkWaterDbHelper extends SecureDatabaseHelper {
    private static final String DB_NAME = "drink_water.db";
    private static final int DB_VERSION = 1;

    public DrinkWaterDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS record (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "dw_date TEXT, dw_target INTEGER DEFAULT 0, dw_total_num INTEGER DEFAULT 0, "
                + "dw_total_number INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS detail (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "dw_date TEXT, dw_num INTEGER DEFAULT 0, dw_time TEXT, dw_in_time TEXT, dw_type INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
