/*
 * Holds one coupon record and moves it between three shapes: a database Cursor row, ContentValues
 * for writes, and a copy made through the nested Builder. The Cursor constructor reads every
 * column by name and falls back to the field's sentinel when the column is missing or null, or the
 * cursor is closed. Writes are split across toBriefValues, toExtraValues and toUIValues. Each
 * carries coupon_id plus its own group of columns, and each leaves out any field still equal to
 * its sentinel. newBuilder copies all fields out, so a caller can change a few and build a new
 * instance while this one stays as it was.
 */
package com.vivo.assistant.db.coupon.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.vivo.common.log.CommonLogger;

import java.io.Serializable;
import java.util.Objects;

/**
 * 优惠券相关的实体类。
 */
public class CouponBean implements Serializable {
    public long _id = -1L;

    @Expose
    public String couponId; // 平台的优惠券ID

    @Expose
    public String cpCouponId;

    @Expose
    public int cpType = -1; // 优惠券的类型

    @Expose
    public int type = -1; // 优惠券的类型

    @Expose
    public String logo; // 商店的 Logo

    @Expose
    public String company; // 发券商户或者商店

    @Expose
    public String title; // 优惠券的标题

    @Expose
    public String info; // 对优惠券的描述

    @Expose
    public long begin = -1L; // 优惠券的生效时间

    @Expose
    public long end = -1L; // 优惠券的失效时间

    @Expose
    public String code; // 券码

    /**
     * Unlike the other numeric fields, status, notified and viewed use 0 as their sentinel, both
     * when reading a missing column and when deciding whether to write a value.
     */
    @Expose
    public int status = 0; // 优惠券的状态

    @Expose
    public long grabTime = -1L; // 抢到的时间

    @Expose
    public String h5; // h5 url

    @Expose
    public String bless; // 祝福语

    @Expose
    public String ico; // 图标

    @Expose
    public String deeplink; // Deep Link

    @Expose
    public String rpkLink; // RPK Link

    @Expose
    public String packageName; // 包名

    @Expose
    public String appName; // 应用名

    @Expose
    public String minVersionCode; // 最小版本号

    public int notified = 0; // 提醒状态

    // 已读状态
    public int viewed = 0;

    /**
     * Leaves every field at its declared initial value: -1 for the id, types and times, 0 for
     * status, notified and viewed, and null for strings.
     */
    private CouponBean() {

    }

    /**
     * Copies every Builder field one to one, with no validation or defaulting. Builder fields that
     * were never set therefore arrive as 0 or null rather than the -1 sentinels declared above.
     */
    private CouponBean(Builder builder) {
        _id = builder._id;
        couponId = builder.couponId;
        cpCouponId = builder.cpCouponId;
        logo = builder.logo;
        company = builder.company;
        cpType = builder.cpType;
        type = builder.type;
        title = builder.title;
        info = builder.info;
        begin = builder.begin;
        end = builder.end;
        code = builder.code;
        status = builder.status;
        grabTime = builder.grabTime;
        bless = builder.bless;
        ico = builder.ico;
        deeplink = builder.deeplink;
        h5 = builder.h5;
        rpkLink = builder.rpkLink;
        packageName = builder.packageName;
        appName = builder.appName;
        minVersionCode = builder.minVersionCode;
        notified = builder.notified;
        viewed = builder.viewed;
    }

    /**
     * Starts from an empty Builder whose fields hold Java defaults, so begin, end, type and the
     * others become 0, not -1, unless they are set. putLong and putInt then treat that 0 as a real
     * value and write it.
     */
    public static Builder staticNewBuilder() {
        return new Builder();
    }

    /**
     * Copies all 24 fields, including _id, notified and viewed, into a fresh Builder. Setting
     * values on it changes nothing in this instance until build() returns a new CouponBean. The
     * String fields are shared references, which does no harm because String is immutable.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder._id = _id;
        builder.couponId = couponId;
        builder.cpCouponId = cpCouponId;
        builder.logo = logo;
        builder.company = company;
        builder.cpType = cpType;
        builder.type = type;
        builder.title = title;
        builder.info = info;
        builder.begin = begin;
        builder.end = end;
        builder.code = code;
        builder.status = status;
        builder.grabTime = grabTime;
        builder.bless = bless;
        builder.ico = ico;
        builder.deeplink = deeplink;
        builder.h5 = h5;
        builder.rpkLink = rpkLink;
        builder.packageName = packageName;
        builder.appName = appName;
        builder.minVersionCode = minVersionCode;
        builder.notified = notified;
        builder.viewed = viewed;
        return builder;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must move the cursor to a row first.
     * Each column is looked up by name, so column order in the query does not matter. A column
     * left out of the projection simply yields its sentinel; for example, a query without
     * grab_time gives grabTime = -1.
     */
    public CouponBean(@NonNull Cursor cursor) {
        _id = getCursorLong(cursor, "_id", -1);
        couponId = getCursorString(cursor, "coupon_id", null);
        cpCouponId = getCursorString(cursor, "cp_coupon_id", null);
        logo = getCursorString(cursor, "logo", null);
        company = getCursorString(cursor, "company", null);
        cpType = getCursorInt(cursor, "cp_type", -1);
        type = getCursorInt(cursor, "type", -1);
        title = getCursorString(cursor, "title", null);
        info = getCursorString(cursor, "info", null);
        begin = getCursorLong(cursor, "begin", -1);
        end = getCursorLong(cursor, "end", -1);
        code = getCursorString(cursor, "code", null);
        status = getCursorInt(cursor, "status", 0);
        grabTime = getCursorLong(cursor, "grab_time", -1);
        bless = getCursorString(cursor, "bless", null);
        ico = getCursorString(cursor, "ico", null);
        deeplink = getCursorString(cursor, "deep_link", null);
        h5 = getCursorString(cursor, "h5", null);
        rpkLink = getCursorString(cursor, "rpk_link", null);
        packageName = getCursorString(cursor, "pkg_name", null);
        appName = getCursorString(cursor, "app_name", null);
        minVersionCode = getCursorString(cursor, "min_ver_code", null);
        notified = getCursorInt(cursor, "notified", 0);
        viewed = getCursorInt(cursor, "viewed", 0);
    }

    /**
     * Builds the core column group: identity, display text, validity window, code, status and grab
     * time. Each put skips a value equal to its sentinel, so a coupon with status 0 and grabTime
     * -1 produces neither key. If these values are used for an update, those columns keep their
     * stored contents, so this path cannot reset a column to its sentinel.
     */
    public ContentValues toBriefValues() {
        ContentValues values = new ContentValues();
        putString(values, "coupon_id", couponId, null);
        putString(values, "cp_coupon_id", cpCouponId, null);
        putString(values, "logo", logo, null);
        putString(values, "company", company, null);
        putInt(values, "cp_type", cpType, -1);
        putInt(values, "type", type, -1);
        putString(values, "title", title, null);
        putString(values, "info", info, null);
        putLong(values, "begin", begin, -1);
        putLong(values, "end", end, -1);
        putString(values, "code", code, null);
        putInt(values, "status", status, 0);
        putLong(values, "grab_time", grabTime, -1);
        return values;
    }

    /**
     * Builds the secondary group of greeting, icon, link and target-app columns. coupon_id is
     * repeated so this group can be matched to its coupon. Strings are skipped only when they are
     * null, so an empty string is still written.
     */
    public ContentValues toExtraValues() {
        ContentValues values = new ContentValues();
        putString(values, "coupon_id", couponId, null);
        putString(values, "bless", bless, null);
        putString(values, "ico", ico, null);
        putString(values, "deep_link", deeplink, null);
        putString(values, "h5", h5, null);
        putString(values, "rpk_link", rpkLink, null);
        putString(values, "pkg_name", packageName, null);
        putString(values, "app_name", appName, null);
        putString(values, "min_ver_code", minVersionCode, null);
        return values;
    }

    /**
     * Builds the notify and read state group. Example: notified = 1 and viewed = 0 give
     * {coupon_id, notified=1}, with viewed absent because 0 is its sentinel.
     */
    public ContentValues toUIValues() {
        ContentValues values = new ContentValues();
        putString(values, "coupon_id", couponId, null);
        putInt(values, "notified", notified, 0);
        putInt(values, "viewed", viewed, 0);
        return values;
    }

    /**
     * Returns defValue when the cursor is null or closed, when getColumnIndex reports -1 for an
     * unknown column, or when the stored value is SQL NULL. Otherwise it reads the column from the
     * current row. The long, double and String readers below follow the same pattern.
     */
    private int getCursorInt(@NonNull Cursor cursor, @NonNull String columnName, int defValue) {
        int result = defValue;
        if (cursor != null && !cursor.isClosed()) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                result = cursor.getInt(columnIndex);
            }
        }
        return result;
    }

    private long getCursorLong(@NonNull Cursor cursor, @NonNull String columnName, long defValue) {
        long result = defValue;
        if (cursor != null && !cursor.isClosed()) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                result = cursor.getLong(columnIndex);
            }
        }
        return result;
    }

    private double getCursorDouble(@NonNull Cursor cursor, @NonNull String columnName, double defValue) {
        double result = defValue;
        if (cursor != null && !cursor.isClosed()) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                result = cursor.getDouble(columnIndex);
            }
        }
        return result;
    }

    private String getCursorString(@NonNull Cursor cursor, @NonNull String columnName, String defValue) {
        String result = defValue;
        if (cursor != null && !cursor.isClosed()) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                result = cursor.getString(columnIndex);
            }
        }
        return result;
    }

    /**
     * Puts the value only when it differs from defValue. Example: putInt(values, "cp_type", -1,
     * -1) adds nothing, while cpType = 2 adds cp_type=2. putLong and putDouble apply the same rule
     * to their types.
     */
    private void putInt(@NonNull ContentValues values, @NonNull String key, int value,
                        int defValue) {
        if (value != defValue) {
            values.put(key, value);
        }
    }

    private void putLong(@NonNull ContentValues values, @NonNull String key, long value,
                         long defValue) {
        if (value != defValue) {
            values.put(key, value);
        }
    }

    private void putDouble(@NonNull ContentValues values, @NonNull String key, double value,
                           double defValue) {
        if (value != defValue) {
            values.put(key, value);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal. With the null default used throughout, a null
     * field is skipped and any non-null string, even an empty one, is written.
     */
    private void putString(@NonNull ContentValues values, @NonNull String key, String value, String defValue) {
        if(!TextUtils.equals(value,defValue)) {
            values.put(key, value);
        }
    }
    /**
     * Prints fields in a fixed order for logging; a null string shows up as the text null inside
     * the quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CouponBean{");
        sb.append("_id=").append(_id);
        sb.append(", couponId='").append(couponId).append('\'');
        sb.append(", cpCouponId='").append(cpCouponId).append('\'');
        sb.append(", logo='").append(logo).append('\'');
        sb.append(", company='").append(company).append('\'');
        sb.append(", cpType=").append(cpType);
        sb.append(", type=").append(type);
        sb.append(", title='").append(title).append('\'');
        sb.append(", begin=").append(begin);
        sb.append(", end=").append(end);
        sb.append(", status=").append(status);
        sb.append(", grabTime=").append(grabTime);
        sb.append(", bless='").append(bless).append('\'');
        sb.append(", ico='").append(ico).append('\'');
        sb.append(", packageName='").append(packageName).append('\'');
        sb.append(", appName='").append(appName).append('\'');
        sb.append(", minVersionCode='").append(minVersionCode).append('\'');
        sb.append(", notified=").append(notified);
        sb.append(", viewed=").append(viewed);
        // 券码和链接只在调试时输出
        if (CommonLogger.isDebug()) {
            sb.append(", code='").append(code).append('\'');
            sb.append(", deeplink='").append(deeplink).append('\'');
            sb.append(", h5='").append(h5).append('\'');
            sb.append(", rpkLink='").append(rpkLink).append('\'');
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Compares all 24 fields, primitives with == and strings with the null-safe Objects.equals.
     * Two beans with the same content but a different _id are therefore not equal, for example one
     * loaded from a row and one built without _id. hashCode hashes the same fields, which keeps
     * the two methods consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CouponBean)) return false;
        CouponBean that = (CouponBean) o;
        return _id == that._id &&
                cpType == that.cpType &&
                type == that.type &&
                begin == that.begin &&
                end == that.end &&
                status == that.status &&
                grabTime == that.grabTime &&
                notified == that.notified &&
                viewed == that.viewed &&
                Objects.equals(couponId, that.couponId) &&
                Objects.equals(cpCouponId, that.cpCouponId) &&
                Objects.equals(logo, that.logo) &&
                Objects.equals(company, that.company) &&
                Objects.equals(title, that.title) &&
                Objects.equals(info, that.info) &&
                Objects.equals(code, that.code) &&
                Objects.equals(bless, that.bless) &&
                Objects.equals(ico, that.ico) &&
                Objects.equals(deeplink, that.deeplink) &&
                Objects.equals(h5, that.h5) &&
                Objects.equals(rpkLink, that.rpkLink) &&
                Objects.equals(packageName, that.packageName) &&
                Objects.equals(appName, that.appName) &&
                Objects.equals(minVersionCode, that.minVersionCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id, couponId, cpCouponId, logo, company, cpType, type, title, info, begin, end, code, status, grabTime, bless, ico, deeplink, h5, rpkLink, packageName, appName, minVersionCode, notified, viewed);
    }

    /**
     * Mutable holder with one setter per CouponBean field. Each setter returns this, so calls can
     * be chained. build() may be called more than once, and each call produces a separate
     * CouponBean from the current values.
     */
    public static final class Builder {
        private long _id;
        private String couponId;
        private String cpCouponId;
        private String logo;
        private String company;
        private int cpType;
        private int type;
        private String title;
        private String info;
        private long begin;
        private long end;
        private String code;
        private int status;
        private long grabTime;
        private String bless;
        private String ico;
        private String deeplink;
        private String h5;
        private String rpkLink;
        private String packageName;
        private String appName;
        private String minVersionCode;
        private int notified;
        private int viewed;

        private Builder() {
        }

        public Builder _id(long val) {
            _id = val;
            return this;
        }

        public Builder couponId(String val) {
            couponId = val;
            return this;
        }

        public Builder cpCouponId(String val) {
            cpCouponId = val;
            return this;
        }

        public Builder logo(String val) {
            logo = val;
            return this;
        }

        public Builder company(String val) {
            company = val;
            return this;
        }

        public Builder cpType(int val) {
            cpType = val;
            return this;
        }

        public Builder type(int val) {
            type = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder info(String val) {
            info = val;
            return this;
        }

        public Builder begin(long val) {
            begin = val;
            return this;
        }

        public Builder end(long val) {
            end = val;
            return this;
        }

        public Builder code(String val) {
            code = val;
            return this;
        }

        public Builder status(int val) {
            status = val;
            return this;
        }

        public Builder grabTime(long val) {
            grabTime = val;
            return this;
        }

        public Builder bless(String val) {
            bless = val;
            return this;
        }

        public Builder ico(String val) {
            ico = val;
            return this;
        }

        public Builder deeplink(String val) {
            deeplink = val;
            return this;
        }

        public Builder h5(String val) {
            h5 = val;
            return this;
        }

        public Builder rpkLink(String val) {
            rpkLink = val;
            return this;
        }

        public Builder packageName(String val) {
            packageName = val;
            return this;
        }

        public Builder appName(String val) {
            appName = val;
            return this;
        }

        public Builder minVersionCode(String val) {
            minVersionCode = val;
            return this;
        }

        public Builder notified(int val) {
            notified = val;
            return this;
        }

        public Builder viewed(int val) {
            viewed = val;
            return this;
        }

        /**
         * Hands this Builder to the private constructor, which copies its fields. Setter calls
         * made afterwards do not affect an instance that has already been built.
         */
        public CouponBean build() {
            return new CouponBean(this);
        }
    }
}
