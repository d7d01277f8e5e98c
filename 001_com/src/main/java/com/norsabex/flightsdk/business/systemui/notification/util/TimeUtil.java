/*
 * Static helpers that turn epoch milliseconds into the date, time and number strings used in
 * notification rows, and compute calendar-day gaps. The zone-aware helpers take an optional zone
 * ID and fall back to Asia/Shanghai when it is empty. The parse helper and the single-argument
 * getTimeStr use the device default zone instead.
 */
package com.norsabex.flightsdk.business.systemui.notification.util;

import android.annotation.TargetApi;
import android.icu.text.NumberFormat;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 通知栏通用的时间格式化类
 */
public class TimeUtil {
    private static final String H24 = "kk:mm";
    private static final String h12 = "h:mm";

    /**
     * 日期差值计算
     */
    public static int dayDiff(long firstTime, String firstTimeZone, long secondTime, String secondTimeZone) {
        // Equal times, or a first time later than the second, give 0.
        if (firstTime >= secondTime) {
            return 0;
        }
        Calendar firstCal;
        if (TextUtils.isEmpty(firstTimeZone)) {
            firstCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));//默认为北京时间
        } else {
            firstCal = Calendar.getInstance(TimeZone.getTimeZone(firstTimeZone));
        }
        firstCal.setTimeInMillis(firstTime);
        Calendar nextCal;
        if (TextUtils.isEmpty(secondTimeZone)) {
            nextCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));//默认为北京时间
        } else {
            nextCal = Calendar.getInstance(TimeZone.getTimeZone(secondTimeZone));
        }
        nextCal.setTimeInMillis(secondTime);

        // Days are counted by calendar day in each time's own zone, not by elapsed 24 h blocks.
        // 23:00 to 01:00 the next day therefore counts as 1.
        int firstDay = firstCal.get(Calendar.DAY_OF_YEAR);
        int nextDay = nextCal.get(Calendar.DAY_OF_YEAR);

        int firstYear = firstCal.get(Calendar.YEAR);
        int nextYear = nextCal.get(Calendar.YEAR);
        //跨年
        if (firstYear != nextYear) {
            //闰年天数366天，非闰年天数365天
            int timeDistance = 0;
            // Adds the full length of every year from firstYear up to, but not including,
            // nextYear, using the Gregorian leap rule. The day-of-year difference then corrects
            // for the position within those years. Example: day 365 of a non-leap year to day 1 of
            // the next gives 365 + (1 - 365) = 1.
            for (int i = firstYear; i < nextYear; i++) {
                //跨年天数计算
                if ((i % 4 == 0 && i % 100 != 0) || (i % 400 == 0)) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (nextDay - firstDay);
        } else {
            //同年
            return Math.max(nextDay - firstDay, 0);
        }
    }

    public static String getDateStr(long time, String timeZone) {
        Calendar nextCal;
        if (TextUtils.isEmpty(timeZone)) {
            nextCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));//默认为北京时间
        } else {
            nextCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        }
        nextCal.setTimeInMillis(time);
        // Month and day with two digits each, no year.
        String strFormat = "MM/dd";
        return DateFormat.format(strFormat, nextCal).toString();
    }

    /**
     * 返回数字字符串
     */
    public static String getNumStr(int value, int threshold) {
        String result = "";
        // Values at or above threshold collapse to the ellipsis string. With threshold 100, 99
        // gives "99" in the default locale's integer format, and 100 gives "···".
        if (value < threshold) {
            result = NumberFormat.getIntegerInstance().format(value);
        } else {
            result = "···";
        }
        return result;
    }

    /**
     * 返回时间字符串
     */

    public static String getTimeStr(long time, String timeZone, boolean need24H) {
        Calendar nextCal;
        if (TextUtils.isEmpty(timeZone)) {
            nextCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));//默认为北京时间
        } else {
            nextCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        }
        nextCal.setTimeInMillis(time);
        // need24H picks a 24-hour pattern; otherwise a 12-hour pattern with no AM/PM marker is
        // used.
        String strFormat = need24H ? H24 : h12;
        return DateFormat.format(strFormat, nextCal).toString();
    }

    /**
     * 通过日期字符串获取日期
     */
    public static long getTimestampForDate(String dateStr) {
        // Parses in the device default zone. On a ParseException the current time is returned, so
        // a bad string reads as "now" rather than failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        long result = System.currentTimeMillis();
        try {
            result = dateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * The android.icu classes used here are available only from API 24 (N).
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static String getTimeStr(long time) {
        Calendar nextCal;
        // Only getTime() of this calendar is used, so the output follows the formatter's default
        // zone.
        nextCal = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINA);
        nextCal.setTimeInMillis(time);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(nextCal.getTime());
    }
}
