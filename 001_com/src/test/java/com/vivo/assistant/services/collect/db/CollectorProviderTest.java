/*
 * Exercises the collector content provider over its encrypted database through a content resolver.
 * A passive position is inserted with NotificationController off and then another with it on: the
 * first insert must return null, the second a row Uri that reads back the same latitude, and the
 * table must then hold one row. A tracked event is then inserted without a flag and read back with
 * flag=0, its data string and time unchanged.
 */
package com.vivo.assistant.services.collect.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.brilaro.CipherUtils;
import app.database.AssistantDatabaseSdk;
import com.vivo.assistant.controller.notification.NotificationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The usage-data store (job G13): positions are collected only while the assistant is on, and read back by their row; tracked events are kept for upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectorProviderTest {

    /**
     * Longitude and timestamp are fixed, so the two positions differ only by latitude.
     */
    private static ContentValues position(double lat) {
        ContentValues values = new ContentValues();
        values.put("lat", lat);
        values.put("lng", 116.4);
        values.put("timestamp", 1765670400000L);
        return values;
    }

    @Test
    public void collectsOnlyWhileTheAssistantIsOn() {
        // Set before the provider is created, since the database layer reads this static context.
        AssistantDatabaseSdk.appContext = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sqlcipher_key", "stored").commit();
        CipherUtils.setSqlcipherKey("test-key");
        Robolectric.setupContentProvider(CollectorProvider.class, "com.vivo.assistant.CollectorProvider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri positions = Uri.parse("content://com.vivo.assistant.CollectorProvider/location/passive_location");

        NotificationController.getInstance().setEnabled(false);
        // Null Uri: the insert is refused while the controller is disabled.
        assertNull(resolver.insert(positions, position(39.9)));

        NotificationController.getInstance().setEnabled(true);
        Uri row = resolver.insert(positions, position(31.2));
        try (Cursor cursor = resolver.query(positions, new String[]{"lat"}, null, null, null)) {
            // One row, not two: the 39.9 position from the disabled phase was never stored.
            assertEquals(1, cursor.getCount());
        }
        // Querying the returned row Uri reads that single row, so the latitude must be the 31.2
        // just inserted.
        try (Cursor cursor = resolver.query(row, new String[]{"lat"}, null, null, null)) {
            cursor.moveToFirst();
            // Delta 0.0 demands the exact double that was stored.
            assertEquals(31.2, cursor.getDouble(0), 0.0);
        }

        // a tracked event, read back as the uploader reads the rows not yet reported
        Uri track = Uri.parse("content://com.vivo.assistant.CollectorProvider/event/track");
        ContentValues event = new ContentValues();
        event.put("data", "{\"card\":\"flight\"}");
        event.put("time", 1765670400000L);
        resolver.insert(track, event);
        // The insert set no flag, so this row is found only if new event rows start with flag 0.
        try (Cursor cursor = resolver.query(track, new String[]{"data", "time"}, "flag=?", new String[]{"0"}, null)) {
            cursor.moveToFirst();
            assertEquals("{\"card\":\"flight\"}", cursor.getString(0));
            assertEquals(1765670400000L, cursor.getLong(1));
        }
    }
}
