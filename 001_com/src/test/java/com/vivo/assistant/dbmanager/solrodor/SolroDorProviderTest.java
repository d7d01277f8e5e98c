package com.vivo.assistant.dbmanager.solrodor;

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

/** The favourite-address store (job C14): an address saved through the provider is read back by its row URI; names are unique. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolroDorProviderTest {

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
        assertNull(resolver.insert(table, address("Home", "another place")));

        try (Cursor cursor = resolver.query(row, new String[]{"name", "info"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Home", cursor.getString(0));
            assertEquals("1 Garden Road", cursor.getString(1));
            assertEquals(1, cursor.getCount());
        }
    }
}
