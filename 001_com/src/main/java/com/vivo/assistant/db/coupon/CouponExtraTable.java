package com.vivo.assistant.db.coupon;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The links and app details of a coupon, kept apart from its brief row and joined to it by
 * coupon_id. The columns match CouponBean.toExtraValues.
 */
public final class CouponExtraTable implements BaseColumns {

    public static final String TABLE_NAME = "coupon_extra";

    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.coupon/coupon_extra");

    /** A delete on this URI drops the rows whose coupon no longer has a brief row. */
    public static final Uri SYNC_URI = Uri.parse("content://com.vivo.assistant.coupon/coupon_extra/sync");

    public static final String COUPON_ID = "coupon_id";
    public static final String BLESS = "bless";
    public static final String ICO = "ico";
    public static final String DEEP_LINK = "deep_link";
    public static final String H5 = "h5";
    public static final String RPK_LINK = "rpk_link";
    public static final String PKG_NAME = "pkg_name";
    public static final String APP_NAME = "app_name";
    public static final String MIN_VER_CODE = "min_ver_code";

    public static final String[] COLUMNS = {_ID, COUPON_ID, BLESS, ICO, DEEP_LINK, H5, RPK_LINK, PKG_NAME,
            APP_NAME, MIN_VER_CODE};

    public static final List<String> UUID_COLUMNS = Collections.singletonList(COUPON_ID);

    public static final Map<String, String> PROJECTION_MAP = CouponDBHelper.qualify(TABLE_NAME, COLUMNS);

    private CouponExtraTable() {
    }

    static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COUPON_ID + " TEXT NOT NULL UNIQUE,"
                + BLESS + " TEXT,"
                + ICO + " TEXT,"
                + DEEP_LINK + " TEXT,"
                + H5 + " TEXT,"
                + RPK_LINK + " TEXT,"
                + PKG_NAME + " TEXT,"
                + APP_NAME + " TEXT,"
                + MIN_VER_CODE + " TEXT);";
    }
}
