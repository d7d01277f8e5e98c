/*
 * Static date and time helpers turn epoch milliseconds into display text and back, compare
 * calendar days and count the days between two instants. Each helper takes its zone from an
 * argument, the device default or a lazily built Asia/Shanghai zone. Several helpers catch
 * failures and return 0, an empty string or null, logging through JoviLog instead of rethrowing.
 * The pattern strings and twoDigitFormat are static state set at class load. A lazily created
 * shared instance adds sleep-chart arithmetic: it reads SleepData from SleepDataBean records and
 * asks TimeZoneController for the chart's scale type and labels.
 */
package app.log3;

import android.text.TextUtils;
import android.text.format.DateFormat;

import app.resource.ResourceUtils;

import com.vivo.assistant.component.utils.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

import app.calendar2.CalendarUtil;

import com.vivo.aisdk.scenesys.model.base.TimePair;
import com.vivo.assistant.services.scene.sleep.bean.SleepDataBean;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.DayPair;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.assistant.services.scene.sleep.timezone.TimeZoneController;

public class TimeUtils {
    private static final String TAG = "TimeUtils";

    /**
     * Patterns are read from string resources once, when the class initializes, and stay fixed
     * afterwards. monthDayFormat drives formatMonthDayPattern and getDefaultFormat.
     */
    public static final String dateTimeFormat = ResourceUtils.getString(R.string.MM_dd_HH_mm);
    public static final String monthDayFormat = ResourceUtils.getString(R.string.M_d);

    /**
     * Pads to at least two digits, so 7 becomes "07" and 123 stays "123". The fixed Locale.CHINA
     * symbols keep the output independent of the device locale. Shared by formatHourMinuteInZone
     * and formatDateOnly.
     */
    public static DecimalFormat twoDigitFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));

    /**
     * Formats the instant in the given zone with an android.text.format.DateFormat pattern; any
     * exception is logged and yields the empty string.
     */
    public static String formatTime(long timeMillis, TimeZone timeZone, String format){
        String timeStr = "";
        try {
            Calendar cal = Calendar.getInstance(timeZone);
            cal.setTimeInMillis(timeMillis);
            timeStr = String.valueOf(DateFormat.format(format, cal));
            JoviLog.debug(TAG, "getTimeStr,time = " + timeStr);
        } catch (Exception e){
            JoviLog.error(TAG, "getTimeStr,exception = " + e.getMessage());
        }
        return timeStr;
    }

    /**
     * Uses the device default zone and returns the Calendar constants, from Calendar.SUNDAY (1) to
     * Calendar.SATURDAY (7).
     */
    public static int getDayOfWeek(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        return dayIndex;
    }

    /**
     * True when the calendar date of the time is later than today's; any exception during
     * conversion or parsing yields false.
     */
    public static boolean isAfterToday(long time){
        boolean isToday = false;
        try {
            Calendar calendar = Calendar.getInstance(getShanghaiTimeZone());
            calendar.setTimeInMillis(time);
            // The time's date is taken in Asia/Shanghai, while getTodayAsInt reads today in the
            // device default zone.
            String timeStr = DateFormat.format("yyyyMMdd", calendar).toString();
            int today = getTodayAsInt();

            // yyyyMMdd integers sort like dates because year, month and day sit at fixed decimal
            // places, so the first day of a year compares above 1231 of the year before.
            isToday = Integer.parseInt(timeStr) > today;
        } catch (Exception e){
            JoviLog.error(TAG, "isToday,time:" + time);
        }

        return isToday;
    }

    /**
     * Compares year, month and day-of-month in the zone CalendarUtil.getDefaultTimeZone returns;
     * all three are needed because the same day-of-month recurs every month.
     */
    public static boolean isSameDay(long timeMillis0, long timeMillis1){
        Calendar calendar0 = Calendar.getInstance(CalendarUtil.getDefaultTimeZone());
        Calendar calendar1 = Calendar.getInstance(CalendarUtil.getDefaultTimeZone());
        calendar0.setTimeInMillis(timeMillis0);
        calendar1.setTimeInMillis(timeMillis1);

        return calendar0.get(Calendar.YEAR) == (calendar1.get(Calendar.YEAR)) &&
                (calendar0.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)) &&
                (calendar0.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Compares the device default zone with the raw-offset rule of isSameTimeZone.
     */
    public static boolean isSameTimeZoneAsDefault(TimeZone anotherTimeZone){
        return isSameTimeZone(TimeZone.getDefault(),anotherTimeZone);
    }

    public static boolean isSameTimeZone(TimeZone timeZone, TimeZone anotherTimeZone) {
        // Null on either side gives false.
        if(timeZone == null || anotherTimeZone == null){
            return false;
        }
        JoviLog.debug(TAG,"isTimeZoneSame: timeZone = " + timeZone.getID() +", other = "+anotherTimeZone.getID());
        // Only the raw (standard) offsets are compared. Distinct IDs that share a base offset
        // count as the same zone, and daylight-saving differences are ignored.
        return timeZone.getRawOffset() == anotherTimeZone.getRawOffset();
    }


    /**
     * Works like isAfterToday but tests for equality: the time's date in Asia/Shanghai against
     * today's yyyyMMdd in the default zone. Failures give false.
     */
    public static boolean isToday(long time) {
        boolean isToday = false;
        try {
            Calendar calendar = Calendar.getInstance(getShanghaiTimeZone());
            calendar.setTimeInMillis(time);
            String timeStr = DateFormat.format("yyyyMMdd", calendar).toString();
            if (timeStr != null && !timeStr.isEmpty()) {
                int today = getTodayAsInt();

                isToday = Integer.parseInt(timeStr) == today;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "isToday,time:" + time);
        }

        return isToday;
    }


    /**
     * Reparses a "yyyy-MM-dd" text and prints it with the resource M_d pattern. sdfNew parses the
     * input and sdfOld formats the output. A ParseException is logged and yields null.
     */
    public static String formatDateToMonthDay(String oldTime) {
        SimpleDateFormat sdfNew = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfOld = new SimpleDateFormat(ResourceUtils.getString(R.string.M_d));
        String newTime = null;

        Date date = null;
        try {
            date = sdfNew.parse(oldTime);
            newTime = sdfOld.format(date);
        } catch (ParseException e) {
            JoviLog.error(TAG, "convertDate exception:" + e.getMessage());
        }
        return newTime;
    }

    /**
     * Prints whole hours, then the minutes within the last hour, and skips any part that is zero
     * or negative. So 0 and negative durations give an empty string, and 45 minutes gives "45m".
     */
    public static String formatDuration(long duration) {
        try {
            long day = duration / (60 * 60 * 1000) / 24;
            long hour = duration / (1000 * 60 * 60);
            // Only minute uses day, and there it cancels out, because hour holds the total hours,
            // not the hours past whole days. For 93,900,000 ms (26 h 5 min): day = 1, hour = 26,
            // minute = 1565 - 1440 - 120 = 5, printing "26h5m".
            long minute = duration / (1000 * 60) - 24 * 60 * day - (hour - day * 24) * 60;

            StringBuilder stringBuilder = new StringBuilder();
            if (hour > 0) {
                stringBuilder.append(Math.abs(hour));
                stringBuilder.append("h");
            }
            if (minute > 0) {
                stringBuilder.append(Math.abs(minute));
                stringBuilder.append("m");
            }

            JoviLog.debug(TAG, "convertTimeMillisToHourAndMins" + ",diffTime = " + duration + ",day = " + day + ",hour = " + hour + ",minute = " + minute + ",stringBuilder = " + stringBuilder.toString());
            return stringBuilder.toString();
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "convertTimeMillisToHourAndMins,Exception:", e);
            return "";
        }
    }

    /**
     * Prints the hour and minute as zero-padded HH:mm in the named zone, so 9:05 becomes "09:05".
     * An empty name falls back to the device default zone, and exceptions leave the empty string.
     */
    public static String formatHourMinuteInZone(long timeMillis, String networkTimeZoneStr) {
        JoviLog.debug(TAG, "convertTimeMillisToHourAndMins" + " timeMillis = " + timeMillis + ",networkTimeZoneStr = " + networkTimeZoneStr);
        String hourAndMins = "";
        // 0 is treated as no time and returns the empty string without formatting.
        if (timeMillis == 0) {
            return hourAndMins;
        }

        try {
            TimeZone timeZone = null;
            if (!TextUtils.isEmpty(networkTimeZoneStr)) {
                // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown
                // name formats in GMT rather than failing.
                timeZone = TimeZone.getTimeZone(networkTimeZoneStr);
            } else {
                JoviLog.info(TAG, "convertTimeMillisToHourAndMins " + "two timezone error use new time zone error" + " networkTimeZoneStr empty");
                timeZone = TimeZone.getDefault();
            }

            if (timeZone == null) {
                JoviLog.info(TAG, "convertTimeMillisToHourAndMins " + "two timezone error totally error");

            } else {
                Calendar cal = CalendarUtil.calendarFromMillisInZone(timeMillis, timeZone);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                hourAndMins = new StringBuilder().append(twoDigitFormat.format(hour)).append(":").append(twoDigitFormat.format(minute)).toString();
            }

            JoviLog.info(TAG, "convertTimeMillisToHourAndMins " + "two" + " hourAndMins = " + hourAndMins);

        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "convertTimeMillisToHourAndMins Exception: ", e);
        }

        return hourAndMins;
    }


    /**
     * Whole minutes, truncated, so 119,999 ms gives "1"; a negative duration gives the empty
     * string.
     */
    public static String toMinutesString(long duration) {
        if(duration <0){
            return  "";
        }

        try {
            String diffTimeStr = String.valueOf(duration / (1000 * 60));

            JoviLog.debug(TAG, "convertTimeMillisToMins,diffTime = " + duration + ",convertTimeToMinutes = " + diffTimeStr);
            return diffTimeStr;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "convertTimeMillisToMins,Exception:", e);
        }
        return "";
    }

    /**
     * Parses the text through CalendarUtil.parseDateTimeInZone in the named zone. An empty zone ID
     * or any exception leaves the result at 0, so 0 doubles as the failure value.
     */
    public static long parseTimeToMillis(String timeStr, String timezoneID) {
        long timeInMillis = 0;
        try {
            TimeZone timeZone = null;
            if (!TextUtils.isEmpty(timezoneID)) {
                timeZone = TimeZone.getTimeZone(timezoneID);
            } else {
                JoviLog.debug(TAG, "convertTimeStrToTimeMillis" + " timezone error timeZoneID empty");
            }

            if (timeZone != null) {
                Calendar calendar = CalendarUtil.parseDateTimeInZone(timeStr, timeZone);
                timeInMillis = calendar.getTimeInMillis();
            }


        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "convertTimeStrToTimeMillis Exception: ", e);
        }

        JoviLog.debug(TAG, "convertTimeStrToTimeMillis" + " timeStr = " + timeStr + ",timeZoneID = " + timezoneID + ",timeInMillis = " + timeInMillis);
        return timeInMillis;
    }

    /**
     * Calendar-day difference in the device default zone, counted as in the three-argument
     * overload.
     */
    public static int daysBetween(long timeMillis1, long timeMillis2) {
        return daysBetween(timeMillis1,timeMillis2, TimeZone.getDefault());
    }

    /**
     * Counts calendar days from the first instant to the second in the given zone, whatever the
     * hours. The result is positive when the second is on a later day, negative when earlier and 0
     * on the same day.
     */
    public static int daysBetween(long timeMillis1, long timeMillis2, TimeZone timeZone){
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTimeInMillis(timeMillis1);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);
        cal.setTimeInMillis(timeMillis2);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        int year2 = cal.get(Calendar.YEAR);

        // Shift day2 onto year1's day-of-year scale by adding or removing whole years
        if (year1 < year2) {
            // Each year from year1 up to year2 adds its own length, 365 or 366. From day 365 of a
            // 365-day year to day 1 of the next, day2 becomes 1 + 365 = 366, giving 366 - 365 = 1.
            for (int i = year1; i < year2; i++) {
                cal.set(Calendar.YEAR, i);
                day2 += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } else if (year1 > year2) {
            // Going backwards, each year from year2 up to year1 removes its length. For example,
            // with the first on day 1 and the second on day 365 of the previous 365-day year, day2
            // = 365 - 365 = 0, giving 0 - 1 = -1.
            for (int i = year2; i < year1; i++) {
                cal.set(Calendar.YEAR, i);
                day2 -= cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        }
        JoviLog.debug(TAG, "daysOfTwoDate, day1=" + day1 + ", day2=" + day2);
        return (day2 - day1);
    }

    /**
     * Uses the same counting as above, but with the caller's Calendar, whose zone decides the day
     * boundaries. The calendar's time is overwritten, and its year field too when the years
     * differ, so its earlier value cannot be relied on afterwards.
     */
    public static int daysBetween(java.util.Date d1, java.util.Date d2, Calendar cal) {
        cal.setTime(d1);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);

        cal.setTime(d2);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        int year2 = cal.get(Calendar.YEAR);

        // Shift day2 onto year1's day-of-year scale by adding or removing whole years
        if (year1 < year2) {
            for (int i = year1; i < year2; i++) {
                cal.set(Calendar.YEAR, i);
                day2 += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } else if (year1 > year2) {
            for (int i = year2; i < year1; i++) {
                cal.set(Calendar.YEAR, i);
                day2 -= cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        }
        JoviLog.debug(TAG, "daysOfTwoDate, day1=" + day1 + ", day2=" + day2);
        return (day2 - day1);
    }

    /**
     * Today's date in the device default zone as a yyyyMMdd number, which stays far below
     * Integer.MAX_VALUE for four-digit years.
     */
    public static int getTodayAsInt() {
        int int_today;
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        long nowMillis = System.currentTimeMillis();
        cal.setTimeInMillis(nowMillis);
        String timeStr = DateFormat.format("yyyyMMdd", cal).toString();
        int_today = Integer.parseInt(timeStr);

        return int_today;
    }

    public static String formatMonthDaySlash(long time, TimeZone timeZone) {
        // A null zone falls back to the device default; month and day are zero-padded.
        if(timeZone == null){
            timeZone = TimeZone.getDefault();
        }
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        return DateFormat.format("MM/dd", calendar).toString();
    }

    public static String formatMonthDayPattern(long time, TimeZone timeZone) {
        // A null zone falls back to the device default; the pattern is the resource-loaded
        // monthDayFormat.
        if(timeZone == null){
            timeZone = TimeZone.getDefault();
        }
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        return DateFormat.format(monthDayFormat, calendar).toString();
    }

    public static String formatMonthDayChinese(long timeMillis,TimeZone timeZone){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.SIMPLIFIED_CHINESE);
        // Unlike the formatters around it, this one does not replace a null zone, so the
        // SimpleDateFormat keeps the JVM default zone it was created with.
        if (timeZone != null) {
            sdf.setTimeZone(timeZone);
        }
        return sdf.format(new Date(timeMillis));
    }

    public static String formatDateSlash(long time, TimeZone timeZone) {
        // A null zone falls back to the device default, as in the other zone-taking formatters.
        if(timeZone == null){
            timeZone = TimeZone.getDefault();
        }
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        return DateFormat.format("yyyy/MM/dd", calendar).toString();
    }

    public static String formatDateTimeMinute(long time, TimeZone timeZone) {
        if(timeZone == null){
            timeZone = TimeZone.getDefault();
        }
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    public static String formatDateOnly(long time, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds yyyy-MM-dd by hand with twoDigitFormat. It adds 1 because Calendar.MONTH counts
        // from 0, and the text ends with a space after the day.
        String dateStr = new StringBuilder().append(year).append("-").append(twoDigitFormat.format(month)).append("-").append(twoDigitFormat.format(dayOfMonth)).append(" ").toString();
        JoviLog.debug(TAG, "getDateTimeStr" + " date =" + dateStr + ",timeZone = " + timeZone);
        return dateStr;
    }

    /**
     * The zone lives in the ShanghaiTimeZone holder, so TimeZone.getTimeZone runs only on first
     * use and every call returns that one instance.
     */
    public static TimeZone getShanghaiTimeZone() {
        return ShanghaiTimeZone.SHANGHAI;
    }

    public static String formatDayOfMonth(long time) {
        // Two-digit day of month in Asia/Shanghai, produced by
        // DateFormatUtils.formatPatternOrDefault.
        return DateFormatUtils.formatPatternOrDefault(time, "dd", getShanghaiTimeZone());
    }

    public static String formatFullDateTime(long time) {
        Date formatTime = new Date(time);
        // SimpleDateFormat formats in the JVM default zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(formatTime);
    }

    public static String formatMonth(long time) {
        return DateFormatUtils.formatPatternOrDefault(time, "MM", getShanghaiTimeZone());
    }

    public static String formatShortMonthDay(long timeMillis){
        // No zone is set, so the JVM default zone applies; M/d drops leading zeros.
        SimpleDateFormat sdf = new SimpleDateFormat("M/d", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timeMillis));
    }

    public static String formatHourMinute(long time) {
        // Same as the two-argument overload with the device default zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(time);
        return DateFormat.format("kk:mm", calendar).toString();
    }

    public static String formatHourMinute(long time, TimeZone timeZone) {
        if(timeZone == null){
            timeZone = TimeZone.getDefault();
        }
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        return DateFormat.format("kk:mm", calendar).toString();
    }

    /**
     * Parses with the given pattern in the default zone and locale; any failure, including text
     * that does not match, is logged and returns 0.
     */
    public static long parseTimeMillis(@NotNull String time, @NotNull String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        long timeMills = 0;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            calendar.setTime(simpleDateFormat.parse(time));
            timeMills = calendar.getTimeInMillis();
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getTimeMills,Exception:", e);
        }
        return timeMills;
    }

    /**
     * Reads the fixed yyyy-MM-dd HH:mm pattern in the given zone; failures give 0.
     */
    public static long parseDateTimeMillis(String dateTime, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        long timeMills = 0;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            simpleDateFormat.setTimeZone(timeZone);
            calendar.setTime(simpleDateFormat.parse(dateTime));
            timeMills = calendar.getTimeInMillis();
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getTimeMills,Exception:", e);
        }
        return timeMills;
    }

    public static String formatElapsed(long timeMillis) {
        return CalendarUtil.formatCalendar(CalendarUtil.calendarFromMillis(timeMillis));
    }

    public static String formatTimeWithZone(long timeMillis, TimeZone timeZone){
        Calendar calendar = CalendarUtil.calendarFromMillisInZone(timeMillis,timeZone);
        return CalendarUtil.formatCalendarInZone(calendar,timeZone);
    }

    /**
     * The holder's static field is created when getShanghaiTimeZone first touches this class.
     */
    public static class ShanghaiTimeZone {
        public static final TimeZone SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai");
    }

    /** The zone card times are shown in: the phone's default zone. */
    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public static long parseToMillis(String time, String format) {
        // Alias of parseTimeMillis, so 0 still signals a failed parse.
        return parseTimeMillis(time, format);
    }

    /** The parsed date in the default zone, or null when the text does not match. */
    public static Date parseToDate(String time, String format) {
        // Empty or null text returns null before any formatter is built.
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDateTime(long time) {
        // Alias of formatFullDateTime.
        return formatFullDateTime(time);
    }

    public static String formatDate(Date date, String format) {
        // A new SimpleDateFormat is built per call, so no formatter state is shared; it formats in
        // the JVM default zone and locale.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String formatMillis(long time, String format) {
        return formatDate(new Date(time), format);
    }

    public static String format(Calendar calendar, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        // The formatter takes the calendar's own zone, so the text shows the calendar's wall time
        // rather than the device zone's.
        formatter.setTimeZone(calendar.getTimeZone());
        return formatter.format(calendar.getTime());
    }

    /** The time of day in the zone, as formatHourMinute gives it. */
    public static String getTime(long time, TimeZone timeZone) {
        return formatHourMinute(time, timeZone);
    }

    /** Calendar days from the first time to the second, in the default zone. */
    public static int calendarDaysBetween(long timeMillis1, long timeMillis2) {
        return daysBetween(timeMillis1, timeMillis2);
    }

    /** The app's month-day pattern (monthDayFormat). */
    public static String getDefaultFormat() {
        return monthDayFormat;
    }

    /** The time in the device zone with the pattern (e.g. "HH:mm"), as formatDate. */
    public static String formatTime(long time, String pattern) {
        return formatDate(time, pattern);
    }

    /** The app's month-day text of the time in the zone, as formatMonthDayPattern. */
    public static String formatDate(long time, TimeZone timeZone) {
        return formatMonthDayPattern(time, timeZone);
    }

    public static String formatDate(long time, String format) {
        return formatDate(new Date(time), format);
    }

    /** Same as formatDate; the short form comes from the pattern given. */
    public static String formatShortDate(long time, String format) {
        return formatDate(new Date(time), format);
    }

    /** A running pace in seconds per kilometre as m'ss", e.g. 330 gives 5'30". */
    public static String getRunSpeed(int secondsPerKm) {
        // Negative input is clamped to 0 before it is split into minutes and seconds.
        int seconds = Math.max(0, secondsPerKm);
        return String.format(Locale.getDefault(), "%d'%02d\"", seconds / 60, seconds % 60);
    }

    /** A sport's duration in milliseconds as HH:mm:ss. */
    public static String formatCostTime(long costTimeMillis) {
        // Hours are not wrapped at 24, so 90,061,000 ms gives 25:01:01; a negative time is clamped
        // to 00:00:00.
        long seconds = Math.max(0, costTimeMillis / 1000);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ---- sleep chart: the sleep screens use one shared instance ----

    private static final float HOUR_MILLIS = 60 * 60 * 1000f;
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance; the lock is taken only while the field is still null.
     */
    private static volatile TimeUtils sleepInstance;

    public static TimeUtils getInstance() {
        if (sleepInstance == null) {
            synchronized (TimeUtils.class) {
                if (sleepInstance == null) {
                    sleepInstance = new TimeUtils();
                }
            }
        }
        return sleepInstance;
    }

    /** A clock time as HH:mm in the device zone. */
    public String formatTime(long timeMillis) {
        return DateFormat.format("HH:mm", timeMillis).toString();
    }

    /** A duration in minutes as hours and minutes, e.g. 450 gives 7 h 30 min. */
    public TimePair toTimePair(long minutes) {
        // Negative minutes give null rather than a pair, so callers must check; 61 gives 1 and 1.
        if (minutes < 0) {
            return null;
        }
        return new TimePair((int) (minutes / 60), (int) (minutes % 60));
    }

    /** A duration in minutes as days and hours; the minutes left over are dropped. */
    public DayPair toDayPair(long minutes) {
        // Negative minutes give null. For example, 1,530 minutes gives 1 day and 1 hour, and the
        // remaining 30 minutes are dropped.
        if (minutes < 0) {
            return null;
        }
        return new DayPair((int) (minutes / (24 * 60)), (int) (minutes % (24 * 60) / 60));
    }

    /** The chart's scale type for the earliest sleep and the latest getup (see TimeZoneController). */
    public int getScaleType(SleepDataBean earliestSleep, SleepDataBean latestGetup) {
        // dataOf lets either bean be null, and null is passed on to TimeZoneController.
        return TimeZoneController.getInstance().getYAxisScaleType(dataOf(earliestSleep), dataOf(latestGetup));
    }

    /**
     * Hours the chart spans: the labels' span of the scale type (4 hours between labels; types 1-3
     * start at 22:00, types 4-6 at 18:00) plus the hours the earliest sleep lies before the first
     * label.
     */
    public int getSleepRange(SleepDataBean earliestSleep, SleepDataBean latestGetup) {
        int type = getScaleType(earliestSleep, latestGetup);
        int labelCount = TimeZoneController.getInstance().getYAxisTextsByType(type).length;
        // With a type of 4 labels and an earliest sleep at 16:30: (4 - 1) * 4 + ceil(1.5) = 12 + 2
        // = 14 hours. Rounding up makes the chart cover the partial hour.
        return (labelCount - 1) * 4 + (int) Math.ceil(getHourOffset(earliestSleep));
    }

    /**
     * Hours from the earliest sleep down to the chart's first label: 0 when the sleep starts at or
     * after 22:00 (types 1-3) or 18:00 (types 4-6), e.g. a sleep at 16:30 gives 1.5.
     */
    public float getHourOffset(SleepDataBean earliestSleep) {
        SleepData data = dataOf(earliestSleep);
        // No record means no offset, so the chart starts at its first label.
        if (data == null) {
            return 0f;
        }
        // getOffsetHour counts hours from the day start. A value below -2 means a sleep before
        // 22:00, so the first label is -6 (18:00); otherwise it is -2 (22:00).
        float firstLabel = getOffsetHour(data) < -2f ? -6f : -2f;
        // A sleep at 16:30 gives an offset of -7.5, so -6 - (-7.5) = 1.5. A sleep at 21:00 gives
        // -6 - (-3) = -3, clamped to 0.
        return Math.max(0f, firstLabel - getOffsetHour(data));
    }

    /**
     * Alias of getHourOffset.
     */
    public float getEarliestOffsetHour(SleepDataBean earliestSleep) {
        return getHourOffset(earliestSleep);
    }

    /** Hours from the record's day start to its sleep time; negative for a sleep before midnight. */
    public float getOffsetHour(SleepData data) {
        if (data == null) {
            return 0f;
        }
        // Float division keeps fractions, so a sleep 90 minutes before the day start gives -1.5.
        return (data.getSleepTime() - data.getDate()) / HOUR_MILLIS;
    }

    /** Hours between the sleep and getup times of the record. */
    public float getRealSleepHour(SleepDataBean bean) {
        SleepData data = dataOf(bean);
        // A wake time before the sleep time yields 0 instead of a negative span.
        if (data == null || data.getWakeTime() < data.getSleepTime()) {
            return 0f;
        }
        // A sleep from 23:00 to 06:30 gives 27,000,000 / 3,600,000 = 7.5.
        return (data.getWakeTime() - data.getSleepTime()) / HOUR_MILLIS;
    }

    /** The record's duration in hours; 0 for no record or an invalid one. */
    public float getSleepHours(SleepData data) {
        if (data == null || data.getDuration() < 0) {
            return 0f;
        }
        // The stored duration is divided by 60, so 450 gives 7.5.
        return data.getDuration() / 60f;
    }

    /**
     * Null-safe accessor shared by the chart methods, so each of them accepts a null bean.
     */
    private static SleepData dataOf(SleepDataBean bean) {
        return bean == null ? null : bean.getSleepData();
    }
}
