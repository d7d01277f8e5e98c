package com.vivo.assistant.db.coupon;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The main facts of a coupon: who issued it, what it is, its validity and code and its state.
 * One row per platform coupon id; the columns match CouponBean.toBriefValues.
 */
public final class CouponBriefTable implements BaseColumns {

    public static final String TABLE_NAME = "coupon_brief";

    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.coupon/coupon_brief");

    public static final String COUPON_ID = "coupon_id";
    public static final String CP_COUPON_ID = "cp_coupon_id";
    public static final String LOGO = "logo";
    public static final String COMPANY = "company";
    public static final String CP_TYPE = "cp_type";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String INFO = "info";
    public static final String BEGIN = "begin";
    public static final String END = "end";
    public static final String CODE = "code";
    public static final String STATUS = "status";
    public static final String GRAB_TIME = "grab_time";

    public static final String[] COLUMNS = {_ID, COUPON_ID, CP_COUPON_ID, LOGO, COMPANY, CP_TYPE, TYPE,
            TITLE, INFO, BEGIN, END, CODE, STATUS, GRAB_TIME};

    /** The columns that identify a row; an insert with the same values is a conflict. */
    public static final List<String> UUID_COLUMNS = Collections.singletonList(COUPON_ID);

    /** Column name to the name qualified with this table, for queries joining the coupon tables. */
    public static final Map<String, String> PROJECTION_MAP = CouponDBHelper.qualify(TABLE_NAME, COLUMNS);

    private CouponBriefTable() {
    }

    static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COUPON_ID + " TEXT NOT NULL UNIQUE,"
                + CP_COUPON_ID + " TEXT,"
                + LOGO + " TEXT,"
                + COMPANY + " TEXT,"
                + CP_TYPE + " INTEGER NOT NULL DEFAULT -1,"
                + TYPE + " INTEGER NOT NULL DEFAULT -1,"
                + TITLE + " TEXT,"
                + INFO + " TEXT,"
                + "\"" + BEGIN + "\"" + " INTEGER NOT NULL DEFAULT -1,"
                + "\"" + END + "\"" + " INTEGER NOT NULL DEFAULT -1,"
                + CODE + " TEXT,"
                + STATUS + " INTEGER NOT NULL DEFAULT 0,"
                + GRAB_TIME + " INTEGER NOT NULL DEFAULT -1);";
    }
}
