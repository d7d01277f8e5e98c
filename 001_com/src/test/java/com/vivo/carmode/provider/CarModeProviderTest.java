/*
 * Exercises the car-mode content provider through a ContentResolver on the Bluetooth device list
 * URI. The tests check which paths it rejects, that a second insert with the same MAC address is
 * refused, and how a row URI combines its id with the caller's selection. setUp clears the
 * process-wide database helper before registering the provider, and tearDown clears it again, so
 * no later test reuses this one's helper.
 */
package com.vivo.carmode.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The car's Bluetooth devices (job F04): which URIs the store serves and how a row URI narrows a call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarModeProviderTest {

    /**
     * Collection URI of the device list. A row URI is this with a numeric id appended, and the
     * tests build every other path from it with Uri.withAppendedPath.
     */
    private static final Uri DEVICES =
            Uri.parse("content://com.vivo.assistant.carmode.carmodeprovider/register_car_bluetooth_list");

    private ContentResolver resolver;

    /**
     * Builds the insert values for one device from its MAC address and display name, the only two
     * columns the tests write.
     */
    private static ContentValues device(String mac, String name) {
        ContentValues values = new ContentValues();
        values.put("bluetoothmac", mac);
        values.put("bluetoothname", name);
        return values;
    }

    @Before
    public void setUp() {
        // a fresh database for each test: the helper is kept process-wide
        CarModeDBHelper.instance = null;
        // Registers the provider under the same authority DEVICES uses, so the resolver routes
        // calls on that URI to it. This runs after the helper is cleared, so nothing created here
        // reuses the previous test's helper.
        Robolectric.setupContentProvider(CarModeProvider.class, "com.vivo.assistant.carmode.carmodeprovider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() {
        CarModeDBHelper.instance = null;
    }

    @Test
    public void refusesUrisItDoesNotServe() {
        try {
            // "7/name" is two segments below the collection, so it matches neither the collection
            // nor a row pattern. The provider throws IllegalArgumentException with a message
            // starting "Unknown URL" instead of returning null.
            resolver.query(Uri.withAppendedPath(DEVICES, "7/name"), null, null, null, null);
            fail("an unknown path was served");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("Unknown URL"));
        }
        // a row URI reads, changes and removes one device, but adds none
        try {
            // Expected to fail the same way as the unknown path above, with the same message
            // prefix.
            resolver.insert(Uri.withAppendedPath(DEVICES, "7"), device("AA:BB:CC:00:00:07", "Car"));
            fail("a device was added under a row URI");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("Unknown URL"));
        }
    }

    @Test
    public void refusesASecondDeviceWithTheSameAddress() {
        // A successful insert returns the collection URI itself, not a row URI carrying the new
        // id, so the equality with DEVICES holds.
        assertEquals(DEVICES, resolver.insert(DEVICES, device("AA:BB:CC:00:00:01", "Sedan")));
        // Same MAC with a different name: refusal is reported by returning null rather than
        // throwing, which shows duplicates are detected by address alone.
        assertNull(resolver.insert(DEVICES, device("AA:BB:CC:00:00:01", "Sedan again")));
        try (Cursor cursor = resolver.query(DEVICES, new String[]{"bluetoothname"}, null, null, null)) {
            // Exactly one row remains, so the refused insert wrote nothing.
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void rowQueryBindsItsIdBeforeTheCallersArguments() {
        assertNotNull(resolver.insert(DEVICES, device("AA:BB:CC:00:00:01", "Sedan")));
        assertNotNull(resolver.insert(DEVICES, device("AA:BB:CC:00:00:02", "Van")));
        long vanId;
        // Looks up the second device's id by its name, because insert returns no row id to read it
        // from.
        try (Cursor cursor = resolver.query(DEVICES, new String[]{"_id"}, "bluetoothname=?",
                new String[]{"Van"}, null)) {
            assertTrue(cursor.moveToFirst());
            vanId = cursor.getLong(0);
        }
        // Combines the row id with a caller selection "deleted=?" and argument "0". One row with
        // the Van's address comes back only if the id's argument is bound before "0", matching the
        // order of the placeholders.
        try (Cursor cursor = resolver.query(Uri.withAppendedPath(DEVICES, String.valueOf(vanId)),
                new String[]{"bluetoothmac"}, "deleted=?", new String[]{"0"}, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("AA:BB:CC:00:00:02", cursor.getString(0));
        }
    }
}
