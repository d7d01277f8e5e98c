/*
 * Writes one special place through the parking/commute provider and reads it back through the
 * state provider's get_spec_place path, then checks that a path the state provider does not serve
 * returns null. The process-wide database helper is reset, the database SDK gets the application
 * context, and a key preference and the cipher key are set before either provider is set up. Both
 * providers are then registered under their authorities so the resolver routes the two content
 * URIs to them.
 */
package com.vivo.assistant.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.brilaro.CipherUtils;
import app.database.AssistantDatabaseSdk;
import parking.cache.ParkingCommuteDatabaseHelper;
import com.vivo.assistant.dbmanager.lbs.provider.ParkingCommuteProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The state other system apps read (job G09): the user's special places come from the commute store; unknown paths give nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssistantStateProviderTest {

    @Test
    public void servesTheSpecialPlacesOfTheCommuteStore() {
        // a fresh database for this test: the helper is kept process-wide
        ParkingCommuteDatabaseHelper.instance = null;
        AssistantDatabaseSdk.appContext = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sqlcipher_key", "stored").commit();
        // Set before the providers are set up, so the key is already in place when either of them
        // first reaches the database.
        CipherUtils.setSqlcipherKey("test-key");
        Robolectric.setupContentProvider(ParkingCommuteProvider.class, "com.vivo.assistant.parkingcommute");
        Robolectric.setupContentProvider(AssistantStateProvider.class, "com.vivo.assistant.state");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues home = new ContentValues();
        home.put("type", 1);
        home.put("lat", 22.5);
        home.put("lng", 114.0);
        // A single row is inserted, which is why the query below expects exactly one row.
        resolver.insert(Uri.parse("content://com.vivo.assistant.parkingcommute/spec_place"), home);

        // Try-with-resources closes the cursor even when an assertion inside it fails.
        try (Cursor cursor = resolver.query(Uri.parse("content://com.vivo.assistant.state/get_spec_place"),
                null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            // A delta of 0.0 demands an exact match; 22.5 is exactly representable as a double, so
            // a stored value that round-trips unchanged passes.
            assertEquals(22.5, cursor.getDouble(cursor.getColumnIndexOrThrow("lat")), 0.0);
        }
        // An unknown path yields a null cursor, not an empty one.
        assertNull(resolver.query(Uri.parse("content://com.vivo.assistant.state/get_everything"), null, null, null, null));
    }
}
