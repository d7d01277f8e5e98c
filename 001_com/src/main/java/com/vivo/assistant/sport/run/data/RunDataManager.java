/*
 * Queries two content providers for past sport: the sport table of daily step counters and the
 * sport history of sessions, of which only running rows are read. queryDetailRecords turns a date
 * range into a half-open millisecond range and maps each history row; queryRecords groups those
 * runs by start day against a daily share of the weekly target. Each query logs a failure and
 * returns what it read so far, an empty list or null, and closes its cursor in finally.
 */
package com.vivo.assistant.sport.run.data;

import android.content.Context;
import android.database.Cursor;

import com.vivo.assistant.sport.run.model.RunDayRecord;
import com.vivo.assistant.sport.run.model.RunDetailRecord;
import com.vivo.assistant.sport.util.SportFormatter;

import org.brivirel.card.sdk.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.sport.db2.SportContract;
import app.sport.db2.SportHistoryContract;

/**
 * Reads the sport records of past days for the run and walk pages: the daily steps (sport table,
 * one row per yyyy-MM-dd date) and the sessions of the sport history. Dates are yyyy-MM-dd and
 * both ends are included.
 */
public class RunDataManager {
    private static final String TAG = "RunDataManager";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Added to endDate's midnight so the history query covers that whole day.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    /** sport_type of running in the sport history. */
    private static final int TYPE_RUN = 0;

    /**
     * Volatile for the double-checked locking; the first caller's context builds the instance.
     */
    private static volatile RunDataManager sInstance;
    private final Context context;

    private RunDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RunDataManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RunDataManager.class) {
                if (sInstance == null) {
                    sInstance = new RunDataManager(context);
                }
            }
        }
        return sInstance;
    }

    /** The walked days from start to end with their steps against today's step target. */
    public List<RunDayRecord> queryDayRecords(String startDate, String endDate) {
        List<RunDayRecord> records = new ArrayList<>();
        // The current walk target is applied to every returned day, past days included.
        int target = SportFormatter.getInt(context, "sp_walk_target", 0);
        Cursor cursor = null;
        try {
            // yyyy-MM-dd strings compare in date order as text, so these bounds include both end
            // dates.
            cursor = context.getContentResolver().query(SportContract.contentUri, null,
                    "time >= ? AND time <= ?", new String[]{startDate, endDate}, "time ASC");
            while (cursor != null && cursor.moveToNext()) {
                records.add(toDayRecord(cursor, target));
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "queryDayRecords", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /** The first day with steps at all; null without any. */
    public RunDayRecord queryFirstDayRecord() {
        Cursor cursor = null;
        try {
            // No filter and ascending order, so the first row is the earliest day.
            cursor = context.getContentResolver().query(SportContract.contentUri, null,
                    null, null, "time ASC");
            if (cursor != null && cursor.moveToFirst()) {
                return toDayRecord(cursor, SportFormatter.getInt(context, "sp_walk_target", 0));
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "queryFirstDayRecord", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static RunDayRecord toDayRecord(Cursor cursor, int target) {
        RunDayRecord record = new RunDayRecord();
        record.date = cursor.getString(cursor.getColumnIndex("time"));
        // The counter is read as a double and truncated, e.g. 8432.9 gives 8432 steps.
        record.steps = (int) cursor.getDouble(cursor.getColumnIndex("counter"));
        record.targetSteps = target;
        // actual and target repeat steps and targetSteps, so step days and run days fill the same
        // fields.
        record.actual = record.steps;
        record.target = target;
        return record;
    }

    /**
     * The days from start to end on which was run, with the distance run that day against the
     * daily share of the weekly run target (the weekly target over the run days per week).
     */
    public List<RunDayRecord> queryRecords(String startDate, String endDate) {
        float weekTarget = SportFormatter.getWeeklyRunTarget(context);
        // A stored 0 or negative day count becomes 1, so the division never divides by zero.
        // Example: a weekly target of 15 over 3 days gives 5 per run day.
        int runDays = Math.max(1, SportFormatter.getInt(context, "sp_run_days", 3));
        float dayTarget = weekTarget / runDays;
        // LinkedHashMap keeps the ascending start order of the query, so days come back oldest
        // first, one entry per day; days without runs are left out.
        Map<String, RunDayRecord> days = new LinkedHashMap<>();
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        for (RunDetailRecord detail : queryDetailRecords(startDate, endDate)) {
            String date = format.format(new Date(detail.startTime));
            RunDayRecord day = days.get(date);
            if (day == null) {
                day = new RunDayRecord();
                day.date = date;
                day.target = dayTarget;
                days.put(date, day);
            }
            // Several runs on one day add up, e.g. 3.0 and 2.5 give 5.5.
            day.distance += detail.distance;
            day.actual = day.distance;
        }
        return new ArrayList<>(days.values());
    }

    /** The runs that started from the first moment of startDate to the last of endDate. */
    public List<RunDetailRecord> queryDetailRecords(String startDate, String endDate) {
        List<RunDetailRecord> records = new ArrayList<>();
        long start;
        long end;
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            // Parsed in the default time zone, so start is local midnight of startDate.
            start = format.parse(startDate).getTime();
            end = format.parse(endDate).getTime() + ONE_DAY;
        } catch (ParseException | NullPointerException e) {
            LogUtils.warn(TAG, "queryDetailRecords bad dates " + startDate + "," + endDate);
            return records;
        }
        Cursor cursor = null;
        try {
            // The end bound is exclusive, so with end at the midnight after endDate every run that
            // starts on endDate is kept and none of the next day.
            cursor = context.getContentResolver().query(SportHistoryContract.contentUri, null,
                    "start_time >= ? AND start_time < ? AND sport_type = ?",
                    new String[]{String.valueOf(start), String.valueOf(end), String.valueOf(TYPE_RUN)},
                    "start_time ASC");
            while (cursor != null && cursor.moveToNext()) {
                RunDetailRecord record = new RunDetailRecord();
                record.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
                record.endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
                record.costTime = cursor.getLong(cursor.getColumnIndex("cost_time"));
                record.sportType = cursor.getInt(cursor.getColumnIndex("sport_type"));
                record.distance = (float) cursor.getDouble(cursor.getColumnIndex("sport_distance"));
                record.calorie = (float) cursor.getDouble(cursor.getColumnIndex("sport_calorie"));
                records.add(record);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "queryDetailRecords", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }
}
