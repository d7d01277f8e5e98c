/*
 * Sets up the schedule history provider on an encrypted database keyed with a test key and inserts
 * a flight row through the resolver. It checks that an unrecognised table path is refused with
 * null, then reads the flight back by its card id.
 */
package com.vivo.assistant.db.schedule;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The schedule history store (job D12): a past flight is kept in the flight table and read back; an unknown table takes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleHistoryProviderTest {

    @Test
    public void keepsAPastFlightInItsTable() {
        AssistantDatabaseSdk.appContext = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sqlcipher_key", "stored").commit();
        // The key is set before setupContentProvider creates the provider, so the database it
        // opens uses this test key.
        CipherUtils.setSqlcipherKey("test-key");
        Robolectric.setupContentProvider(ScheduleHistoryProvider.class, "com.vivo.assistant.ScheduleHistoryProvider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues flight = new ContentValues();
        flight.put("card_id", 42);
        flight.put("content_title", "Flight to Chengdu");

        // The returned URI ends with the new row's id, which the query below compares with the _id
        // column.
        Uri row = resolver.insert(Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/schedule_history_flight"), flight);
        // A path the provider does not match yields null instead of a row URI, so nothing is
        // stored for it.
        assertNull(resolver.insert(Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/unknown"), flight));

        // The query selects by card_id, and the first row must carry the inserted id and title.
        try (Cursor cursor = resolver.query(Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/schedule_history_flight"),
                new String[]{"_id", "content_title"}, "card_id=?", new String[]{"42"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(Long.parseLong(row.getLastPathSegment()), cursor.getLong(0));
            assertEquals("Flight to Chengdu", cursor.getString(1));
        }
    }
}
