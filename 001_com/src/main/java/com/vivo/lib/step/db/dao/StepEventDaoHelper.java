/*
 * Builds content URIs and SQL WHERE fragments for the step event table, runs a query through
 * either a ContentResolver or DBManager, and turns the returned cursor rows into StepEventEntity
 * objects. Every selection string bounds eventCurrentTime strictly on both sides, and some
 * variants add a LIKE or NOT LIKE test on notNotifiedObservers. Both query methods return null
 * when no cursor comes back. Otherwise they hand the cursor to cursorToStepEventEntityList and
 * close it afterwards.
 */
package com.vivo.lib.step.db.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.db.entity.StepEventEntity;

import app.util3.Logger;
import app.util3.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * StepEventDao 用到的辅助类
 * <p>
 */
public class StepEventDaoHelper {
    private static final String TAG = "StepEventDaoHelper";

    public static Uri.Builder createProviderUriBuilder(String authority) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ContentResolver.SCHEME_CONTENT);
        uriBuilder.authority(authority);
        uriBuilder.path("step_event_table");
        return uriBuilder;
    }

    /**
     * Same scheme and authority as the plain builder; only the path differs.
     */
    public static Uri.Builder createProviderStepSumUriBuilder(String authority) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ContentResolver.SCHEME_CONTENT);
        uriBuilder.authority(authority);
        uriBuilder.path("step_event_table_step_sum");
        return uriBuilder;
    }

    /**
     * Values are appended unchanged, so offset "0" and count "100" give
     * .../step_event_table?OFFSET=0&COUNT=100.
     */
    public static Uri.Builder createProviderUriBuilder(String authority, String offset, String count) {
        Uri.Builder uriBuilder = createProviderUriBuilder(authority);
        uriBuilder.appendQueryParameter("OFFSET", offset);
        uriBuilder.appendQueryParameter("COUNT", count);
        return uriBuilder;
    }

    /**
     * Both bounds are exclusive and inlined as numbers, not bound arguments; (1000, 2000) gives
     * "eventCurrentTime > 1000 AND eventCurrentTime < 2000 ", trailing space included.
     */
    public static String getSelection(long startTime, long endTime) {
        return "eventCurrentTime" + " > " + startTime + " AND " + "eventCurrentTime" + " < " + endTime + " ";
    }

    /**
     * Uses the first two entries of TimeUtil.getTodayRange as the exclusive start and end.
     */
    public static String getSelectionOfToday() {
        long[] times = TimeUtil.getTodayRange();
        return getSelection(times[0], times[1]);
    }

    /**
     * Substring match: observer "ab" also matches a row whose list holds "abc", and rows whose
     * column is NULL never match LIKE.
     */
    public static String getSelectionOfNotNotified(@NonNull String notNotifiedObserver, long startTime, long endTime) {
        // escape single quotes so the value stays inside the SQL literal
        return getSelection(startTime, endTime) + " AND " + "notNotifiedObservers" + " LIKE " + "'%" + String.valueOf(notNotifiedObserver).replace("'", "''") + "%'";
    }

    /**
     * Same as getSelectionOfNotNotified with the range taken from TimeUtil.getTodayRange.
     */
    public static String getSelectionOfTodayNotNotified(@NonNull String notNotifiedObserver) {
        long[] times = TimeUtil.getTodayRange();
        return getSelectionOfNotNotified(notNotifiedObserver, times[0], times[1]);
    }

    /**
     * Keeps rows whose notNotifiedObservers lacks the value; a NULL column makes NOT LIKE yield
     * NULL, so those rows are dropped too.
     */
    public static String getSelectionExcludeNotNotified(@NonNull String notNotifiedObserver, long startTime, long endTime) {
        // escape single quotes so the value stays inside the SQL literal
        return getSelection(startTime, endTime) + " AND " + "notNotifiedObservers" + " NOT LIKE " + "'%" + String.valueOf(notNotifiedObserver).replace("'", "''") + "%'";
    }

    /**
     * Returns null only when the resolver gives no cursor; otherwise returns a list, empty if
     * nothing matched. The finally closes the cursor even if conversion throws.
     */
    @Nullable
    public static List<StepEventEntity> queryStepEventByProvider(@NonNull Context context,
                                                                 @NonNull Uri uri,
                                                                 @Nullable String[] projection,
                                                                 @Nullable String selection,
                                                                 @Nullable String[] selectionArgs,
                                                                 @Nullable String sortOrder) {
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) {
            Logger.error(TAG, "queryStepEventByProvider1 error cursor=null");
            return null;
        }
        try {
            return cursorToStepEventEntityList(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Mirrors queryStepEventByProvider but reads through DBManager.queryInStepDB; null cursor
     * gives null and the cursor is always closed.
     */
    @Nullable
    public static List<StepEventEntity> queryStepEventByDB(@NonNull Context context,
                                                           @NonNull SupportSQLiteQuery supportSQLiteQuery) {
        Cursor cursor = DBManager.queryInStepDB(context, supportSQLiteQuery);
        if (cursor == null) {
            Logger.error(TAG, "queryStepEventByDB1 error cursor=null");
            return null;
        }

        try {
            return cursorToStepEventEntityList(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A null cursor yields an empty list, not null. Each column index is looked up once, and a
     * column missing from the projection (index -1) leaves that field at the entity default. Only
     * seven columns are read, so stepCountOfToday, distance, calorie and openHash keep defaults
     * here. Iteration uses moveToNext from the cursor's current position.
     */
    @NonNull
    public static List<StepEventEntity> cursorToStepEventEntityList(Cursor cursor) {
        if (cursor == null) {
            return new ArrayList<StepEventEntity>();
        }

        int stepCountOfSystemIndex = cursor.getColumnIndex("stepCountOfSystem");
        int stepCountIncreaseIndex = cursor.getColumnIndex("stepCountIncrease");
        int eventCurrentTimeIndex = cursor.getColumnIndex("eventCurrentTime");
        int eventTimestampIndex = cursor.getColumnIndex("eventTimestamp");
        int processIdIndex = cursor.getColumnIndex("processId");
        int idIndex = cursor.getColumnIndex("id");
        int notNotifiedObserversIndex = cursor.getColumnIndex("notNotifiedObservers");

        List<StepEventEntity> stepEventDataModels = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            StepEventEntity entity = new StepEventEntity();

            if (stepCountOfSystemIndex != -1)
                entity.setStepCountOfSystem(cursor.getInt(stepCountOfSystemIndex));
            if (stepCountIncreaseIndex != -1) {
                entity.setStepCountIncrease(cursor.getInt(stepCountIncreaseIndex));
            }
            if (eventCurrentTimeIndex != -1) {
                entity.setEventCurrentTime(cursor.getLong(eventCurrentTimeIndex));
            }
            if (eventTimestampIndex != -1) {
                entity.setEventTimestamp(cursor.getLong(eventTimestampIndex));
            }
            if (processIdIndex != -1) {
                entity.setProcessId(cursor.getInt(processIdIndex));
            }
            if (idIndex != -1) {
                entity.setId(cursor.getLong(idIndex));
            }
            if (notNotifiedObserversIndex != -1) {
                entity.setNotNotifiedObservers(cursor.getString(notNotifiedObserversIndex));
            }
            stepEventDataModels.add(entity);
        }

        return stepEventDataModels;
    }
}
