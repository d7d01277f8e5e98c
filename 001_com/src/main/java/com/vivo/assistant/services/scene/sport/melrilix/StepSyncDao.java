/*
 * Keeps pending step increments in the MelriLixSQLiteOpenHelper step-sync table, one row per bean
 * with its increase and its start, end and event timestamps. insert writes a single bean with
 * replace-on-conflict. insertTx writes a batch inside one transaction. Both skip increases of zero
 * or less. getAllData returns every row and getTodayUnSyncStep returns today's rows, and each caps
 * its result at 1000 beans. The delete methods all match on eventTimestamp: one exact value, a
 * list of values, today's range, or anything older than 90 days. Every database call goes through
 * the helper singleton fetched once in the constructor.
 */
package com.vivo.assistant.services.scene.sport.melrilix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.vivo.assistant.melrilix.MelriLixSQLiteOpenHelper;

import app.log3.JoviLog;
import app.util3.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores step increments waiting to be uploaded to MelriLix, with rows addressed by
 * eventTimestamp. Every method catches and logs its own exceptions, so a failure shows up only as
 * a no-op or a short list.
 */
public class StepSyncDao {

    private static final String TAG = "StepSyncDao";
    /**
     * Shared open-helper instance. Each method asks it for a readable or writable database on
     * every call.
     */
    private MelriLixSQLiteOpenHelper dbHelper;

    public StepSyncDao(Context context) {
        JoviLog.debug(TAG, "StepSyncDao: ");
        dbHelper = MelriLixSQLiteOpenHelper.getInstance(context);
    }

    /**
     * 清除未同步的陈旧步数
     * 陈旧数据，早于90天前
     */
    public void deleteOutlineUnSyncStepBean() {
        try {

            // The 90L literal makes the product a long. In int arithmetic, 90*24*3600*1000 =
            // 7,776,000,000 would overflow. The cutoff is the start of today minus 7,776,000,000
            // ms.
            long outline = TimeUtil.getTodayStart() - (90L * 24 * 3600 * 1000);
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            // The comparison is strict, so a row stamped exactly at the cutoff is kept.
            String sql = String.format("DELETE FROM %s WHERE %s < %s",
                    MelriLixSQLiteOpenHelper.stepSyncTable,
                    "eventTimestamp",
                    outline);
            JoviLog.debug(TAG, "deleteOutlineUnSyncStepBean: sql=" + sql);
            database.execSQL(sql);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "deleteOutlineUnSyncStepBean: e=", e);
        }
    }

    public void deleteStepSyncBean(StepSyncBean bean) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            // Matches by equality on eventTimestamp, so every row sharing that value is removed,
            // not only the one this bean came from.
            String sql = String.format("DELETE FROM %s WHERE %s = %s",
                    MelriLixSQLiteOpenHelper.stepSyncTable,
                    "eventTimestamp",
                    bean.getEventTimestamp());
            JoviLog.debug(TAG, "deleteStepSyncBean: sql=" + sql);
            database.execSQL(sql);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "deleteStepSyncBean: e=", e);
        }
    }

    public void deleteStepSyncList(List<StepSyncBean> list) {
        JoviLog.debug(TAG, "deleteStepSyncList: " + list);

        // An empty list would leave the IN clause as just the opening "('", so the method returns
        // before it touches the database.
        if (list == null || list.size() <= 0) {
            return;
        }

        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            StringBuilder builder = new StringBuilder();
            // Builds a quoted, comma-separated list of values. Example: beans with event
            // timestamps 1000 and 2000 give ('1000','2000').
            builder.append("('");
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    builder.append(list.get(i).getEventTimestamp() + "')");
                } else {
                    builder.append(list.get(i).getEventTimestamp() + "','");
                }
            }

            String sql = String.format("DELETE FROM %s WHERE %s IN %s",
                    MelriLixSQLiteOpenHelper.stepSyncTable,
                    "eventTimestamp",
                    builder);
            JoviLog.debug(TAG, "deleteStepSyncList: sql=" + sql);
            database.execSQL(sql);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "deleteStepSyncList: e=", e);
        }
    }

    /**
     * 删除今天未同步的步数
     */
    public void deleteTodayUnSyncStepBean() {
        try {
            long[] todayRange = TimeUtil.getTodayRange();
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            // Both bounds are inclusive: todayRange[0] is the lower limit and todayRange[1] the
            // upper.
            String sql = String.format("DELETE FROM %s WHERE %s >= %s and %s <= %s",
                    MelriLixSQLiteOpenHelper.stepSyncTable,
                    "eventTimestamp",
                    todayRange[0],
                    "eventTimestamp",
                    todayRange[1]);
            JoviLog.debug(TAG, "deleteTodayUnSyncStepBean: sql=" + sql);
            database.execSQL(sql);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "deleteTodayUnSyncStepBean: e=", e);
        }
    }

    public List<StepSyncBean> getAllData() {
        List<StepSyncBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();

            // No ORDER BY and a cap of 1000 rows. Any rows beyond the cap stay in the table and
            // are not returned.
            String sql = String.format("SELECT * FROM %s LIMIT 1000",
                    MelriLixSQLiteOpenHelper.stepSyncTable);

            cursor = database.rawQuery(sql, null);

            // An empty result or a null cursor leaves the list empty. A failure partway through
            // keeps the beans already added.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int stepIncrease = cursor.getInt(cursor.getColumnIndex("stepIncrease"));
                    long startTimestamp = cursor.getLong(cursor.getColumnIndex("startTimestamp"));
                    long endTimestamp = cursor.getLong(cursor.getColumnIndex("endTimestamp"));
                    long eventTimestamp = cursor.getLong(cursor.getColumnIndex("eventTimestamp"));

                    StepSyncBean step = new StepSyncBean(
                            stepIncrease,
                            startTimestamp,
                            endTimestamp,
                            eventTimestamp);
                    list.add(step);
                    JoviLog.debug(TAG, "getAllData: " + list.size() + "," + step);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getAllData: e=", e);
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 获取今日未同步的步数
     */
    public List<StepSyncBean> getTodayUnSyncStep() {
        List<StepSyncBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            long[] todayRange = TimeUtil.getTodayRange();

            // Uses the same inclusive range as deleteTodayUnSyncStepBean, so rows read here are
            // the rows that delete would remove.
            String sql = String.format("SELECT * FROM %s WHERE %s >= %s and %s <= %s limit 1000",
                    MelriLixSQLiteOpenHelper.stepSyncTable,
                    "eventTimestamp",
                    todayRange[0],
                    "eventTimestamp",
                    todayRange[1]);
            cursor = database.rawQuery(sql, null);

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int stepIncrease = cursor.getInt(cursor.getColumnIndex("stepIncrease"));
                    long startTimestamp = cursor.getLong(cursor.getColumnIndex("startTimestamp"));
                    long endTimestamp = cursor.getLong(cursor.getColumnIndex("endTimestamp"));
                    long eventTimestamp = cursor.getLong(cursor.getColumnIndex("eventTimestamp"));

                    StepSyncBean step = new StepSyncBean(
                            stepIncrease,
                            startTimestamp,
                            endTimestamp,
                            eventTimestamp);
                    list.add(step);
                    JoviLog.debug(TAG, "getTodayUnSyncStep: " + list.size() + "," + step);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getTodayUnSyncStep: e=", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    public long insert(@NonNull StepSyncBean step) {
        JoviLog.debug(TAG, "insert: " + step);
        // A bean with no positive increase is rejected with -1 before the database is opened. Any
        // other call returns 0 once the write has been attempted, even if it failed and was
        // logged.
        if (step.getStepIncrease() <= 0) {
            return -1L;
        }
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("stepIncrease", step.getStepIncrease());
            values.put("startTimestamp", step.getStartTimestamp());
            values.put("endTimestamp", step.getEndTimestamp());
            values.put("eventTimestamp", step.getEventTimestamp());
            // The value 5 is SQLiteDatabase.CONFLICT_REPLACE: a row that collides on a unique or
            // primary key constraint is replaced, not rejected.
            database.insertWithOnConflict(
                    MelriLixSQLiteOpenHelper.stepSyncTable,
                    null,
                    values,
                    5);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "insertOrUpdate:", e);
        }
        return 0L;
    }

    /**
     * Inserts the whole list as one unit of work. Beans with an increase of zero or less are
     * skipped. Unlike insert, it uses a plain insert with no replace-on-conflict.
     */
    public void insertTx(List<StepSyncBean> syncBeanList) {
        if (syncBeanList == null || syncBeanList.size() <= 0) {
            return;
        }
        SQLiteDatabase database = null;
        try {

            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            for (StepSyncBean step : syncBeanList) {
                if (step.getStepIncrease() > 0) {

                    ContentValues values = new ContentValues();
                    values.put("stepIncrease", step.getStepIncrease());
                    values.put("startTimestamp", step.getStartTimestamp());
                    values.put("endTimestamp", step.getEndTimestamp());
                    values.put("eventTimestamp", step.getEventTimestamp());
                    database.insert(
                            MelriLixSQLiteOpenHelper.stepSyncTable,
                            null,
                            values);
                }
            }
            // Reached only if every insert ran without throwing. endTransaction in the finally
            // block then commits all rows. After an exception it rolls back all of them, so a
            // batch of 24 hourly beans is stored completely or not at all.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "insertOrUpdate:", e);
        } finally {
            // database stays null if getWritableDatabase threw, and in that case no transaction
            // was begun to end.
            if (database != null) {
                database.endTransaction();
            }
        }
    }
}
