/*
 * Serves four history tables of an encrypted SQLCipher database through a content provider,
 * mapping each registered URI path to a match code and that code to a table name. Each query,
 * insert, update and delete first fetches the cipher key and returns null or 0 while the key is
 * still the waiting placeholder. Otherwise it opens the database through the shared helper and
 * runs the operation. Writes notify observers of the URI, and query cursors are registered for it.
 * Exceptions and native link errors are logged and swallowed, so callers see only null or 0 on
 * failure.
 */
package com.vivo.assistant.db.schedule;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.schedulehistory.ScheduleHistoryDatabaseHelper;

import java.util.Arrays;
import java.util.HashMap;

import app.util3.Logger;

import app.brilaro.CipherUtils;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteQueryBuilder;

import app.database.CipherConstants;

public class ScheduleHistoryProvider extends ContentProvider {

    /**
     * Matches an exact path to 20, 30, 40 or 50; anything else yields -1, which has no entry in
     * tableNames.
     */
    public static UriMatcher uriMatcher;
    /**
     * Per-instance lookup from match code to table name; a null lookup is how every operation
     * detects an unknown URI.
     */
    public final HashMap<Integer, String> tableNames = new HashMap<>();

    public SQLiteOpenHelper openHelper;
    private static final String TAG = "ScheduleHistoryProvider";

    static {
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("com.vivo.assistant.ScheduleHistoryProvider", "history_hotel", 20);
        uriMatcher.addURI("com.vivo.assistant.ScheduleHistoryProvider", "schedule_history_film", 30);
        uriMatcher.addURI("com.vivo.assistant.ScheduleHistoryProvider", "schedule_history_flight", 40);
        uriMatcher.addURI("com.vivo.assistant.ScheduleHistoryProvider", "history_travel_train", 50);
    }

    /**
     * These codes and names must stay in step with the static matcher registrations, because each
     * lookup goes from code to name.
     */
    public ScheduleHistoryProvider() {
        tableNames.put(20, "history_hotel");
        tableNames.put(30, "schedule_history_film");
        tableNames.put(40, "schedule_history_flight");
        tableNames.put(50, "history_travel_train");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        int row = 0;
        Logger.debug(TAG, "delete: uri=" + uri + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs));
        try {
            String key = CipherUtils.getSqlcipherKey();
            // While the key source returns the waiting placeholder, nothing is opened and 0 rows
            // are reported.
            if(TextUtils.equals(key, CipherConstants.waitingCipherKey)){
                return 0;
            }
            SQLiteDatabase db = openHelper.getWritableDatabase(key);
            Logger.debug(TAG, "delete sqlcipher getWritableDatabase " + db);
            int match = uriMatcher.match(uri);
            // The generic handler below catches this IllegalArgumentException, so an unknown URI
            // ends as a logged error and a return of 0 rather than a thrown exception.
            if (tableNames.get(match) == null) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            } else {
                row = db.delete(tableNames.get(match), selection, selectionArgs);
                if (getContext() != null && getContext().getContentResolver() != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

            }
        } catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "error", e);
        }
        return row;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        Logger.debug(TAG, "insert: uri=" + uri);
        Logger.debugPrivate(TAG, "insert: values={" + values + "}");
        try {
            int match = uriMatcher.match(uri);
            // Copies the values, or starts empty when they are null, so the caller's object is
            // never the one passed to insert.
            ContentValues values2 = values != null ? new ContentValues(values) : new ContentValues();
            String key = CipherUtils.getSqlcipherKey();
            if(TextUtils.equals(key, CipherConstants.waitingCipherKey)){
                return null;
            }
            SQLiteDatabase db = openHelper.getWritableDatabase(key);
            Logger.debug(TAG, "insert sqlcipher getWritableDatabase " + db);
            // An unknown URI gives an empty table name. Any id of 0 or below, such as -1 from a
            // failed insert, becomes an SQLException that the handler below logs before returning
            // null.
            long id = db.insert(tableNames.get((match)) != null ? tableNames.get(match) : "", null, values2);
            if (id <= 0) {
                throw new SQLException("Failed to insert row into " + uri);
            } else {
                // For example, id 7 on the history_hotel URI yields that URI with /7 appended.
                Uri newUri = ContentUris.withAppendedId(uri, id);
                if (getContext() != null && getContext().getContentResolver() != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return newUri;
            }
        }catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "error", e);
        }
        return null;
    }

    /**
     * Returning false when the helper is null marks the provider as failed to start.
     */
    @Override
    public boolean onCreate() {
        openHelper = ScheduleHistoryDatabaseHelper.getInstance(getContext());
        return openHelper != null;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Logger.debug(TAG, "query: uri=" + uri + " projection=" + Arrays.toString(projection) + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs) + " sortOrder = " + sortOrder);
        try {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            int match = uriMatcher.match(uri);
            // An unknown URI sets an empty table name, so the query fails inside the try and null
            // is returned.
            qb.setTables(tableNames.get(match) != null ? tableNames.get(match) : "");
            String key = CipherUtils.getSqlcipherKey();
            if(TextUtils.equals(key, CipherConstants.waitingCipherKey)){
                return null;
            }
            SQLiteDatabase db = openHelper.getReadableDatabase(key);
            Logger.debug(TAG, "query sqlcipher getReadableDatabase " + db);
            Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            // A null cursor or a missing context falls through to return null instead of an
            // unregistered cursor.
            if (cursor != null && getContext() != null) {
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
        } catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "error", e);
        }
        return null;
    }

    @Override
    public void shutdown() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int row = 0;
        Logger.debug(TAG, "update: uri=" + uri + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs));
        try {
            String key = CipherUtils.getSqlcipherKey();
            if (TextUtils.equals(key, CipherConstants.waitingCipherKey)) {
                return 0;
            }
            SQLiteDatabase db = openHelper.getWritableDatabase(key);
            Logger.debug(TAG, "update sqlcipher getWritableDatabase " + db);
            int match = uriMatcher.match(uri);
            // Unlike delete, an unknown URI is not an error here: row stays 0 and observers are
            // still notified.
            if (tableNames.get(match) != null) {
                row = db.update(tableNames.get(match), values, selection, selectionArgs);
            }
            if (getContext() != null && getContext().getContentResolver() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "error", e);
        }
        return row;
    }
}
