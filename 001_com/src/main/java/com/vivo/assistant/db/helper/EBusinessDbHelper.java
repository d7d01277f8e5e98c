/*
 * Keeps shopping messages in one SQLite table, reached through a single helper created lazily from
 * the application context. Every read goes through the synchronized query method, which turns each
 * row into a bean with fromCursor and sorts the results by update time, oldest first. Writes go
 * through saveData, delete or a direct update. Lookups by order match on the order id alone.
 * Product lookups and flag updates match only rows whose order id is NULL or empty, so a product
 * string never touches a message tied to an order. Database errors are caught and logged, and
 * callers then get an empty list, -1, 0 or no change.
 */
package com.vivo.assistant.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.entity.EBusinessData;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping messages of the e-business card, one row per message: order, product, status,
 * shop, time, and whether the user removed it (delete flag 1). An order is matched by its id; a
 * product only matches messages that carry no order id.
 */
public class EBusinessDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "EBusinessDbHelper";
    private static final String DB_NAME = "ebusiness.db";
    /**
     * onUpgrade leaves the table as it is, so changing this version alone changes no schema.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "ebusiness";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_ORDER_ID = "order_id";
    private static final String COLUMN_PRODUCT = "product";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_SHOPPING_COMPANY = "shopping_company";
    private static final String COLUMN_UPDATE_TIME = "update_time";
    private static final String COLUMN_SECOND_TYPE = "second_type";
    private static final String COLUMN_MAIN_TITLE = "main_title";
    private static final String COLUMN_DELETE_FLAG = "delete_flag";

    /**
     * The field is volatile so that a thread which sees it non-null in the unlocked check also
     * sees a fully built helper.
     */
    private static volatile EBusinessDbHelper sInstance;

    private EBusinessDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * This is double-checked locking. The unlocked check skips the lock once the helper exists,
     * and the second check inside the lock stops two racing threads from each building a helper.
     * The helper is built from the application context, so no caller's context is kept.
     */
    public static EBusinessDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (EBusinessDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new EBusinessDbHelper(VivoAssistantApplication.getInstance().getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // delete_flag defaults to 0, so a row inserted without it counts as not removed.
        // AUTOINCREMENT keeps ids from being reused after deletes, and deleteByOrderAndProduct
        // relies on this when it treats the largest id as the newest row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_ORDER_ID + " TEXT, " + COLUMN_PRODUCT + " TEXT, " + COLUMN_STATUS + " TEXT, "
                + COLUMN_SHOPPING_COMPANY + " TEXT, " + COLUMN_UPDATE_TIME + " INTEGER, " + COLUMN_SECOND_TYPE + " INTEGER, "
                + COLUMN_MAIN_TITLE + " TEXT, " + COLUMN_DELETE_FLAG + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Columns are read by name. getColumnIndexOrThrow throws when a column is absent; query
     * catches that and returns the rows read up to that point.
     */
    private static EBusinessData fromCursor(Cursor cursor) {
        EBusinessData data = new EBusinessData();
        data.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        data.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ORDER_ID)));
        data.setProduct(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT)));
        data.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STATUS)));
        data.setShoppingCompany(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SHOPPING_COMPANY)));
        data.setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_UPDATE_TIME)));
        data.setSecondType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SECOND_TYPE)));
        data.setMainTitle(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MAIN_TITLE)));
        data.setDeleteFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DELETE_FLAG)));
        return data;
    }

    /**
     * The method is synchronized with the writers on this instance. It never returns null: a null
     * cursor or an error gives an empty or partial list.
     */
    private synchronized ArrayList<EBusinessData> query(String selection, String[] args) {
        ArrayList<EBusinessData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, COLUMN_UPDATE_TIME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "query error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** Every stored message, the oldest first. */
    public ArrayList<EBusinessData> getAllData() {
        return query(null, null);
    }

    /** The messages of the order, or of the product when the order id is empty. */
    public ArrayList<EBusinessData> queryByOrderAndProduct(String orderId, String product) {
        // A non-empty order id takes precedence and the product is ignored. For example, ("A1",
        // "shoes") returns only the rows whose order_id is A1.
        if (!TextUtils.isEmpty(orderId)) {
            return query(COLUMN_ORDER_ID + " = ?", new String[]{orderId});
        }
        // A null product is bound as "", because SQLite rejects a null bind argument. Rows that
        // carry an order id never match here.
        return query("(" + COLUMN_ORDER_ID + " IS NULL OR " + COLUMN_ORDER_ID + " = '') AND " + COLUMN_PRODUCT + " = ?",
                new String[]{product == null ? "" : product});
    }

    /** Returns the new row id, or -1. */
    public synchronized long saveData(EBusinessData data) {
        // Every column except _id is written, so the database assigns the id and the stored row
        // mirrors the bean, delete flag included.
        ContentValues values = new ContentValues();
        values.put(COLUMN_ORDER_ID, data.getOrderId());
        values.put(COLUMN_PRODUCT, data.getProduct());
        values.put(COLUMN_STATUS, data.getStatus());
        values.put(COLUMN_SHOPPING_COMPANY, data.getShoppingCompany());
        values.put(COLUMN_UPDATE_TIME, data.getUpdateTime());
        values.put(COLUMN_SECOND_TYPE, data.getSecondType());
        values.put(COLUMN_MAIN_TITLE, data.getMainTitle());
        values.put(COLUMN_DELETE_FLAG, data.getDeleteFlag());
        try {
            // insert returns -1 on failure without throwing, and that -1 is also written into the
            // bean. The cast to int relies on row ids staying within int range.
            long id = getWritableDatabase().insert(TABLE, null, values);
            data.setId((int) id);
            return id;
        } catch (Exception e) {
            LogUtils.e(TAG, "saveData error " + e.getMessage());
            return -1;
        }
    }

    /** Removes the earlier rows of the order (or of the product without order), keeping the row saved last. */
    public synchronized int deleteByOrderAndProduct(String orderId, String product) {
        // The method works in two passes. The first finds the largest _id among the matches, and
        // the second deletes every other match one at a time. For example, rows 3, 7 and 9 for
        // order A1 leave row 9, and the method returns 2. With no match, lastId stays -1 and
        // nothing is deleted.
        ArrayList<EBusinessData> rows = queryByOrderAndProduct(orderId, product);
        int lastId = -1;
        for (EBusinessData row : rows) {
            lastId = Math.max(lastId, row.getId());
        }
        int count = 0;
        for (EBusinessData row : rows) {
            if (row.getId() != lastId) {
                count += delete(COLUMN_ID + " = ?", new String[]{String.valueOf(row.getId())});
            }
        }
        return count;
    }

    /**
     * Returns the number of rows removed, or 0 when the delete throws.
     */
    private synchronized int delete(String selection, String[] args) {
        try {
            return getWritableDatabase().delete(TABLE, selection, args);
        } catch (Exception e) {
            LogUtils.e(TAG, "delete error " + e.getMessage());
            return 0;
        }
    }

    /**
     * Deletes the messages of the orders and of the products; with productsWithoutOrderOnly a
     * product matches only messages that carry no order id. Returns the number of rows deleted.
     */
    public int deleteRecords(List<String> orderIds, List<String> products, boolean productsWithoutOrderOnly) {
        // Each order id and each product is deleted in its own statement, and the counts are
        // summed. Orders are deleted first, so a row already removed by its order is not counted
        // again by a product.
        int count = 0;
        if (orderIds != null) {
            for (String orderId : orderIds) {
                count += delete(COLUMN_ORDER_ID + " = ?", new String[]{orderId});
            }
        }
        if (products != null) {
            for (String product : products) {
                // When productsWithoutOrderOnly is false, a product also removes rows that carry
                // an order id.
                count += delete(productSelection(productsWithoutOrderOnly), new String[]{product});
            }
        }
        return count;
    }

    /** Marks the messages of the orders and of the products without order as removed or shown. */
    public synchronized void updateDeleteFlag(List<String> orderIds, List<String> products, boolean deleted) {
        // One ContentValues serves every update, storing 1 when deleted is true and 0 otherwise.
        // The updates run without a transaction, so an error partway through leaves the earlier
        // ones applied.
        ContentValues values = new ContentValues();
        values.put(COLUMN_DELETE_FLAG, deleted ? 1 : 0);
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (orderIds != null) {
                for (String orderId : orderIds) {
                    db.update(TABLE, values, COLUMN_ORDER_ID + " = ?", new String[]{orderId});
                }
            }
            if (products != null) {
                for (String product : products) {
                    // Products here always use the strict selection, so a product never changes
                    // the flag of a row that has an order id.
                    db.update(TABLE, values, productSelection(true), new String[]{product});
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "updateDeleteFlag error " + e.getMessage());
        }
    }

    /**
     * The strict form treats a NULL order id and an empty one alike, as meaning no order.
     */
    private static String productSelection(boolean withoutOrderOnly) {
        if (withoutOrderOnly) {
            return "(" + COLUMN_ORDER_ID + " IS NULL OR " + COLUMN_ORDER_ID + " = '') AND " + COLUMN_PRODUCT + " = ?";
        }
        return COLUMN_PRODUCT + " = ?";
    }
}
