/*
 * Looks up the attribution_name value for a phone number through a content provider. One shared
 * instance is created lazily by getInstance with double-checked locking on the volatile field.
 * queryCityName appends the number as a phone_number query parameter to a fixed content URI, reads
 * the first row, and closes the cursor. Every failure path returns null rather than throwing.
 */
package attribution;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public final class AttributionQuery {

    /**
     * Volatile so that the unlocked null test in getInstance sees a fully built instance.
     */
    public static volatile AttributionQuery instance;

    public Context context;

    /**
     * Keeps the application context when there is one so the shared instance does not hold the
     * caller's context, and falls back to the given context when that is null.
     */
    public AttributionQuery(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            this.context = appContext;
        } else {
            this.context = context;
        }
    }

    /**
     * The context of the first call wins, and later calls get the same instance whatever context
     * they pass.
     */
    public static AttributionQuery getInstance(Context context) {
        if (instance == null) {
            synchronized (AttributionQuery.class) {
                if (instance == null) {
                    instance = new AttributionQuery(context);
                }
            }
        }
        return instance;
    }

    public String queryCityName(String number) {
        Log.d("InnerNumberLocalQuery", "queryCityNameByNumber by phone number");
        // A null context or a null or empty number returns null without querying.
        if (context == null || TextUtils.isEmpty(number)) {
            return null;
        }
        Uri uri = Uri.parse("content://0@com.vivo.numbermark.attribution/number_attribution");
        Cursor cursor = null;
        try {
            uri = uri.buildUpon()
                    .appendQueryParameter("phone_number", number)
                    .build();
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                cursor = contentResolver.query(uri, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("attribution_name");
                    // getColumnIndex gives -1 when the column is absent, so that case falls
                    // through to null.
                    if (columnIndex >= 0) {
                        return cursor.getString(columnIndex);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("InnerNumberLocalQuery", "queryCityNameByNumber exception", e);
        } finally {
            // Runs even after the return inside try, so the cursor is always closed, and a failure
            // while closing is only logged.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e1) {
                Log.e("InnerNumberLocalQuery", "queryCityNameByNumber close cursor exception", e1);
            }
        }
        return null;
    }

}
