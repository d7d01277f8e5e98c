/*
 * Exercises the meeting provider; each test starts with a cleared helper, a stored key preference
 * and a test cipher key, and the previous key is restored afterwards. Some tests fill tables
 * directly through the helper's writable database and then call the optimize URI, whose update
 * count reports the rows trimmed. Others go through the resolver to check that alerts are removed
 * with their meeting, the batch size limit, the refusal to open a database while the key is
 * waiting, and an upgrade from a version 1 file.
 */
package com.vivo.assistant.dbmanager.meeting.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.brilaro.CipherUtils;
import app.database.AssistantDatabaseSdk;
import app.database.CipherConstants;
import meeting.MeetingDatabaseHelper;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The meeting store (job D12): the size trim, the alerts a meeting takes with it, the batch limit, the key it waits for, an update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingProviderTest {

    private static final Uri MEETINGS = Uri.parse("content://com.vivo.assistant.meeting/meetings");
    private static final Uri ALERTS = Uri.parse("content://com.vivo.assistant.meeting/meeting_alerts");
    private static final Uri OPTIMIZE = Uri.parse("content://com.vivo.assistant.meeting/optimize_database_size");

    private Context app;
    private ContentResolver resolver;
    private String keyBefore;

    @Before
    public void setUp() {
        // a fresh database for each test: the helper is kept process-wide
        MeetingDatabaseHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
        AssistantDatabaseSdk.appContext = app;
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sqlcipher_key", "stored").commit();
        keyBefore = CipherConstants.defaultCipherKey;
        CipherUtils.setSqlcipherKey("test-key");
        resolver = app.getContentResolver();
    }

    @After
    public void tearDown() {
        // Cleared again so that the next test's provider builds its own helper.
        MeetingDatabaseHelper.instance = null;
        CipherUtils.setSqlcipherKey(keyBefore);
    }

    /**
     * Creates the provider; it is called inside each test so that a test can change the key or the
     * files on disk first.
     */
    private void start() {
        Robolectric.setupContentProvider(MeetingProvider.class, "com.vivo.assistant.meeting");
    }

    /**
     * Opens the helper's writable database with the test key, for seeding and counting rows
     * directly.
     */
    private static SQLiteDatabase db(Context context) {
        return MeetingDatabaseHelper.getInstance(context).getWritableDatabase("test-key");
    }

    /**
     * Counts the rows of a table with one compiled statement; the table name is built into the SQL
     * text.
     */
    private static long count(SQLiteDatabase db, String table) {
        return db.compileStatement("SELECT COUNT(*) FROM " + table).simpleQueryForLong();
    }

    private static ContentValues meeting(String topic) {
        ContentValues values = new ContentValues();
        values.put("topic", topic);
        values.put("dtstart", 1_000L);
        values.put("dtend", 2_000L);
        values.put("creatTime", 0L);
        return values;
    }

    private static ContentValues alert(long meetingId, long alarmTime) {
        ContentValues values = new ContentValues();
        values.put("meeting_id", meetingId);
        values.put("begin", 1_000L);
        values.put("end", 2_000L);
        values.put("alarmTime", alarmTime);
        values.put("state", 0);
        return values;
    }

    @Test
    public void trimKeepsMeetingsBelowTheirLimit() {
        start();
        SQLiteDatabase db = db(app);
        // A recursive CTE inserts 5000 meetings in a single statement, numbered 1 to 5000.
        db.execSQL("INSERT INTO Meeting (topic, dtstart, dtend, creatTime) WITH RECURSIVE n(x) AS "
                + "(SELECT 1 UNION ALL SELECT x + 1 FROM n LIMIT 5000) SELECT 'meeting ' || x, x, x + 1, 0 FROM n");

        // The trim answers 0 removed and leaves all 5000 rows, so 5000 meetings are below the
        // limit for that table.
        assertEquals(0, resolver.update(OPTIMIZE, new ContentValues(), null, null));
        assertEquals(5000, count(db, "Meeting"));
    }

    @Test
    public void trimTakesOneBatchFromATableAtItsLimit() {
        start();
        SQLiteDatabase db = db(app);
        // 100,000 alerts all belong to meeting 1, with alarm times from 1 to 100,000.
        db.execSQL("INSERT INTO MeetingAlerts (meeting_id, begin, end, alarmTime, state) WITH RECURSIVE n(x) AS "
                + "(SELECT 1 UNION ALL SELECT x + 1 FROM n LIMIT 100000) SELECT 1, 0, 1, x, 0 FROM n");

        // At 100,000 rows, one batch of 5000 is removed, leaving 95,000; the update count reports
        // the rows deleted.
        assertEquals(5000, resolver.update(OPTIMIZE, new ContentValues(), null, null));
        assertEquals(95000, count(db, "MeetingAlerts"));
    }

    @Test
    public void deletingAMeetingRemovesItsAlerts() {
        start();
        long kept = ContentUris.parseId(resolver.insert(MEETINGS, meeting("Budget review")));
        Uri gone = resolver.insert(MEETINGS, meeting("Cancelled sync"));
        assertNotNull(resolver.insert(ALERTS, alert(kept, 500L)));
        assertNotNull(resolver.insert(ALERTS, alert(ContentUris.parseId(gone), 500L)));
        assertNotNull(resolver.insert(ALERTS, alert(ContentUris.parseId(gone), 900L)));

        // Deleting the meeting by its row URI counts one row, and both of its alerts go with it;
        // only the alert of the kept meeting remains.
        assertEquals(1, resolver.delete(gone, null, null));
        try (Cursor cursor = resolver.query(ALERTS, new String[]{"meeting_id"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(kept, cursor.getLong(0));
        }
    }

    @Test
    public void aBatchWithoutYieldPointsStopsAtItsLimit() throws Exception {
        start();
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            batch.add(ContentProviderOperation.newInsert(MEETINGS).withValues(meeting("meeting " + i)).build());
        }
        // 500 operations with no yield point: the whole batch is rolled back and the caller told so
        assertThrows(OperationApplicationException.class, () -> resolver.applyBatch("com.vivo.assistant.meeting", batch));
        // The failed batch leaves no meeting behind, so none of its inserts is kept.
        assertEquals(0, count(db(app), "Meeting"));
        // one fewer is within the limit
        batch.remove(499);
        // With 499 operations the batch applies, and every insert is kept.
        resolver.applyBatch("com.vivo.assistant.meeting", batch);
        assertEquals(499, count(db(app), "Meeting"));
    }

    @Test
    public void opensNoDatabaseUntilTheKeyIsReady() {
        // With the waiting key set before start, insert answers null, the trim answers 0, and no
        // meeting.db file is created.
        CipherUtils.setSqlcipherKey(CipherConstants.waitingCipherKey);
        start();
        assertNull(resolver.insert(MEETINGS, meeting("Budget review")));
        assertEquals(0, resolver.update(OPTIMIZE, new ContentValues(), null, null));
        assertFalse(app.getDatabasePath("meeting.db").exists());
    }

    @Test
    public void aVersionOneStoreKeepsItsMeetingsAndGainsTheirSource() {
        // the store as version 1 left it: no source column
        app.getDatabasePath("meeting.db").getParentFile().mkdirs();
        // The file is written with the platform's plain SQLite class rather than sqlcipher, with
        // the schema and user version of version 1.
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
                app.getDatabasePath("meeting.db"), null);
        old.execSQL("CREATE TABLE Meeting (_id INTEGER PRIMARY KEY AUTOINCREMENT, topic TEXT, dtstart INTEGER NOT NULL,"
                + " dtend INTEGER NOT NULL, address TEXT, visible INTEGER NOT NULL DEFAULT 1, creatTime INTEGER NOT NULL)");
        old.execSQL("INSERT INTO Meeting (topic, dtstart, dtend, creatTime) VALUES ('Budget review', 1000, 2000, 0)");
        old.setVersion(1);
        old.close();

        // Starting the provider opens the file at version 1; the query then reads the old meeting
        // with source -1, so the row survived the upgrade and the new column took -1.
        start();
        try (Cursor cursor = resolver.query(MEETINGS, new String[]{"topic", "source"}, null, null, null)) {
            assertNotNull(cursor);
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("Budget review", cursor.getString(0));
            assertEquals(-1, cursor.getInt(1));
        }
    }
}
