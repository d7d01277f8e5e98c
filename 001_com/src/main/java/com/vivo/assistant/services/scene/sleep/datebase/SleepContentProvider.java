/*
 * Exposes the sleep database to other components through a content provider. Each call maps its
 * URI to a table name, opens the shared helper's writable database and runs the SQL operation.
 * Each write then notifies observers of that URI. onCreate must succeed first, because every other
 * method uses the helper and context it stores. URIs are matched by exact path, against the two
 * paths registered in the static block.
 */
package com.vivo.assistant.services.scene.sleep.datebase;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vivo.common.log.CommonLogger;

public class SleepContentProvider extends ContentProvider {

    protected static final String TAG = "SleepContentProvider";
    public static final String AUTHORITY = "com.vivo.assistant.sleep";

    private static final int SLEEP_TIME = 1001;
    private static final int PREDICT_TIME = 1002;

    /**
     * Static, so the registrations in the static block happen once per class load and are shared
     * by all provider instances.
     */
    private static final UriMatcher mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SleepDataBaseHelper mOpenHelper;
    private Context mContext;

    public SleepContentProvider() {
    }

    @Override
    public boolean onCreate() {
        // getContext can be null here; then no helper is fetched, and onCreate reports failure by
        // returning false.
        mContext = getContext();
        if (mContext != null) {
            mOpenHelper = SleepDataBaseHelper.getInstance(mContext);
        }
        return mOpenHelper != null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
            @Nullable String selection, @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {

        String tableName = getTableName(uri);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        CommonLogger.i(TAG, "query " + tableName);

        Cursor cursor = db.query(tableName, projection, selection,
                selectionArgs, null, null, sortOrder, null);
        if (cursor != null) {
            CommonLogger.i(TAG, "query " + cursor.getCount());
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        // Replace-on-conflict makes this an upsert: when a row with the same primary key
        // (sleep_date or day_of_week) already exists, it is deleted and the new values are
        // inserted. The row id in result is only logged, and the caller gets back its own URI.
        long result = db.insertWithOnConflict(tableName
                , null, values, SQLiteDatabase.CONFLICT_REPLACE);
        CommonLogger.i(TAG, "insert " + tableName + " result:" + result);
        mContext.getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        int count = db.delete(tableName, selection, selectionArgs);
        CommonLogger.i(TAG, "delete " + tableName + " result:" + count);
        mContext.getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
            @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        // With replace on conflict, an update that would give a row a primary key already held by
        // another row removes that other row instead of failing.
        int result = db.updateWithOnConflict(tableName, values, selection,
                selectionArgs, SQLiteDatabase.CONFLICT_REPLACE);
        CommonLogger.i(TAG, "update " + tableName + " result:" + result);
        mContext.getContentResolver().notifyChange(uri, null);
        return result;
    }

    /**
     * Returns null for any URI whose path is not one of the two registered in the static block.
     */
    private String getTableName(Uri uri) {
        String tableName = null;
        int match = mMatcher.match(uri);
        switch (match) {
            case SleepContentProvider.SLEEP_TIME:
                tableName = "sleep_time";
                break;
            case SleepContentProvider.PREDICT_TIME:
                tableName = PredictTimeTable.TABLE_NAME;
                break;
            default:
                break;
        }
        return tableName;
    }

    static {
        mMatcher.addURI(AUTHORITY, "sleep_time", SLEEP_TIME);
        mMatcher.addURI(AUTHORITY, PredictTimeTable.TABLE_NAME, PREDICT_TIME);
    }
}
