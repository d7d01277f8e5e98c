/*
 * Encrypted SQLite provider that resolves each match code to a table and runs the operation
 * against the SQLCipher database opened with the key returned by getSqlCipherKey. A code is first
 * looked up in tableNames. If that gives no table, it falls back to idTableNames and limits the
 * operation to _id equal to the Uri's last path segment. Every operation gets its database from
 * getReadableDatabase or getWritableDatabase. These return null while the key is not ready or the
 * helper is missing, and the operation then returns 0 or null instead of throwing. The helper is
 * created in onCreate after the init hooks and closed in shutdown.
 */
package com.vivo.assistant.dbmanager.base.providers.encrypt;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.dbmanager.base.providers.AbstractContentProvider;

import app.calendar2.ReflectUtils2;

import java.util.ArrayList;

import app.log3.JoviLog;

import app.brilaro.SqlcipherLoader;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteQueryBuilder;

import app.database.CipherConstants;

public abstract class BaseEncryptContentProvider<S extends SQLiteOpenHelper> extends AbstractContentProvider {
    /**
     * Set in onCreate and cleared in shutdown; null makes both database getters return null.
     */
    public S dbHelper;

    @CallSuper
    public int deleteByMatch(int match, Uri uri, String selection, String[] selectionArgs) {
        String tableName = this.tableNames.get(match, null);
        String idSelection = null;
        // For a code registered only as an id pattern, for example address_favorites_list/7, the
        // row id comes from the last segment, giving _id=7.
        if (TextUtils.isEmpty(tableName)) {
            tableName = this.idTableNames.get(match, null);
            idSelection = "_id=" + uri.getLastPathSegment();
        }
        if (!TextUtils.isEmpty(tableName))
            try {
                SQLiteDatabase db = getWritableDatabase();
                if (db != null) {
                    // concatenateWhere joins the caller's selection and the id condition with AND,
                    // and either one may be null.
                    int count = db.delete(tableName, DatabaseUtils.concatenateWhere(selection, idSelection), selectionArgs);
                    JoviLog.debug(getTag(), "delete tableName=" + tableName + ", db=" + db + ", count=" + count);
                    // Observers are notified only when rows were actually removed; zero rows, a
                    // null database and caught errors all return 0.
                    if (count > 0) {
                        getContext().getContentResolver().notifyChange(uri, null);
                        return count;
                    }
                }
            } catch (Throwable e) {
                JoviLog.error(getTag(), "delete e=" + e);
            }
        return 0;
    }

    @NonNull
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        int size = operations.size();
        JoviLog.debug(getTag(), "applyBatch: size=" + size);
        ContentProviderResult[] results = new ContentProviderResult[size];
        SQLiteDatabase db = getWritableDatabase();
        // Without a database the array of nulls is returned, and no operation runs.
        if (db == null)
            return results;
        db.beginTransaction();
        int yieldCount = 0;
        int yieldOperationCount = 0;
        try {
            for (int i = 0; i < size; i++) {
                yieldOperationCount++;
                // The counter rises before the check, so with the default of 500 the operation at
                // index 499 throws when no yield point came earlier, even if that operation itself
                // allows a yield.
                if (yieldOperationCount >= getMaxBatchOperations()) {
                    throw new OperationApplicationException("Too many content provider operations between yield points. The maximum number of operations per yield point is " + getMaxBatchOperations(), yieldCount);
                }
                ContentProviderOperation operation = operations.get(i);
                // The first operation never yields. A later yield-allowed operation resets the
                // counter whether or not another thread actually took the database.
                if (i > 0 && operation.isYieldAllowed()) {
                    // Yielding ends the current transaction as successful and starts a new one, so
                    // work done before a yield is kept even if a later operation fails.
                    if (db.yieldIfContendedSafely(getYieldTimeout())) {
                        yieldCount++;
                    }
                    yieldOperationCount = 0;
                }
                // Passing results lets an operation refer back to the results of earlier
                // operations.
                results[i] = operation.apply(this, results, i);
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            JoviLog.error(getTag(), "applyBatch e=" + e);
            // Unchecked and OperationApplicationException errors are rethrown as they are; any
            // other Throwable is wrapped in IllegalStateException.
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof OperationApplicationException)
                throw (OperationApplicationException) e;
            throw new IllegalStateException("applyBatch failed", e);
        } finally {
            // Without setTransactionSuccessful having run, endTransaction rolls back the work
            // since the last yield.
            db.endTransaction();
        }
        return results;
    }

    /**
     * Each row goes through insert, so it is matched and logged the same way as a single insert,
     * inside one shared transaction.
     */
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int size = values.length;
        JoviLog.debug(getTag(), "bulkInsert: size=" + size);
        SQLiteDatabase db = getWritableDatabase();
        if (db == null)
            return 0;
        db.beginTransaction();
        int count = 0;
        int idx = 0;
        try {
            for (ContentValues cv : values) {
                insert(uri, cv);
                count++;
                idx++;
                // With the default yield count of 50, the database is offered to other threads
                // after rows 50, 100 and so on.
                if (idx >= getBulkInsertYieldCount()) {
                    db.yieldIfContendedSafely();
                    idx = 0;
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            JoviLog.error(getTag(), "bulkInsert e=" + e);
            // Any error reports 0 inserted rows, and the transaction is rolled back.
            count = 0;
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @CallSuper
    public Uri insertByMatch(int match, Uri uri, ContentValues values) {
        // Id patterns also map to a table here, but no id condition is added, so the row is
        // inserted with whatever values are given.
        String tableName = this.tableNames.get(match, null);
        if (TextUtils.isEmpty(tableName)) {
            tableName = this.idTableNames.get(match, null);
        }
        if (!TextUtils.isEmpty(tableName))
            try {
                SQLiteDatabase db = getWritableDatabase();
                if (db != null) {
                    long row = db.insert(tableName, null, values);
                    JoviLog.debug(getTag(), "insert tableName=" + tableName + ", db=" + db + ", row=" + row);
                    // insert returns -1 on failure, so only a positive row id counts as success;
                    // otherwise null is returned.
                    if (row > 0L) {
                        // The new row id is appended to the request Uri (row 7 gives .../7), but
                        // observers are notified on the original Uri.
                        Uri resultUri = ContentUris.withAppendedId(uri, row);
                        getContext().getContentResolver().notifyChange(uri, null);
                        return resultUri;
                    }
                }
            } catch (Throwable e) {
                JoviLog.error(getTag(), "insert e=" + e);
            }
        return null;
    }

    @CallSuper
    public Cursor queryByMatch(int match, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = this.tableNames.get(match, null);
        String idSelection = null;
        if (TextUtils.isEmpty(tableName)) {
            tableName = this.idTableNames.get(match, null);
            idSelection = "_id=" + uri.getLastPathSegment();
        }
        if (!TextUtils.isEmpty(tableName))
            try {
                SQLiteDatabase db = getReadableDatabase();
                if (db != null) {
                    JoviLog.debug(getTag(), "query tableName=" + tableName + ", db=" + db);
                    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                    builder.setTables(tableName);
                    // appendWhere puts the id condition in the builder's WHERE, which the query
                    // combines with the caller's selection.
                    if (!TextUtils.isEmpty(idSelection))
                        builder.appendWhere(idSelection);
                    // An empty caller sort order falls back to the per-code default, which may
                    // itself be null.
                    if (TextUtils.isEmpty(sortOrder))
                        sortOrder = this.sortOrders.get(match, null);
                    return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                }
            } catch (Throwable e) {
                JoviLog.error(getTag(), "query e=" + e);
            }
        return null;
    }

    @CallSuper
    public int updateByMatch(int match, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = this.tableNames.get(match, null);
        String idSelection = null;
        if (TextUtils.isEmpty(tableName)) {
            tableName = this.idTableNames.get(match, null);
            idSelection = "_id=" + uri.getLastPathSegment();
        }
        if (!TextUtils.isEmpty(tableName))
            try {
                SQLiteDatabase db = getWritableDatabase();
                if (db != null) {
                    // As in delete, the id condition is ANDed with the caller's selection.
                    int count = db.update(tableName, values, DatabaseUtils.concatenateWhere(selection, idSelection), selectionArgs);
                    JoviLog.debug(getTag(), "update tableName=" + tableName + ", db=" + db + ", count=" + count);
                    if (count > 0) {
                        getContext().getContentResolver().notifyChange(uri, null);
                        return count;
                    }
                }
            } catch (Throwable e) {
                JoviLog.error(getTag(), "update e=" + e);
            }
        return 0;
    }

    @NonNull
    public abstract S createDbHelper();

    @Nullable
    public SQLiteDatabase getReadableDatabase() {
        // A key equal to CipherConstants.waitingCipherKey means the key is not ready yet. The
        // database is not opened, and callers get null.
        String sqlcipherKey = getSqlCipherKey();
        if (TextUtils.equals(sqlcipherKey, CipherConstants.waitingCipherKey)) {
            JoviLog.warn(getTag(), "getReadableDatabase sqlcipherKey == SQL_CIPHER_KEY_WAITING");
            return null;
        }
        SQLiteDatabase db = null;
        if (this.dbHelper != null) {
            db = this.dbHelper.getReadableDatabase(sqlcipherKey);
        }
        JoviLog.debug(getTag(), "sqlcipher getReadableDatabase " + db);
        // Turn off the compiled statement cache
        if (db != null && db.getMaxSqlCacheSize() != 0) {
            db.resetCompiledSqlCache();
            try {
                // The private field is written through reflection; if that fails the error is
                // logged and the database is still returned.
                ReflectUtils2.getAccessibleField(SQLiteDatabase.class,
                        "mMaxSqlCacheSize").set(db, Integer.valueOf(0));
            } catch (Throwable e) {
                JoviLog.errorWithThrowable(getTag(), "getReadableDatabase", e);
            }
        }
        return db;
    }

    @CallSuper
    public boolean onCreate() {
        // The init hooks run first, so the matcher and tables exist even if the native library or
        // helper then fails.
        super.onCreate();
        try {
            SqlcipherLoader.loadLib(getContext());
            this.dbHelper = createDbHelper();
        } catch (Throwable e) {
            JoviLog.error(getTag(), "onCreate e=" + e.getMessage());
        }
        // Returns false when loading the library or creating the helper threw, leaving dbHelper
        // null.
        return (this.dbHelper != null);
    }

    @Nullable
    public SQLiteDatabase getWritableDatabase() {
        // Mirrors getReadableDatabase: a key that is not ready gives null, and the statement cache
        // is disabled the same way.
        String sqlcipherKey = getSqlCipherKey();
        if (TextUtils.equals(sqlcipherKey, CipherConstants.waitingCipherKey)) {
            JoviLog.warn(getTag(), "getWritableDatabase sqlcipherKey == SQL_CIPHER_KEY_WAITING");
            return null;
        }
        SQLiteDatabase db = null;
        if (this.dbHelper != null) {
            db = this.dbHelper.getWritableDatabase(sqlcipherKey);
        }
        JoviLog.debug(getTag(), "sqlcipher getWritableDatabase " + db);
        // Turn off the compiled statement cache
        if (db != null && db.getMaxSqlCacheSize() != 0) {
            db.resetCompiledSqlCache();
            try {
                ReflectUtils2.getAccessibleField(SQLiteDatabase.class, "mMaxSqlCacheSize").set(db, Integer.valueOf(0));
            } catch (Throwable e) {
                JoviLog.errorWithThrowable(getTag(), "getWritableDatabase", e);
            }
        }
        return db;
    }

    @CallSuper
    public void shutdown() {
        JoviLog.debug(getTag(), "shutdown");
        // Closing and clearing the helper makes every later operation see a null database.
        if (this.dbHelper != null) {
            this.dbHelper.close();
            this.dbHelper = null;
        }
    }

    /**
     * Must return the SQLCipher passphrase, or CipherConstants.waitingCipherKey while the key is
     * unavailable.
     */
    public abstract String getSqlCipherKey();
}
