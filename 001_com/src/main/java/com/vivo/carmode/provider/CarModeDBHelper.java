/*
 * Opens and versions the CarMode.db SQLite file, whose one table lists registered car Bluetooth
 * devices keyed by a unique MAC address. getInstance hands out one shared helper built on the
 * application context. A fresh install gets the full version-3 schema from createTable. An older
 * database is walked forward one version at a time in onUpgrade: the autostart column is added
 * going from 1 to 2, and the type column going from 2 to 3. A schema change therefore needs both a
 * new column in createTable and a matching upgrade step.
 */
package com.vivo.carmode.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import carmode.util.CarModeTags;

import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;

import app.util3.Logger;

public class CarModeDBHelper extends SQLiteOpenHelper {
    public static final String TAG = CarModeTags.prefixTag("CarModeDBHelper");

    /**
     * Volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built helper.
     */
    public static volatile CarModeDBHelper instance = null;

    public CarModeDBHelper(Context context) {
        // The version passed here decides whether SQLiteOpenHelper runs onCreate or onUpgrade, so
        // raising it needs a matching step in onUpgrade.
        super(context, "CarMode.db", null, 3);
        Logger.info(TAG, "CarModeDBHelper(), DATABASE_VERSION = 3");
    }

    /**
     * Only the first call's context is used; later calls return the existing helper whatever
     * context they pass.
     */
    public static CarModeDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CarModeDBHelper.class) {
                if (instance == null) {
                    // Holding the application context keeps the long-lived singleton from pinning
                    // an activity.
                    instance = new CarModeDBHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(TAG, "onDowngrade() currentVersion : " + db.getVersion() + ", oldVersion : " + oldVersion + ", newVersion : " + newVersion);
        long startTime = System.nanoTime();
        Logger.debug(TAG, "onDowngrade() took : " + ((System.nanoTime() - startTime) / 1000000) + "ms");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.info(TAG, "onUpgrade() currentVersion : " + db.getVersion() + ", oldVersion : " + oldVersion + ", newVersion : " + newVersion);
        // A database already at version 3 needs no steps.
        if (oldVersion == 3) {
            return;
        }
        try {
            // Trace for a version-1 file: autostart is added and oldVersion becomes 2, then type
            // is added and it becomes 3, which equals newVersion 3, so nothing is logged. A
            // version-2 file runs only the type step.
            if (oldVersion < 2) {
                addAutoStartColumn(db);
                oldVersion++;
            }
            if (oldVersion < 3) {
                addTypeColumn(db);
                oldVersion++;
            }
            // This catches a newVersion with no step written for it, e.g. 4, where the loop stops
            // at 3.
            if (oldVersion != newVersion) {
                Logger.error(TAG, "onUpgrade() to version " + newVersion + " error");
            }
        } catch (SQLiteException e) {
            Logger.error(TAG, "onUpgrade() to version " + newVersion + " error : " + e.getMessage());
            // Rethrowing makes SQLiteOpenHelper roll back its upgrade transaction, so the stored
            // version is not advanced past a failed step.
            throw e;
        }
    }

    public final void addTypeColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE register_car_bluetooth_list ADD COLUMN type TEXT");
    }

    public final void addAutoStartColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE register_car_bluetooth_list ADD COLUMN autostart INTEGER NOT NULL DEFAULT 0");
        // Rows that existed before the column get autostart = 1 when the app's start mode reads 1;
        // otherwise they keep the column default of 0.
        if (CarModeUtils.getStartMode(CarModeApplication.getAppContext()) == 1) {
            Logger.info(TAG, "old database is DRIVE_START_MODE_AUTO");
            db.execSQL("UPDATE register_car_bluetooth_list SET autostart = 1");
        }
    }

    public final void createTable(SQLiteDatabase db) {
        Logger.info(TAG, "CREATE TABLE register_car_bluetooth_list");
        // Because bluetoothmac is UNIQUE, inserting a second row with the same MAC fails, and the
        // provider's insert then returns null.
        db.execSQL("CREATE TABLE register_car_bluetooth_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,bluetoothmac TEXT NOT NULL UNIQUE, bluetoothname TEXT NOT NULL, deleted INTEGER NOT NULL DEFAULT 0, autostart INTEGER NOT NULL DEFAULT 0, type TEXT);");
    }
}
