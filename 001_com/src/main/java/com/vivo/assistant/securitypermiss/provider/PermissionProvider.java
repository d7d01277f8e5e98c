/*
 * Content provider over the sport_permission table of an SQLCipher-encrypted database. query,
 * insert, update, applyBatch and bulkInsert first fetch the cipher key and return an empty result
 * when it equals CipherConstants.waitingCipherKey. Otherwise they open the database through the
 * helper set in onCreate. query limits projections to known columns, insert and update notify
 * observers of the passed URI on success, and applyBatch and bulkInsert run inside one transaction
 * with periodic yields.
 */
package com.vivo.assistant.securitypermiss.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

import app.brilaro.SqlcipherLoader;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteQueryBuilder;

import app.database.CipherConstants;
import app.brilaro.CipherUtils;
import permission.PermissionDatabaseHelper;

public class PermissionProvider extends ContentProvider {
    public static final UriMatcher uriMatcher = new UriMatcher(-1);
    public SQLiteOpenHelper dbHelper;
    /**
     * These are the columns a query may return, and the full projection when the caller passes
     * none.
     */
    public static final String[] mColumns = new String[]{"_id", "permission_group", "app_id", "permission_name", "permission_key", "permission_status", "permission_app_display_name", "permission_app_icon", "permission_description", "request_time", "app_type"};

    static {
        uriMatcher.addURI("com.vivo.assistant.PermissionProvider", "sport_permission", 1);
        uriMatcher.addURI("com.vivo.assistant.PermissionProvider", "sport_permission", 2);
    }

    /**
     * Keeps, in the caller's order, each requested column that exactly matches a name in mColumns
     * and drops the rest, so {app_id, x, _id} becomes {app_id, _id}. A duplicated request stays
     * duplicated, and an all-unknown projection yields an empty array.
     */
    public final String[] filterProjection(String[] projection) {
        if (projection == null) {
            return mColumns;
        }
        List<String> filterProjection = new ArrayList();
        for (String col : projection) {
            for (String ch : mColumns) {
                if (col.equals(ch)) {
                    filterProjection.add(col);
                    break;
                }
            }
        }
        return (String[]) filterProjection.toArray(new String[0]);
    }

    public String getDatabaseKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @Override
    @NonNull
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        int n = operations.size();
        ContentProviderResult[] results = new ContentProviderResult[n];
        String key = getDatabaseKey();
        // With the waiting key, an array of n null results is returned and no operation runs.
        if (TextUtils.equals(key, CipherConstants.waitingCipherKey)) {
            return results;
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase(key);
        JoviLog.debug("PermissionProvider", "applyBatch sqlcipher getWritableDatabase " + db);
        // Work is committed only when setTransactionSuccessful is reached, so a failure rolls back
        // everything since the last yield.
        db.beginTransaction();
        int i = 0;
        int numOperations = 0;
        // index counts yields where the lock was actually given up, and it goes into the exception
        // as the number of successful yield points.
        int index = 0;
        try {
            // numOperations counts operations since the last yield point. Reaching 500 throws, the
            // transaction rolls back, and the exception goes on to the caller.
            while (i < n) {
                numOperations++;
                // at most 500 operations may run between two yield points
                if (numOperations >= 500) {
                    throw new OperationApplicationException("Too many content provider operations between yield points. The maximum number of operations per yield point is 500", index);
                }
                ContentProviderOperation operation = operations.get(i);
                // If another thread is waiting for the database, a yield-allowed operation after
                // the first commits the work so far, gives up the lock and sleeps 4000 ms before
                // resuming. The count restarts whether or not a yield happened.
                if (i > 0 && operation.isYieldAllowed()) {
                    if (db.yieldIfContendedSafely(4000L)) {
                        index++;
                    }
                    numOperations = 0;
                }
                // Passing results lets each operation read the results of earlier ones, which
                // back-references rely on.
                results[i] = operation.apply(this, results, i);
                i++;
            }
            db.setTransactionSuccessful();
        } catch (UnsatisfiedLinkError e) {
            JoviLog.error("PermissionProvider", "SQLiteDatabase UnsatisfiedLinkError:");
        } catch (Exception e2) {
            throw e2;
        } finally {
            db.endTransaction();
        }
        return results;
    }

    /**
     * Loads the SQLCipher native library before fetching the shared database helper; if loading or
     * class resolution fails, dbHelper stays null.
     */
    @Override
    public boolean onCreate() {
        try {
            SqlcipherLoader.loadLib(getContext());
            this.dbHelper = PermissionDatabaseHelper.getInstance(getContext());
            return false;
        } catch (UnsatisfiedLinkError e) {
            JoviLog.info("PermissionProvider", "SDKInitializer.initialize UnsatisfiedLinkError:");
            return false;
        } catch (NoClassDefFoundError e2) {
            JoviLog.info("PermissionProvider", "SDKInitializer.initialize NoClassDefFoundError:");
            return false;
        } catch (Exception e3) {
            JoviLog.errorDefault("PermissionProvider" + JoviLog.getStackTraceString(e3));
            return false;
        }
    }

    @Override
    public Cursor query(@Nullable Uri uri, String[] projection, String selection, String[] selectionArgs, String orderBy) {
        Cursor c = null;
        String key = CipherUtils.getSqlcipherKey();
        // Returns null when onCreate left no helper or the key still has the waiting value.
        if (this.dbHelper == null || TextUtils.equals(key, CipherConstants.waitingCipherKey)) {
            return null;
        }
        SQLiteDatabase db = this.dbHelper.getReadableDatabase(key);
        JoviLog.debug("PermissionProvider", "query sqlcipher getReadableDatabase " + db);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("sport_permission");
        try {
            // A native-library error or any other exception is logged, and null is returned.
            c = qb.query(db, filterProjection(projection), selection, selectionArgs, null, null, orderBy);
        } catch (UnsatisfiedLinkError e) {
            JoviLog.error("PermissionProvider", "SQLiteDatabase UnsatisfiedLinkError:");
        } catch (Exception e2) {
            JoviLog.error("PermissionProvider", "SQLiteDatabase Exception:" + JoviLog.getStackTraceString(e2));
        }
        return c;
    }

    @Override
    public Uri insert(@Nullable Uri uri, ContentValues values) {
        try {
            String key = getDatabaseKey();
            if (TextUtils.equals(key, CipherConstants.waitingCipherKey)) {
                return null;
            }
            SQLiteDatabase db = this.dbHelper.getWritableDatabase(key);
            JoviLog.debug("PermissionProvider", "insert sqlcipher getWritableDatabase " + db);
            // SQLite's insert returns -1 on failure; any id that is not above zero returns null
            // without a change notification.
            long id = db.insert("sport_permission", null, values);
            if (id <= 0) {
                return null;
            }
            // The new URI is the passed URI with the row id appended, so .../sport_permission with
            // id 12 gives .../sport_permission/12.
            Uri newUri = ContentUris.withAppendedId(uri, id);
            if (!(getContext() == null || getContext().getContentResolver() == null)) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return newUri;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int delete(@Nullable Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@Nullable Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        try {
            String key = getDatabaseKey();
            if (TextUtils.equals(key, CipherConstants.waitingCipherKey)) {
                return 0;
            }
            SQLiteDatabase db = this.dbHelper.getWritableDatabase(key);
            JoviLog.debug("PermissionProvider", "update sqlcipher getWritableDatabase " + db);
            count = db.update("sport_permission", values, selection, selectionArgs);
            JoviLog.debug("PermissionProvider", " update: count=" + count);
            // Observers are notified only when at least one row changed.
            if (count <= 0) {
                return count;
            }
            if (!(getContext() == null || getContext().getContentResolver() == null)) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return count;
        } catch (UnsatisfiedLinkError e) {
            JoviLog.error("PermissionProvider", "SQLiteDatabase UnsatisfiedLinkError:");
        } catch (Exception e2) {
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = values.length;
        JoviLog.debug("PermissionProvider", "bulkInsert: size=" + count);
        String key = CipherUtils.getSqlcipherKey();
        if (TextUtils.equals(key, CipherConstants.waitingCipherKey)) {
            return 0;
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase(key);
        JoviLog.debug("PermissionProvider", "bulkInsert sqlcipher getWritableDatabase " + db);
        // insert is called for each row, so a failed row returns null there and does not stop the
        // loop. Each successful row also sends its own change notification.
        db.beginTransaction();
        try {
            int numOperations = 0;
            for (int i = 0; i < count; i++) {
                insert(uri, values[i]);
                numOperations++;
                // After every 50 inserts the transaction yields if another thread is waiting,
                // which commits the rows written so far.
                if (numOperations >= 50) {
                    db.yieldIfContendedSafely();
                    numOperations = 0;
                }
            }
            db.setTransactionSuccessful();
            // Returns the input length even when some inserts produced no row.
            return count;
        } catch (UnsatisfiedLinkError e) {
            JoviLog.error("PermissionProvider", "SQLiteDatabase UnsatisfiedLinkError:");
            return 0;
        } catch (Exception e2) {
            JoviLog.error("PermissionProvider", "SQLiteDatabase e=" + JoviLog.getStackTraceString(e2));
            return 0;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void shutdown() {
        // Closes and clears the helper, so later query calls return null.
        if (this.dbHelper != null) {
            this.dbHelper.close();
            this.dbHelper = null;
        }
    }
}
