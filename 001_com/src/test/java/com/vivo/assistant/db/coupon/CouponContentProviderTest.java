/*
 * Runs the coupon content provider against a fresh encrypted database for each test and drives it
 * only through the content resolver. setUp clears the process-wide helper, sets a stored key
 * preference and a test cipher key, and registers the provider. tearDown clears the helper again
 * and puts back the cipher key that was in force. The three tests cover the extras sync delete, an
 * update by row URI combined with a selection, and a repeated insert into the UI table.
 */
package com.vivo.assistant.db.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import app.database.CipherConstants;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The coupon store (job D05): the extras sync URI, a row URI and a coupon saved twice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponContentProviderTest {

    private static final Uri BRIEF = Uri.parse("content://com.vivo.assistant.coupon/coupon_brief");
    private static final Uri EXTRA = Uri.parse("content://com.vivo.assistant.coupon/coupon_extra");
    private static final Uri UI = Uri.parse("content://com.vivo.assistant.coupon/coupon_ui");

    private ContentResolver resolver;
    /**
     * Cipher key in force before setUp, restored in tearDown so that later tests in the process
     * see it unchanged.
     */
    private String keyBefore;

    private static ContentValues coupon(String id, String title) {
        ContentValues values = new ContentValues();
        values.put("coupon_id", id);
        values.put("title", title);
        return values;
    }

    private static ContentValues extra(String id, String bless) {
        ContentValues values = new ContentValues();
        values.put("coupon_id", id);
        values.put("bless", bless);
        return values;
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        // a fresh database for each test: the helper is kept process-wide
        dropHelper();
        AssistantDatabaseSdk.appContext = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sqlcipher_key", "stored").commit();
        // Read before setSqlcipherKey replaces it; otherwise the original key could not be
        // restored.
        keyBefore = CipherConstants.defaultCipherKey;
        CipherUtils.setSqlcipherKey("test-key");
        Robolectric.setupContentProvider(CouponContentProvider.class, "com.vivo.assistant.coupon");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        dropHelper();
        CipherUtils.setSqlcipherKey(keyBefore);
    }

    /**
     * Sets the private static sInstance to null by reflection, so the next access builds a new
     * helper instead of reusing one opened by an earlier test.
     */
    private static void dropHelper() throws ReflectiveOperationException {
        Field instance = CouponDBHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void syncDropsTheExtrasOfCouponsNoLongerListed() {
        assertNotNull(resolver.insert(BRIEF, coupon("c-1", "10 off")));
        assertNotNull(resolver.insert(EXTRA, extra("c-1", "kept")));
        assertNotNull(resolver.insert(EXTRA, extra("c-2", "orphan")));

        // The sync URI deletes extras rows whose coupon_id has no brief row: c-2 has none, so one
        // row goes and c-1's extras stay.
        assertEquals(1, resolver.delete(Uri.withAppendedPath(EXTRA, "sync"), null, null));
        try (Cursor cursor = resolver.query(EXTRA, new String[]{"coupon_id"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("c-1", cursor.getString(0));
        }
    }

    @Test
    public void rowUriNarrowsTheCallersSelection() {
        Uri first = resolver.insert(BRIEF, coupon("c-1", "10 off"));
        assertNotNull(resolver.insert(BRIEF, coupon("c-2", "20 off")));

        ContentValues used = new ContentValues();
        used.put("status", 1);
        // The id appended to BRIEF is applied together with the status=0 selection, and only the
        // first coupon is touched: one row changes, and the status-1 query below finds c-1 alone.
        assertEquals(1, resolver.update(ContentUris.withAppendedId(BRIEF, ContentUris.parseId(first)),
                used, "status=?", new String[]{"0"}));
        try (Cursor cursor = resolver.query(BRIEF, new String[]{"coupon_id"}, "status=?", new String[]{"1"}, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("c-1", cursor.getString(0));
        }
    }

    @Test
    public void aCouponSavedAgainUpdatesItsUiRow() {
        ContentValues ui = new ContentValues();
        ui.put("coupon_id", "c-1");
        ui.put("viewed", 0);
        Uri row = resolver.insert(UI, ui);
        assertNotNull(row);

        ui.put("viewed", 1);
        // Inserting the same coupon_id again answers the first row's URI and updates that row in
        // place; one UI row remains, now with viewed set to 1.
        assertEquals(row, resolver.insert(UI, ui));
        try (Cursor cursor = resolver.query(UI, new String[]{"viewed"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
        }
    }
}
