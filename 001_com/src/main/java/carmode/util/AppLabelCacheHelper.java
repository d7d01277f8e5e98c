/*
 * Loads a map from package name to display label for the current locale out of a content provider
 * in a single query. It always returns a map, which is empty when the provider is absent or the
 * query fails before any row is read.
 */
package carmode.util;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.log3.JoviLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppLabelCacheHelper {
    public static final Uri labelCacheUri = Uri.parse("content://com.vivo.settings.labelCache/");

    /**
     * Reads the package-name-to-label pairs for the current locale from the label cache provider.
     */
    public static Map<String, String> getLabelCache(Context context) {
        Map<String, String> labelCache = new HashMap<>();
        Cursor cursor = null;
        ContentProviderClient client = null;

        try {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // An unstable client keeps a crash in the provider process from killing this
                // process. It must be released in the finally block below.
                client = contentResolver.acquireUnstableContentProviderClient(labelCacheUri);
                if (client != null) {
                    Bundle bundle = new Bundle();
                    // Limits rows to the default locale's string form, such as en_US, through the
                    // SQL selection query argument.
                    bundle.putString("android:query-arg-sql-selection", "locale=" + Locale.getDefault().toString());
                    cursor = client.query(labelCacheUri, null, bundle, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        int pkgNameIndex = cursor.getColumnIndex("pkg_name");
                        int labelIndex = cursor.getColumnIndex("label");
                        do {
                            // A repeated package name overwrites the earlier label, so the last
                            // row wins.
                            labelCache.put(cursor.getString(pkgNameIndex), cursor.getString(labelIndex));
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Throwable e) {
                // Any failure is logged, including a missing column whose index is -1, and rows
                // already copied stay in the map.
                JoviLog.error("AppCacheProviderHelper", "getLabelCache--" + e.getMessage());
            }

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    // close failures are ignored
                }
            }
            if (client != null) {
                try {
                    client.release();
                } catch (Throwable e) {
                    // release failures are ignored
                }
            }
        }

        return labelCache;
    }
}
