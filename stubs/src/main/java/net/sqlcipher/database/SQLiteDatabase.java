// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// a database handed on to the platform android.database.sqlite.SQLiteDatabase. The key is taken
// and not used: data is stored unencrypted (a "KEY '...'" clause of ATTACH is dropped likewise).
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;

import net.sqlcipher.Cursor;
import net.sqlcipher.CursorWrapper;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Calls pass straight on to the wrapped platform database, and most of them pass a
 * RuntimeException through Errors.translate so callers catch this library's exception types. Query
 * results come back through wrap, which asks the factory or else uses CursorWrapper.
 */
public class SQLiteDatabase implements java.io.Closeable {

    public static final int CONFLICT_ROLLBACK = android.database.sqlite.SQLiteDatabase.CONFLICT_ROLLBACK;
    public static final int CONFLICT_ABORT = android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT;
    public static final int CONFLICT_FAIL = android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL;
    public static final int CONFLICT_IGNORE = android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE;
    public static final int CONFLICT_REPLACE = android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;
    public static final int CONFLICT_NONE = android.database.sqlite.SQLiteDatabase.CONFLICT_NONE;
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;

    private static final Pattern ATTACH_KEY = Pattern.compile("(?is)^(\\s*ATTACH\\s+.*?)\\s+KEY\\s+'(?:[^']|'')*'\\s*;?\\s*$");

    private static volatile boolean libsLoaded;

    /** Makes cursors for this database's queries (the platform cursor is passed in). */
    public interface CursorFactory {
        /**
         * Unlike SQLCipher, whose factory builds the cursor from a cursor driver, edit table and
         * query, this one receives the finished platform cursor.
         */
        Cursor newCursor(SQLiteDatabase db, android.database.Cursor cursor);
    }

    private final android.database.sqlite.SQLiteDatabase db;
    private final CursorFactory factory;
    private int maxSqlCacheSize = 25;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db, CursorFactory factory) {
        this.db = db;
        this.factory = factory;
    }

    android.database.sqlite.SQLiteDatabase platform() {
        return db;
    }

    /** Loads the native libraries in the real library; here it only records that it was called. */
    public static synchronized void loadLibs(Context context) {
        libsLoaded = true;
    }

    public static boolean isLoaded() {
        return libsLoaded;
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        return openOrCreateDatabase(file.getPath(), password, factory, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
        return openOrCreateDatabase(path, password, factory, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
            SQLiteDatabaseHook hook) {
        return openDatabase(path, password, factory, CREATE_IF_NECESSARY, hook);
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        return openDatabase(path, password, factory, flags, null);
    }

    /**
     * SQLCipher keys the database with the password between preKey and postKey. Here the password
     * is ignored, and the hook's two calls run back to back on an open, unencrypted database.
     */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
            SQLiteDatabaseHook hook) {
        try {
            SQLiteDatabase database = new SQLiteDatabase(
                    android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags), factory);
            if (hook != null) {
                hook.preKey(database);
                hook.postKey(database);
            }
            return database;
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    private Cursor wrap(android.database.Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        return factory != null ? factory.newCursor(this, cursor) : new CursorWrapper(cursor);
    }

    /**
     * For example, "ATTACH DATABASE 'b.db' AS b KEY 'k';" becomes "ATTACH DATABASE 'b.db' AS b",
     * so the file is attached unencrypted; any other statement is returned unchanged.
     */
    static String dropAttachKey(String sql) {
        if (sql == null) {
            return null;
        }
        Matcher m = ATTACH_KEY.matcher(sql);
        return m.matches() ? m.group(1) : sql;
    }

    public void execSQL(String sql) {
        try {
            db.execSQL(dropAttachKey(sql));
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            db.execSQL(dropAttachKey(sql), bindArgs == null ? new Object[0] : bindArgs);
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return wrap(db.rawQuery(sql, selectionArgs));
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy) {
        try {
            return wrap(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        try {
            return wrap(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        try {
            return wrap(db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        try {
            return db.insertOrThrow(table, nullColumnHack, values);
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        try {
            return db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return db.replace(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return db.update(table, values, whereClause, whereArgs);
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs,
            int conflictAlgorithm) {
        try {
            return db.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return db.delete(table, whereClause, whereArgs);
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public SQLiteStatement compileStatement(String sql) {
        try {
            return new SQLiteStatement(db.compileStatement(sql));
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        db.beginTransactionNonExclusive();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        try {
            db.endTransaction();
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public boolean yieldIfContendedSafely() {
        return db.yieldIfContendedSafely();
    }

    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return db.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public String getPath() {
        return db.getPath();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public boolean isReadOnly() {
        return db.isReadOnly();
    }

    public synchronized int getMaxSqlCacheSize() {
        return maxSqlCacheSize;
    }

    /**
     * SQLCipher rejects a size above 100, below 0 or below the previous setting with
     * IllegalStateException. This stub clamps into 1..100 instead, so setting 500 gives the
     * platform 100 while getMaxSqlCacheSize still reports 500.
     */
    public synchronized void setMaxSqlCacheSize(int cacheSize) {
        maxSqlCacheSize = cacheSize;
        db.setMaxSqlCacheSize(Math.max(1, Math.min(cacheSize, android.database.sqlite.SQLiteDatabase.MAX_SQL_CACHE_SIZE)));
    }

    /** Frees the compiled statements the platform keeps. */
    public void resetCompiledSqlCache() {
        android.database.sqlite.SQLiteDatabase.releaseMemory();
    }

    @Override
    public void close() {
        db.close();
    }
}
