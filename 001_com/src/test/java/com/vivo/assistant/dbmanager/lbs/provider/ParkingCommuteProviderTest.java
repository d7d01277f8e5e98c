/*
 * Stores two commute places, home of type 1 and office of type 2, through the provider's
 * spec_place table. It then updates home and deletes office by their own row URIs. The final query
 * over the whole table must find only home, with its id, its type and the new latitude, showing
 * that each row URI acted on that row alone.
 */
package com.vivo.assistant.dbmanager.lbs.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.brilaro.CipherUtils;
import app.database.AssistantDatabaseSdk;
import parking.cache.ParkingCommuteDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The commute places (job C10): a row URI moves and removes only that place; the other place stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParkingCommuteProviderTest {

    /**
     * Builds a place row of the given type and position; userSetType and the 200.0 radius are the
     * same for every place the test makes.
     */
    private static ContentValues place(int type, double lat, double lng) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("userSetType", 1);
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("radius", 200.0);
        return values;
    }

    @Test
    public void changesAndRemovesOnePlaceByItsRow() {
        // a fresh database for this test: the helper is kept process-wide
        ParkingCommuteDatabaseHelper.instance = null;
        AssistantDatabaseSdk.appContext = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sqlcipher_key", "stored").commit();
        CipherUtils.setSqlcipherKey("test-key");
        Robolectric.setupContentProvider(ParkingCommuteProvider.class, "com.vivo.assistant.parkingcommute");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri places = Uri.parse("content://com.vivo.assistant.parkingcommute/spec_place");
        // Each insert answers the new row's URI, whose id the final check compares with _id.
        Uri home = resolver.insert(places, place(1, 22.5, 114.0));
        Uri office = resolver.insert(places, place(2, 22.6, 114.1));

        ContentValues moved = new ContentValues();
        moved.put("lat", 23.0);
        // No selection is passed, so the row id in home's URI alone picks the row; only lat
        // changes, and type keeps 1.
        assertEquals(1, resolver.update(home, moved, null, null));
        assertEquals(1, resolver.delete(office, null, null));

        try (Cursor cursor = resolver.query(places, new String[]{"_id", "type", "lat"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(ContentUris.parseId(home), cursor.getLong(0));
            assertEquals(1, cursor.getInt(1));
            // A delta of 0.0 requires the stored double to read back exactly as 23.0.
            assertEquals(23.0, cursor.getDouble(2), 0.0);
        }
    }
}
