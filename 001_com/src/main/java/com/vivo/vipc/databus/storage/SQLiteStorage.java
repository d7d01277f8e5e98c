/*
 * Stores byte blobs in a local SQLite table keyed by authority, schema and key, and reaches
 * another app's copy through its content provider when the authority does not contain this app's
 * package name. getInstance builds one shared helper over files/vipc/SQLiteStorage.db. insert and
 * take check isSelf, then go either to the SQLite methods or to the provider methods. The provider
 * methods pack the same fields into a Bundle and invoke provider methods named put and take, while
 * call unpacks that layout and runs the local SQLite methods. Each local read also deletes rows
 * stamped before the current UTC day.
 */
package com.vivo.vipc.databus.storage;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import org.brivirel.card.sdk.utils.LogUtils;

import java.io.IOException;

import appcontext.AppContextHolder;
import util.ArgumentChecker;

public class SQLiteStorage extends SQLiteOpenHelper implements Storage {
    /**
     * Created lazily by getInstance; volatile so the double-checked locking there publishes a
     * fully built helper to other threads.
     */
    public static volatile SQLiteStorage instance = null;

    /**
     * Kept for the provider paths, which acquire clients through its ContentResolver.
     */
    public Context context;

    public SQLiteStorage(Context context, String path, int version) {
        super(context, path, null, 1);
        this.context = context;
        // setIdleConnectionTimeout exists from API 27; 30 * 1000 ms lets the pool close a
        // connection left idle for 30 seconds. Throwable is caught so a failure here only logs and
        // the helper stays usable.
        if (Build.VERSION.SDK_INT >= 27) {
            LogUtils.d("SQLiteStorage", "DatabaseHelper.constructor idle conn time out set");
            try {
                setIdleConnectionTimeout(30L * 1000L);
            } catch (Throwable t) {
                LogUtils.e("SQLiteStorage", "SQLiteSdCardStorage init exception " + t.getMessage());
            }
        }
    }

    /**
     * Builds files/vipc/SQLiteStorage.db under the app's private files directory, creating the
     * folder and an empty file if absent. The absolute path is returned whether or not creation
     * succeeded, and the helper uses it as its database name.
     */
    private static String createDbFile(Context context) {
        String dbDir = "vipc";
        String dbName = "SQLiteStorage.db";
        java.io.File dbFile = new java.io.File(new java.io.File(context.getFilesDir(), dbDir), dbName);
        LogUtils.d("SQLiteStorage", "createFile path=" + dbFile.getAbsolutePath());

        java.io.File dir = new java.io.File(context.getFilesDir(), dbDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            if (!dbFile.exists()) {
                dbFile.createNewFile();
            }
        } catch (IOException e) {
            LogUtils.e("SQLiteStorage", "createFile exception " + e.getMessage());
        }

        return dbFile.getAbsolutePath();
    }

    /**
     * The unsynchronized check skips the lock once the helper exists, and the second check inside
     * the lock stops two racing threads from each constructing one.
     */
    public static SQLiteStorage getInstance() {
        if (instance == null) {
            synchronized (SQLiteStorage.class) {
                if (instance == null) {
                    Context context = AppContextHolder.getContext();
                    instance = new SQLiteStorage(context, createDbFile(context), 1);
                }
            }
        }

        return instance;
    }

    /**
     * Bundle data is never written: both branches log and return false.
     */
    @Override
    public boolean insertComplex(String authority, String schema, String key, Bundle data) {
        boolean self = isSelf(authority);
        if (self) {
            return insertComplexBySqlite(authority, schema, key, data);
        }
        return insertComplexByProvider(authority, schema, key, data);
    }

    @Override
    public Bundle takeComplex(String authority, String schema, String key) {
        return null;
    }

    /**
     * An authority containing this package name writes to the local table; any other goes through
     * that authority's provider.
     */
    @Override
    public boolean insert(String authority, String schema, String key, byte[] data) {
        boolean self = isSelf(authority);
        if (self) {
            return insertBySqlite(authority, schema, key, data);
        }
        return insertByProvider(authority, schema, key, data);
    }

    /**
     * Same routing as insert; null covers no matching row, an open or query failure, and a failed
     * provider call.
     */
    @Override
    public byte[] take(String authority, String schema, String key) {
        boolean self = isSelf(authority);
        if (self) {
            return takeBySqlite(authority, schema, key);
        }
        return takeByProvider(authority, schema, key);
    }

    /**
     * Composes the row id as authority_schema_key, e.g. authority a, schema b and key c give
     * a_b_c. The key column has no unique constraint, so each call adds a new row and repeated
     * inserts of one id accumulate. SQLiteDatabase.insert returns the new row id or -1 on error,
     * so true means a row was written.
     */
    public final boolean insertBySqlite(String authority, String schema, String key, byte[] data) {
        String id = authority + "_" + schema + "_" + key;
        LogUtils.d("SQLiteStorage", "insertBySqlite id=" + id);

        ContentValues cv = new ContentValues();
        cv.put("key", id);
        cv.put("data", data);

        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
        } catch (SQLiteException e) {
            LogUtils.e("SQLiteStorage", "insertBySqlite getWritableDatabase exception " + e.getMessage());
        }
        if (database == null) {
            LogUtils.e("SQLiteStorage", "insertBySqlite database=null");
            return false;
        }

        long result = database.insert("SQLiteStorage", null, cv);
        return (result > 0);
    }

    /**
     * Looks up every row with the composed id, then trims old rows. Returns null when the database
     * cannot be opened, the query fails or no row matches; a matching row whose data column is
     * null also yields null.
     */
    public final byte[] takeBySqlite(String authority, String schema, String key) {
        String id = authority + "_" + schema + "_" + key;
        LogUtils.d("SQLiteStorage", "takeBySqlite id=" + id);

        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
        } catch (SQLiteException e) {
            LogUtils.e("SQLiteStorage", "takeBySqlite getWritableDatabase exception " + e.getMessage());
        }
        if (database == null) {
            LogUtils.e("SQLiteStorage", "takeBySqlite database=null");
            return null;
        }

        String table = "SQLiteStorage";
        String[] columns = new String[]{"key", "data"};
        String statement = "key" + " = " + "?";
        // The id is bound as a selection argument rather than spliced into the SQL, so quotes in
        // it cannot break the statement.
        String[] args = new String[]{id};

        Cursor cursor = null;

        try {
            cursor = database.query(table, columns, statement, args, null, null, null);
        } catch (Exception e) {
            LogUtils.e("SQLiteStorage", "takeBySqlite query exception " + e.getMessage());
        }

        if (cursor == null) {
            LogUtils.e("SQLiteStorage", "takeBySqlite cursor=null");
            return null;
        }

        byte[] data = null;

        // the last matching row wins
        while (cursor.moveToNext()) {
            data = cursor.getBlob(cursor.getColumnIndex("data"));
        }

        try {
            cursor.close();
        } catch (SQLiteException e) {
            LogUtils.e("SQLiteStorage", "takeBySqlite cursor.close exception " + e.getMessage());
        }

        // drop entries written before today
        if (hasOverdueData(database)) {
            try {
                // CURRENT_TIMESTAMP stores UTC text as YYYY-MM-DD HH:MM:SS and date('now') yields
                // today's UTC date as YYYY-MM-DD. Compared as text, a row stamped today sorts
                // after the bare date and is kept, while any earlier day sorts before it. The
                // delete runs after data was read, so an expired row is still returned once.
                int count = database.delete(table, "timestamp < date('now')", null);
                LogUtils.d("SQLiteStorage", "takeBySqlite delete count=" + count);
            } catch (SQLiteException e) {
                LogUtils.e("SQLiteStorage", "takeBySqlite delete exception " + e.getMessage());
            }
        }

        return data;
    }

    private boolean insertComplexByProvider(String authority, String schema, String key, Bundle data) {
        String id = authority + "_" + schema + "_" + key;
        LogUtils.d("SQLiteStorage", "insertComplexByProvider not support for " + id);
        return false;
    }

    public final boolean insertComplexBySqlite(String authority, String schema, String key, Bundle data) {
        String id = authority + "_" + schema + "_" + key;
        LogUtils.d("SQLiteStorage", "insertComplexBySqlite not support for " + id);
        return false;
    }

    /**
     * Calls provider method put with arg SQLite on the URI from ArgumentChecker.getUri(authority,
     * "SQLite"); the Bundle keys match what call reads. The unstable client lets a crash of the
     * remote process surface here as an exception instead of killing this one. A missing client, a
     * null reply or any exception gives false.
     */
    private boolean insertByProvider(String authority, String schema, String key, byte[] data) {
        String id = authority + "_" + schema + "_" + key;
        LogUtils.d("SQLiteStorage", "insertByProvider id=" + id);
        Uri uri = ArgumentChecker.getUri(authority, "SQLite");
        ContentProviderClient provider = null;
        boolean result = false;
        try {
            provider = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (provider != null) {
                Bundle in = new Bundle();
                in.putString("authority", authority);
                in.putString("schema", schema);
                in.putString("key", key);
                in.putByteArray("data", data);
                Bundle out = provider.call("put", "SQLite", in);
                if (out != null) {
                    result = out.getBoolean("result");
                    LogUtils.d("SQLiteStorage", "insertByProvider result=" + result);
                } else {
                    LogUtils.e("SQLiteStorage", "insertByProvider bundle=null");
                }
            } else {
                LogUtils.e("SQLiteStorage", "insertByProvider client=null");
            }
        } catch (Exception e) {
            LogUtils.e("SQLiteStorage", "insertByProvider authority=" + authority + ", schema=" + schema + ", exception=" + e.getMessage(), e);
            // a failing provider call is reported as false
            result = false;
        } catch (UnsatisfiedLinkError error) {
            LogUtils.e("SQLiteStorage", "insertByProvider authority=" + authority + ", schema=" + schema + ", error=" + error);
            result = false;
        } finally {
            // Once acquired, the client is released in finally on every path, including after a
            // failed call.
            if (provider != null) {
                try {
                    provider.release();
                } catch (Exception e) {
                    LogUtils.e("SQLiteStorage", "insertByProvider client.release exception " + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Mirrors insertByProvider with method take and returns the reply's data array; null covers a
     * missing client, a null reply, an absent key or an exception.
     */
    public final byte[] takeByProvider(String authority, String schema, String key) {
        String id = authority + "_" + schema + "_" + key;
        LogUtils.d("SQLiteStorage", "takeByProvider id=" + id);
        Uri uri = ArgumentChecker.getUri(authority, "SQLite");
        ContentProviderClient provider = null;
        byte[] data = null;
        try {
            provider = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (provider != null) {
                Bundle in = new Bundle();
                in.putString("authority", authority);
                in.putString("schema", schema);
                in.putString("key", key);
                Bundle out = provider.call("take", "SQLite", in);
                if (out != null) {
                    data = out.getByteArray("data");
                } else {
                    LogUtils.e("SQLiteStorage", "takeByProvider bundle=null");
                }
            } else {
                LogUtils.e("SQLiteStorage", "takeByProvider client=null");
            }
        } catch (Exception e) {
            LogUtils.e("SQLiteStorage", "takeByProvider authority=" + authority + ", schema=" + schema + ", exception=" + e.getMessage(), e);
        } catch (UnsatisfiedLinkError error) {
            LogUtils.e("SQLiteStorage", "takeByProvider authority=" + authority + ", schema=" + schema + ", error=" + error);
        } finally {
            if (provider != null) {
                try {
                    provider.release();
                } catch (Exception e) {
                    LogUtils.e("SQLiteStorage", "takeByProvider client.release exception " + e.getMessage());
                }
            }
        }
        return data;
    }

    /**
     * Treats the authority as local when it contains the current package name as a substring, e.g.
     * package x.y with authority x.y.provider gives true. An empty authority or package name gives
     * false, sending the request to a provider.
     */
    public final boolean isSelf(String authority) {
        String current = ArgumentChecker.getCurrentPackageName();
        LogUtils.d("SQLiteStorage", "isSelf authority=" + authority + ", current pkgName=" + current);
        if (TextUtils.isEmpty(authority) || TextUtils.isEmpty(current)) {
            return false;
        }
        return authority.contains(current);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLite fills _id and the timestamp at insert; takeBySqlite and hasOverdueData depend on
        // that timestamp.
        String sql = "CREATE TABLE SQLiteStorage ( _id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT NOT NULL,data BLOB,timestamp TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP);";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Counts rows from before the current UTC day so takeBySqlite issues a delete only when one
     * would remove something; a failed count stays 0 and skips the delete.
     */
    private boolean hasOverdueData(SQLiteDatabase database) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(database, "SQLiteStorage", "timestamp < date('now')", null);
        } catch (Exception e) {
            LogUtils.e("SQLiteStorage", "hasOverdueData exception " + e.getMessage());
        }
        LogUtils.d("SQLiteStorage", "hasOverdueData count=" + count);
        return count > 0;
    }

    /**
     * Accepts the Bundle layout the provider methods send: put answers with a result boolean, take
     * with data. Any other method name yields an empty Bundle; a null method throws from the
     * string switch, and put or take with a null arg throws when reading it.
     */
    @Override
    public Bundle call(String method, Bundle arg) {
        LogUtils.d("SQLiteStorage", "call " + method);
        Bundle bundle = new Bundle();
        switch (method) {
            default: {
                break;
            }
            case "put": {
                bundle = new Bundle();
                boolean result = insertBySqlite(arg.getString("authority"), arg.getString("schema"), arg.getString("key"), arg.getByteArray("data"));
                bundle.putBoolean("result", result);
                break;
            }
            case "take": {
                bundle = new Bundle();
                byte[] data = takeBySqlite(arg.getString("authority"), arg.getString("schema"), arg.getString("key"));
                bundle.putByteArray("data", data);
                break;
            }
        }

        return bundle;
    }
}
