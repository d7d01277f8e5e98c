/*
 * Runs the first city-recommendation pass synchronously against a real travel content provider and
 * checks how it marks a ticket flagged as deleted. The test resets the process-wide database
 * helper and the data-cleared flag, registers the provider under its authority and inserts two
 * rows through the resolver. It then reads the deleted row's mark and removes both rows, because
 * the database file outlives the test.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import app.brilaro.CipherUtils;
import app.calendar2.ComponentUtils;
import app.provider.TravelTicketTable;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.dbmanager.travel.provider.TravelProvider;
import com.vivo.ui.impl.SdkContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrerio.TravelDatabaseHelper;

/** The first city recommendation pass sorts the stored tickets into candidates and excluded ones. */
@RunWith(RobolectricTestRunner.class)
public class CityRecommendFirstInitTaskTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Inserts a ticket with only its deleted flag and a cleared recommend mark, and returns the
     * new row id parsed from the returned URI.
     */
    private static long insert(ContentResolver resolver, int deleted) {
        ContentValues values = new ContentValues();
        values.put("deleted", deleted);
        values.put("city_recommend_remove", 0);
        return ContentUris.parseId(resolver.insert(TravelTicketTable.CONTENT_URI, values));
    }

    @Test
    public void aDeletedTicketIsExcludedAfterOneThatIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK context is registered before the provider is set up.
        SdkServiceRegistry.registerService(new SdkContext(app));
        // the helper is kept process-wide: open the database again for this test
        TravelDatabaseHelper.instance = null;
        ComponentUtils.USER_DATA_CLEARED.set(false);
        CipherUtils.setSqlcipherKey("");
        // setupContentProvider creates the provider and binds it to this authority, so resolver
        // calls reach it directly.
        Robolectric.setupContentProvider(TravelProvider.class, "com.vivo.assistant.travel");
        shadowOf(Looper.getMainLooper()).idle();
        ContentResolver resolver = app.getContentResolver();
        // The kept row is inserted first, so the deleted one comes after it, which is the order
        // the test name describes.
        long kept = insert(resolver, 0);
        long deleted = insert(resolver, 1);

        // run() is called on the test thread with null as the second argument, so the pass has
        // finished before the query.
        new CityRecommendFirstInitTask(app, null).run();

        try (Cursor cursor = resolver.query(TravelTicketTable.CONTENT_URI, null, "_id=" + deleted, null, null)) {
            cursor.moveToFirst();
            // The deleted row is expected to carry the value 2 in city_recommend_remove after the
            // pass.
            assertEquals(2, cursor.getInt(cursor.getColumnIndex("city_recommend_remove")));
        } finally {
            // the database file outlives the test
            resolver.delete(TravelTicketTable.CONTENT_URI, "_id in (?, ?)", new String[]{String.valueOf(kept), String.valueOf(deleted)});
        }
    }
}
