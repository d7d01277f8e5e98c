/*
 * Writes an older CarMode.db by raw SQL, then opens it through CarModeDBHelper.getInstance, which
 * upgrades it, and reads the table back. setUp and tearDown null the static helper instance and
 * CarModeApplication.context, so each test opens its own file with a new helper. Version 1 must
 * gain both autostart and type, and version 2 only type.
 */
package com.vivo.carmode.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import com.vivo.carmode.CarModeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The car's Bluetooth devices (job F04) survive an app update: older databases are brought to version 3. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarModeDBHelperTest {

    private Context app;

    @Before
    public void setUp() {
        // A helper left from the other test would keep its already-opened database instead of
        // opening the file written here.
        CarModeDBHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
        // Set for code that reads CarModeApplication.context instead of the context passed in.
        CarModeApplication.context = app;
    }

    @After
    public void tearDown() {
        CarModeDBHelper.instance = null;
        CarModeApplication.context = null;
    }

    /** A database as an older version left it, holding one device. */
    private void oldDatabase(int version, String columns) {
        // The file name must match the one the helper opens, or the helper would create a new
        // database instead of upgrading this one.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("CarMode.db"), null);
        // The columns text goes in just before the closing parenthesis, so it is either empty or
        // begins with a comma, as in ", autostart INTEGER NOT NULL DEFAULT 0".
        db.execSQL("CREATE TABLE register_car_bluetooth_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "bluetoothmac TEXT NOT NULL UNIQUE, bluetoothname TEXT NOT NULL, deleted INTEGER NOT NULL DEFAULT 0"
                + columns + ");");
        // A single device row; deleted takes its default of 0.
        db.execSQL("INSERT INTO register_car_bluetooth_list (bluetoothmac, bluetoothname) VALUES ('AA:BB:CC:00:00:01', 'Sedan')");
        // Stores the version that the open helper compares against its own, which decides which
        // upgrade steps run.
        db.setVersion(version);
        db.close();
    }

    @Test
    public void versionOneGetsBothColumnsAndKeepsAutoStartDevices() {
        // The databases folder may not exist yet in a fresh app, and openOrCreateDatabase cannot
        // create the file without it.
        app.getDatabasePath("CarMode.db").getParentFile().mkdirs();
        oldDatabase(1, "");
        // the user had chosen to start drive mode automatically
        Settings.System.putInt(app.getContentResolver(), "drive_start_mode", 1);

        // Opening for writing runs the upgrade, here from version 1 to 3.
        SQLiteDatabase db = CarModeDBHelper.getInstance(app).getWritableDatabase();
        assertEquals(3, db.getVersion());
        try (Cursor cursor = db.rawQuery("SELECT bluetoothmac, autostart, type FROM register_car_bluetooth_list", null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("AA:BB:CC:00:00:01", cursor.getString(0));
            // autostart is 1 because drive_start_mode was set to 1 before the upgrade.
            assertEquals(1, cursor.getInt(1));
            // type is added with no default, so the existing row holds NULL.
            assertTrue(cursor.isNull(2));
        }
    }

    @Test
    public void versionTwoGetsOnlyTheTypeColumn() {
        app.getDatabasePath("CarMode.db").getParentFile().mkdirs();
        // Version 2 already has autostart with a default of 0, so the stored row holds 0 before
        // the upgrade.
        oldDatabase(2, ", autostart INTEGER NOT NULL DEFAULT 0");
        Settings.System.putInt(app.getContentResolver(), "drive_start_mode", 1);

        SQLiteDatabase db = CarModeDBHelper.getInstance(app).getWritableDatabase();
        // This UPDATE only succeeds if the upgrade added the type column. The value is then read
        // back.
        db.execSQL("UPDATE register_car_bluetooth_list SET type = 'car'");
        try (Cursor cursor = db.rawQuery("SELECT autostart, type FROM register_car_bluetooth_list", null)) {
            assertTrue(cursor.moveToFirst());
            // the choice a version-2 device already holds is not overwritten
            assertEquals(0, cursor.getInt(0));
            assertEquals("car", cursor.getString(1));
        }
    }
}
