/*
 * Converts between epoch milliseconds and display strings: calendar dates, same-day checks,
 * zero-padded "HH:mm" text in a chosen zone, and parsing a date-time string in a given zone. Zero
 * is the "unset" time on both sides. The formatters return "" for 0, and the parser returns 0 when
 * it cannot resolve a zone or a parse fails. Failures are caught and logged rather than thrown.
 */
package app.time;

import android.text.TextUtils;
import android.text.format.DateFormat;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;
import app.timezone.TimeZoneProvider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    private static final String TAG = "TimeUtils";
    /**
     * The China-pinned format keeps fixed digit symbols for the "HH:mm" results, while
     * twoDigitFormat follows the device's default locale.
     */
    public static DecimalFormat twoDigitChinaFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));
    public static DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * Holder class, so the Shanghai zone is only built the first time getShanghaiTimeZone runs.
     */
    public static class ShanghaiZone {
        public static final TimeZone SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai");
    }

    public static TimeZone getShanghaiTimeZone() {
        return ShanghaiZone.SHANGHAI;
    }

    /**
     * Formats the time as yyyy/MM/dd in the default time zone.
     */
    public static String formatDate(long timeMillis) {
        // Uses the JVM default zone, whereas isSameDay uses TimeZoneProvider's zone, so the two
        // can disagree about dates near midnight.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(timeMillis);
        return DateFormat.format("yyyy/MM/dd", calendar).toString();
    }

    public static String formatDateOfMillis(long timeMillis) {
        return CalendarUtil.formatCalendar(CalendarUtil.calendarFromMillis(timeMillis));
    }

    /**
     * Compares calendar dates, not elapsed time: 23:30 and 00:10 on the next day are 40 minutes
     * apart but return false.
     */
    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar cal1 = Calendar.getInstance(TimeZoneProvider.getCurrentTimeZone());
        Calendar cal2 = Calendar.getInstance(TimeZoneProvider.getCurrentTimeZone());
        cal1.setTimeInMillis(timeMillis1);
        cal2.setTimeInMillis(timeMillis2);
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) &&
                (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) &&
                (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Zero-pads an "h:m" string, so "9:5" becomes "09:05". Input without exactly one colon, such
     * as "9:05:00", comes back unchanged, and non-numeric parts such as "ab:cd" throw
     * NumberFormatException, which is caught, so the input is returned.
     */
    public static String localizeHourAndMin(String hourAndMinStr) {
        JoviLog.debug(TAG, "convertHourAndMinsLocal hourAndMinStr = " + hourAndMinStr);
        String hourAndMinsLocal = hourAndMinStr;
        try {
            if (!TextUtils.isEmpty(hourAndMinsLocal)) {
                String[] hourAndMinArray = hourAndMinsLocal.split(":");
                if (hourAndMinArray != null && hourAndMinArray.length == 2) {
                    int hourLocal = Integer.parseInt(hourAndMinArray[0]);
                    int minLocal = Integer.parseInt(hourAndMinArray[1]);
                    hourAndMinsLocal = twoDigitFormat.format((long) hourLocal) + ":" + twoDigitFormat.format((long) minLocal);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "convertHourAndMinsToLocal Exception: ", e);
        }
        JoviLog.debug(TAG, "convertHourAndMinsLocal hourAndMinsLocal = " + hourAndMinsLocal);
        return hourAndMinsLocal;
    }

    public static String formatHourAndMinFromMillis(long timeMillis, String networkTimeZoneStr) {
        JoviLog.debug(TAG, "convertTimeMillisToHourAndMins timeMillis = " + timeMillis + ",networkTimeZoneStr = " + networkTimeZoneStr);
        //原始时间为0，则也为空
        if (timeMillis == 0) {
            // Without this check, 0 would render as the epoch in the chosen zone, for example
            // "08:00" in Asia/Shanghai.
            return "";
        }
        String hourAndMins = "";
        try {
            TimeZone timeZone2 = null;
            if (!TextUtils.isEmpty(networkTimeZoneStr)) {
                // TimeZone.getTimeZone returns GMT for an unknown ID rather than null, so any
                // non-empty string reaches the formatting branch.
                timeZone2 = TimeZone.getTimeZone(networkTimeZoneStr);
            } else {
                JoviLog.info(TAG, "convertTimeMillisToHourAndMins two timezone error use new time zone error networkTimeZoneStr empty");
                timeZone2 = null;
            }
            if (timeZone2 != null) {
                Calendar cal2 = CalendarUtil.calendarFromMillisInZone(timeMillis, timeZone2);
                int hour2 = cal2.get(Calendar.HOUR_OF_DAY);
                int min2 = cal2.get(Calendar.MINUTE);
                // For example, 3600000 ms in Asia/Shanghai is hour 9, minute 0, which gives
                // "09:00".
                hourAndMins = twoDigitChinaFormat.format((long) hour2) + ":" + twoDigitChinaFormat.format((long) min2);
            } else {
                JoviLog.info(TAG, "convertTimeMillisToHourAndMins two timezone error totally error");
            }
            JoviLog.info(TAG, "convertTimeMillisToHourAndMins two hourAndMins = " + hourAndMins);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "convertTimeMillisToHourAndMins Exception: ", e);
        }
        return hourAndMins;
    }

    /**
     * timeZoneID takes precedence over networkTimeZoneStr; if both are empty, no zone is chosen
     * and "" is returned.
     */
    public static String formatHourAndMinWithFallback(long timeMillis, String timeZoneID, String networkTimeZoneStr) {
        JoviLog.debug(TAG, "convertTimeMillisToHourAndMins timeMillis = " + timeMillis + ",timeZoneID = " + timeZoneID + ",networkTimeZoneStr = " + networkTimeZoneStr);
        //原始时间为0，则也为空
        if (timeMillis == 0) {
            return "";
        }
        String hourAndMins = "";
        try {
            TimeZone timeZone = null;
            if (!TextUtils.isEmpty(timeZoneID)) {
                timeZone = TimeZone.getTimeZone(timeZoneID);
            } else {
                if (!TextUtils.isEmpty(networkTimeZoneStr)) {
                    timeZone = TimeZone.getTimeZone(networkTimeZoneStr);
                    JoviLog.info(TAG, "convertTimeMillisToHourAndMins timezone error use new time zone = " + timeZone);
                } else {
                    timeZone = null;
                    JoviLog.info(TAG, "convertTimeMillisToHourAndMins timezone error use new time zone error networkTimeZoneStr empty");
                }
            }
            if (timeZone != null) {
                Calendar cal = CalendarUtil.calendarFromMillisInZone(timeMillis, timeZone);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int min = cal.get(Calendar.MINUTE);
                hourAndMins = twoDigitChinaFormat.format((long) hour) + ":" + twoDigitChinaFormat.format((long) min);
            } else {
                JoviLog.info(TAG, "convertTimeMillisToHourAndMins timezone error totally error");
            }
            JoviLog.info(TAG, "convertTimeMillisToHourAndMins hourAndMins = " + hourAndMins);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "convertTimeMillisToHourAndMins Exception: ", e);
        }
        return hourAndMins;
    }

    public static long parseTimeMillis(String time, String timeZoneID) {
        JoviLog.debug(TAG, "convertTimeStrToTimeMillis oldTicket = ");
        long timeMillis = 0;
        try {
            TimeZone timeZone = null;
            if (!TextUtils.isEmpty(timeZoneID)) {
                // An unknown ID falls back to GMT here as well, so the string is parsed as GMT
                // rather than being rejected.
                timeZone = TimeZone.getTimeZone(timeZoneID);//按照给定时区解析，得到时间戳
            } else {
                timeZone = null;
                JoviLog.debug(TAG, "convertTimeStrToTimeMillis timezone error timeZoneID empty");
            }

            Calendar cal = null;
            if(timeZone != null) {
                cal = CalendarUtil.parseDateTimeInZone(time, timeZone);
                // If CalendarUtil throws, the exception is caught below and timeMillis stays 0.
                timeMillis = cal.getTimeInMillis();
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "convertTimeStrToTimeMillis Exception: ", e);
        }
        return timeMillis;
    }
}
