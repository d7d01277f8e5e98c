/*
 * Stores ticket-grab order tasks in the order task provider and reads them back as OrderTaskInfo
 * objects. One lazily created instance holds the application context and fetches a ContentResolver
 * from it on each call. toValues and fromCursor hold the column mapping in both directions, reads
 * go through query, and single rows are addressed by order_id. saveAllOrderTaskInfo replaces the
 * whole table with a new list. Provider exceptions are logged and reported as an empty list, null,
 * false or 0.
 */
package com.vivo.assistant.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.vivo.assistant.services.scene.ticketbook.OrderTaskInfo;

import java.util.ArrayList;
import java.util.List;

import app.brilaro.CursorUtils;
import app.util3.Logger;
import misc.provider.OrderTaskContract;

/**
 * The ticket-grab order tasks kept in the order_task table (OrderTaskContract.uri), one row per
 * order id. quickAppLink and detailLink are kept in cp_1 and cp_2.
 */
public class OrderTaskDao {
    private static final String TAG = "OrderTaskDao";
    /**
     * volatile lets threads that skip the lock in getInstance see the fully built instance.
     */
    private static volatile OrderTaskDao sInstance;

    private final Context mContext;

    private OrderTaskDao(Context context) {
        // Falls back to the given context when it has no application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context passed on the first call fixes the instance; contexts passed on later calls are
     * ignored.
     */
    public static OrderTaskDao getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OrderTaskDao.class) {
                if (sInstance == null) {
                    sInstance = new OrderTaskDao(context);
                }
            }
        }
        return sInstance;
    }

    private ContentResolver getResolver() {
        return mContext.getContentResolver();
    }

    /** Every stored task; an empty list when there is none or the query fails. */
    public ArrayList<OrderTaskInfo> getAllOrderTasks() {
        return query(null, null);
    }

    /** The stored task of this order, or null. */
    public OrderTaskInfo getOrderTask(String orderId) {
        // String.valueOf turns a null orderId into the text "null", which is then matched like any
        // other order id.
        ArrayList<OrderTaskInfo> tasks = query("order_id = ?", new String[]{String.valueOf(orderId)});
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    public boolean insertOrderTask(OrderTaskInfo info) {
        try {
            // Returns true only when the provider hands back a uri for the new row; the catch
            // turns an exception into false.
            return getResolver().insert(OrderTaskContract.uri, toValues(info)) != null;
        } catch (Exception e) {
            Logger.e(TAG, "insertOrderTask error", e);
            return false;
        }
    }

    public int updateOrderTask(OrderTaskInfo info) {
        try {
            // Rewrites every mapped column, order_id included, of the rows with this order id;
            // returns 0 when none matches or when the update throws.
            return getResolver().update(OrderTaskContract.uri, toValues(info), "order_id = ?", new String[]{String.valueOf(info.getOrderId())});
        } catch (Exception e) {
            Logger.e(TAG, "updateOrderTask error", e);
            return 0;
        }
    }

    /** Replaces the stored tasks with the given ones (the full list the server returned). */
    public void saveAllOrderTaskInfo(List<OrderTaskInfo> infos) {
        try {
            // The delete with no selection clears every row before the inserts. Each insert is a
            // separate provider call with no transaction around them, so an exception stops the
            // loop and leaves only the tasks inserted so far. A null list fails after the table
            // has already been emptied.
            getResolver().delete(OrderTaskContract.uri, null, null);
            for (OrderTaskInfo info : infos) {
                getResolver().insert(OrderTaskContract.uri, toValues(info));
            }
        } catch (Exception e) {
            Logger.e(TAG, "saveAllOrderTaskInfo error", e);
        }
    }

    private ArrayList<OrderTaskInfo> query(String selection, String[] args) {
        // Returns an empty list, never null, when the provider gives no cursor or the query
        // throws; the cursor is closed on every path.
        ArrayList<OrderTaskInfo> tasks = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getResolver().query(OrderTaskContract.uri, null, selection, args, null);
            while (cursor != null && cursor.moveToNext()) {
                tasks.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            Logger.e(TAG, "query error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    /**
     * Reads every column by name through CursorUtils; each column here needs its counterpart in
     * toValues for a task to survive a save and reload.
     */
    private static OrderTaskInfo fromCursor(Cursor c) {
        OrderTaskInfo info = new OrderTaskInfo();
        info.setOrderId(CursorUtils.getStringColumn(c, "order_id"));
        info.setOrderStatus(CursorUtils.getIntColumn(c, "order_status"));
        info.setOrderStatusDesc(CursorUtils.getStringColumn(c, "order_desc"));
        info.setSeatType(CursorUtils.getStringColumn(c, "seat_type"));
        info.setSeatTypeExt(CursorUtils.getStringColumn(c, "seat_type_ext"));
        info.setTripNo(CursorUtils.getStringColumn(c, "trip_no"));
        info.setTripNoExt(CursorUtils.getStringColumn(c, "trip_no_ext"));
        info.setDepartStation(CursorUtils.getStringColumn(c, "depart_station"));
        info.setDestStation(CursorUtils.getStringColumn(c, "dest_station"));
        info.setStartTime(CursorUtils.getStringColumn(c, "start_time"));
        info.setDepartDate(CursorUtils.getStringColumn(c, "depart_date"));
        info.setDepartDateExt(CursorUtils.getStringColumn(c, "depart_date_ext"));
        info.setContactPhone(CursorUtils.getStringColumn(c, "contact_phone"));
        info.setTicketNumber(CursorUtils.getIntColumn(c, "ticket_number"));
        info.setIsJovi(CursorUtils.getIntColumn(c, "is_jovi"));
        info.setRescheduleGrab(CursorUtils.getIntColumn(c, "reschedule_grab"));
        info.setHelpPkgCount(CursorUtils.getIntColumn(c, "help_pkg_count"));
        info.setSaleTime(CursorUtils.getLongColumn(c, "sale_time"));
        info.setQuickAppLink(CursorUtils.getStringColumn(c, "cp_1"));
        info.setDetailLink(CursorUtils.getStringColumn(c, "cp_2"));
        info.setCp3(CursorUtils.getStringColumn(c, "cp_3"));
        info.setCp4(CursorUtils.getStringColumn(c, "cp_4"));
        info.setCp5(CursorUtils.getStringColumn(c, "cp_5"));
        info.setUpdateTime(CursorUtils.getStringColumn(c, "update_time"));
        return info;
    }

    /**
     * No row id is written, since order_id is the key the other methods match on; the status
     * description goes into order_desc, not into a column named after the getter.
     */
    private static ContentValues toValues(OrderTaskInfo info) {
        ContentValues values = new ContentValues();
        values.put("order_id", info.getOrderId());
        values.put("order_status", info.getOrderStatus());
        values.put("order_desc", info.getOrderStatusDesc());
        values.put("seat_type", info.getSeatType());
        values.put("seat_type_ext", info.getSeatTypeExt());
        values.put("trip_no", info.getTripNo());
        values.put("trip_no_ext", info.getTripNoExt());
        values.put("depart_station", info.getDepartStation());
        values.put("dest_station", info.getDestStation());
        values.put("start_time", info.getStartTime());
        values.put("depart_date", info.getDepartDate());
        values.put("depart_date_ext", info.getDepartDateExt());
        values.put("contact_phone", info.getContactPhone());
        values.put("ticket_number", info.getTicketNumber());
        values.put("is_jovi", info.getIsJovi());
        values.put("reschedule_grab", info.getRescheduleGrab());
        values.put("help_pkg_count", info.getHelpPkgCount());
        values.put("sale_time", info.getSaleTime());
        values.put("cp_1", info.getQuickAppLink());
        values.put("cp_2", info.getDetailLink());
        values.put("cp_3", info.getCp3());
        values.put("cp_4", info.getCp4());
        values.put("cp_5", info.getCp5());
        values.put("update_time", info.getUpdateTime());
        return values;
    }
}
