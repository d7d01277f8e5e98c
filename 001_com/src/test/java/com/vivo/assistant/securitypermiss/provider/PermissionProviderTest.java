/*
 * Checks the grant content provider end to end through a content resolver: an app's request row is
 * inserted with status 0, an update keyed by app_id sets status 1 and must report exactly one
 * changed row, and a query that also asks for a SQL expression outside the table gets back only
 * the real columns. The database helper is given an app context, a stored preference key and a
 * cipher key before the provider is set up.
 */
package com.vivo.assistant.securitypermiss.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

/** The step-data grants (job B12): an app's grant is stored, the user's change is read back, and columns outside the grant table are not served. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionProviderTest {

    @Test
    public void keepsAnAppsGrantAndServesOnlyItsColumns() {
        // Set before the provider is created, since the database layer reads this static context.
        AssistantDatabaseSdk.appContext = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sqlcipher_key", "stored").commit();
        // The explicit cipher key is set after the stored preference is written; both are in place
        // before the provider exists.
        CipherUtils.setSqlcipherKey("test-key");
        // This authority must match the one in the grants Uri below, or the resolver finds no
        // provider.
        Robolectric.setupContentProvider(PermissionProvider.class, "com.vivo.assistant.PermissionProvider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri grants = Uri.parse("content://com.vivo.assistant.PermissionProvider/sport_permission");
        ContentValues request = new ContentValues();
        request.put("app_id", "com.example.fitness");
        request.put("permission_key", "step");
        request.put("permission_status", 0);
        resolver.insert(grants, request);

        ContentValues granted = new ContentValues();
        granted.put("permission_status", 1);
        // One row changed: only the single row inserted for this app_id.
        assertEquals(1, resolver.update(grants, granted, "app_id=?", new String[]{"com.example.fitness"}));

        // sqlite_version() is a function call, not a column; the assert below expects it dropped
        // from the projection.
        try (Cursor cursor = resolver.query(grants, new String[]{"app_id", "sqlite_version()", "permission_status"},
                "permission_key=?", new String[]{"step"}, null)) {
            // With only two names left, index 0 is app_id and index 1 is permission_status.
            assertArrayEquals(new String[]{"app_id", "permission_status"}, cursor.getColumnNames());
            assertTrue(cursor.moveToFirst());
            assertEquals("com.example.fitness", cursor.getString(0));
            assertEquals(1, cursor.getInt(1));
        }
    }
}
