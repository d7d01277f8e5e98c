package com.vivo.assistant.dbmanager.misc.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.misc.MiscDatabaseHelper;
import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The encrypted miscellaneous store (job G18), on the app as started: an insert answers the new row's uri, which reads it back. */
@RunWith(RobolectricTestRunner.class)
public class MiscProviderTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void insertAnswersTheRowsUri() {
        // a fresh database for this test: the helper is kept process-wide
        MiscDatabaseHelper.instance = null;
        Robolectric.setupContentProvider(MiscProvider.class, "com.vivo.assistant.misc");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues film = new ContentValues();
        film.put("content", "Evening show, hall 3");
        film.put("card_id", 7);

        Uri row = resolver.insert(Uri.parse("content://com.vivo.assistant.misc/film"), film);

        assertEquals("content://com.vivo.assistant.misc/film/1", String.valueOf(row));
        try (Cursor cursor = resolver.query(row, new String[]{"content"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Evening show, hall 3", cursor.getString(0));
        }
    }
}
