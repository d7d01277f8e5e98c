/*
 * Helpers for alternating odd-week and even-week shifts. They cover week numbers, comparing times
 * by hour and minute, today's 09:00 and 18:00 timestamps, and time formatting that follows the
 * 12-hour or 24-hour setting. isOddWeekSwitch tells whether two week numbers are an odd number of
 * weeks apart, wrapping across a year boundary.
 */
package app.transit;

import android.content.Context;
import android.text.format.DateFormat;

import com.vivo.assistant.R;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.util.Calendar;

/**
 * 描述 单双周班次换班帮助工具类
 */
public class WeekSwitchUtils {
    //获取ISO标准周数（周一为周首）
    public static int getIsoWeekOfYear(long millis) {
        // Uses ISO week-based numbering in the device time zone, so early January can fall in week
        // 52 or 53 of the previous week-based year.
        return Instant.ofEpochMilli(millis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    /**
     * Date and seconds are ignored; only the hour of day and then the minute are compared. For
     * example, 09:30 on Monday and 09:30:59 on Friday give 0.
     */
    public static int compareHourMinute(long timeMillis1, long timeMillis2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeMillis1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeMillis2);

        int h1 = cal1.get(Calendar.HOUR_OF_DAY);
        int m1 = cal1.get(Calendar.MINUTE);
        int h2 = cal2.get(Calendar.HOUR_OF_DAY);
        int m2 = cal2.get(Calendar.MINUTE);

        return (h1 < h2) ? -1 : (h1 > h2) ? 1 :
                (m1 < m2) ? -1 : (m1 > m2) ? 1 : 0;
    }


    /**
     * 获取当前所在周数
     * @return  当前日期所在周数
     */
    public static int getCurrentWeekOfYear() {
        // Uses Calendar's locale-dependent week rules, which can give a different number than
        // getIsoWeekOfYear for the same day.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 格式化输出换班时间
     * @param context   上下文句柄
     * @param time      换班时间（毫秒），为0时返回空串
     */
    public static String formatSwitchTime(Context context, Long time) {
        // Only the hour and minute are shown; the date part of time is dropped.
        if (time == 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        JoviLog.debug("WeekSwitchUtils", "time:" + time);
        return formatTimeOfDay(context, calendar);
    }

    public static Long getEveningTimeMillis() {
        // Gives today's 18:00 in the system zone, even when called after 18:00.
        return LocalDateTime.of(
                        LocalDate.now(),
                        LocalTime.of(18, 0)
                )
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli();
    }

    public static Long getMorningTimeMillis() {
        return LocalDateTime.of(
                        LocalDate.now(),
                        LocalTime.of(9, 0)
                )
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli();
    }

    /**
     * In 12-hour mode the hh pattern gives 01 to 12 and a localized morning or afternoon label
     * comes first. For example, 18:00 becomes the afternoon label followed by "06:00".
     */
    public static String formatTimeOfDay(Context context, Calendar cal) {
        String formatTime;
        if (DateFormat.is24HourFormat(context)) {
            formatTime = CalendarUtil.formatCalendarPattern(cal, "HH:mm");
        } else {
            String time = CalendarUtil.formatCalendarPattern(cal, "hh:mm");
            if (cal.get(Calendar.AM_PM) == Calendar.AM) {
                formatTime = context.getString(R.string.reminder_morning_round) + " " + time;
            } else {
                formatTime = context.getString(R.string.reminder_pm) + " " + time;
            }
        }
        return formatTime;
    }

    /**
     * 判断两个周是否形成单双周班次切换
     * @param referenceWeek 用于参考的基础周（1-53）
     * @param calculateWeek 用于运算的周（1-53）
     * @return boolean 是否形成区间切换（待定）
     */
    public static boolean isOddWeekSwitch(int referenceWeek, int calculateWeek) {
        JoviLog.debug("WeekSwitchUtils", "isWeekSwitch: baseWeek = " + referenceWeek + ", currentWeek = " + calculateWeek);
        // 计算  同一年跨周  计算  先跨年去本年的最后周计算
        int weekDiff = calculateWeek - referenceWeek;
        // A negative difference is taken as a year wrap, using the previous year's week count. For
        // example, reference 51 and calculate 2 with 52 weeks gives 52 - 51 + 2 = 3, which is odd,
        // so the result is true.
        if(weekDiff < 0){
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.YEAR, -1);
            // For example, with 53 weeks last year, reference 52 and calculate 1 give 53 - 52 + 1
            // = 2, which is even, so the result is false.
            int actualMaximum = instance.getActualMaximum(Calendar.WEEK_OF_YEAR);
            weekDiff = actualMaximum - referenceWeek + calculateWeek;
            // 也有可能上一年最大week就是单数  这样跨年后单双数就颠倒了
        }
        // 判断两个范围是否为连续的单双周组合
        boolean isWeekSwitch = (weekDiff % 2) != 0;
        // Equal weeks give a difference of 0 and so false.
        return isWeekSwitch;
    }
}
