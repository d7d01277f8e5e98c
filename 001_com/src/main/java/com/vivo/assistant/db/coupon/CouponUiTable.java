package com.vivo.assistant.db.coupon;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The local state of a coupon on this device: whether its reminder went out and whether the user
 * has seen it. Joined to the brief row by coupon_id; the columns match CouponBean.toUIValues.
 */
public final class CouponUiTable implements BaseColumns {

    public static final String TABLE_NAME = "coupon_ui";

    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.coupon/coupon_ui");

    /** A delete on this URI drops the rows whose coupon no longer has a brief row. */
    public static final Uri SYNC_URI = Uri.parse("content://com.vivo.assistant.coupon/coupon_ui/sync");

    public static final String COUPON_ID = "coupon_id";
    public static final String NOTIFIED = "notified";
    public static final String VIEWED = "viewed";

    public static final String[] COLUMNS = {_ID, COUPON_ID, NOTIFIED, VIEWED};

    public static final List<String> UUID_COLUMNS = Collections.singletonList(COUPON_ID);

    public static final Map<String, String> PROJECTION_MAP = CouponDBHelper.qualify(TABLE_NAME, COLUMNS);

    private CouponUiTable() {
    }

    static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COUPON_ID + " TEXT NOT NULL UNIQUE,"
                + NOTIFIED + " INTEGER NOT NULL DEFAULT 0,"
                + VIEWED + " INTEGER NOT NULL DEFAULT 0);";
    }
}
