/*
 * Stores sync records in the table assistant_data_sync inside module_data_sync.db, reached through
 * the single instance from getInstance. Each read and write gets its connection from getDatabase,
 * which caches one writable connection in the database field. insert and update map a
 * BusDataWrapper onto columns, queryAll maps rows that are still live for one openId back into
 * wrappers, and the batch methods run a whole list inside one transaction. The data methods log
 * failures and turn them into -1, an empty or partial list, or a rolled-back batch.
 */
package com.vivo.assistant.datasync.storage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.push.data.BusDataWrapper;

import app.datasync.DataSyncSchema;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

/**
 * 数据同步数据库操作
 * <p>
 * 表: assistant_data_sync
 */
public class DatasyncDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatasyncDbHelper";
    /**
     * Replaced only when null or closed, so every method shares one writable connection.
     */
    public SQLiteDatabase database;
    public Context mContext;
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check of getInstance also
     * sees a fully built helper.
     */
    public static volatile DatasyncDbHelper instance;

    public DatasyncDbHelper(Context context) {
        // Schema version 1; raising it would call onUpgrade, which only logs, so the table would
        // keep its old columns.
        super(context, "module_data_sync.db", null, 1);
        mContext = context;
    }

    /**
     * The outer check skips the lock once the helper exists; the inner check stops two threads
     * that both saw null from building two. Only the first caller's context is kept.
     */
    public static DatasyncDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatasyncDbHelper.class) {
                if (instance == null) {
                    instance = new DatasyncDbHelper(context);
                }
            }
        }
        return instance;
    }

    public final void createTable(SQLiteDatabase db) {
        Logger.info(TAG, "CREATE TABLE assistant_data_sync");
        // Column names used throughout this class must match the statement DataSyncSchema returns.
        db.execSQL(DataSyncSchema.getCreateTableSql());
    }

    /**
     * 删除指定openId 的数据，openId 为空时删除全部数据
     * <p>
     * 删除成功，返回删除的行数。否则，返回-1
     */
    public int deleteByOpenId(String openId) {
        int delete = -1;
        try {
            SQLiteDatabase database = getDatabase();
            // isEmpty is true for both null and "", so either one deletes every row through a null
            // where clause.
            if (TextUtils.isEmpty(openId)) {
                delete = database.delete("assistant_data_sync",
                        null, null);
            } else {
                delete = database.delete("assistant_data_sync",
                        "openID =?",
                        new String[]{openId});
            }
        } catch (Exception e) {
            Logger.error(TAG, "delete exception: " + e);
        }
        // The row count, 0 when nothing matched; -1 only after an exception, including one from
        // opening the database.
        return delete;
    }

    /**
     * 批量删除数据
     */
    public void deleteBatch(List<BusDataWrapper> list) {

        if (list != null && list.size() > 0) {
            SQLiteDatabase database = null;
            try {
                database = getDatabase();
                // One transaction for all deletes: if any wrapper throws, for example on a null
                // getBusData(), setTransactionSuccessful is skipped and endTransaction rolls back
                // the deletes already done.
                database.beginTransaction();
                for (BusDataWrapper wrapper : list) {
                    // Matches six columns, maxAliveTime included, while update and updateBatch
                    // match five; numbers go in as strings, so version 3 becomes "3".
                    database.delete(
                            "assistant_data_sync",
                            "moduleID =? and " +
                                    "businessID =? and " +
                                    "dataID =? and " +
                                    "version =? and " +
                                    "openID =? and " +
                                    "maxAliveTime =?",
                            new String[]{wrapper.getBusData().getSource(),
                                    wrapper.getBusData().getBusinessId(),
                                    wrapper.getBusData().getDataId(),
                                    wrapper.getVersion() + "",
                                    wrapper.getBusData().getSyncAccount().getOpenId(),
                                    wrapper.getBusData().getMaxAliveTime() + ""});
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.error(TAG, "updateBatch exception: " + e);
            } finally {
                // Stays null when getDatabase threw, and then no transaction was begun.
                if (database != null) {
                    database.endTransaction();
                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called by SQLiteOpenHelper only when the database file is first created.
        createTable(db);
    }

    /**
     * 数据库降级 此处只做了打印
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding this replaces the default that throws on a downgrade, so opening still
        // succeeds and the schema is left unchanged.
        Logger.info(TAG, "onDowngrade() currentVersion : " + db.getVersion() +
                ", oldVersion : " + oldVersion + ", newVersion : " + newVersion);
    }

    /**
     * 数据库升级 此处只做了打印
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.info(TAG, "onUpgrade() currentVersion : " + db.getVersion() +
                ", oldVersion : " + oldVersion + ", newVersion : " + newVersion);
    }

    /**
     * 插入一条同步数据
     */
    public long insert(BusDataWrapper wrapper) {
        // The columns are read from getBusData() and getSyncAccount(), so all three must be
        // non-null; otherwise -1 is returned without opening the database.
        if (wrapper != null && wrapper.getBusData() != null && wrapper.getBusData().getSyncAccount() != null) {
            try {
                SQLiteDatabase database = this.getDatabase();
                ContentValues values = new ContentValues();
                // Columns and getters differ in name: moduleID takes getSource(), data takes
                // getDataName() and devIdentify takes getAccount().
                values.put("moduleID", wrapper.getBusData().getSource());
                values.put("businessID", wrapper.getBusData().getBusinessId());
                values.put("data", wrapper.getBusData().getDataName());
                values.put("dataID", wrapper.getBusData().getDataId());
                values.put("dataState", wrapper.getBusData().getDataState());
                values.put("uploaded", wrapper.getUploaded());
                values.put("maxAliveTime", wrapper.getBusData().getMaxAliveTime());
                values.put("version", wrapper.getVersion());
                values.put("devName", wrapper.getBusData().getSyncAccount().getDevName());
                values.put("devType", wrapper.getBusData().getSyncAccount().getDevType());
                values.put("devIdentify", wrapper.getBusData().getSyncAccount().getAccount());
                values.put("openID", wrapper.getBusData().getSyncAccount().getOpenId());
                // Returns the new row id, or -1 on failure, the same value as the exception and
                // bad-input paths.
                return database.insert("assistant_data_sync", null, values);
            } catch (Exception e) {
                Logger.error(TAG, "insert exception: " + e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * getColumnIndex can return -1; a missing column makes the getter throw, which the catch below
     * turns into a partial or empty list.
     */
    @SuppressLint("Range")
    public List<BusDataWrapper> queryAll(String openId) {
        Cursor cursor = null;
        List<BusDataWrapper> list = new ArrayList<>();
        try {
            cursor = queryByOpenId(getDatabase(), openId);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String moduleId =
                            cursor.getString(cursor.getColumnIndex("moduleID"));
                    String businessID =
                            cursor.getString(cursor.getColumnIndex("businessID"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    String dataId = cursor.getString(cursor.getColumnIndex("dataID"));
                    int dataState =
                            cursor.getInt(cursor.getColumnIndex("dataState"));
                    int uploaded = cursor.getInt(cursor.getColumnIndex("uploaded"));
                    long maxAliveTime =
                            cursor.getLong(cursor.getColumnIndex("maxAliveTime"));
                    int version = cursor.getInt(cursor.getColumnIndex("version"));
                    String devName = cursor.getString(cursor.getColumnIndex("devName"));
                    int devType = cursor.getInt(cursor.getColumnIndex("devType"));
                    String devIdentify =
                            cursor.getString(cursor.getColumnIndex("devIdentify"));
                    // openId comes from the argument, not a column; the query's filter makes the
                    // two equal.
                    BusDataWrapper wrapper = new BusDataWrapper(moduleId, businessID, data, dataId
                            , dataState, uploaded, maxAliveTime, version, devName, devType,
                            devIdentify, openId);
                    list.add(wrapper);
                }
            }

        } catch (Exception e) {
            // Rows read before the failure stay in the list, so the result may be partial but is
            // never null.
            Logger.error(TAG, "queryAllDatas exception: " + e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.error(TAG, "queryAllDatas close exception: " + e);
                }
            }
        }
        return list;
    }

    /**
     * 查询指定openId 且未过期的数据
     */
    public final Cursor queryByOpenId(SQLiteDatabase database, String openId) {
        // The comparison is strict: with the current time at 1000, a row with maxAliveTime 1500 is
        // returned but rows with 1000 or 900 are not. A null database gives a null cursor, which
        // queryAll treats as no rows.
        if (database != null)
            return database.query("assistant_data_sync", null, "maxAliveTime" +
                            " >? and " +
                            "openID" + " =?",
                    new String[]{System.currentTimeMillis() + "",
                            openId}, null, null, null);
        return null;
    }

    /**
     * 获取数据库
     */
    public final SQLiteDatabase getDatabase() {
        // Reopens after the cached connection was closed; getWritableDatabase may throw, and each
        // method in this class that calls this one catches it.
        if (database == null || !database.isOpen()) {
            database = this.getWritableDatabase();
        }
        return database;
    }

    /**
     * 更新数据库
     */
    public int update(BusDataWrapper wrapper) {
        if (wrapper != null && wrapper.getBusData() != null && wrapper.getBusData().getSyncAccount() != null) {
            try {
                SQLiteDatabase database = getDatabase();
                ContentValues values = new ContentValues();
                // Key columns are left out of values, so an update never moves a row to a new key;
                // maxAliveTime is overwritten here, though deleteBatch matches on it.
                values.put("data", wrapper.getBusData().getDataName());
                values.put("dataState", wrapper.getBusData().getDataState());
                values.put("uploaded", wrapper.getUploaded());
                values.put("maxAliveTime", wrapper.getBusData().getMaxAliveTime());
                values.put("devName", wrapper.getBusData().getSyncAccount().getDevName());
                values.put("devType", wrapper.getBusData().getSyncAccount().getDevType());
                values.put("devIdentify", wrapper.getBusData().getSyncAccount().getAccount());
                // Rows changed: 0 when no row has this key, since nothing is inserted, and -1 on
                // an exception.
                return database.update("assistant_data_sync",
                        values,
                        "moduleID =? and " +
                                "businessID =? and " +
                                "dataID =? and " +
                                "version =? and " +
                                "openID =?",
                        new String[]{wrapper.getBusData().getSource(),
                                wrapper.getBusData().getBusinessId(),
                                wrapper.getBusData().getDataId(),
                                wrapper.getVersion() + "",
                                wrapper.getBusData().getSyncAccount().getOpenId()});
            } catch (Exception e) {
                Logger.error(TAG, "update exception: " + e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * 批量更新上载状态
     */
    public void updateBatch(List<BusDataWrapper> list) {

        if (list != null && list.size() > 0) {
            SQLiteDatabase database = null;
            try {
                database = getDatabase();
                database.beginTransaction();
                ContentValues values = null;
                for (BusDataWrapper wrapper : list) {
                    // Only the uploaded flag is written. Wrappers are not null-checked, so a null
                    // part throws and the whole batch rolls back.
                    values = new ContentValues();
                    values.put("uploaded", wrapper.getUploaded());
                    database.update("assistant_data_sync",
                            values,
                            "moduleID =? and " +
                                    "businessID =? and " +
                                    "dataID =? and " +
                                    "version =? and " +
                                    "openID =?",
                            new String[]{wrapper.getBusData().getSource(),
                                    wrapper.getBusData().getBusinessId(),
                                    wrapper.getBusData().getDataId(),
                                    wrapper.getVersion() + "",
                                    wrapper.getBusData().getSyncAccount().getOpenId()});
                }
                // Reached only when every update ran without throwing; otherwise endTransaction
                // discards them all.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.error(TAG, "updateBatch exception: " + e);
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
            }
        }
    }
}
