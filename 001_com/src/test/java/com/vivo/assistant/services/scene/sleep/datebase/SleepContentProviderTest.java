/*
 * Registers the sleep provider, inserts two nights for one date and one night for the next day,
 * then queries by the first date. It expects a single row holding an eight-hour duration.
 */
package com.vivo.assistant.services.scene.sleep.datebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sleep records other apps read (job E06): a night saved again for the same date replaces the first record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepContentProviderTest {

    /**
     * Builds one provider row; the duration column is wake minus sleep, so each insert's duration
     * follows from its two offsets.
     */
    private static ContentValues night(long date, long sleep, long wake) {
        ContentValues values = new ContentValues();
        values.put("sleep_date", date);
        values.put("sleep_time", sleep);
        values.put("wake_time", wake);
        values.put("duration", wake - sleep);
        return values;
    }

    @Test
    public void keepsOneRecordPerNight() {
        Robolectric.setupContentProvider(SleepContentProvider.class, SleepContentProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri nights = Uri.parse("content://com.vivo.assistant.sleep/sleep_time");
        long date = 1765670400000L;

        // Both nights for this date last 28,800,000 ms (3,600,000 + 25,200,000 and 1,800,000 +
        // 27,000,000), so the row count, not the duration, is what shows that a single record is
        // kept.
        resolver.insert(nights, night(date, date - 3_600_000L, date + 25_200_000L));
        resolver.insert(nights, night(date, date - 1_800_000L, date + 27_000_000L));
        // Shifted by 86,400,000 ms, this night has another date and must not match the selection.
        resolver.insert(nights, night(date + 86_400_000L, date + 82_800_000L, date + 111_600_000L));

        try (Cursor cursor = resolver.query(nights, new String[]{"duration"}, "sleep_date=?",
                new String[]{String.valueOf(date)}, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(28_800_000L, cursor.getLong(0));
        }
    }
}
