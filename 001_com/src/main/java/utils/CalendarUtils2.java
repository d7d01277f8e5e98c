/*
 * Static helpers that turn epoch milliseconds into display strings in a chosen time zone, parse
 * Shanghai-zone timestamp strings, and compare zone offsets. Several helpers build a Calendar in
 * the zone and pass it to Android's DateFormat or read its fields. formatDateTime instead shifts
 * the instant by the offset difference before calling DateUtils. Failures in formatHourMinute,
 * formatDate and parseShanghaiTime are logged and return "" or 0 rather than throwing.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import app.util.RailwayLogTool;

public class CalendarUtils2 {
    /**
     * Pads numbers to two digits, so 7 becomes "07"; the fixed CHINA symbols keep the digits ASCII
     * whatever the default locale.
     */
    public static DecimalFormat twoDigitFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));

    /**
     * Holder class, so the Shanghai zone is looked up only on the first getDefaultTimeZone call.
     */
    public static class ShanghaiZoneHolder {
        public static final TimeZone shanghaiZone = TimeZone.getTimeZone("Asia/Shanghai");
    }

    public static String formatHourMinute(long timeMillis, String networkTimeZoneStr) {
        RailwayLogTool.debug("CalendarUtils", "convertTimeMillisToHourAndMins timeMillis = " + timeMillis + ",networkTimeZoneStr = " + networkTimeZoneStr);
        String result = "";

        // Zero is treated as no time and yields an empty string rather than the epoch.
        if (timeMillis == 0) {
            return "";
        }
        try {
            TimeZone timezoneNetwork;
            // An empty zone string falls back to the device default zone.
            if (!TextUtils.isEmpty(networkTimeZoneStr)) {
                timezoneNetwork = TimeZone.getTimeZone(networkTimeZoneStr);
            } else {
                RailwayLogTool.info("CalendarUtils", "convertTimeMillisToHourAndMins two timezone error use new time zone error networkTimeZoneStr empty");
                timezoneNetwork = TimeZone.getDefault();
            }
            if (timezoneNetwork != null) {
                // Example: 3600000 ms in Asia/Shanghai (UTC+8) reads as hour 9, minute 0, giving
                // "09:00".
                Calendar calendar = getCalendar(timeMillis, timezoneNetwork);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                result = twoDigitFormat.format(hour) + ":" + twoDigitFormat.format(minute);
            } else {
                RailwayLogTool.info("CalendarUtils", "convertTimeMillisToHourAndMins two timezone error totally error");
            }
            RailwayLogTool.info("CalendarUtils", "convertTimeMillisToHourAndMins two hourAndMins = " + result);
        } catch (Exception e) {
            RailwayLogTool.errorWithThrowable("CalendarUtils", "convertTimeMillisToHourAndMins Exception: " , e);
        }
        return result;
    }

    public static String formatDateTime(Context context, long millis, int timeFlag, boolean abbrev, String targetTimeZone) {
        TimeZone targetTimeZoneObj = TimeZone.getTimeZone(targetTimeZone);
        RailwayLogTool.debug("CalendarUtils", "formatDateTime: timeZone = " + targetTimeZoneObj + ", tiemZoneId = " + targetTimeZone);
        // getTimeZone returns GMT for an unknown id, so an id mismatch signals that case and the
        // device default is used instead.
        if (!TextUtils.equals(targetTimeZoneObj.getID(), targetTimeZone)) {
            targetTimeZoneObj = TimeZone.getDefault();
        }
        // Example: with the device at UTC+0 and the target at UTC+8, the instant moves forward 8
        // hours, so noon UTC prints as 20:00.
        TimeZone localTimeZone = TimeZone.getDefault();

        // A bare time flag (value 1) gets 24- or 12-hour style from the user's system setting. A
        // bare date or numeric-date flag gets the year only when abbrev is true. Any other flag
        // value passes through unchanged.
        if ((timeFlag == 1)) {
            if (android.text.format.DateFormat.is24HourFormat(context)) {
                timeFlag |= android.text.format.DateUtils.FORMAT_24HOUR;
            } else {
                timeFlag |= android.text.format.DateUtils.FORMAT_12HOUR;
            }
        } else if (timeFlag == android.text.format.DateUtils.FORMAT_SHOW_DATE) {
            timeFlag |= abbrev ? android.text.format.DateUtils.FORMAT_SHOW_YEAR : android.text.format.DateUtils.FORMAT_NO_YEAR;
        } else if (timeFlag == android.text.format.DateUtils.FORMAT_NUMERIC_DATE) {
            timeFlag |= abbrev ? android.text.format.DateUtils.FORMAT_SHOW_YEAR : android.text.format.DateUtils.FORMAT_NO_YEAR;
        }

        // Shift the instant so that the local-zone formatter shows the target zone's wall time.
        return android.text.format.DateUtils.formatDateTime(
                context,
                millis - localTimeZone.getOffset(millis) + targetTimeZoneObj.getOffset(millis),
                timeFlag);
    }

    public static String formatDateRange(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        // A null zone formats in Asia/Shanghai, whereas the other helpers fall back to the device
        // default.
        String timezoneId = timeZone != null ? timeZone.getID() : getDefaultTimeZone().getID();
        StringBuilder sb = new StringBuilder(50);
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        // Start and end are the same instant, so the range collapses to a single numeric date with
        // year.
        return android.text.format.DateUtils.formatDateRange(context, formatter, timeMillis, timeMillis, android.text.format.DateUtils.FORMAT_NUMERIC_DATE
                | android.text.format.DateUtils.FORMAT_SHOW_DATE
                | android.text.format.DateUtils.FORMAT_SHOW_YEAR,
                timezoneId).toString();
    }

    public static TimeZone getDefaultTimeZone() {
        return ShanghaiZoneHolder.shanghaiZone;
    }

    public static Calendar getCalendar(long timeMillis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    public static String formatMonthDay(long timeMillis, TimeZone timeZone) {
        // A null zone means the device default, here and in formatDate and formatDateMinute.
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        return android.text.format.DateFormat.format("MM/dd", calendar).toString();
    }

    public static String formatDate(long timeMillis, String format, TimeZone timeZone) {
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        try {
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(timeMillis);
            return android.text.format.DateFormat.format(format, calendar).toString();
        } catch (Exception e) {
            RailwayLogTool.errorWithThrowable("CalendarUtils", "getDateDayString Exception: ", e);
            return "";
        }
    }

    public static String formatDateMinute(long timeMillis, TimeZone timeZone) {
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        return android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    public static long parseShanghaiTime(String timeString) {
        try {
            // Reads a yyyyMMddHHmm string in Shanghai time regardless of the device zone; a null
            // or unparsable string returns 0.
            java.text.DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            return sdf.parse(timeString).getTime();
        } catch (Exception e) {
            RailwayLogTool.error("CalendarUtils", "getLongTime error:" + e);
            return 0;
        }
    }

    public static boolean isSameRawOffset(TimeZone targetTimeZone) {
        RailwayLogTool.debug("CalendarUtils", "targetTimeZone is : " + targetTimeZone);
        // A missing zone on either side counts as a match.
        if (TimeZone.getDefault() == null || targetTimeZone == null) {
            RailwayLogTool.debug("CalendarUtils", "defaultTimeZone or targetTimeZone is null, return true");
            return true;
        }
        // Only raw offsets are compared, so daylight saving is ignored: two zones with the same
        // standard offset match even when one is on summer time.
        return TimeZone.getDefault().getRawOffset() == targetTimeZone.getRawOffset();
    }
}
