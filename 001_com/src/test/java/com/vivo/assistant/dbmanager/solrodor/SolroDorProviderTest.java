/*
 * Covers two providers over the favourite-address table. The first test saves an address through
 * the main provider, has a second address with the same name refused, and reads the first back by
 * its row URI. The second builds a version 3 file for the transfer provider and sets the transfer
 * password while the app key is waiting. It reads the saved address through the transfer provider,
 * then restores the key and removes the helper and the file.
 */
package com.vivo.assistant.dbmanager.solrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import app.database.CipherConstants;

import com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer.TransferSolroDorProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import solrodor.SolroDorTable;
import velrerio.SolroDorDatabaseHelper;

/** The favourite-address store (job C14): an address saved through the provider is read back by its row URI; names are unique. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolroDorProviderTest {

    /**
     * Builds an address row with the given name and info at a fixed position.
     */
    private static ContentValues address(String name, String info) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("info", info);
        values.put("latitude", 22.5);
        values.put("longitude", 114.0);
        return values;
    }

    @Test
    public void savesAnAddressAndReadsItBackByRow() {
        AssistantDatabaseSdk.appContext = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sqlcipher_key", "stored").commit();
        CipherUtils.setSqlcipherKey("test-key");
        Robolectric.setupContentProvider(SolroDorProvider.class, "com.vivo.assistant.solrodor");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri table = Uri.parse("content://com.vivo.assistant.solrodor/address_favorites_list");

        Uri row = resolver.insert(table, address("Home", "1 Garden Road"));
        // The same name with other info answers null: the insert is refused, and the query below
        // still finds one row with the first info.
        assertNull(resolver.insert(table, address("Home", "another place")));

        try (Cursor cursor = resolver.query(row, new String[]{"name", "info"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Home", cursor.getString(0));
            assertEquals("1 Garden Road", cursor.getString(1));
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void aVersionThreeTransferStoreOpensWhileTheAppKeyIsNotReady() {
        Application app = RuntimeEnvironment.getApplication();
        AssistantDatabaseSdk.appContext = app;
        // the transfer store as version 3 left it, with one saved address
        app.getDatabasePath("SolroDor_velmevo.db").getParentFile().mkdirs();
        // Written with the platform's plain SQLite class, using the table's own create SQL, then
        // marked with user version 3.
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
                app.getDatabasePath("SolroDor_velmevo.db"), null);
        old.execSQL(SolroDorTable.getCreateTableSql());
        old.execSQL("INSERT INTO address_favorites_list (name, info) VALUES ('Home', '1 Garden Road')");
        old.setVersion(3);
        old.close();
        // the transfer's own password is there; the app's database key is still waiting
        app.getSharedPreferences("temp_share_data_velmevo", Context.MODE_PRIVATE).edit()
                .putString("temp_pass", "transfer").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sqlcipher_key", "stored").commit();
        // The key in force is saved before the waiting key replaces it, so that the finally block
        // can put it back.
        String key = CipherConstants.defaultCipherKey;
        CipherUtils.setSqlcipherKey(CipherConstants.waitingCipherKey);
        // Cleared so that the transfer provider builds its own helper instead of using one left by
        // an earlier test in this process.
        SolroDorDatabaseHelper.instance = null;
        try {
            Robolectric.setupContentProvider(TransferSolroDorProvider.class, "com.vivo.assistant.solrodor_velmevo");
            Uri table = Uri.parse("content://com.vivo.assistant.solrodor_velmevo/address_favorites_list");
            // The query must return a cursor with the saved row even though the app's key is still
            // waiting.
            try (Cursor cursor = app.getContentResolver().query(table, new String[]{"name", "info"}, null, null, null)) {
                assertNotNull(cursor);
                assertTrue(cursor.moveToFirst());
                assertEquals("Home", cursor.getString(0));
                assertEquals("1 Garden Road", cursor.getString(1));
            }
        } finally {
            // Restores the key, closes and clears the helper, and deletes the file, so no later
            // test opens this database or reuses this key.
            CipherUtils.setSqlcipherKey(key);
            if (SolroDorDatabaseHelper.instance != null) {
                SolroDorDatabaseHelper.instance.close();
                SolroDorDatabaseHelper.instance = null;
            }
            app.deleteDatabase("SolroDor_velmevo.db");
        }
    }
}
