/*
 * Adds a size-trimming step on top of the encrypted provider. An update on the
 * optimize_database_size path (code 999999) counts the rows of each table listed in rowLimits and
 * deletes one batch from every table at or over its limit. Subclasses fill rowLimits and
 * deleteCounts in their init hooks, which onCreate runs before the superclass setup. The update
 * result is the total number of rows deleted.
 */
package com.vivo.assistant.dbmanager.base.providers.encrypt;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

public abstract class BaseAutoOptimizedEncryptContentProvider<S extends SQLiteOpenHelper> extends BaseEncryptContentProvider<S> {
    /**
     * Row count, per match code, at which that code's table is trimmed; -1 disables trimming for
     * the code.
     */
    public final SparseIntArray rowLimits = new SparseIntArray();
    /**
     * Rows removed per trim, per match code; codes with no entry here use 50000.
     */
    public final SparseIntArray deleteCounts = new SparseIntArray();

    @CallSuper
    public void initUriMatcher() {
        // Overriding subclasses must call this so the optimize path stays registered.
        this.uriMatcher.addURI(getAuthority(), "optimize_database_size", 999999);
    }

    @CallSuper
    public int updateByMatch(int match, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The Uri, values and selection are ignored for the optimize path.
        if (match == 999999) {
            return optimizeDatabase();
        }
        return super.updateByMatch(match, uri, values, selection, selectionArgs);
    }

    @CallSuper
    public boolean onCreate() {
        initOptimizeRowLimits();
        initOptimizeDeleteCounts();
        return super.onCreate();
    }

    /**
     * Removes the rows whose _id appears among the first count rows of the subquery and returns
     * how many were removed.
     */
    public int deleteRows(SQLiteDatabase db, String tableName, int count) {
        return db.delete(tableName,
                String.format("_id in (SELECT _id FROM %s LIMIT %s)", tableName, count), null);
    }

    /**
     * The statement is closed in finally, even when the count query throws.
     */
    public long countRows(SQLiteDatabase db, String tableName) {
        String sql = String.format("SELECT COUNT(_id) AS count FROM %s", tableName);
        SQLiteStatement statement = null;
        try {
            statement = db.compileStatement(sql);
            return statement.simpleQueryForLong();
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    public int optimizeDatabase() {
        int sum = 0;
        int size = this.rowLimits.size();
        for (int index = 0; index < size; index++) {
            int match = this.rowLimits.keyAt(index);
            int limitRows = this.rowLimits.valueAt(index);
            JoviLog.debug(getTag(), "tryOptimizeDatabase: limitMatch=" + match + ", limitRows=" + limitRows);
            // A code is looked up in tableNames only, so an entry for an id pattern always logs an
            // empty table name.
            if (limitRows != -1) {
                String tableName = this.tableNames.get(match);
                if (!TextUtils.isEmpty(tableName)) {
                    SQLiteDatabase db = getWritableDatabase();
                    if (db != null) {
                        long rowsCount = countRows(db, tableName);
                        JoviLog.debug(getTag(), "tryOptimizeDatabase: tableName=" + tableName + ", currentRowsCount=" + rowsCount);
                        // For example, with a limit of 100000 and a delete count of 5000, a table
                        // of 100000 rows drops to 95000, while one of 99999 rows is left as it is.
                        if (rowsCount >= limitRows) {
                            int deleteRowsCount = deleteRows(db, tableName, this.deleteCounts.get(match, 50000));
                            sum += deleteRowsCount;
                        }
                    } else {
                        JoviLog.warn(getTag(), "tryOptimizeDatabase: db is null. tableName=" + tableName);
                    }
                } else {
                    JoviLog.warn(getTag(), "tryOptimizeDatabase: tableName is empty");
                }
            }
        }
        return sum;
    }

    public abstract void initOptimizeDeleteCounts();

    public abstract void initOptimizeRowLimits();

    @NonNull
    public abstract String getAuthority();
}
