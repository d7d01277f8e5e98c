/*
 * Base content provider that sends each delete, insert, query and update through the same step:
 * match the Uri against uriMatcher, log it, and pass the integer match code to an abstract method
 * ending in ByMatch. Subclasses register Uri patterns and fill the code-keyed lookup tables in the
 * init hooks, which onCreate runs before the provider serves requests. getType answers straight
 * from mimeTypes. The three numeric getters are tuning values that subclasses can override and
 * that the batch methods of the encrypted subclass read.
 */
package com.vivo.assistant.dbmanager.base.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import app.log3.JoviLog;

import java.util.Arrays;

public abstract class AbstractContentProvider extends ContentProvider {
    /**
     * Created with -1 as the root code, so a Uri that matches no registered pattern yields -1
     * (UriMatcher.NO_MATCH).
     */
    public final UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * These tables are keyed by the match codes that uriMatcher returns; a code missing from a
     * table reads as null.
     */
    public final SparseArray<String> mimeTypes = new SparseArray();
    public final SparseArray<String> tableNames = new SparseArray();
    /**
     * Tables for patterns whose last path segment is a row id; the encrypted subclass turns that
     * segment into an _id condition.
     */
    public final SparseArray<String> idTableNames = new SparseArray();
    public final SparseArray<String> sortOrders = new SparseArray();

    /**
     * Number of inserts bulkInsert performs between calls that let other threads use the database.
     */
    public int getBulkInsertYieldCount() {
        return 50;
    }

    /**
     * Upper bound on operations between yield points in applyBatch; reaching it aborts the batch.
     */
    public int getMaxBatchOperations() {
        return 500;
    }

    /**
     * Delay handed to yieldIfContendedSafely in applyBatch when an operation allows a yield.
     */
    public int getYieldTimeout() {
        return 4000;
    }

    /**
     * An unregistered Uri is still delegated, reaching deleteByMatch with code -1.
     */
    public int delete(@Nullable Uri uri, String selection, String[] selectionArgs) {
        int uriMatch = this.uriMatcher.match(uri);

        JoviLog.debugPrivate(getTag(), "delete uri=" + uri + ", selection=" + selection + ", selectionArgs=" + Arrays.toString(selectionArgs) + ", uri=" + uri + ", match=" + uriMatch);
        return deleteByMatch(uriMatch, uri, selection, selectionArgs);
    }

    public abstract int deleteByMatch(int paramInt, Uri paramUri, String paramString, String[] paramArrayOfString);

    public String getType(Uri uri) {
        int match = this.uriMatcher.match(uri);
        JoviLog.debug(getTag(), "getType uri=" + uri + ", match=" + match);
        // Unregistered Uris and codes without a MIME entry both return null.
        return this.mimeTypes.get(match, null);
    }

    public Uri insert(@Nullable Uri uri, ContentValues values) {
        int uriMatch = this.uriMatcher.match(uri);
        JoviLog.debug(getTag(), "insert values={" + values + "}, uri=" + uri + ", match=" + uriMatch);
        return insertByMatch(uriMatch, uri, values);
    }

    public abstract Uri insertByMatch(int paramInt, Uri paramUri, ContentValues paramContentValues);

    /**
     * The matcher is set up first, since the remaining tables use its codes as keys.
     */
    public boolean onCreate() {
        initUriMatcher();
        initSortOrders();
        initTableNames();
        initIdTableNames();
        initMimeTypes();
        JoviLog.debug(getTag(), "onCreate");
        return true;
    }

    /**
     * The caller's sortOrder is passed through unchanged; any default ordering is up to
     * queryByMatch.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int uriMatch = this.uriMatcher.match(uri);

        JoviLog.debugPrivate(getTag(), "query uri=" + uri + ", projection=" + Arrays.toString(projection) + ", selection=" + selection + ", selectionArgs=" + Arrays.toString(selectionArgs) + ", sortOrder=" + sortOrder + ", uri=" + uri + ", match=" + uriMatch);
        return queryByMatch(uriMatch, uri, projection, selection, selectionArgs, sortOrder);
    }

    public abstract Cursor queryByMatch(int paramInt, Uri paramUri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2);

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriMatch = this.uriMatcher.match(uri);
        JoviLog.debugPrivate(getTag(), "update uri=" + uri + ", selection=" + selection + ", selectionArgs=" + Arrays.toString(selectionArgs) + ", values={" + values + "}, uri=" + uri + ", match=" + uriMatch);
        return updateByMatch(uriMatch, uri, values, selection, selectionArgs);
    }

    public abstract int updateByMatch(int paramInt, Uri paramUri, ContentValues paramContentValues, String paramString, String[] paramArrayOfString);

    public abstract void initIdTableNames();

    public abstract void initMimeTypes();

    public abstract void initSortOrders();

    public abstract void initTableNames();

    public abstract void initUriMatcher();

    public abstract String getTag();
}
