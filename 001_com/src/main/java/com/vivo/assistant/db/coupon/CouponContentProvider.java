/*
 * Serves the coupon_brief, coupon_extra and coupon_ui tables, and coupon_view for reads only,
 * through content URIs over a SQLCipher database opened with a CipherUtils key on each data call.
 * A UriMatcher maps each path to a code, and each method switches on that code to pick a table
 * and, for row URIs, an _id filter. Writes that change rows notify observers. Database failures,
 * including native link errors, are logged and reported as null or 0, except in applyBatch, which
 * rethrows. bulkInsert and applyBatch run the single-row methods inside one transaction on the
 * same database.
 */
package com.vivo.assistant.db.coupon;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import app.brilaro.CipherUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteQueryBuilder;
import net.sqlcipher.database.SQLiteStatement;

public class CouponContentProvider extends ContentProvider {
    /**
     * Paths that match no pattern get -1, which no switch below handles, so they fall through with
     * no table chosen.
     */
    private static final UriMatcher s_urlMatcher = new UriMatcher(-1);
    private SQLiteOpenHelper dbHelper;

    static {
        // The thousands digit picks the table (1 brief, 2 extra, 3 ui, 4 view) and the last digit
        // the shape: 1 is the whole table, 2 one row by numeric _id, 3 the sync path.
        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_brief", 1001);
        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_brief/#", 1002);

        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_extra", 2001);
        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_extra/#", 2002);
        // The two sync paths are handled only by delete, where they remove orphan rows; insert and
        // update find no case for them.
        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_extra/sync", 2003);

        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_ui", 3001);
        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_ui/#", 3002);
        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_ui/sync", 3003);

        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_view", 4001);
        s_urlMatcher.addURI("com.vivo.assistant.coupon", "coupon_view/#", 4002);
    }

    @Override
    public boolean onCreate() {
        // Returning false reports a failed start to the framework when no helper is available.
        this.dbHelper = CouponDBHelper.getInstance(getContext());
        return this.dbHelper != null;
    }

    @Override
    public void shutdown() {
        // The null assignment makes a repeated shutdown do nothing; the data methods use the field
        // without a null check, so they must not run after this.
        if (this.dbHelper != null) {
            this.dbHelper.close();
            this.dbHelper = null;
        }
    }

    /**
     * Inserts into the table picked by the URI and returns that URI with the new row id appended.
     * Brief and extra use conflict algorithm 5 (replace) and ui uses 2 (abort). If the insert
     * throws an SQLException, the row id from CouponDBHelper.queryConflictRowId is updated in
     * place; if that id is not positive, one more insert with replace is tried. Returns null for
     * the view, for unmatched URIs, or when every path fails.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        String tableName = null;
        List<String> uuid = null;
        Map<String, String> projectionMap = null;
        int conflictAlgorithm = 0;
        CommonLogger.d("CouponContentProvider", "insert: uri=" + uri);
        CommonLogger.v("CouponContentProvider", "insert: values={" + contentValues + "}");
        // SQLiteOpenHelper keeps one open database, so calls made from applyBatch or bulkInsert
        // join the transaction those methods began.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase(CipherUtils.getSqlcipherKey());
        switch (s_urlMatcher.match(uri)) {
            case 1001:
                tableName = "coupon_brief";
                conflictAlgorithm = 5;
                uuid = CouponBriefTable.UUID_COLUMNS;
                projectionMap = CouponBriefTable.PROJECTION_MAP;
                break;
            case 2001:
                tableName = "coupon_extra";
                conflictAlgorithm = 5;
                uuid = CouponExtraTable.UUID_COLUMNS;
                projectionMap = CouponExtraTable.PROJECTION_MAP;
                break;
            case 3001:
                tableName = "coupon_ui";
                conflictAlgorithm = 2;
                uuid = CouponUiTable.UUID_COLUMNS;
                projectionMap = CouponUiTable.PROJECTION_MAP;
                break;
            case 4001:
                break;
        }
        if (!TextUtils.isEmpty(tableName)) {
            try {
                long row = db.insertWithOnConflict(tableName, null, contentValues, conflictAlgorithm);
                CommonLogger.d("CouponContentProvider", "insert: row=" + row);
                // Only a positive row id counts as inserted; any other result falls through to
                // return null with no notification.
                if (row > 0) {
                    Uri rowUri = ContentUris.withAppendedId(uri, row);
                    // Observers are notified of the URI the caller passed, not the row URI.
                    getContext().getContentResolver().notifyChange(uri, null);
                    return rowUri;
                }
            } catch (SQLException ex) {
                CommonLogger.e("CouponContentProvider", "insert exception=" + ex);
                long conflictRowId = CouponDBHelper.queryConflictRowId(db, tableName, contentValues, uuid, projectionMap);
                CommonLogger.d("CouponContentProvider", "insert conflictRowId=" + conflictRowId);
                if (conflictRowId > 0) {
                    Uri rowUri = ContentUris.withAppendedId(uri, conflictRowId);
                    // A table URI plus an id, for example coupon_ui/7, matches the row case in
                    // update, which notifies on its own when rows change. The row URI is returned
                    // even if nothing changed.
                    update(rowUri, contentValues, null, null);
                    return rowUri;
                }
                long replaceRow = 0;
                CommonLogger.d("CouponContentProvider", "insert with replace");
                try {
                    // The retry always uses replace (5), so an aborted ui insert can now replace
                    // the clashing row.
                    replaceRow = db.insertWithOnConflict(tableName, null, contentValues, 5);
                } catch (UnsatisfiedLinkError error1) {
                    CommonLogger.e("CouponContentProvider", "SQLiteDatabase UnsatisfiedLinkError:" + error1.getMessage());
                    replaceRow = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonLogger.e("CouponContentProvider", "SQLiteDatabase ex=" + e);
                    replaceRow = 0;
                }
                CommonLogger.d("CouponContentProvider", "insert: replaceRow=" + replaceRow);
                if (replaceRow > 0) {
                    Uri rowUri = ContentUris.withAppendedId(uri, replaceRow);
                    getContext().getContentResolver().notifyChange(uri, null);
                    return rowUri;
                }
            } catch (UnsatisfiedLinkError error3) {
                CommonLogger.e("CouponContentProvider", "SQLiteDatabase UnsatisfiedLinkError:" + error3.getMessage());
            } catch (Exception e2) {
                e2.printStackTrace();
                CommonLogger.e("CouponContentProvider", "SQLiteDatabase e=" + e2);
            }
        }
        return null;
    }

    /**
     * Returns the number of changed rows. For a row URI the caller's selection is ANDed with the
     * id, so coupon_brief/7 with "state=1" becomes "state=1 AND _id=7". The view, sync paths,
     * unmatched URIs and errors give 0, and observers of the table's CONTENT_URI are notified only
     * when the count is positive.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Uri changedUri = null;
        int count = 0;
        CommonLogger.d("CouponContentProvider", "update: uri=" + uri + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs));
        CommonLogger.v("CouponContentProvider", "update: values={" + contentValues + "}");
        SQLiteDatabase db = this.dbHelper.getWritableDatabase(CipherUtils.getSqlcipherKey());
        String rowId = null;
        String tableName = null;
        switch (s_urlMatcher.match(uri)) {
            case 1001:
                tableName = "coupon_brief";
                changedUri = CouponBriefTable.CONTENT_URI;
                break;
            case 1002:
                tableName = "coupon_brief";
                // The # pattern matches digits only, so the last segment can be spliced into the
                // SQL as a number.
                rowId = "_id=" + uri.getLastPathSegment();
                changedUri = CouponBriefTable.CONTENT_URI;
                break;
            case 2001:
                tableName = "coupon_extra";
                changedUri = CouponExtraTable.CONTENT_URI;
                break;
            case 2002:
                tableName = "coupon_extra";
                rowId = "_id=" + uri.getLastPathSegment();
                changedUri = CouponExtraTable.CONTENT_URI;
                break;
            case 3001:
                tableName = "coupon_ui";
                changedUri = CouponUiTable.CONTENT_URI;
                break;
            case 3002:
                tableName = "coupon_ui";
                rowId = "_id=" + uri.getLastPathSegment();
                changedUri = CouponUiTable.CONTENT_URI;
                break;
            case 4001:
                break;
            case 4002:
                break;
        }
        if (!TextUtils.isEmpty(tableName)) {
            selection = concatSelections(selection, rowId);
            try {
                count = db.update(tableName, contentValues, selection, selectionArgs);
            } catch (UnsatisfiedLinkError error) {
                CommonLogger.e("CouponContentProvider", "SQLiteDatabase UnsatisfiedLinkError:" + error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                CommonLogger.e("CouponContentProvider", "SQLiteDatabase e=" + e);
            }
            CommonLogger.d("CouponContentProvider", " update: count=" + count);
            if (count > 0) {
                getContext().getContentResolver().notifyChange(changedUri, null);
                return count;
            }
        }
        return 0;
    }

    /**
     * Table URIs read the whole table, and row URIs add the _id term through appendWhere, which
     * the builder ANDs with the caller's selection. This is the only method that serves
     * coupon_view. Errors return null instead of a cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        CommonLogger.d("CouponContentProvider", "query: uri=" + uri + " projection=" + Arrays.toString(projection) + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs) + " sortOrder = " + sortOrder);
        SQLiteDatabase db = this.dbHelper.getReadableDatabase(CipherUtils.getSqlcipherKey());
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (s_urlMatcher.match(uri)) {
            case 1001:
                qb.setTables("coupon_brief");
                break;
            case 1002:
                qb.setTables("coupon_brief");
                qb.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case 2001:
                qb.setTables("coupon_extra");
                break;
            case 2002:
                qb.setTables("coupon_extra");
                qb.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case 3001:
                qb.setTables("coupon_ui");
                break;
            case 3002:
                qb.setTables("coupon_ui");
                qb.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case 4001:
                qb.setTables("coupon_view");
                break;
            case 4002:
                qb.setTables("coupon_view");
                qb.appendWhere("_id=" + uri.getLastPathSegment());
                break;
        }
        try {
            return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (UnsatisfiedLinkError error) {
            CommonLogger.e("CouponContentProvider", "SQLiteDatabase UnsatisfiedLinkError:" + error.getMessage());
            return null;
        } catch (Exception e) {
            CommonLogger.e("CouponContentProvider", "SQLiteDatabase Exception:" + e);
            return null;
        }
    }

    /**
     * Deletes either through the table path, with the same selection merging and notification as
     * update, or through a compiled statement for the two sync URIs. Returns the number of rows
     * removed, or 0 for the view, unmatched URIs, errors or no match.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Uri changedUri = null;
        int count = 0;
        CommonLogger.d("CouponContentProvider", "delete: uri=" + uri + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs));
        SQLiteDatabase db = this.dbHelper.getWritableDatabase(CipherUtils.getSqlcipherKey());
        String rowId = null;
        String tableName = null;
        SQLiteStatement sqliteStatement = null;
        switch (s_urlMatcher.match(uri)) {
            case 1001:
                tableName = "coupon_brief";
                changedUri = CouponBriefTable.CONTENT_URI;
                break;
            case 1002:
                tableName = "coupon_brief";
                rowId = "_id=" + uri.getLastPathSegment();
                changedUri = CouponBriefTable.CONTENT_URI;
                break;
            case 2001:
                tableName = "coupon_extra";
                changedUri = CouponExtraTable.CONTENT_URI;
                break;
            case 2002:
                tableName = "coupon_extra";
                rowId = "_id=" + uri.getLastPathSegment();
                changedUri = CouponExtraTable.CONTENT_URI;
                break;
            case 2003:
                // Removes extra rows whose coupon no longer exists in coupon_brief
                sqliteStatement = db.compileStatement("DELETE FROM coupon_extra WHERE coupon_id IN (SELECT coupon_extra.coupon_id FROM coupon_extra LEFT JOIN coupon_brief ON (coupon_extra.coupon_id=coupon_brief.coupon_id) WHERE coupon_brief.coupon_id IS NULL);");
                // Sync deletes notify the table's SYNC_URI instead of its CONTENT_URI.
                changedUri = CouponExtraTable.SYNC_URI;
                break;
            case 3001:
                tableName = "coupon_ui";
                changedUri = CouponUiTable.CONTENT_URI;
                break;
            case 3002:
                tableName = "coupon_ui";
                rowId = "_id=" + uri.getLastPathSegment();
                changedUri = CouponUiTable.CONTENT_URI;
                break;
            case 3003:
                // Removes ui rows whose coupon no longer exists in coupon_brief
                sqliteStatement = db.compileStatement("DELETE FROM coupon_ui WHERE coupon_id IN (SELECT coupon_ui.coupon_id FROM coupon_ui LEFT JOIN coupon_brief ON (coupon_ui.coupon_id=coupon_brief.coupon_id) WHERE coupon_brief.coupon_id IS NULL);");
                changedUri = CouponUiTable.SYNC_URI;
                break;
            case 4001:
                break;
            case 4002:
                break;
        }
        if (!TextUtils.isEmpty(tableName)) {
            long count3 = 0;
            selection = concatSelections(selection, rowId);
            try {
                count3 = (long) db.delete(tableName, selection, selectionArgs);
            } catch (UnsatisfiedLinkError error) {
                CommonLogger.e("CouponContentProvider", "SQLiteDatabase UnsatisfiedLinkError:" + error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                CommonLogger.e("CouponContentProvider", "SQLiteDatabase e=" + e);
            }
            count = (int) count3;
            CommonLogger.d("CouponContentProvider", " delete: count=" + count);
            if (count > 0) {
                getContext().getContentResolver().notifyChange(changedUri, null);
                return count;
            }
        } else if (sqliteStatement != null) {
            try {
                try {
                    count = sqliteStatement.executeUpdateDelete();
                } catch (UnsatisfiedLinkError error2) {
                    CommonLogger.e("CouponContentProvider", "SQLiteDatabase UnsatisfiedLinkError:" + error2.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CommonLogger.e("CouponContentProvider", "SQLiteDatabase e=" + ex);
                }
                CommonLogger.d("CouponContentProvider", " delete: sqliteStatement count=" + count);
                if (count > 0) {
                    getContext().getContentResolver().notifyChange(changedUri, null);
                    return count;
                }
            } finally {
                if (sqliteStatement != null) {
                    sqliteStatement.close();
                }
            }
        }
        return 0;
    }

    /**
     * Joins two WHERE fragments with AND, or returns whichever one is non-empty. For example,
     * ("a=1", "_id=3") gives "a=1 AND _id=3". With both empty it returns selection2, meaning no
     * filter.
     */
    private static String concatSelections(String selection1, String selection2) {
        if (TextUtils.isEmpty(selection1)) {
            return selection2;
        }
        if (TextUtils.isEmpty(selection2)) {
            return selection1;
        }
        return selection1 + " AND " + selection2;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Applies the operations in one transaction and hands each one the results so far. The counter
     * tracks operations since the last yield point. At a yield-allowed operation after the first,
     * the database may yield with a 4000 ms delay argument; a yield commits the work done before
     * it. Because insert returns null instead of throwing, ContentProviderOperation.apply turns a
     * failed insert into an OperationApplicationException that aborts the batch.
     */
    @Override
    @NonNull
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        int yieldAllowedCount;
        int i;
        int size = operations.size();
        CommonLogger.d("CouponContentProvider", "applyBatch: size=" + size);
        ContentProviderResult[] results = new ContentProviderResult[size];
        SQLiteDatabase db = this.dbHelper.getWritableDatabase(CipherUtils.getSqlcipherKey());
        db.beginTransaction();
        int numOperations = 0;
        int yieldAllowedCount2 = 0;
        try {
            int i2 = 0;
            while (i2 < size) {
                numOperations++;
                // With no yield points, index 499 raises the count to 500 and throws before it is
                // applied, so at most 499 operations fit between yield points. The exception
                // reports the number of yields that actually happened.
                if (numOperations >= 500) {
                    throw new OperationApplicationException("Too many content provider operations between yield points. The maximum number of operations per yield point is 500", yieldAllowedCount2);
                }
                ContentProviderOperation operation = operations.get(i2);
                // Index 0 is never a yield point. At later yield-allowed operations the counter
                // resets to 0 whether or not a yield happened, but only real yields are counted.
                if (i2 > 0 && operation.isYieldAllowed()) {
                    if (db.yieldIfContendedSafely(4000)) {
                        yieldAllowedCount2++;
                        yieldAllowedCount = yieldAllowedCount2;
                        i = 0;
                    } else {
                        yieldAllowedCount = yieldAllowedCount2;
                        i = 0;
                    }
                } else {
                    yieldAllowedCount = yieldAllowedCount2;
                    i = numOperations;
                }
                results[i2] = operation.apply(this, results, i2);
                numOperations = i;
                yieldAllowedCount2 = yieldAllowedCount;
                i2++;
            }
            db.setTransactionSuccessful();
        } catch (UnsatisfiedLinkError error) {
            CommonLogger.e("CouponContentProvider", "SQLiteDatabase UnsatisfiedLinkError:" + error.getMessage());
            throw new OperationApplicationException("applyBatch failed: " + error.getMessage(), error);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLogger.e("CouponContentProvider", "SQLiteDatabase e=" + e);
            // Exceptions from the limit or from an operation are rethrown unchanged; any other
            // exception is wrapped.
            if (e instanceof OperationApplicationException) {
                throw (OperationApplicationException) e;
            }
            throw new OperationApplicationException("applyBatch failed: " + e, e);
        } finally {
            // Without setTransactionSuccessful, this rolls back the work done since the last
            // successful yield.
            db.endTransaction();
        }
        return results;
    }

    /**
     * Calls insert for each value inside one transaction and returns values.length. That is not
     * the number of rows written, because insert reports a failure as a null URI, and this loop
     * ignores the result.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int size = values.length;
        CommonLogger.d("CouponContentProvider", "bulkInsert: size=" + size);
        int count = 0;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase(CipherUtils.getSqlcipherKey());
        db.beginTransaction();
        try {
            int numInserted = 0;
            while (numInserted < size) {
                insert(uri, values[numInserted]);
                count++;
                // For example, 120 values offer a yield after the 50th and the 100th insert, and
                // each yield commits the rows written so far.
                if (count >= 50) {
                    db.yieldIfContendedSafely();
                    count = 0;
                }
                numInserted++;
            }
            db.setTransactionSuccessful();
        } catch (UnsatisfiedLinkError error) {
            CommonLogger.e("CouponContentProvider", "SQLiteDatabase UnsatisfiedLinkError:" + error.getMessage());
            // On error the finally block rolls back the rows since the last yield, and 0 is
            // returned even if earlier yields committed rows.
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            CommonLogger.e("CouponContentProvider", "SQLiteDatabase e=" + e);
            return 0;
        } finally {
            db.endTransaction();
        }
        return size;
    }
}
