/*
 * Maps AlarmBean objects to and from rows of the alarm provider through the application's
 * ContentResolver. toContentValues and fromCursor are the two ends of one column mapping, so a
 * column added to one must be added to the other. Every read goes through query, which turns a
 * cursor into a list, and the writes address rows by their action string.
 */
package com.vivo.assistant.db.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.services.scene.express.bean.db.AlarmBean;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;

import app.express.provider.AlarmBeanColumns;

/**
 * Reads and writes the express poll alarms (AlarmBean) through the provider at
 * AlarmBeanColumns.CONTENT_URI; the action is the key of a row.
 */
public class AlarmBeanDao {
    private static final String TAG = "AlarmBeanDao";

    /**
     * Taken from the application context in the constructor, so a DAO kept for a long time does
     * not hold on to an Activity.
     */
    private final ContentResolver mResolver;

    public AlarmBeanDao(Context context) {
        mResolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * No row id is written, only the six bean columns; isRepeat is stored as 1 or 0.
     */
    private static ContentValues toContentValues(AlarmBean bean) {
        ContentValues values = new ContentValues();
        values.put("action", bean.action);
        values.put("internal", bean.internal);
        values.put("isRepeat", bean.isRepeat ? 1 : 0);
        values.put("nextTime", bean.nextTime);
        values.put("setTime", bean.setTime);
        values.put("startDelay", bean.startDelay);
        return values;
    }

    /**
     * getColumnIndexOrThrow throws when a column is missing; query catches that, logs it and
     * returns the beans read before the failure.
     */
    private static AlarmBean fromCursor(Cursor cursor) {
        AlarmBean bean = new AlarmBean();
        bean.action = cursor.getString(cursor.getColumnIndexOrThrow("action"));
        bean.internal = cursor.getLong(cursor.getColumnIndexOrThrow("internal"));
        // Any nonzero value reads back as true, so the 1 written by toContentValues round-trips.
        bean.isRepeat = cursor.getInt(cursor.getColumnIndexOrThrow("isRepeat")) != 0;
        bean.nextTime = cursor.getLong(cursor.getColumnIndexOrThrow("nextTime"));
        bean.setTime = cursor.getLong(cursor.getColumnIndexOrThrow("setTime"));
        bean.startDelay = cursor.getLong(cursor.getColumnIndexOrThrow("startDelay"));
        return bean;
    }

    /**
     * A null cursor or a failed query gives an empty list, never null, and the finally block
     * closes the cursor on every path.
     */
    private ArrayList<AlarmBean> query(String selection, String[] args) {
        ArrayList<AlarmBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mResolver.query(AlarmBeanColumns.CONTENT_URI, null, selection, args, null);
            while (cursor != null && cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "query error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public ArrayList<AlarmBean> queryAll() {
        return query(null, null);
    }

    public AlarmBean queryByAction(String action) {
        ArrayList<AlarmBean> list = query("action = ?", new String[]{action});
        // When several rows share the action, the first in the provider's default order is
        // returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Returns the new row id, or 0 when the provider returns no uri. */
    public long insert(AlarmBean bean) {
        Uri uri = mResolver.insert(AlarmBeanColumns.CONTENT_URI, toContentValues(bean));
        CommonLogger.d(TAG, "insert " + uri + ", " + bean.action);
        // ContentUris.parseId reads the last path segment of the returned uri as the id.
        return uri == null ? 0 : ContentUris.parseId(uri);
    }

    public int update(AlarmBean bean) {
        // Rewrites every mapped column, action included, of each row whose action equals
        // bean.action; returns the number of rows changed, 0 when none matched.
        return mResolver.update(AlarmBeanColumns.CONTENT_URI, toContentValues(bean), "action = ?", new String[]{bean.action});
    }

    public void deleteByAction(String action) {
        int result = mResolver.delete(AlarmBeanColumns.CONTENT_URI, "action = ?", new String[]{action});
        CommonLogger.d(TAG, "deleteByAction " + result + ", " + action);
    }

    /** The poll alarms of a parcel carry its mail number after a dot in their action. */
    public void deleteByMailNo(String mailNo) {
        // The pattern "%." + mailNo matches actions that end in a dot and the mail number, e.g.
        // mailNo 123 matches "poll.123" but not "poll.1234"; a % or _ inside mailNo also acts as a
        // LIKE wildcard.
        int result = mResolver.delete(AlarmBeanColumns.CONTENT_URI, "action like ?", new String[]{"%." + mailNo});
        CommonLogger.d(TAG, "deleteByMailNo " + result + ", " + mailNo);
    }
}
