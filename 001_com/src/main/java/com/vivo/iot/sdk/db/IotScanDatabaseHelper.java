/*
 * Opens and versions the SQLite file iot_scan.db through one process-wide SQLiteOpenHelper.
 * getInstance creates the helper lazily. Android then calls onCreate when a database without a
 * schema is first opened, and onUpgrade when the stored version is below DB_VERSION. All four
 * tables use an autoincrement _id and plain TEXT or INTEGER columns, with no constraints or
 * indexes.
 */
package com.vivo.iot.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IoT scan database: product codes, downloaded scan configuration files, devices found on the
 * network and device categories.
 */
public class IotScanDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "iot_scan.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file, which drops all four
     * tables and their rows.
     */
    private static final int DB_VERSION = 1;
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed helper.
     */
    private static volatile IotScanDatabaseHelper sInstance;

    private IotScanDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static IotScanDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IotScanDatabaseHelper.class) {
                if (sInstance == null) {
                    // The application context is kept because the singleton outlives any Activity.
                    // If getApplicationContext returns null, the given context is used as is.
                    Context app = context.getApplicationContext();
                    sInstance = new IotScanDatabaseHelper(app != null ? app : context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes each statement harmless when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS products_code_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "vendor_id TEXT, vendor_code TEXT, vendor_name TEXT, main_product_code TEXT, main_code INTEGER, "
                + "main_name TEXT, sub_product_code TEXT, sub_code INTEGER, sub_name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS config_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type TEXT, md5 TEXT, file_name TEXT, version INTEGER, download_url TEXT, update_time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS found_device (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "manufacturer_id TEXT, device_id TEXT, device_mac TEXT, device_ip TEXT, device_router TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS device_category (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "vendor_id TEXT, class_id INTEGER, class_name TEXT, class_url TEXT, vendor_ids TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only cached server data lives here: start again.
        db.execSQL("DROP TABLE IF EXISTS products_code_info");
        db.execSQL("DROP TABLE IF EXISTS config_file");
        db.execSQL("DROP TABLE IF EXISTS found_device");
        db.execSQL("DROP TABLE IF EXISTS device_category");
        // Recreates the empty schema at the new version, so all cached rows are gone until they
        // are written again.
        onCreate(db);
    }
}
