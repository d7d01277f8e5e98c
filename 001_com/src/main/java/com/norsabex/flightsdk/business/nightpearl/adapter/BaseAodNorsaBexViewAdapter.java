/*
 * Holds shared time helpers for the night-pearl view adapters, plus a base innerGenerateView that
 * returns null and that subclasses replace. The helpers format an instant as a zero-padded hour
 * and minute in a given zone. They also tell whether an instant falls on a different calendar day
 * from now, and pick the most current departure or arrival time from actual, estimated and planned
 * values. The helpers that take a zone fall back to Asia/Shanghai when the zone ID is null or
 * empty.
 */
package com.norsabex.flightsdk.business.nightpearl.adapter;

import android.annotation.SuppressLint;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.common.LogTool;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BaseAodNorsaBexViewAdapter {

    public static final String TAG = "BaseAodNorsaBexViewAdapter";

    /**
     * The base result is null; NightpearlBusinessWrapper calls this on its V1 or V2 adapter and
     * stores whatever comes back under its night-pearl key.
     */
    public NorsabexUiView innerGenerateView(NorsabexFlightBean bean) {
        return null;
    }

    /**
     * Converts an instant into hour-and-minute text in the given zone through getTimeString. Zero
     * is treated as no time and gives an empty string. Any exception is logged and also leaves the
     * empty string.
     */
    public static String convertTimeMillisToHourAndMinute(long timeInMillis, String timezoneId,
        boolean is24Hour) {
        LogTool.d(TAG, "convertTimeMillisToHourAndMinute");
        String time = "";
        if (timeInMillis == 0) {
            return time;
        }

        try {
            TimeZone mTimeZone;
            // A null or empty zone ID falls back to Asia/Shanghai.
            if (!TextUtils.isEmpty(timezoneId)) {
                mTimeZone = TimeZone.getTimeZone(timezoneId);
            } else {
                mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
            }
            if (mTimeZone != null) {
                Calendar calendar = Calendar.getInstance(mTimeZone);
                calendar.setTimeInMillis(timeInMillis);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                time = getTimeString(is24Hour, hour, minute);
            } else {
                LogTool.i(TAG, "convertTimeMillisToHourAndMinute error!");
            }
        } catch (Exception e) {
            LogTool.e(TAG, e.getMessage());
        }

        return time;
    }

    /**
     * Builds a two-digit hour, a colon and a two-digit minute, with no AM/PM marker. In 12-hour
     * mode hour 0 becomes 12 and hour 13 becomes 1, so 0:05 gives 12:05 and 13:30 gives 01:30. In
     * 24-hour mode 9:07 gives 09:07. The inputs are not range-checked.
     */
    public static String getTimeString(boolean is24hour, int hour, int minute) {
        int aftHour;

        if (is24hour) {
            aftHour = hour;
        } else {
            aftHour = (hour % 12);
            if (aftHour == 0) {
                aftHour = 12;
            }
        }

        StringBuilder timeStr = new StringBuilder();
        timeStr.append(aftHour < 10 ? "0" : "");
        timeStr.append(aftHour);
        timeStr.append(":");
        timeStr.append(minute < 10 ? "0" : "");
        timeStr.append(minute);
        return timeStr.toString();
    }

    /**
     * 根据时区ID判断是否是不同天
     * @param timeInMillis 毫秒值
     * @param timezone 时区ID
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isDiffDay(long timeInMillis, String timezone) {
        // Both instants are compared as yyyy-MM-dd strings, the current one in the device zone and
        // the target one in the flight zone. Any exception leaves the result false.
        boolean isDiffDay = false;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            //当前日期
            Date currentDate = Calendar.getInstance().getTime();
            String currentDateStr = dateFormat.format(currentDate);
            //目标日期
            Date targetDate;
            Calendar calendar = Calendar
                .getInstance(TimeZone
                    .getTimeZone(TextUtils.isEmpty(timezone) ? "Asia/Shanghai" : timezone));
            calendar.setTimeInMillis(timeInMillis);
            targetDate = calendar.getTime();
            // The zone is set only after the current date was formatted. So the current date uses
            // the formatter's default zone and only the target date uses the flight zone. Setting
            // it earlier would format both dates in the flight zone.
            dateFormat.setTimeZone(
                android.icu.util.TimeZone.getTimeZone(calendar.getTimeZone().getID()));
            String targetDateStr = dateFormat.format(targetDate);

            isDiffDay = !currentDateStr.equalsIgnoreCase(targetDateStr);
            LogTool.d(TAG, "isDiffDay isDiff = " + isDiffDay);
        } catch (Exception e) {
            LogTool.e(TAG, e.getMessage());
        }
        return isDiffDay;
    }

    /**
     * 获取机票起飞时间
     * @param ticketDepTime 航段计划起飞时间
     * @param estimatedTakeOffTime 预计起飞时间
     * @param actualTakeOffTime 实际起飞时间
     */
    public static long getTicketDepartureTimeMillis(long ticketDepTime,
        long estimatedTakeOffTime, long actualTakeOffTime) {
        // The actual time wins if positive, else the estimated time if positive, else the planned
        // time. For example, actual 0, estimated 1000 and planned 900 give 1000. The planned value
        // is returned as is, even when it is zero or negative.
        return actualTakeOffTime > 0 ? actualTakeOffTime : estimatedTakeOffTime > 0
            ? estimatedTakeOffTime : ticketDepTime;
    }

    /**
     * 获取机票到达时间
     * @param ticketArrTime 航段计划到达时间
     * @param estimatedArrivalTime 预计到达时间
     * @param actualArrivalTime 实际到达时间
     */
    public static long getTicketArrivalTimeMillis(long ticketArrTime, long estimatedArrivalTime,
        long actualArrivalTime) {
        // Same priority as the departure helper: actual, then estimated, then planned arrival,
        // each used only when positive.
        return actualArrivalTime > 0 ? actualArrivalTime
            : estimatedArrivalTime > 0 ? estimatedArrivalTime : ticketArrTime;
    }
}
