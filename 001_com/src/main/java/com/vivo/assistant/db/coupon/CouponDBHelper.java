/*
 * Creates and opens the SQLCipher-encrypted coupon database through one shared helper, and builds
 * the SQL that joins its three tables into a single view. Each table class supplies its own CREATE
 * statement and column array. createViewSql reads those arrays, so adding a column to a table
 * class also changes the view. qualify builds each table's map from column name to table-qualified
 * name. queryConflictRowId uses such a map to find the existing row whose identifying values match
 * the values being inserted.
 */
package com.vivo.assistant.db.coupon;

import android.content.ContentValues;
import android.content.Context;

import com.vivo.common.log.CommonLogger;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The encrypted coupon database: the brief, extra and ui tables, and coupon_view, which joins the
 * three by coupon_id so one row carries every field CouponBean reads.
 */
public final class CouponDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "CouponDBHelper";
    private static final String DB_NAME = "coupon.db";
    private static final int DB_VERSION = 1;

    public static final String VIEW_NAME = "coupon_view";

    /**
     * volatile lets the double-checked getInstance see a fully built helper from any thread.
     */
    private static volatile CouponDBHelper sInstance;

    private CouponDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static CouponDBHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CouponDBHelper.class) {
                if (sInstance == null) {
                    // SQLCipher's native libraries must be loaded before a helper is built, and
                    // doing it inside the lock runs it once. Only the application context is used,
                    // so the singleton does not keep the caller's context.
                    SQLiteDatabase.loadLibs(context.getApplicationContext());
                    sInstance = new CouponDBHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CommonLogger.d(TAG, "onCreate");
        db.execSQL(CouponBriefTable.createTableSql());
        db.execSQL(CouponExtraTable.createTableSql());
        db.execSQL(CouponUiTable.createTableSql());
        // The view is created last because it selects from the three tables, which must already
        // exist.
        db.execSQL(createViewSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CommonLogger.d(TAG, "onUpgrade " + oldVersion + " -> " + newVersion);
        // Tables are created with IF NOT EXISTS; the view is rebuilt so it follows their columns.
        db.execSQL("DROP VIEW IF EXISTS " + VIEW_NAME);
        onCreate(db);
    }

    /**
     * The brief row of each coupon with its extra and ui columns; a coupon without an extra or ui
     * row still appears, with those columns null.
     */
    static String createViewSql() {
        StringBuilder columns = new StringBuilder();
        for (String column : CouponBriefTable.COLUMNS) {
            appendColumn(columns, CouponBriefTable.TABLE_NAME, column);
        }
        for (String column : CouponExtraTable.COLUMNS) {
            // _id and coupon_id are taken only from the brief table, so the view has one column of
            // each name. For example, coupon_view._id is the brief row's id.
            if (!isSharedColumn(column)) {
                appendColumn(columns, CouponExtraTable.TABLE_NAME, column);
            }
        }
        for (String column : CouponUiTable.COLUMNS) {
            if (!isSharedColumn(column)) {
                appendColumn(columns, CouponUiTable.TABLE_NAME, column);
            }
        }
        return "CREATE VIEW IF NOT EXISTS " + VIEW_NAME + " AS SELECT " + columns
                + " FROM " + CouponBriefTable.TABLE_NAME
                + " LEFT JOIN " + CouponExtraTable.TABLE_NAME + " ON (" + CouponBriefTable.TABLE_NAME
                + ".coupon_id=" + CouponExtraTable.TABLE_NAME + ".coupon_id)"
                + " LEFT JOIN " + CouponUiTable.TABLE_NAME + " ON (" + CouponBriefTable.TABLE_NAME
                + ".coupon_id=" + CouponUiTable.TABLE_NAME + ".coupon_id);";
    }

    private static boolean isSharedColumn(String column) {
        return "_id".equals(column) || "coupon_id".equals(column);
    }

    private static void appendColumn(StringBuilder columns, String table, String column) {
        if (columns.length() > 0) {
            columns.append(',');
        }
        // Each column is quoted and aliased to its bare name, as in coupon_brief."begin" AS
        // "begin". The quoting lets keywords such as begin and end be used as column names, and
        // readers of the view see unqualified names.
        columns.append(table).append(".\"").append(column).append("\" AS \"").append(column).append('"');
    }

    /** Maps each column to itself qualified with the table name. */
    static Map<String, String> qualify(String table, String[] columns) {
        Map<String, String> map = new HashMap<>();
        for (String column : columns) {
            map.put(column, table + "." + column);
        }
        // The map is unmodifiable because it becomes a shared static constant of a table class.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Finds the row an insert collided with: the row whose identifying columns hold the values
     * being inserted. Returns -1 when the values lack an identifying column or no row matches.
     */
    public static long queryConflictRowId(SQLiteDatabase db, String tableName, ContentValues values,
                                          List<String> uuidColumns, Map<String, String> projectionMap) {
        if (db == null || tableName == null || values == null || uuidColumns == null || uuidColumns.isEmpty()) {
            return -1;
        }
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (String column : uuidColumns) {
            Object value = values.get(column);
            if (value == null) {
                return -1;
            }
            // With a projection map the column is qualified. For the brief table and values
            // {coupon_id: "A1"}, the clause becomes coupon_brief.coupon_id=? with args ["A1"].
            // Several identifying columns are joined with AND.
            String name = projectionMap != null && projectionMap.containsKey(column) ? projectionMap.get(column) : column;
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(name).append("=?");
            // Every value is bound as text through String.valueOf.
            args.add(String.valueOf(value));
        }
        String idColumn = projectionMap != null && projectionMap.containsKey("_id") ? projectionMap.get("_id") : "_id";
        Cursor cursor = null;
        try {
            cursor = db.query(tableName, new String[]{idColumn}, where.toString(), args.toArray(new String[0]),
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the id of the first matching row is read.
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            // A query failure is logged and treated like no match, so the method falls through to
            // -1.
            CommonLogger.e(TAG, "queryConflictRowId " + tableName + " e=" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }
}
