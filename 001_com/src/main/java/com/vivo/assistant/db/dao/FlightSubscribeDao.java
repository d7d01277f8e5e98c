/*
 * Stores flight subscriptions in the flight subscription provider and reads them back as
 * FlightSubscribe objects. toContentValues and fromCursor hold the column mapping in both
 * directions. Every read goes through query and comes back as a list, never null. Writes catch
 * provider exceptions and report them as -1 or 0. insert writes the provider-assigned id back into
 * the subscription, and delete then uses that id to find its row.
 */
package com.vivo.assistant.db.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.services.scene.flight.FlightSubscribe;

import java.util.ArrayList;
import java.util.List;

import app.brilaro.CursorUtils;
import app.log3.JoviLog;
import app.provider.FlightSubscribeContract;

/**
 * 航班订阅Dao：flight_subscribe 表中的 FlightSubscribe。
 */
public class FlightSubscribeDao {
    private static final String TAG = "FlightSubscribeDao";
    /**
     * Taken from the application context, so the DAO can outlive the Context it was built from.
     */
    private final ContentResolver resolver;

    public FlightSubscribeDao(Context context) {
        resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * Leaves _id out, so the provider assigns it on insert and an update never changes it;
     * isDelete is stored as 1 or 0.
     */
    private static ContentValues toContentValues(FlightSubscribe subscribe) {
        ContentValues values = new ContentValues();
        values.put("flight_no", subscribe.flightNo);
        values.put("flight_date", subscribe.flightDate);
        values.put("departure", subscribe.departure);
        values.put("destination", subscribe.destination);
        values.put("subscribe_no", subscribe.subscribeNo);
        values.put("sub_key", subscribe.subKey);
        values.put("is_delete", subscribe.isDelete ? 1 : 0);
        return values;
    }

    /**
     * Reads each column by name through CursorUtils, including the _id that toContentValues does
     * not write.
     */
    private static FlightSubscribe fromCursor(Cursor cursor) {
        FlightSubscribe subscribe = new FlightSubscribe();
        subscribe._id = CursorUtils.getLongColumn(cursor, "_id");
        subscribe.flightNo = CursorUtils.getStringColumn(cursor, "flight_no");
        subscribe.flightDate = CursorUtils.getStringColumn(cursor, "flight_date");
        subscribe.departure = CursorUtils.getStringColumn(cursor, "departure");
        subscribe.destination = CursorUtils.getStringColumn(cursor, "destination");
        subscribe.subscribeNo = CursorUtils.getStringColumn(cursor, "subscribe_no");
        subscribe.subKey = CursorUtils.getStringColumn(cursor, "sub_key");
        // Only 1 counts as deleted; any other stored value reads back as false.
        subscribe.isDelete = CursorUtils.getIntColumn(cursor, "is_delete") == 1;
        return subscribe;
    }

    /**
     * A null cursor or an exception gives an empty list, and the cursor is closed in every case.
     */
    private List<FlightSubscribe> query(String selection, String[] args) {
        List<FlightSubscribe> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(FlightSubscribeContract.CONTENT_URI, null, selection, args, null);
            while (cursor != null && cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "query error:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** The first matching subscription, or null. */
    public FlightSubscribe querySingle(String selection, String[] args) {
        // Returns null when nothing matches, else the first row in the provider's default order.
        List<FlightSubscribe> list = query(selection, args);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<FlightSubscribe> queryList(String selection, String[] args) {
        return query(selection, args);
    }

    /** Every subscription not marked deleted. */
    public List<FlightSubscribe> queryAllSubscribes() {
        // Picks the rows stored with is_delete 0, which is what toContentValues writes when
        // isDelete is false.
        return query("is_delete = 0", null);
    }

    /** Returns the new row id, or -1 when the insert fails. */
    public long insert(FlightSubscribe subscribe) {
        try {
            Uri uri = resolver.insert(FlightSubscribeContract.CONTENT_URI, toContentValues(subscribe));
            if (uri != null) {
                // The id is written back only on success; on failure subscribe._id keeps its old
                // value.
                subscribe._id = ContentUris.parseId(uri);
                return subscribe._id;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "insert error:" + e.getMessage());
        }
        return -1;
    }

    /** Returns the number of rows changed. */
    public int update(FlightSubscribe subscribe, String where) {
        try {
            // The where clause is passed with no arguments, so any values it tests must be written
            // into the clause itself; every matching row receives all seven columns of this
            // subscription.
            return resolver.update(FlightSubscribeContract.CONTENT_URI, toContentValues(subscribe), where, null);
        } catch (Exception e) {
            JoviLog.error(TAG, "update error:" + e.getMessage());
            return 0;
        }
    }

    /** Removes the subscription's row once the server has dropped it. */
    public int delete(FlightSubscribe subscribe) {
        try {
            // Matches by _id alone, so the subscription must carry the id set by insert or by
            // fromCursor.
            return resolver.delete(FlightSubscribeContract.CONTENT_URI, "_id = ?", new String[]{String.valueOf(subscribe._id)});
        } catch (Exception e) {
            JoviLog.error(TAG, "delete error:" + e.getMessage());
            return 0;
        }
    }
}
