/*
 * Inserts a service code row for "metro" through the code provider's contract URI and replaces its
 * details with an update selected by serviceId. It then queries the row back, expecting the new
 * details and a single row.
 */
package com.vivo.assistant.dbmanager.jalnoren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.preference.PreferenceManager;

import app.brilaro.CipherUtils;
import app.database.AssistantDatabaseSdk;
import app.jalnoren.JalnoRenContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cloud service-code store (job G18): a code is saved, its details replaced, and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LvCodeProviderTest {

    @Test
    public void savesAServiceCodeAndUpdatesItsDetails() {
        AssistantDatabaseSdk.appContext = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sqlcipher_key", "stored").commit();
        CipherUtils.setSqlcipherKey("test-key");
        Robolectric.setupContentProvider(LvCodeProvider.class, "com.vivo.assistant.jalnoRen");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues code = new ContentValues();
        code.put("serviceId", "metro");
        code.put("details", "{\"v\":1}");
        // The insert's returned URI is not checked; the later update count shows whether the row
        // was stored.
        resolver.insert(JalnoRenContract.CONTENT_URI, code);

        ContentValues details = new ContentValues();
        details.put("details", "{\"v\":2}");
        // Update answers the number of rows changed: one row matches serviceId metro.
        assertEquals(1, resolver.update(JalnoRenContract.CONTENT_URI, details, "serviceId=?", new String[]{"metro"}));

        try (Cursor cursor = resolver.query(JalnoRenContract.CONTENT_URI, new String[]{"details"}, "serviceId=?",
                new String[]{"metro"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("{\"v\":2}", cursor.getString(0));
            // A count of one shows that the update changed the existing row and added no second
            // row for the same serviceId.
            assertEquals(1, cursor.getCount());
        }
    }
}
