/*
 * Gives the rest of the app one shared access point for the user's coupons, going through the
 * coupon content provider rather than the database directly. Queries build a selection, optionally
 * from a range, and read coupon_view rows into CouponBean objects. Writes insert into the brief,
 * extra and ui tables one after another. Deletes remove brief rows, then ask the provider's sync
 * URIs to drop the extra and ui rows left without a brief row. A grab-forbidden status is kept
 * apart from the database, in private shared preferences.
 */
package com.vivo.assistant.db.coupon;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reads and writes the user's coupons through the coupon provider. A coupon is stored across the
 * brief, extra and ui tables and read back through coupon_view, which joins them.
 *
 * Ranges: 0 all coupons, 1 only valid ones (status 1 and not past their end), 2 only the others.
 * A size of 0 or less means no limit. Lists come newest grab first.
 */
public final class CouponDao {

    private static final String TAG = "CouponDao";

    public static final Uri VIEW_URI = Uri.parse("content://com.vivo.assistant.coupon/coupon_view");

    public static final int RANGE_ALL = 0;
    public static final int RANGE_ONLY_VALID = 1;
    public static final int RANGE_ONLY_INVALID = 2;

    /** Status of a coupon that can still be used. */
    public static final int STATUS_VALID = 1;

    private static final String PREFS_NAME = "coupon_prefs";
    private static final String KEY_FORBIDDEN_STATUS = "grab_coupon_forbidden_status";

    private static volatile CouponDao sInstance;

    private final Context mContext;
    private final ContentResolver mResolver;

    private CouponDao(Context context) {
        // Only the application context is kept, so the singleton does not hold the caller's
        // context.
        mContext = context.getApplicationContext();
        mResolver = mContext.getContentResolver();
    }

    public static CouponDao getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CouponDao.class) {
                if (sInstance == null) {
                    sInstance = new CouponDao(context);
                }
            }
        }
        return sInstance;
    }

    // ---- queries ----

    public ArrayList<CouponBean> queryCoupons(int range, int size) {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        // For RANGE_ALL nothing is appended, so the empty selection reaches query as null and
        // every coupon is returned.
        appendRange(selection, args, range);
        return query(selection.toString(), args.toArray(new String[0]), size);
    }

    public CouponBean queryCoupon(String couponId) {
        if (TextUtils.isEmpty(couponId)) {
            return null;
        }
        // A size of 1 makes query stop after the first matching row.
        ArrayList<CouponBean> coupons = query("coupon_id=?", new String[]{couponId}, 1);
        return coupons.isEmpty() ? null : coupons.get(0);
    }

    /** The number of stored coupons, whatever their state. */
    public int getCouponCount() {
        Cursor cursor = null;
        try {
            // Counts rows of the brief table, one per coupon. Only _id is projected because only
            // the count is used.
            cursor = mResolver.query(CouponBriefTable.CONTENT_URI, new String[]{"_id"}, null, null, null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            CommonLogger.e(TAG, "getCouponCount e=" + e);
            return 0;
        } finally {
            close(cursor);
        }
    }

    /**
     * Valid coupons whose reminder has not gone out and whose end falls on the next calendar day,
     * so they can be announced before they expire.
     */
    public ArrayList<CouponBean> queryNextDayNotNotifiedCoupons() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: called at 15:30 on the 10th, the time is cut to 00:00 on the 10th. One day
        // added gives 00:00 on the 11th, and another gives 00:00 on the 12th. Calendar.add carries
        // the date over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long tomorrowStart = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long dayAfterStart = calendar.getTimeInMillis();
        // notified IS NULL matches coupons with no ui row, since the left join leaves that column
        // null. end is quoted because it is an SQL keyword. The range includes its start and
        // excludes its end, so a coupon ending exactly at midnight two days ahead is left out.
        String selection = "status=? AND (notified IS NULL OR notified=0) AND \"end\">=? AND \"end\"<?";
        String[] args = {String.valueOf(STATUS_VALID), String.valueOf(tomorrowStart), String.valueOf(dayAfterStart)};
        // A size of 0 returns every matching coupon.
        return query(selection, args, 0);
    }

    private ArrayList<CouponBean> query(String selection, String[] args, int size) {
        ArrayList<CouponBean> coupons = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mResolver.query(VIEW_URI, null, TextUtils.isEmpty(selection) ? null : selection,
                    args == null || args.length == 0 ? null : args, "grab_time DESC");
            if (cursor == null) {
                return coupons;
            }
            while (cursor.moveToNext()) {
                coupons.add(new CouponBean(cursor));
                // The cap is applied while reading, so rows beyond size are never turned into
                // beans.
                if (size > 0 && coupons.size() >= size) {
                    break;
                }
            }
        } catch (Exception e) {
            // On failure the coupons read before the error are still returned.
            CommonLogger.e(TAG, "query e=" + e);
        } finally {
            close(cursor);
        }
        return coupons;
    }

    private static void appendRange(StringBuilder selection, List<String> args, int range) {
        // A coupon is valid when its status is 1 and its end is either negative or later than now.
        // A negative end covers the column default of -1. end is quoted because it is an SQL
        // keyword.
        String valid = "(status=? AND (\"end\"<0 OR \"end\">?))";
        if (range == RANGE_ONLY_VALID) {
            selection.append(valid);
        } else if (range == RANGE_ONLY_INVALID) {
            // NOT wraps the whole parenthesised test, so this range matches exactly the rows the
            // valid range excludes.
            selection.append("NOT ").append(valid);
        } else {
            return;
        }
        // The two args are added in the same order as the two placeholders, and both ranges use
        // them.
        args.add(String.valueOf(STATUS_VALID));
        args.add(String.valueOf(System.currentTimeMillis()));
    }

    // ---- writes ----

    /** Stores or refreshes one coupon; its local reminder and read flags are kept. */
    public void saveCoupon(CouponBean coupon) {
        // coupon_id is NOT NULL UNIQUE in every coupon table, so a coupon without one is skipped.
        if (coupon == null || TextUtils.isEmpty(coupon.couponId)) {
            return;
        }
        try {
            // An exception from one insert skips the inserts after it. For example, a failed brief
            // insert leaves the extra and ui rows unwritten.
            mResolver.insert(CouponBriefTable.CONTENT_URI, coupon.toBriefValues());
            mResolver.insert(CouponExtraTable.CONTENT_URI, coupon.toExtraValues());
            mResolver.insert(CouponUiTable.CONTENT_URI, coupon.toUIValues());
        } catch (Exception e) {
            CommonLogger.e(TAG, "saveCoupon e=" + e);
        }
    }

    public void saveCoupons(List<CouponBean> coupons) {
        if (coupons == null) {
            return;
        }
        for (CouponBean coupon : coupons) {
            saveCoupon(coupon);
        }
    }

    public int deleteCoupon(String couponId) {
        if (TextUtils.isEmpty(couponId)) {
            return 0;
        }
        return deleteBrief("coupon_id=?", new String[]{couponId});
    }

    public int deleteCoupons(int range) {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        appendRange(selection, args, range);
        // RANGE_ALL passes a null selection, which deletes every brief row.
        return deleteBrief(selection.length() == 0 ? null : selection.toString(),
                args.isEmpty() ? null : args.toArray(new String[0]));
    }

    /** Deletes brief rows, then the extra and ui rows left without one. */
    private int deleteBrief(String selection, String[] args) {
        int count = 0;
        try {
            // The returned count covers brief rows only. The sync deletes that follow remove the
            // orphaned extra and ui rows. If this delete throws, the sync deletes do not run and 0
            // is returned.
            count = mResolver.delete(CouponBriefTable.CONTENT_URI, selection, args);
            mResolver.delete(CouponExtraTable.SYNC_URI, null, null);
            mResolver.delete(CouponUiTable.SYNC_URI, null, null);
        } catch (Exception e) {
            CommonLogger.e(TAG, "delete e=" + e);
        }
        return count;
    }

    public void markCouponsAsNotified(List<String> couponIds) {
        markCoupons(couponIds, CouponUiTable.NOTIFIED);
    }

    public void markCouponsAsViewed(List<String> couponIds) {
        markCoupons(couponIds, CouponUiTable.VIEWED);
    }

    /** Sets the flag column to 1; a coupon without a ui row gets one. */
    private void markCoupons(List<String> couponIds, String column) {
        if (couponIds == null) {
            return;
        }
        for (String couponId : couponIds) {
            if (TextUtils.isEmpty(couponId)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(CouponUiTable.COUPON_ID, couponId);
            values.put(column, 1);
            // Each coupon is written separately, so one failed insert is logged and the remaining
            // coupons are still marked.
            try {
                mResolver.insert(CouponUiTable.CONTENT_URI, values);
            } catch (Exception e) {
                CommonLogger.e(TAG, "markCoupons " + column + " e=" + e);
            }
        }
    }

    // ---- grab forbidden status (0 none, 1 h5, 2 all) ----

    public int getForbiddenStatus() {
        // Returns 0 when no status has been stored.
        return prefs().getInt(KEY_FORBIDDEN_STATUS, 0);
    }

    public void setForbiddenStatus(int status) {
        prefs().edit().putInt(KEY_FORBIDDEN_STATUS, status).apply();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void close(Cursor cursor) {
        if (cursor != null) {
            try {
                // Close failures are ignored, so calling this from a finally block never throws.
                cursor.close();
            } catch (Exception ignored) {
                // already closed
            }
        }
    }
}
