/*
 * Reads and writes sleep records and per-weekday predicted sleep and wake times in a SQLite
 * database obtained from the SleepDataBaseHelper singleton. saveSleepData writes to the sleep_time
 * table and savePredictTime writes to the predict_time table, both with replace-on-conflict. The
 * sleep_time readers keep only rows with positive duration and begin < sleep_date <= end.
 * Aggregate statistics go through rawQuerySleepData, which runs one SELECT that applies an
 * aggregate to a CASE expression. The time-of-day readers turn that result, an offset in
 * milliseconds from sleep_date, into an hour and minute. Exceptions thrown while a reader queries
 * and reads are caught and printed, the cursor is closed through closeSilently, and a default is
 * returned: null, 0, an empty list or an array of nulls.
 */
package com.vivo.assistant.services.scene.sleep.datebase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.aisdk.scenesys.model.base.TimePair;
import com.vivo.aisdk.scenesys.model.response.WakeSleepInfo;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.PredictedSleepInfo;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods, and each call fetches the helper singleton and a database from it, so
 * no state is kept between calls.
 */
public class SleepDataDao {
    /**
     * Writes one sleep_time row from sleepData, stamping nowCalendar as update_time and is_upload
     * as 0. eventType must not be null, because equals is called on it directly.
     */
    public static void saveSleepData(SleepData sleepData, String eventType, long nowCalendar) {
        SleepDataBaseHelper dataBaseHelper =
                SleepDataBaseHelper.getInstance(VivoAssistantApplication.getInstance());
        ContentValues value = new ContentValues();
        value.put(SleepTimeTable.SLEEP_DATE, sleepData.getDate());
        value.put(SleepTimeTable.SLEEP_TIME, sleepData.getSleepTime());
        value.put(SleepTimeTable.SLEEP_OVER_DAY, sleepData.getSleepOverDay());
        value.put(SleepTimeTable.WAKE_TIME, sleepData.getWakeTime());
        value.put(SleepTimeTable.WAKE_OVER_DAY, sleepData.getWakeOverDay());
        value.put(SleepTimeTable.DURATION, sleepData.getDuration());
        value.put(SleepTimeTable.IS_UPDATE, 0);
        value.put(SleepTimeTable.UPDATE_TIME, nowCalendar);
        value.put(SleepTimeTable.SLEEP_TIMEZONE, sleepData.getTimeZone());
        // Any eventType other than the two matched below keeps TYPE_EVENT_SELF, so only
        // "AI_WAKE_EVENT" gives TYPE_EVENT_AI.
        int type = SleepTimeTable.TYPE_EVENT_SELF;//1：AI事件；2：扫描事件；3：测试数据;
        if (eventType.equals("AI_WAKE_EVENT")) {
            type = SleepTimeTable.TYPE_EVENT_AI;
        } else if (eventType.equals("SELF_QUERY_EVENT")) {
            type = SleepTimeTable.TYPE_EVENT_SELF;
        }
        value.put(SleepTimeTable.TYPE, type);//存一个标识在那，然后更新的时候也更新这个
        // sleep_date is the table's INTEGER PRIMARY KEY, so saving a second record with the same
        // date deletes the earlier row and inserts this one, type included.
        dataBaseHelper.getWritableDatabase().insertWithOnConflict(SleepTimeTable.TABLE_NAME, null,
                value, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Writes the predicted sleep and wake times for one weekday into predict_time. A result code
     * of 200 stores the hour, minute and over-day flag; any other code stores -1 in all three
     * columns. A null info leaves its three columns out of the row, and day_of_week is put only
     * when sleepInfo is non-null. If both infos are null, the row carries only update_time and
     * type.
     */
    public static void savePredictTime(int week, WakeSleepInfo sleepInfo, WakeSleepInfo wakeInfo, String eventType, long nowCalendar) {
        SleepDataBaseHelper dataBaseHelper =
                SleepDataBaseHelper.getInstance(VivoAssistantApplication.getInstance());
        ContentValues value = new ContentValues();
        if (sleepInfo != null) {
            TimePair sleepPair = sleepInfo.getTime();
            value.put("day_of_week", week);
            if (sleepInfo.getResultCode() == 200) {
                value.put("sleep_hour", sleepPair.getHour());
                value.put("sleep_min", sleepPair.getMin());
                // isOverDay true gives 1 and false gives 0 here, while wake_over_day below uses 2
                // and 1, matching the 1 same-day / 2 cross-day codes noted in SleepTimeTable.
                value.put("sleep_over_day", sleepInfo.isOverDay() ? 1 : 0);
            } else {
                value.put("sleep_hour", -1);
                value.put("sleep_min", -1);
                value.put("sleep_over_day", -1);
            }
        }
        if (wakeInfo != null) {
            TimePair wakePair = wakeInfo.getTime();
            if (wakeInfo.getResultCode() == 200) {
                value.put("wake_hour", wakePair.getHour());
                value.put("wake_min", wakePair.getMin());
                value.put("wake_over_day", wakeInfo.isOverDay() ? 2 : 1);
            } else {
                value.put("wake_hour", -1);
                value.put("wake_min", -1);
                value.put("wake_over_day", -1);
            }
        }
        value.put("update_time", nowCalendar);
        // Unlike saveSleepData, a null or empty eventType is accepted here: TextUtils.isEmpty is
        // true for it, so type stays 2.
        int type = 2;//1：AI 数据；2：扫描数据；3：测试数据;
        if (!TextUtils.isEmpty(eventType)) {
            if (eventType.equals("AI_WAKE_EVENT")) {
                type = 1;
            } else if (eventType.equals("SELF_QUERY_EVENT")) {
                type = 2;
            }
        }

        value.put("type", type);//存一个标识在那，然后更新的时候也更新这个
        // With CONFLICT_REPLACE, a row that clashes with a unique constraint of predict_time is
        // removed and this one is inserted in its place.
        dataBaseHelper.getWritableDatabase().insertWithOnConflict("predict_time", null,
                value, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns the newest sleep_time row with duration above 0 and begin < sleep_date <= end. It
     * returns null when no row matches, when SleepData.isInvalid rejects the row, or when the
     * query throws.
     */
    @Nullable
    public static SleepData getLastSleepData(long begin, long end) {
        Cursor c = null;
        SleepData sleepData = null;
        SleepDataBaseHelper dataBaseHelper =
                SleepDataBaseHelper.getInstance(VivoAssistantApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        try {
            // "desc limit 1" is appended through the orderBy argument, so at most one row comes
            // back. For example, with dates 10, 20 and 30 and begin 10, end 30, only 20 and 30
            // qualify and 30 is returned.
            c = db.query(SleepTimeTable.TABLE_NAME, null,
                    SleepTimeTable.DURATION + ">? AND " + SleepTimeTable.SLEEP_DATE + ">? AND " + SleepTimeTable.SLEEP_DATE + "<=? ",
                    new String[]{"0", String.valueOf(begin), String.valueOf(end)}, null,
                    null, SleepTimeTable.SLEEP_DATE + " desc limit 1");
            if (c != null) {
                if (c.moveToFirst()) {
                    int sd = c.getColumnIndex(SleepTimeTable.SLEEP_DATE);
                    int st = c.getColumnIndex(SleepTimeTable.SLEEP_TIME);
                    int wt = c.getColumnIndex(SleepTimeTable.WAKE_TIME);
                    int tz = c.getColumnIndex(SleepTimeTable.SLEEP_TIMEZONE);
                    // Only the date, sleep time, wake time and time zone are read; duration and
                    // the over-day flags are not passed to SleepData.
                    sleepData = new SleepData(c.getLong(sd), c.getLong(st), c.getLong(wt), c.getString(tz));
                    if (sleepData.isInvalid()) {
                        sleepData = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return sleepData;
    }

    /**
     * Looks up the predict_time row for weekday week and returns a two-slot array, with the sleep
     * prediction in [0] and the wake prediction in [1]. A slot is null when no row matches, when
     * the query throws, or when PredictedSleepInfo.isInvalid rejects the values. The array itself
     * is never null.
     */
    public static PredictedSleepInfo[] predictTime(int week) {
        Cursor c = null;
        PredictedSleepInfo sleepInfo = null;
        PredictedSleepInfo wakeInfo = null;
        SleepDataBaseHelper dataBaseHelper =
                SleepDataBaseHelper.getInstance(VivoAssistantApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        PredictedSleepInfo[] predictedSleepInfo = new PredictedSleepInfo[2];
        try {
            c = db.query("predict_time", null,
                    "day_of_week=?",
                    new String[]{String.valueOf(week)}, null,
                    null, null);
            if (c != null) {
                // If several rows share the same day_of_week, only the first one is read.
                if (c.moveToFirst()) {
                    int sh = c.getColumnIndex("sleep_hour");
                    int sm = c.getColumnIndex("sleep_min");
                    int sd = c.getColumnIndex("sleep_over_day");
                    int wh = c.getColumnIndex("wake_hour");
                    int wm = c.getColumnIndex("wake_min");
                    int wd = c.getColumnIndex("wake_over_day");
                    sleepInfo = new PredictedSleepInfo();
                    sleepInfo.setHour(c.getInt(sh));
                    sleepInfo.setMin(c.getInt(sm));
                    sleepInfo.setOverDay(c.getInt(sd));
                    if (sleepInfo.isInvalid()) {
                        predictedSleepInfo[0] = null;
                    } else {
                        predictedSleepInfo[0] = sleepInfo;
                    }
                    wakeInfo = new PredictedSleepInfo();
                    wakeInfo.setHour(c.getInt(wh));
                    wakeInfo.setMin(c.getInt(wm));
                    wakeInfo.setOverDay(c.getInt(wd));
                    if (wakeInfo.isInvalid()) {
                        predictedSleepInfo[1] = null;
                    } else {
                        predictedSleepInfo[1] = wakeInfo;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return predictedSleepInfo;
    }

    /**
     * Returns each row with duration above 0 and begin < sleep_date <= end, oldest first, skipping
     * rows that SleepData.isInvalid rejects. The list is empty, never null, when nothing matches.
     * If reading fails partway, the rows added before the failure stay in the list.
     */
    public static List<SleepData> getAllSleepData(long begin, long end) {
        SQLiteDatabase db =
                SleepDataBaseHelper.getInstance(VivoAssistantApplication.getInstance())
                        .getReadableDatabase();
        Cursor c = null;
        List<SleepData> list = new ArrayList<SleepData>();
        try {
            c = db.query(SleepTimeTable.TABLE_NAME, null,
                    SleepTimeTable.DURATION + ">? AND " + SleepTimeTable.SLEEP_DATE + ">? AND " + SleepTimeTable.SLEEP_DATE + "<=? ",
                    new String[]{"0", String.valueOf(begin), String.valueOf(end)}, null, null, SleepTimeTable.SLEEP_DATE + " ASC");
            if (c != null) {
                if (c.moveToFirst()) {
                    SleepData data;
                    int df = c.getColumnIndex(SleepTimeTable.SLEEP_DATE);
                    int st = c.getColumnIndex(SleepTimeTable.SLEEP_TIME);
                    int wt = c.getColumnIndex(SleepTimeTable.WAKE_TIME);
                    int tz = c.getColumnIndex(SleepTimeTable.SLEEP_TIMEZONE);
                    do {
                        data = new SleepData(c.getLong(df), c.getLong(st), c.getLong(wt), c.getString(tz));
                        if (!data.isInvalid()) {
                            list.add(data);
                        }
                    } while (c.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return list;
    }

    /**
     * Mean duration of the rows in range, computed by SQLite AVG and read back as an int. Returns
     * 0 if the query throws.
     */
    public static long getAverageSleepDuration(long begin, long end) {
        Cursor c = null;
        long ad = 0;
        try {
            c = rawQuerySleepData("AVG", SleepTimeTable.DURATION, "avg_duration", begin, end);
            if (c != null) {
                if (c.moveToFirst()) {
                    int duration = c.getColumnIndex("avg_duration");
                    ad = c.getInt(duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return ad;
    }

    /**
     * Counts the rows in range, because COUNT skips the NULL that the CASE expression gives for
     * rows outside the filter. For example, 5 rows with 3 in range give 3. The result reuses the
     * alias avg_duration.
     */
    public static long getCount(long begin, long end) {
        Cursor c = null;
        long ad = 0;
        try {
            c = rawQuerySleepData("COUNT", SleepTimeTable.DURATION, "avg_duration", begin, end);
            if (c != null) {
                if (c.moveToFirst()) {
                    int duration = c.getColumnIndex("avg_duration");
                    ad = c.getInt(duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return ad;
    }

    /**
     * Sum of the durations in range. It is read with getLong, while the other duration aggregates
     * use getInt.
     */
    public static long getTotalSleepDuration(long begin, long end) {
        Cursor c = null;
        long sumDuration = 0;
        try {
            c = rawQuerySleepData("SUM", SleepTimeTable.DURATION, "avg_duration", begin, end);
            if (c != null) {
                if (c.moveToFirst()) {
                    int duration = c.getColumnIndex("avg_duration");
                    sumDuration = c.getLong(duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return sumDuration;
    }

    /**
     * Shortest duration in range, through SQL MIN, which ignores the NULLs produced for rows
     * outside the filter.
     */
    public static long getMiniSleepDuration(long begin, long end) {
        Cursor c = null;
        long ad = 0;
        try {
            c = rawQuerySleepData("MIN", SleepTimeTable.DURATION, "avg_duration", begin, end);
            if (c != null) {
                if (c.moveToFirst()) {
                    int duration = c.getColumnIndex("avg_duration");
                    ad = c.getInt(duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return ad;
    }

    /**
     * Longest duration in range, through SQL MAX.
     */
    public static long getMaxSleepDuration(long begin, long end) {
        Cursor c = null;
        long ad = 0;
        try {
            c = rawQuerySleepData("MAX", SleepTimeTable.DURATION, "avg_duration", begin, end);
            if (c != null) {
                if (c.moveToFirst()) {
                    int duration = c.getColumnIndex("avg_duration");
                    ad = c.getInt(duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return ad;
    }

    /**
     * Earliest bedtime as a clock time. MIN of sleep_time - sleep_date gives an offset in
     * milliseconds, which is cut to whole minutes and folded into one day. For example, -5,400,000
     * ms becomes -90 min, then 1440 - 90 = 1350, which is 22:30. Returns null when the query
     * throws.
     */
    public static com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair getMinSleepTime(long begin, long end) {
        Cursor c = null;
        com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair sleepTimePair = null;
        try {
            c = rawQuerySleepData("MIN", SleepTimeTable.SLEEP_TIME + "-" + SleepTimeTable.SLEEP_DATE, "avg_duration", begin, end);
            if (c != null) {
                // When no row is in range, MIN yields NULL, and this guard leaves the result null
                // instead of producing 00:00.
                if (c.moveToFirst() && !c.isNull(c.getColumnIndex("avg_duration"))) {
                    int sleepTimeT = c.getColumnIndex("avg_duration");
                    long sleepTimem = c.getInt(sleepTimeT);
                    int timeMinutes = (int) (sleepTimem / 1000 / 60);
                    // A negative offset means the time is before sleep_date, so one day of minutes
                    // is added. For example, -30 becomes 1410, which is 23:30.
                    if (timeMinutes < 0) {
                        timeMinutes = 24 * 60 + timeMinutes;
                    }
                    int hour = timeMinutes / 60;
                    int minute = timeMinutes % 60;
                    sleepTimePair = new com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair();
                    sleepTimePair.setHour(hour);
                    sleepTimePair.setMin(minute);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return sleepTimePair;
    }

    /**
     * Latest wake time as a clock time, from MAX of wake_time - sleep_date, folded the same way as
     * getMinSleepTime. For example, 27,000,000 ms gives 450 min, so hour 7 and minute 30.
     */
    public static com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair getMaxWakeTime(long begin, long end) {
        Cursor c = null;
        com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair wakeTimePair = null;
        try {
            c = rawQuerySleepData("MAX", SleepTimeTable.WAKE_TIME + "-" + SleepTimeTable.SLEEP_DATE, "avg_duration", begin, end);
            if (c != null) {
                if (c.moveToFirst() && !c.isNull(c.getColumnIndex("avg_duration"))) {
                    int wakeTimeT = c.getColumnIndex("avg_duration");
                    long wakeTimem = c.getInt(wakeTimeT);
                    int timeMinutes = (int) (wakeTimem / 1000 / 60);
                    if (timeMinutes < 0) {
                        timeMinutes = 24 * 60 + timeMinutes;
                    }
                    int hour = timeMinutes / 60;
                    int minute = timeMinutes % 60;
                    wakeTimePair = new com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair();
                    wakeTimePair.setHour(hour);
                    wakeTimePair.setMin(minute);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return wakeTimePair;
    }

    /**
     * Mean bedtime as a clock time, from AVG of sleep_time - sleep_date. The signed offsets are
     * averaged before any folding, so offsets of -30 and +30 minutes average to 0 and give 00:00.
     */
    public static com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair getAverageSleepTime(long begin, long end) {
        Cursor c = null;
        com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair sleepTimePair = null;
        try {
            c = rawQuerySleepData("AVG", SleepTimeTable.SLEEP_TIME + "-" + SleepTimeTable.SLEEP_DATE, "avg_duration", begin, end);
            if (c != null) {
                if (c.moveToFirst() && !c.isNull(c.getColumnIndex("avg_duration"))) {
                    int sleepTimeT = c.getColumnIndex("avg_duration");
                    long sleepTimem = c.getInt(sleepTimeT);
                    int timeMinutes = (int) (sleepTimem / 1000 / 60);
                    if (timeMinutes < 0) {
                        timeMinutes = 24 * 60 + timeMinutes;
                    }
                    // Integer division and remainder split the folded minutes, so 1350 gives 22
                    // and 30.
                    int hour = timeMinutes / 60;
                    int minute = timeMinutes % 60;
                    sleepTimePair = new com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair();
                    sleepTimePair.setHour(hour);
                    sleepTimePair.setMin(minute);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return sleepTimePair;
    }

   /**
    * Mean wake time, from AVG of wake_time - sleep_date, folded like getAverageSleepTime. Returns
    * null when nothing is in range or the query throws.
    */
   public static com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair getAverageWakeTime(long begin, long end) {
        Cursor c = null;
        com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair sleepTimePair = null;
        try {
            c = rawQuerySleepData("AVG", SleepTimeTable.WAKE_TIME + "-" + SleepTimeTable.SLEEP_DATE, "avg_duration", begin, end);
            if (c != null) {
                if (c.moveToFirst() && !c.isNull(c.getColumnIndex("avg_duration"))) {
                    int sleepTimeT = c.getColumnIndex("avg_duration");
                    long sleepTimem = c.getInt(sleepTimeT);
                    int timeMinutes = (int) (sleepTimem / 1000 / 60);
                    if (timeMinutes < 0) {
                        timeMinutes = 24 * 60 + timeMinutes;
                    }
                    int hour = timeMinutes / 60;
                    int minute = timeMinutes % 60;
                    sleepTimePair = new com.vivo.assistant.services.scene.sleep.scenesys.bean.TimePair();
                    sleepTimePair.setHour(hour);
                    sleepTimePair.setMin(minute);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(c);
        }
        return sleepTimePair;
    }

    /**
     * Closes a cursor and swallows any exception from close, so cleanup in a finally block cannot
     * turn a computed result into a thrown exception. A null cursor is ignored.
     */
    private static void closeSilently(Cursor c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds and runs one aggregate query. as is the SQL function name, column is the column or
     * expression being aggregated, and avg_duration is the result alias. These three are
     * concatenated into the SQL text, and only constants from this class are passed for them,
     * while begin and end go in as bound arguments. The caller must close the returned cursor.
     */
    private static Cursor rawQuerySleepData(String as, String column, String avg_duration, long begin, long end) {
        SleepDataBaseHelper dataBaseHelper =
                SleepDataBaseHelper.getInstance(VivoAssistantApplication.getInstance());
        //Only rows with a positive duration inside the date range are aggregated.
        String query = "SELECT " + as + "(case when " + SleepTimeTable.DURATION + ">? AND " + SleepTimeTable.SLEEP_DATE + ">? AND " + SleepTimeTable.SLEEP_DATE + "<=? then " + column + " end) AS " + avg_duration + " FROM " + SleepTimeTable.TABLE_NAME;
        // The three bound values fill the ? marks in order: duration > 0, sleep_date > begin,
        // sleep_date <= end.
        return dataBaseHelper.getReadableDatabase().rawQuery(query,
                new String[]{"0", String.valueOf(begin), String.valueOf(end)});
    }
}
