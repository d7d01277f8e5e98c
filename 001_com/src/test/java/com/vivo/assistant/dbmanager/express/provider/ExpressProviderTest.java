package com.vivo.assistant.dbmanager.express.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CipherUtils;
import app.calendar2.ComponentUtils;
import com.vivo.assistant.AppProcessRule;
import express.ExpressDatabaseHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The parcel store (job D01), on the app as started: its key comes from the app's own key code through the
 * phone's key store. A parcel saved under express/root is listed; one without pickup address is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressProviderTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static ContentValues parcel(String number, String address) {
        ContentValues values = new ContentValues();
        values.put("platform", "sms");
        values.put("company", "SF Express");
        values.put("number", number);
        values.put("address", address);
        values.put("fetchcode", "3-2-1024");
        return values;
    }

    @Test
    public void savesAParcelAndListsIt() {
        // a fresh database for this test: the helper is kept process-wide
        ExpressDatabaseHelper.instance = null;
        // the key the start made is unwrapped again from the key store, as on a later start
        ComponentUtils.USER_DATA_CLEARED.set(false);
        CipherUtils.setSqlcipherKey("");
        Robolectric.setupContentProvider(ExpressProvider.class, "com.vivo.assistant.express");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri parcels = Uri.parse("content://com.vivo.assistant.express/express/root");

        assertNotNull(resolver.insert(parcels, parcel("SF1234567890", "Locker 5, Garden Road")));
        assertNull(resolver.insert(parcels, parcel("SF999", null)));

        try (Cursor cursor = resolver.query(parcels, new String[]{"number", "fetchcode"},
                "company=?", new String[]{"SF Express"}, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("SF1234567890", cursor.getString(0));
            assertEquals("3-2-1024", cursor.getString(1));
        }
    }
}
