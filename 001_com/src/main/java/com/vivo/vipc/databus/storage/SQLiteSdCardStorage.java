/*
 * Provides one process-wide SQLite database used as a byte-blob Storage, keyed by authority,
 * schema and keyword joined with underscores. createDbPath runs inside the constructor, before the
 * helper opens anything, so any file move is finished before the first query. take reads a blob
 * and then purges rows older than the current day, and insert adds a row. Bundle storage is not
 * supported: insertComplex always fails and takeComplex answers with an empty Bundle.
 */
package com.vivo.vipc.databus.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import org.brivirel.card.sdk.utils.LogUtils;

import java.io.File;

import appcontext.AppContextHolder;

/**
 * 数据库文件位于应用私有目录files/vipc/SQLiteSdCardStorage.db
 * 若外部存储vipc目录下存在旧的SQLiteSdCardStorage.db，则将其移动到新位置，并删除外部存储中的vipc目录
 */
public class SQLiteSdCardStorage extends SQLiteOpenHelper implements Storage {
    private static final String TAG = "SQLiteSdCardStorage";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    public static volatile SQLiteSdCardStorage INSTANCE;

    private SQLiteSdCardStorage() {
        super(AppContextHolder.getContext(), createDbPath(AppContextHolder.getContext()), null, 1);
        // setIdleConnectionTimeout exists only from API 27 (O_MR1). Here 30 * 1000 ms lets the
        // connection close after 30 idle seconds, and any failure is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            LogUtils.d(TAG, "DatabaseHelper.constructor idle conn time out set");
            try {
                //当前数据库连接空闲30秒后可被回收
                setIdleConnectionTimeout(30 * 1000);
            } catch (Throwable e) {
                LogUtils.e(TAG, "SQLiteSdCardStorage init exception " + e.getMessage());
            }
        }
    }

    /**
     * Directories are emptied depth first before being deleted, because File.delete fails on a
     * non-empty directory. A path that does not exist returns at once, and failed deletes are
     * ignored.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
            }
        } else if (!fileOrDirectory.exists()) {
            return; //文件已经不存在了
        }
        fileOrDirectory.delete();
    }

    public static String createDbPath(Context context) {
        File oldVipcDir = new File(Environment.getExternalStorageDirectory(), "vipc");
        File oldDbFile = new File(oldVipcDir, "SQLiteSdCardStorage.db");
        File newVipcDir = new File(context.getFilesDir(), "vipc");
        File newDbFile = new File(newVipcDir, "SQLiteSdCardStorage.db");
        String path = newDbFile.getAbsolutePath();
        LogUtils.d(TAG, "createFile path= " + path + ", oldDbFile=" + oldDbFile);

        // The target directory is created first so renameTo and createNewFile have a parent.
        if (!newVipcDir.exists()) {
            newVipcDir.mkdirs();
        }
        try {
            boolean renamed = false; //是否重命名成功
            if (oldDbFile.exists()) {
                renamed = oldDbFile.renameTo(newDbFile);
                LogUtils.d(TAG, "createFile rename ret= " + renamed);
            }
            //删除旧的sd卡中的目录
            if (oldVipcDir.exists()) {
                deleteRecursive(oldVipcDir);
            }
            if (!renamed && !newDbFile.exists()) {
                boolean created = newDbFile.createNewFile();
                LogUtils.d(TAG, "createFile create ret= " + created);
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "createFile exception " + e.getMessage());
        }
        return path;
    }

    /**
     * The lock is taken only while INSTANCE is still null; the second check inside it stops two
     * racing threads from each building a helper.
     */
    public static SQLiteSdCardStorage getInstance() {
        if (INSTANCE == null) {
            synchronized (SQLiteSdCardStorage.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SQLiteSdCardStorage();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is not unique, so repeated inserts with one key add more rows. timestamp defaults to
        // CURRENT_TIMESTAMP, which SQLite records in UTC and which the overdue sweep compares
        // against.
        db.execSQL("CREATE TABLE " + "SqliteStorage" + ( //
                " ( _id INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "key TEXT NOT NULL," + //
                "data BLOB," + //
                "timestamp TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP" + //
                ");"));
    }

    /**
     * The version is fixed at 1 in the constructor, so there is no schema change to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public byte[] take(String authority, String schema, String keyword) {
        // Example key: authority a.vipc, schema s and keyword k give a.vipc_s_k. insert builds the
        // same string, so both sides must pass identical parts.
        String key = authority + "_" + schema + "_" + keyword;
        LogUtils.d(TAG, "take id=" + key);
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
        } catch (SQLiteException e) {
            LogUtils.e(TAG, "take getWritableDatabase exception " + e.getMessage());
        }
        if (database == null) {
            LogUtils.e(TAG, "take database=null");
            return null;
        }
        Cursor cursor = null;
        byte[] resultData = null;
        try {
            cursor = database.query("SqliteStorage", new String[]{"key", "data"}, "key = ?", new String[]{key}, null, null, null);
        } catch (Exception e) {
            LogUtils.e(TAG, "take query exception " + e.getMessage());
        }
        if (cursor != null) {
            // If several rows share the key, the loop keeps the blob of the last row returned.
            // Reading does not delete the row.
            while (cursor.moveToNext()) {
                int dataColumnIndex = cursor.getColumnIndex("data");
                resultData = cursor.getBlob(dataColumnIndex);
            }
            try {
                cursor.close();
            } catch (SQLiteException e) {
                LogUtils.e(TAG, "take cursor.close exception " + e.getMessage());
            }
        } else {
            LogUtils.e(TAG, "take cursor=null");
            return null;
        }
        // date('now') is midnight of the current UTC day, so rows written before it are deleted.
        // The sweep runs after the read, so the blob just read is returned even when its row is
        // old.
        if (hasOverdueData(database)) {
            try {
                int count = database.delete("SqliteStorage", "timestamp < date('now')", null);
                LogUtils.d(TAG, "take delete count=" + count);
            } catch (SQLiteException e) {
                LogUtils.e(TAG, "take delete exception " + e.getMessage());
            }
        }
        return resultData;
    }

    public final boolean hasOverdueData(SQLiteDatabase database) {
        long count = 0;
        // A failed count leaves count at 0, so take skips the delete instead of attempting it.
        try {
            count = DatabaseUtils.queryNumEntries(database, "SqliteStorage", "timestamp < date('now')", null);
        } catch (Exception e) {
            LogUtils.e(TAG, "hasOverdueData exception " + e.getMessage());
        }
        LogUtils.d(TAG, "hasOverdueData: count=" + count);
        if (count > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean insert(String authority, String schema, String keyword, byte[] data) {
        String key = authority + "_" + schema + "_" + keyword;
        LogUtils.d(TAG, "put id=" + key);
        ContentValues value = new ContentValues();
        value.put("key", key);
        value.put("data", data);
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
        } catch (SQLiteException e) {
            LogUtils.e(TAG, "put getWritableDatabase exception " + e.getMessage());
        }
        if (database == null) {
            LogUtils.e(TAG, "put database=null");
            return false;
        }
        // SQLiteDatabase.insert returns -1 on failure, and AUTOINCREMENT rowids start at 1, so id
        // > 0 means the row was written.
        long id = database.insert("SqliteStorage", null, value);
        return id > 0;
    }

    @Override
    public boolean insertComplex(String authority, String schema, String keyword, Bundle complexData) {
        //不支持存储Bundle数据
        LogUtils.e(TAG, "putComplex not support authority=" + authority + ", schema=" + schema + ", key=" + keyword);
        return false;
    }

    /**
     * Returns a new, empty Bundle rather than null, so a caller that falls back here after a null
     * take gets an empty Bundle.
     */
    @Override
    public Bundle takeComplex(String authority, String schema, String keyword) {
        //不支持Bundle数据，返回空Bundle
        return new Bundle();
    }

    /**
     * Ignores method and arg and always answers with an empty Bundle.
     */
    @Override
    public Bundle call(String method, Bundle arg) {
        return new Bundle();
    }
}
