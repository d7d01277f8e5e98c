/*
 * Sets up the live express provider and the transfer provider side by side, inserts one parcel
 * through the transfer URI, and checks that it reads back there but not through the live URI. Both
 * cached database helpers are cleared and the SDK's context is set, so each provider opens its
 * database on this test's application. The stored database key, the cipher key and the transfer
 * password are each written before either provider is set up.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.brilaro.CipherUtils;
import app.database.AssistantDatabaseSdk;
import com.vivo.assistant.dbmanager.express.provider.ExpressProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Phone-to-phone transfer of parcels (job G12): the transfer store takes parcels under its own key and file, apart from the live store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferExpressProviderTest {

    @Test
    public void keepsTransferredParcelsApartFromTheLiveStore() {
        Application app = RuntimeEnvironment.getApplication();
        // a fresh database for this test: the helper is kept process-wide
        express.ExpressDatabaseHelper.instance = null;
        // Both cached helpers are cleared, not only one, so neither provider reuses a database
        // from an earlier test.
        velrerio.ExpressDatabaseHelper.instance = null;
        // The SDK context is set to this test's application so the database layer uses it.
        AssistantDatabaseSdk.appContext = app;
        // the database key made on an earlier start, and the transfer's own password
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sqlcipher_key", "stored").commit();
        // The cipher key is set separately from the sqlcipher_key preference written above.
        CipherUtils.setSqlcipherKey("test-key");
        app.getSharedPreferences("temp_share_data_velmevo", Context.MODE_PRIVATE).edit()
                .putString("temp_pass", "transfer-key").commit();
        // The live provider is registered too, so the query through its authority below has a
        // store to read from.
        Robolectric.setupContentProvider(ExpressProvider.class, "com.vivo.assistant.express");
        Robolectric.setupContentProvider(TransferExpressProvider.class, "com.vivo.assistant.express_velmevo");
        ContentResolver resolver = app.getContentResolver();
        Uri transfer = Uri.parse("content://com.vivo.assistant.express_velmevo/express/root");
        ContentValues parcel = new ContentValues();
        parcel.put("platform", "sms");
        parcel.put("number", "YT8800123");
        parcel.put("address", "Locker 2, Station Road");

        // insert returns the new row's Uri on success, so null here means the parcel was not
        // stored.
        assertNotNull(resolver.insert(transfer, parcel));

        // try-with-resources closes each cursor even when an assertion fails.
        try (Cursor cursor = resolver.query(transfer, new String[]{"number"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("YT8800123", cursor.getString(0));
        }
        try (Cursor live = resolver.query(Uri.parse("content://com.vivo.assistant.express/express/root"),
                new String[]{"number"}, null, null, null)) {
            // The same parcel queried through the live authority gives zero rows, showing the
            // transfer store is kept apart.
            assertEquals(0, live.getCount());
        }
    }
}
