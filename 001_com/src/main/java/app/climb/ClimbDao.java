/*
 * Stores watch climb records and phone/watch merged hourly climb totals in SQLite, and serves day,
 * hour and today totals from whichever source applies. The mode is fixed at construction: with a
 * height sensor, reads come from the merged table, or from the phone cache in HeightDao while no
 * watch rows exist; without one, reads come from the watch table alone.
 * mergePhoneAndWatchClimbData reads 10-minute watch buckets and phone records since the last merge
 * time kept by ClimbTimer. It merges them by time, sums them per hour and writes the result to the
 * merged table. Writers end by calling notifyChange so observers of the climb content URI reload.
 */
package app.climb;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import height.HeightDao;

import com.vivo.assistant.heightservice.climb.ClimbSQLiteOpenHelper;
import com.vivo.assistant.heightservice.climb.MergedClimbBean;
import com.vivo.assistant.heightservice.climb.WatchClimbBean;
import com.vivo.assistant.heightservice.db.HeightBean;
import com.vivo.assistant.heightservice.service.HeightServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import log.AppLog;

public class ClimbDao {
    private static final String TAG = "ClimbDao";
    public Context context;
    public ClimbSQLiteOpenHelper dbHelper;
    public HeightDao climbCache;
    /**
     * Set once in the constructor from height sensor availability; later sensor changes are not
     * seen by this instance.
     */
    public boolean useMergedTable = false;
    public ClimbTimer timer;

    public ClimbDao(Context c) {
        context = c;
        dbHelper = ClimbSQLiteOpenHelper.getInstance(context);
        climbCache = new HeightDao(context);
        timer = new ClimbTimer(context);
        useMergedTable = HeightServiceManager.isHeightSensorAvailable(context);
    }

    /**
     * Inserts raw watch records in one transaction; rows that conflict with an existing key
     * replace it.
     */
    public void batchInsertWatch(ContentValues[] data) {
        if (data == null || data.length <= 0) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            for (ContentValues item : data) {
                db.insertWithOnConflict("watch_climb", null, item, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "batchInsertWatchClimb: " + e.getMessage());
        } finally {
            // The transaction is closed here so it always ends, even when an insert throws partway
            // through the array.
            if (db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }

        // With a height sensor, observers are notified by mergePhoneAndWatchClimbData instead,
        // which ends with notifyChange.
        if (!HeightServiceManager.isHeightSensorAvailable(context)) {
            notifyChange();
        }
    }

    /**
     * Writes the hourly merged buckets; with the unique timestamp used by
     * insertOrUpdateMergedClimb, a bucket already stored for that hour is replaced, not added to.
     */
    public void batchInsertMerged (List<MergedClimbBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        AppLog.debug(TAG, "batchInsertMergedClimb: data=" + data);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // One ContentValues is reused for every row and cleared after each insert, so no field
            // carries over between beans.
            ContentValues cv = new ContentValues();
            for (MergedClimbBean item : data) {
                cv.put("timestamp", item.getTimestamp());
                cv.put("value", item.getValue());
                cv.put("interval", item.getInterval());

                db.insertWithOnConflict("merged_climb", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.clear();
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "batchInsertMergedClimb: " + e.getMessage());
        } finally {
            if (db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
    }

    /**
     * Sums the raw watch values for records that start at or after today's start and end before
     * today's end; unlike the query methods, the sum is not divided by 1000.
     */
    public float getTodayWatchClimb() {
        final long startOfDay = ClimbTimer.getTodayStart();
        final long endOfDay = ClimbTimer.getTodayEnd();
        float todayTotalClimb = 0f;

        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery(
                    String.format("SELECT SUM(%s) FROM %s WHERE %s >= ? AND %s < ?",
                            "value",
                            "watch_climb",
                            "startTimestamp",
                            "endTimestamp"),
                    new String[]{String.valueOf(startOfDay), String.valueOf(endOfDay)});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
               todayTotalClimb = cursor.getFloat(0);
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "getTodayWatchClimb: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppLog.debug(TAG, "getTodayWatchClimb: " + todayTotalClimb);
        return todayTotalClimb;
    }

    @SuppressLint("Range")
    public float getTodayClimb() {
        final long startTimestamp = ClimbTimer.getTodayStart();
        final long endTimestamp = ClimbTimer.getTodayEnd();
        float value = 0f;

        Cursor cursor = null;
        try {
            cursor = queryClimbByDay(null, null,
                    new String[]{String.valueOf(startTimestamp), String.valueOf(endTimestamp)},
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                // A one-day range yields at most one grouped row from the SQL paths, so only the
                // first row is read.
                cursor.moveToNext();
                value = cursor.getFloat(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "getTodayClimbData: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppLog.debug(TAG, "getTodayClimbData: todayClimb" + value);
        return value;
    }

    /**
     * Expects selectionArgs as {startMillis, endMillis}; the result has columns timestamp, in
     * epoch seconds, and value, one row per local day. The caller owns and must close the cursor,
     * which is null when no branch applies or the query fails.
     */
    public Cursor queryClimbByDay(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            if (useMergedTable) {
                // 手机+手表融合数据
                if (hasWatchClimb()) {
                    // The inner query turns millisecond timestamps into a local 'YYYY-MM-DD' day
                    // and sums each day; the outer strftime('%s', day, 'utc') turns that local
                    // midnight back into epoch seconds.
                    final String sql = "SELECT strftime('%s',day,'utc') AS timestamp, value" +
                            " from (SELECT strftime('%Y-%m-%d',datetime(timestamp/1000, 'unixepoch', 'localtime')) AS day, " +
                            "SUM(value) AS value FROM merged_climb" +
                            " WHERE timestamp >= ? AND timestamp < ? GROUP BY day ORDER BY day)";
                    cursor = db.rawQuery(sql, selectionArgs);
                    AppLog.debug(TAG, "queryClimbByDay1: sql = " + sql);
                } else if (selectionArgs != null && selectionArgs.length == 2) {
                    // 查询手机历史数据
                    final long start = Long.parseLong(selectionArgs[0]);
                    final long end = Long.parseLong(selectionArgs[1]);
                    AppLog.debug(TAG, "queryClimbByDay2: start=" + start + ",end=" + end);
                    cursor = climbCache.queryByDay(start, end);
                }
            } else {
                // 手表数据
                if (hasWatchClimb()) {
                    // Watch values are divided by 1000.0 here, the same scale the merge step uses
                    // for watch data; records are grouped by the day of their start time.
                    final String sql = "SELECT strftime('%s',day,'utc') AS timestamp, value from " +
                            "(SELECT strftime('%Y-%m-%d',datetime(startTimestamp/1000, 'unixepoch', 'localtime')) AS day, " +
                            "SUM(value) / 1000.0 AS value FROM watch_climb WHERE startTimestamp >= ? AND "
                            + "endTimestamp < ?  GROUP BY day ORDER BY day)";
                    AppLog.debug(TAG, "queryClimbByDay3: sql=" + sql);
                    cursor = db.rawQuery(sql, selectionArgs);
                }
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "queryClimbByDay: " + e.getMessage());
        }
        return cursor;
    }

    /**
     * Hourly counterpart of queryClimbByDay, with the same arguments, columns and null-cursor
     * cases.
     */
    public Cursor queryClimbByHour (String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        AppLog.debug(TAG, "queryClimbByHour: selectionArgs=" + selectionArgs);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            if (useMergedTable) {
                if (hasWatchClimb()) {
                    // Merged rows are already one per hour as written by this class, so they are
                    // only filtered and converted from milliseconds to seconds, with no grouping.
                    final String sql = "SELECT timestamp / 1000 AS timestamp, value FROM " +
                            "merged_climb WHERE timestamp >= ? AND timestamp < ? ";
                    cursor = db.rawQuery(sql, selectionArgs);
                    AppLog.debug(TAG, "queryClimbByHour: sql = " + sql);
                } else if (selectionArgs != null && selectionArgs.length >= 2) {
                    // 查询历史数据
                    long start = Long.parseLong(selectionArgs[0]);
                    long end = Long.parseLong(selectionArgs[1]);
                    AppLog.debug(TAG, "queryClimbByHour: start=" + start + ",end=" + end);
                    cursor = climbCache.queryByHour(start, end);
                }
            } else {
                // 查询手表数据
                if (hasWatchClimb()) {
                    // 按开始时间所在的小时分组累加手表数据
                    final String sql = "SELECT strftime('%s',hour,'utc') AS timestamp, value FROM " +
                    "(SELECT strftime('%Y-%m-%d %H:00:00',datetime(startTimestamp/ 1000, 'unixepoch', 'localtime'))" +
                            " AS hour, SUM(value) / 1000.0 AS value FROM watch_climb WHERE " +
                    "startTimestamp >= ? AND endTimestamp < ? " +
                    " GROUP BY hour ORDER BY hour)";
                    AppLog.debug(TAG, "queryClimbByHour3: sql=" + sql);
                    cursor = db.rawQuery(sql, selectionArgs);
                }
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "queryClimbByHour: " + e.getMessage());
        }
        return cursor;
    }

    /**
     * Merge runs over [lastMerge, todayEnd). Because the stored merge time is the start of an
     * hour, the current hour is recomputed in full on each run, and batchInsertMerged replaces its
     * row instead of adding to it.
     */
    public void mergePhoneAndWatchClimbData() {
        long lastUpdate = timer.getLastMergeTime();
        // A stored time in the future, for example after the clock was set back, would match
        // nothing, so the window restarts at today's midnight.
        if (lastUpdate > System.currentTimeMillis()) { // 记录时间晚于当前时间时从今天零点开始
            lastUpdate = ClimbTimer.getTodayStart();
        }
        final long todayEnd = ClimbTimer.getTodayEnd();
        AppLog.debug(TAG, "mergePhoneAndWatchClimbData: startTime=" + lastUpdate + ",endTime=" + todayEnd);
        try {
            final List<WatchClimbBean> watchBeans = getWatchClimbGroupBy10M(lastUpdate, todayEnd); // 获取从上次更新后的手表数据
            final List<HeightBean> phoneBeans = getPhoneClimbData(lastUpdate, todayEnd); // 获取从上次更新后的手机数据
            AppLog.debug(TAG, "mergePhoneClimbData: phone=" + phoneBeans);
            AppLog.debug(TAG, "mergePhoneClimbData: watch=" + watchBeans);
            final List<MergedClimbBean> mergePhoneClimbData = new ArrayList<>();
            // Two-pointer merge over phone and watch lists: m walks phone records, n walks watch
            // buckets. The order check only works if both lists are ascending by time; the watch
            // list is sorted by its SQL.
            int m = 0, n = 0;
            while (m < phoneBeans.size() || n < watchBeans.size()) {
                if (m < phoneBeans.size()) {
                    if (n >= watchBeans.size()) { // 追加手机数据
                        mergePhoneClimbData.add(new MergedClimbBean(phoneBeans.get(m).getTimeStamp(), phoneBeans.get(m).getUpValue(), 600000L));
                        m++;
                        continue;
                    } else {
                        // A phone record and a watch bucket at the same 10-minute start describe
                        // the same interval, so the larger value is kept and both pointers
                        // advance, which avoids counting the climb twice. Example: phone 1.0 and
                        // watch 3000 give max(1.0, 3.0) = 3.0.
                        if (phoneBeans.get(m).getTimeStamp() == watchBeans.get(n).getStartTimestamp()) {
                            // 合并
                            float value = Math.max(phoneBeans.get(m).getUpValue(), watchBeans.get(n).getValue() / 1000f);
                            mergePhoneClimbData.add(new MergedClimbBean(phoneBeans.get(m).getTimeStamp(), value, 600000L));
                            m++;
                        } else if (phoneBeans.get(m).getTimeStamp() < watchBeans.get(n).getStartTimestamp()) {
                            // 放入手机数据
                            mergePhoneClimbData.add(new MergedClimbBean(phoneBeans.get(m).getTimeStamp(), phoneBeans.get(m).getUpValue(), 600000L));
                            m++;
                            // continue skips the n++ at the loop's end, since no watch bucket was
                            // used.
                            continue;
                        } else {
                            // 放入手表数据
                            mergePhoneClimbData.add(new MergedClimbBean(watchBeans.get(n).getStartTimestamp(), watchBeans.get(n).getValue() / 1000f, 600000L));
                        }
                    }
                } else {
                    // 追加手表数据
                    mergePhoneClimbData.add(new MergedClimbBean(watchBeans.get(n).getStartTimestamp(), watchBeans.get(n).getValue() / 1000f, 600000L));
                }
                // Reached by every branch that used a watch bucket: the equal case, watch earlier
                // and watch-only tail.
                n++;
            }

            // 归总到小时
            if (mergePhoneClimbData.size() <= 0) {
                return;
            }
            final List<MergedClimbBean> result = new ArrayList<>();
            // Each 10-minute entry is summed into its hour start. Example: 10:00 phone 2.0 and
            // 10:10 merged 3.0 give one 10:00 bucket of 5.0 with interval 3600000. The map is
            // unordered, so result order does not matter.
            final Map<Long, Double> collectResult = mergePhoneClimbData.stream()
                    .collect(Collectors.groupingBy(ClimbDao::bucketTimestamp,
                            Collectors.summingDouble(ClimbDao::getClimbValue)));
            for (Long key : collectResult.keySet()) {
                final double value = collectResult.get(key);
                result.add(new MergedClimbBean(key, (float) value, 3600000L));
            }

            AppLog.debug(TAG, "mergePhoneClimbData: result=" + result);

            if (result.size() > 0) {
                batchInsertMerged(result); // 更新融合表

                // 更新跑轨时间
                final long timeNow = System.currentTimeMillis();
                // Stores the start of the current hour, not now, so the next run reads that whole
                // hour again and its bucket stays complete.
                timer.setLastMergeTime(ClimbTimer.toHourStart(timeNow));
            }

            // 通知更新UI
            notifyChange();
        } catch (Exception e) {
            AppLog.debug(TAG, "mergePhoneAndWatchClimbData: " + e.getMessage());
        }
    }

    /**
     * 获取10分钟粒度的 手表数据
     */
    @SuppressLint("Range")
    public List<WatchClimbBean> getWatchClimbGroupBy10M(final long start, final long end) {
        final List<WatchClimbBean> watchClimbBeans = new ArrayList<>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Integer division floors to a 10-minute boundary. Example: 1,234,567 ms / 60000 = 20,
            // / 10 = 2, * 10 * 60000 = 1,200,000. The '*' columns such as uuid and device fields
            // come from one record of each group, while sum holds the group total.
            final String sql = "SELECT startTimestamp/ 60000 / 10 * 10 * 60000 AS timestamp, SUM(value) AS sum, * " +
                    " FROM watch_climb WHERE startTimestamp >= ? AND endTimestamp < ? " +
                    " GROUP BY timestamp ORDER BY timestamp";
            AppLog.debug(TAG, "getWatchClimbGroupBy10M: sql=" + sql);
            cursor = db.rawQuery(sql, new String[]{String.valueOf(start), String.valueOf(end)});
            while (cursor != null && cursor.moveToNext()) {
                final String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                final long timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                final int value = cursor.getInt(cursor.getColumnIndex("sum"));
                final String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                final String deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
                final String deviceModel = cursor.getString(cursor.getColumnIndex("deviceModel"));
                final String deviceManufacturer = cursor.getString(cursor.getColumnIndex("deviceManufacturer"));
                final int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
                // Each bean covers exactly 10 minutes from its bucket start.
                watchClimbBeans.add(new WatchClimbBean(uuid, timeStamp, timeStamp + 600000L,
                        value, deviceId, deviceName, deviceModel, deviceManufacturer, deviceType));
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "getWatchClimbGroupBy10M: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return watchClimbBeans;
    }

    @SuppressLint("Range")
    public List<HeightBean> getPhoneClimbData(final long start, final long end) {
        List<HeightBean> heightBeans = null;
        Cursor cursor = null;
        try {
            cursor = climbCache.queryAll(start, end);
            heightBeans = new ArrayList<>();
            while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                final long timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                final float upValue = cursor.getFloat(cursor.getColumnIndex("up_value"));
                final float downValue = cursor.getFloat(cursor.getColumnIndex("down_value"));
                HeightBean data = new HeightBean();
                data.setTimeStamp(timeStamp);
                data.setUpValue(upValue);
                data.setDownValue(downValue);
                heightBeans.add(data);
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "getClimbData: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return heightBeans;
    }

    /**
     * Adds one phone reading to its hour bucket in the merged table. Readings with no upward climb
     * are ignored.
     */
    public void insertOrUpdateMergedClimb(HeightBean data) {
        if (data == null || data.getUpValue() <= 0) {
            return;
        }

        // With no watch rows, reads fall back to the phone cache, so there is nothing to add here
        // and only observers are told.
        if (!hasWatchClimb()) {
            // 如果没有手表数据，不需要融合和归总。发通知更新数据库
            notifyChange();
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Upsert: a new hour row gets the up value, while an existing one has it added. Example: a
        // 10:00 row holding 3.0 plus 0.5 read at 10:25 becomes 3.5. VALUES are positional, so they
        // must follow the table's column order: timestamp, value, interval.
        final String sql = String.format("INSERT INTO %s VALUES (%s ,%s ,%s) ON CONFLICT(%s) " +
                        "DO UPDATE SET %s = %s + %s", "merged_climb", ClimbTimer.toHourStart(data.getTimeStamp()),
                data.getUpValue(), 3600000L,
                "timestamp", "value", "value", data.getUpValue());
        AppLog.debug(TAG, "insertOrUpdateMergedClimb1: sql=" + sql);
        try {
            db.execSQL(sql);
            AppLog.debug(TAG, "insertOrUpdateMergedClimb2: success");
            // notify change
            notifyChange();
        } catch (Exception e) {
            AppLog.debug(TAG, "insertOrUpdate:" + e.getMessage());
        }
    }

    /**
     * Removes watch and merged rows older than the timestamp; 0 is treated as no cutoff and
     * deletes nothing.
     */
    public void deleteBefore(long timestamp) {
        AppLog.debug(TAG, "delete:" + timestamp);
        if (timestamp == 0) {
            return;
        }
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("watch_climb", "startTimestamp < ? ",
                    new String[]{String.valueOf(timestamp)});
        } catch (Exception e) {
            AppLog.debug(TAG, "delete watch climb:" + e.getMessage());
        }
        // Separate try blocks so a failure on the watch table still lets the merged table be
        // pruned.
        try {
            db.delete("merged_climb", "timestamp < ? ",
                    new String[]{String.valueOf(timestamp)});
        } catch (Exception e) {
            AppLog.debug(TAG, "delete merge climb:" + e.getMessage());
        }
    }

    /**
     * True if the watch table holds any row at all, whatever its time; every query and merge path
     * branches on this.
     */
    public boolean hasWatchClimb() {
        Cursor cursor = null;
        boolean ret = false;
        try {
            cursor = dbHelper.getReadableDatabase().query("watch_climb", null,
                    null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                ret = true;
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "hasWatchClimb: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppLog.debug(TAG, "hasWatchClimb: " + ret);
        return ret;
    }

    /**
     * Used as the grouping key in mergePhoneAndWatchClimbData: the bean's timestamp floored to its
     * hour start.
     */
    public static Long bucketTimestamp(MergedClimbBean bean) {
        return ClimbTimer.toHourStart(bean.getTimestamp());
    }

    /**
     * Widens the float value to double for Collectors.summingDouble.
     */
    public static double getClimbValue(MergedClimbBean bean) {
        return bean.getValue();
    }

    /**
     * Tells content observers of the climb URI to reload; called after merges, phone upserts and
     * watch inserts in sensor-less mode.
     */
    public final void notifyChange() {
        AppLog.debug(TAG, "notifyChange");
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.climb"), null);
    }
}
