/*
 * Static helpers for coupon records: build the text for a coupon's validity period, sort coupons
 * into states from their status code and timestamps, and send click and exposure statistics
 * events. State checks read only the bean and the current clock: status 1 is required for
 * "expiring soon", status 3 counts as expired and status 2 as used. The only shared state is a
 * static network sync time, stored and read through its two accessors. Each report call builds a
 * fresh parameter map, so calls don't depend on each other.
 */
package com.vivo.assistant.services.scene.coupon;

import android.content.Context;
import com.vivo.assistant.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CouponUtils {
    // 判断是否是新卡卷的时间段：生成之后的一天内
    private static final long COUPON_NEW_PERIOD = TimeUnit.DAYS.toMillis(1);

    /**
     * Starts at 0 until setSyncNetworkTime is called; it is a plain static field with no
     * synchronization.
     */
    private static long sSyncNetworkTime;

    // 有效期文本
    public static String getUseLimitText(CouponBean couponBean) {
        // A null bean yields an empty string, so callers can show the result directly.
        if (couponBean == null) {
            return "";
        }

        // Resources come from the application singleton, so callers don't have to pass a Context.
        Context context = VivoAssistantApplication.getInstance().getApplicationContext();

        final long start = couponBean.begin;
        final long end = couponBean.end;
        String limitText;

        // 同一天显示日期
        int deltaDay = CollectionUtils.getDeltaDays(new Date(start), new Date(end));
        // When getDeltaDays reports zero days between begin and end, only the start date is shown,
        // inside the coupon_limit string and in the date_format pattern. Otherwise both dates are
        // shown as yyyy-MM-dd, joined by the localized "to" string.
        if (deltaDay == 0) {
            limitText = context.getString(R.string.coupon_limit,CollectionUtils.formatDate(start,context.getString(R.string.date_format)));
        }
        else {
            limitText =  CollectionUtils.formatDate(start, "yyyy-MM-dd") + " " + context.getString(R.string.to) + " " + CollectionUtils.formatDate(end, "yyyy-MM-dd");
        }
        return limitText;
    }

    // 第三方卡券
    private static boolean isThirdCoupon(CouponBean bean) {
        // Third-party means the decimal text of cpType starts with neither '0' nor '1'. For
        // example, 2 or 25 give true, while 1, 10 or 0 give false.
        if (bean == null) {
            return false;
        }
        String cpType = String.valueOf(bean.cpType);
        if(TextUtils.isEmpty(cpType)){
            return false;
        }
        return !cpType.startsWith("0")&&!cpType.startsWith("1");
    }

    // 即将过期
    public static boolean isWillExpired(CouponBean bean) {
        // True only for a status-1 coupon that is not third-party and whose end time is still in
        // the future, with the day gap to now within three. For example, a gap of 3 days gives
        // true and a gap of 4 gives false. Math.abs makes the argument order of getDeltaDays
        // irrelevant.
        if (bean == null) {
            return false;
        }
        if(isThirdCoupon(bean)){
            return false;
        }
        if (bean.status != 1) {
            return false;
        }
        // 已过期
        long expiredTime = bean.end;

        // A coupon whose end time is at or before now is left out here even if its status is still
        // 1.
        if (System.currentTimeMillis() >= expiredTime) {
            return false;
        }

        int delta = CollectionUtils.getDeltaDays(new Date(expiredTime), new Date(System.currentTimeMillis()));
        int period = 3;

        if (Math.abs(delta) <= period) {
            return true;
        }
        return false;
    }

    /**
     * Only status 3 counts as expired; the end time is not checked.
     */
    public static boolean isExpired(CouponBean bean) {
        if (bean == null) {
            return false;
        }
        return bean.status == 3;
    }

    /**
     * New means not expired (status 3), not yet viewed (viewed != 1), and grabbed no more than a
     * day ago. For example, a grab 25 hours ago gives a delta of 90,000,000 ms, which is over
     * 86,400,000, so the result is false. A grabTime later than now gives a negative delta and
     * counts as new.
     */
    public static boolean isNew(CouponBean bean) {
        if (bean == null) {
            return false;
        }
        // 已过期
        if (isExpired(bean)) {
            return false;
        }

        // 已经点击查看过
        if (bean.viewed == 1) {
            return false;
        }

        long rtc = System.currentTimeMillis();
        long grabTime = bean.grabTime;

        long delta = rtc - grabTime;
        if (delta > COUPON_NEW_PERIOD) {
            return false;
        }

        return true;
    }

    /**
     * Only status 2 counts as used.
     */
    public static boolean isUsed(CouponBean bean) {
        if (bean == null) {
            return false;
        }
        return bean.status == 2;
    }

    /**
     * Coupon id, company and title are added only when a coupon is given and couponEmpty is true.
     * The event uses the current time in milliseconds, as a string, for its timestamp.
     */
    public static void reportClick(String page, String btn, CouponBean coupon, boolean couponEmpty) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);

        if (coupon != null && couponEmpty) {
            params.put("c_id", coupon.couponId);
            params.put("ad_m", coupon.company);
            params.put("c_name", coupon.title);
        }

        params.put("btn", btn);
        SingleEvent singleEvent = new SingleEvent("00143|053", String.valueOf(System.currentTimeMillis()), null, params);
        StatisticsUtils.reportSingleEvent(singleEvent);
    }

    /**
     * Same event as the overload above, with the extra jp_to parameter set from jump_to.
     */
    public static void reportClick(String page, String btn, CouponBean coupon, boolean couponEmpty, String jump_to) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);

        if (coupon != null && couponEmpty) {
            params.put("c_id", coupon.couponId);
            params.put("ad_m", coupon.company);
            params.put("c_name", coupon.title);
        }

        params.put("btn", btn);
        params.put("jp_to", jump_to);
        SingleEvent singleEvent = new SingleEvent("00143|053", String.valueOf(System.currentTimeMillis()), null, params);
        StatisticsUtils.reportSingleEvent(singleEvent);
    }

    /**
     * 曝光
     *
     * @param src
     * @param page
     * @param coupon
     */
    public static void reportPage(String src, String page, CouponBean coupon) {
        // Sends an exposure event. c_id is always present and is empty when there is no coupon. A
        // null or empty src is sent as an empty string, so both keys always appear.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (null != coupon) {
            params.put("c_id", coupon.couponId);
            params.put("ad_m", coupon.company);
            params.put("c_name", coupon.title);
        } else {
            params.put("c_id", "");
        }
        if (!TextUtils.isEmpty(src)) {
            params.put("src", src);
        } else {
            params.put("src", "");
        }
        SingleEvent singleEvent = new SingleEvent("00142|053", String.valueOf(System.currentTimeMillis()), null, params);
        StatisticsUtils.reportSingleEvent(singleEvent);
    }

    public static long getSyncNetworkTime() {
        return sSyncNetworkTime;
    }

    public static void setSyncNetworkTime(long syncNetworkTime) {
        CouponUtils.sSyncNetworkTime = syncNetworkTime;
    }
}
