/*
 * Checks that MemoryStorage.insertDataByProvider returns false when the content provider under the
 * given authority throws from call. A stub provider is registered with Robolectric under that
 * authority, and its call always throws IllegalStateException. The test therefore passes only if
 * the failure reaches the caller as a false result rather than as an exception or a true result.
 */
package app.memory;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Data handed to another module's storage is reported as stored only when it was. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoryStorageTest {

    /** The other module's provider, which fails while it starts up. */
    public static class StartingProvider extends ContentProvider {
        /**
         * Returning true lets Robolectric finish setting up the provider, so the only failure the
         * storage meets comes from call.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Every call fails, whatever the method or the arguments, so any path of
            // insertDataByProvider that goes through call meets this exception.
            throw new IllegalStateException("not ready");
        }

        /**
         * The remaining operations just return null or 0, because ContentProvider declares them
         * abstract and the test does not use them.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aFailedInsertIsNotReportedAsStored() {
        // The same authority string is passed to insertDataByProvider below, which ties that call
        // to this stub.
        Robolectric.setupContentProvider(StartingProvider.class, "com.vivo.other.memory");
        MemoryStorage storage = new MemoryStorage(RuntimeEnvironment.getApplication());

        assertFalse(storage.insertDataByProvider("com.vivo.other.memory", "card", "k", new byte[] {1}));
    }
}
