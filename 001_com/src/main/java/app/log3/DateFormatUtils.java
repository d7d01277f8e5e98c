/*
 * Converts between epoch milliseconds, Date objects and date text for display, using
 * SimpleDateFormat, android DateFormat and DateUtils.formatDateRange. It also compares days,
 * formats durations and builds value-and-unit spans. Most formatting methods catch their
 * exceptions and return "" instead of throwing, and failed parses give null, 0 or -1 depending on
 * the method. Time zones differ by method: some use the device default, some take a zone, and
 * formatDateOnly and formatDateInZone (for a null zone) use TimeUtils.getShanghaiTimeZone(). The
 * overloads named format, formatTime, formatByPattern and formatDateOfMillis all end in
 * formatDate.
 */
package app.log3;

import android.content.Context;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;

import app.resource.ResourceUtils;
import com.vivo.assistant.component.utils.R;
import org.apache.commons.lang3.StringUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateFormatUtils {

    /**
     * Output formatter for parseDateText; its locale is the default read when the class loads.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static int getMinute(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.MINUTE);
    }

    public static long parseToMillis(String dateString, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        // Parsing with a ParsePosition returns null instead of throwing on a mismatch, so text
        // that does not start with the given format yields -1. Any text after the matched date is
        // ignored.
        Date date = dateFormat.parse(dateString, new ParsePosition(0));
        return date != null ? date.getTime() : -1;
    }

    public static String formatDuration(int durationSeconds) {
        // Zero and negative durations both print as all zeros.
        if (durationSeconds <= 0) {
            return "00:00:00";
        }

        // Worked example: 3725 seconds gives hours 1, leaving 125 seconds, then minutes 2, leaving
        // 5, which prints as "01:02:05". Hours of 100 or more print in full, so 360000 seconds
        // gives "100:00:00".
        int hours = durationSeconds / 3600;
        int remainingSeconds = durationSeconds;

        if (hours > 0) {
            remainingSeconds = durationSeconds - 3600 * hours;
        }

        int minutes = remainingSeconds / 60;

        if (minutes > 0) {
            remainingSeconds = remainingSeconds - 60 * minutes;
        }

        StringBuilder formattedTime = new StringBuilder();
        formattedTime.append((hours >= 10) ? "" + hours : "0" + hours);
        formattedTime.append(":");
        formattedTime.append((minutes >= 10) ? minutes + "" : "0" + minutes);
        formattedTime.append(":");
        formattedTime.append((remainingSeconds >= 10) ? remainingSeconds + "" : "0" + remainingSeconds);

        return formattedTime.toString();
    }

    public static String getTimeZoneId() {
        TimeZone currentTimeZone = TimeZone.getDefault();
        return currentTimeZone.getID();
    }

    // Resolves a date mentioned in text to yyyy-MM-dd; past month-day dates roll into next year, past bare days into next month.
    public static String parseDateText(String input) {
        // The alternatives are tried left to right: a four-digit year with month and day, then
        // month and day, then a lone day with its suffix. find() keeps only the first match in the
        // text.
        String regex = "(\\d{4}[.\\/\\-年]\\d{1,2}[月.\\/\\-]\\d{1,2}[日号]*|\\d{1,2}[\\.月\\/\\-]\\d{1,2}[号日]*|\\d{1,2}[号日])";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        String matchedText = matcher.find() ? matcher.group() : "";

        // After the two resource strings are removed, the year, month, dot and slash separators
        // all become '-'. For example "3.15" becomes "3-15", and the number of dashes then tells
        // which form matched.
        matchedText = matchedText
                .replace(ResourceUtils.getString(R.string.per_day), "")
                .replace(ResourceUtils.getString(R.string.notranslate_number), "")
                .replaceAll("[\\.年月\\/]", "-");

        // Text with no date in it gives "" rather than today's date.
        if (matchedText.equals("")) {
            return "";
        }

        int matchCount = StringUtils.countMatches(matchedText, "-");

        Calendar calendar = Calendar.getInstance();

        // A date that carries a year is set as written and is never moved forward, even if it has
        // passed.
        if (matchCount == 2) {
            String[] parts = matchedText.split("-");
            calendar.set(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) - 1, Integer.valueOf(parts[2]));
        } else if (matchCount == 1) {
            String[] parts = matchedText.split("-");
            String monthStr = parts[0];
            int day = Integer.valueOf(parts[1]);

            // A month and day take the current year. The calendar keeps the current time of day,
            // so today's date lands on "now" and is caught by isToday.
            calendar.set(calendar.get(Calendar.YEAR), Integer.valueOf(monthStr) - 1, day);

            Date selectedDate = calendar.getTime();
            // Worked example: if "1-10" has already passed this year and is not today, one year is
            // added, giving next year's January 10.
            if (!DateUtils.isToday(selectedDate.getTime()) && System.currentTimeMillis() - selectedDate.getTime() > 0) {
                calendar.add(Calendar.YEAR, 1);
            }
        } else if (matchCount == 0) {
            // A lone day is set in the current month and moved to next month if it has passed. For
            // example, a 5 read on the 20th gives the 5th of next month.
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(matchedText));
            Date selectedDay = calendar.getTime();
            if (!DateUtils.isToday(selectedDay.getTime()) && System.currentTimeMillis() - selectedDay.getTime() > 0) {
                calendar.add(Calendar.MONTH, 1);
            }
        }

        // Calendar is lenient by default, so out-of-range numbers such as day 40 roll into the
        // following month instead of failing.
        return dateFormat.format(calendar.getTime());
    }

    public static boolean isSameDay(long timestamp1, long timestamp2) {
        // Non-positive timestamps count as unset and never match any day, not even each other.
        if (timestamp1 <= 0 || timestamp2 <= 0) {
            return false;
        }

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timestamp1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timestamp2);

        return isSameDayOfYear(calendar1, calendar2);
    }

    public static boolean isSameDayInZone(long timestamp1, long timestamp2, String timezoneId) {
        if (timestamp1 <= 0 || timestamp2 <= 0) {
            return false;
        }

        // The check compares yyyy-MM-dd text in the chosen zone. An empty or null zone id falls
        // back to the default zone inside formatTimeInZone.
        String formattedDate1 = formatTimeInZone(timestamp1, timezoneId, "yyyy-MM-dd");
        String formattedDate2 = formatTimeInZone(timestamp2, timezoneId, "yyyy-MM-dd");

        return TextUtils.equals(formattedDate1, formattedDate2);
    }

    public static boolean isSameDayOfYear(Calendar calendar1, Calendar calendar2) {
        // ERA is compared too, so equal year numbers in different eras do not match. A null
        // calendar gives false.
        return calendar1 != null && calendar2 != null &&
                calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean is24HourFormat(Context context) {
        // Only the stored value "24" counts as 24-hour. An unset setting (null) or "12" gives
        // false.
        String timeFormatSetting = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        return TextUtils.equals("24", timeFormatSetting);
    }

    public static String formatTimeInZone(long timeMillis, String timeZoneId, String pattern) {
        TimeZone timeZone = null;
        if (!TextUtils.isEmpty(timeZoneId)) {
            // TimeZone.getTimeZone returns GMT, not null, for an unknown id, so a misspelled id
            // formats in GMT rather than the default zone.
            timeZone = TimeZone.getTimeZone(timeZoneId);
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        Calendar calendar = Calendar.getInstance();
        if (timeZone != null) {
            calendar = Calendar.getInstance(timeZone);
        }
        calendar.setTimeInMillis(timeMillis);

        // The pattern uses android DateFormat syntax and is applied in the calendar's zone.
        CharSequence formattedTime = DateFormat.format(pattern, calendar);
        return formattedTime.toString();
    }

    public static boolean isDateExpired(Context context, String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return false;
        }

        try {
            // The pattern comes from the M_d resource and is parsed with Locale.CHINA. The text
            // has no year, so the current year is assumed.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(context.getString(R.string.M_d), Locale.CHINA);
            int currentYear = Year.now().getValue();
            TemporalAccessor parsed = formatter.parse(dateText);

            int month = parsed.get(ChronoField.MONTH_OF_YEAR);
            int dayOfMonth = parsed.get(ChronoField.DAY_OF_MONTH);

            LocalDate localDate = LocalDate.of(currentYear, month, dayOfMonth);
            // The date counts as expired from its midnight in the system zone. Today's date is
            // therefore already expired once the day has begun.
            long taskTime = localDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

            JoviLog.debug("DateFormatUtils", "taskTime = " + taskTime + ",currentTime = ${System.currentTimeMillis()}");
            return System.currentTimeMillis() > taskTime;
        } catch (Exception exception) {
            JoviLog.error("DateFormatUtils", "descDate dateCover error: " + exception.getMessage());
            return false;
        }
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            // An invalid pattern throws IllegalArgumentException, which is caught and gives "".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatDateRange(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        String timeZoneId = null;
        if (timeZone != null) {
            timeZoneId = timeZone.getID();
        }
        // Passing the same start and end formats a single instant with abbreviated month, date and
        // time. A null zone id makes DateUtils use the default zone.
        return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(50), Locale.getDefault()), timeMillis, timeMillis, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME, timeZoneId)
                .toString();
    }

    public static String formatDateShort(@NonNull Context context, long timeMillis) {
        return formatDateAbbrev(context, timeMillis, null);
    }

    public static String formatDateAbbrev(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        String timeZoneId = null;
        if (timeZone != null) {
            timeZoneId = timeZone.getID();
        }
        Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
        try {
            // If DateUtils fails, the method falls through to the resource pattern
            // format_abbrev_month_without_year.
            return DateUtils.formatDateRange(context, formatter, timeMillis, timeMillis, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE, timeZoneId)
                    .toString();
        } catch(Exception e) {
            JoviLog.warn("DateFormatUtils", "DateUtils.formatDateRange error! e= " + e.getMessage());
        }
        final String formatPattern = context.getString(R.string.format_abbrev_month_without_year);
        return formatPatternOrDefault(timeMillis, formatPattern, timeZone);
    }

    public static String formatMonthDay(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        CharSequence formattedTime = DateFormat.format("MM.dd", calendar);
        return formattedTime.toString();
    }

    public static String formatTimeHms(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        // "HHmmss" prints six digits with no separators; for example 09:05:07 gives "090507".
        CharSequence formattedTime = DateFormat.format("HHmmss", calendar);
        return formattedTime.toString();
    }

    public static String formatDateSlash(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        final String timeZoneStr = timeZone != null ? timeZone.getID() : null;
        Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
        try {
            // The layout of the numeric date follows the locale. If DateUtils throws, the result
            // falls back to "yyyy/MM/dd".
            return DateUtils.formatDateRange(context, formatter, timeMillis, timeMillis, DateUtils.FORMAT_NUMERIC_DATE, timeZoneStr)
                    .toString();
        } catch(Exception e) {
            JoviLog.warn("DateFormatUtils", "DateUtils.formatDateRange error! e= " + e.getMessage());
        }
        final String formatPattern = "yyyy/MM/dd";
        return formatPatternOrDefault(timeMillis, formatPattern, timeZone);
    }

    public static String formatDateTimeRange(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        String timeZoneId = null;
        if (timeZone != null) {
            timeZoneId = timeZone.getID();
        } else {
            // A null zone is replaced by the default zone, so the id passed to DateUtils is never
            // null. The year is always shown.
            timeZone = TimeZone.getDefault();
            timeZoneId = timeZone.getID();
        }
        return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(50), Locale.getDefault()),
                timeMillis, timeMillis, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_YEAR, timeZoneId)
                .toString();
    }

    public static String formatChineseDateTime(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        // Month and day carry two-digit padding, and two spaces separate the date from the time.
        CharSequence formattedTime = DateFormat.format("MM月dd日  HH:mm", calendar);
        return formattedTime.toString();
    }

    public static String formatZoneAndDate(@NonNull Context context, long timeMillis, TimeZone timeZone) {
        String timeZoneInfo = "";
        // A short, non-daylight zone name and a newline go before the date only when TimeUtils
        // says the zone differs from the default.
        if(!TimeUtils.isSameTimeZoneAsDefault(timeZone)) {
            final Locale defaultLocale = Locale.getDefault();
            final String withTimeZone = timeZone.getDisplayName(false, TimeZone.SHORT, defaultLocale);
            timeZoneInfo = withTimeZone + "\n";
            JoviLog.debug("DateFormatUtils", "timeZoneInfo: " + timeZoneInfo);
        }
        return timeZoneInfo + formatDateTimeRange(context, timeMillis, timeZone);
    }

    public static String formatDateOnly(long datetime) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Locale.US keeps ASCII digits. The Shanghai zone is used whatever the device zone is.
            simpleDateFormat.setTimeZone(TimeUtils.getShanghaiTimeZone());
            JoviLog.debug("DateFormatUtils", "formatMS2String date:" + simpleDateFormat.format(new Date(datetime)));
            return simpleDateFormat.format(new Date(datetime));
        } catch (Exception e) {
            JoviLog.error("DateFormatUtils", "formatMS2String,Exception:" + e);
            return "";
        }
    }

    public static String formatWithPattern(long datetime, String pattern) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            return simpleDateFormat.format(new Date(datetime));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatWithPatternZone(long timeMillis, String pattern, TimeZone timeZone) {
        try {
            JoviLog.debug("DateFormatUtils", "formatMS2String datetime : " + timeMillis);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            simpleDateFormat.setTimeZone(timeZone);
            return simpleDateFormat.format(new Date(timeMillis));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatDateInZone(long datetime, TimeZone timeZone) {
        try {
            if (timeZone == null) {
                JoviLog.debug("DateFormatUtils", "formatMS2String zone is null");
                // A null zone falls back to Shanghai here, not to the device default.
                timeZone = TimeUtils.getShanghaiTimeZone();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            simpleDateFormat.setTimeZone(timeZone);
            JoviLog.debug("DateFormatUtils", "formatMS2String date:" + simpleDateFormat.format(new Date(datetime)));
            return simpleDateFormat.format(new Date(datetime));
        } catch (Exception e) {
            JoviLog.error("DateFormatUtils", "formatMS2String,Exception:" + e);
            return "";
        }
    }

    public static Date parseDate(String dateString, String pattern) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        } else {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                // parse(String) throws ParseException on a mismatch, which is caught and gives
                // null. Trailing text after a valid date is accepted.
                return simpleDateFormat.parse(dateString);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Millis of a "yyyy-MM-dd" date, as the match feed sends start dates; 0 for empty or
     * unparsable text.
     */
    public static Long parseDate(String dateString) {
        Date date = parseDate(dateString, "yyyy-MM-dd");
        return date == null ? 0L : date.getTime();
    }

    public static String formatDateSpan(@NonNull Context context, long startDate, long endDate, TimeZone timeZone) {
        String timeZoneId = null;
        if (timeZone != null) {
            timeZoneId = timeZone.getID();
        }
        // Formats the span from startDate to endDate with year and time. DateUtils merges shared
        // parts, such as a common month.
        return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(50), Locale.getDefault()), startDate, endDate, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME, timeZoneId)
                .toString();
    }

    public static String formatDateIso(long timeMillis) {
        try {
            final Locale locale = Locale.US;
            // The zone is not set, so the day is taken in the device default zone, with ASCII
            // digits from Locale.US.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            Date date = new Date(timeMillis);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            JoviLog.error("DateFormatUtils", "formatMS2String,Exception:" + e);
            return "";
        }
    }

    public static String formatNow() {
        return formatDateTime(System.currentTimeMillis());
    }

    public static String formatDateTime(long timeMillis) {
        final String formatPattern = "yyyy-MM-dd HH:mm:ss";
        return formatWithPatternSafe(timeMillis, formatPattern);
    }

    public static String formatWithPatternSafe(long timeMillis, String pattern) {
        SimpleDateFormat simpleDateFormat;
        try {
            // An invalid pattern falls back to "MMMM d", the full month name and day, so this
            // method always returns text.
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch(Exception e) {
            final Locale locale = Locale.getDefault();
            simpleDateFormat = new SimpleDateFormat("MMMM d", locale);
        }
        return simpleDateFormat.format(new Date(timeMillis));
    }

    public static String formatPatternOrDefault(long timeMillis, String pattern, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat;
        try {
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch(Exception e) {
            final Locale locale = Locale.getDefault();
            // An invalid pattern falls back to "MMM d", the short month name and day. A null zone
            // keeps the default.
            simpleDateFormat = new SimpleDateFormat("MMM d", locale);
        }
        if(timeZone != null) {
            simpleDateFormat.setTimeZone(timeZone);
        }
        return simpleDateFormat.format(new Date(timeMillis));
    }

    public static String formatWeekDate(Context context, Calendar calendar) {
        String[] weekStrings = context.getResources().getStringArray(R.array.week_strings);
        Date date = calendar.getTime();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is Sunday. week_strings needs seven
        // entries starting with Sunday.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String dateStr = DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        return dateStr + weekStrings[weekDay];
    }

    public static String formatHourMinute(long datetime) {
        Date date = new Date(datetime);
        // With no locale given, the default locale is used, and the zone is the default one, set
        // explicitly.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(date);
    }

    public static int getHourOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static long getPreviousEveningMillis(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // The time is fixed at 19:00:00.000 and then moved back one day. For example, any moment
        // on a given day maps to 19:00 of the day before.
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * Like the overloads below, this passes through formatDate, so a null Date or a bad pattern
     * gives "".
     */
    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String format(String pattern, Date date) {
        return formatDate(date, pattern);
    }

    public static String format(String pattern, long timeMillis) {
        return formatDate(new Date(timeMillis), pattern);
    }

    public static String formatByPattern(String pattern, long timeMillis) {
        return formatDate(new Date(timeMillis), pattern);
    }

    public static String formatTime(long timeMillis, String pattern) {
        return formatDate(new Date(timeMillis), pattern);
    }

    /** The time of day of the millis as "HH:mm". */
    public static String formatTime(long timeMillis) {
        return formatDate(new Date(timeMillis), "HH:mm");
    }

    /** The day of the millis as "yyyy-MM-dd". */
    public static String formatDateOfMillis(long timeMillis) {
        return formatDate(new Date(timeMillis), "yyyy-MM-dd");
    }

    /** The time of day in the user's 12- or 24-hour setting. */
    public static String formatTime(Calendar calendar, Context context) {
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    /** Millis of the parsed text, or 0 when it is empty or does not match the pattern. */
    public static long parse(String dateString, String pattern) {
        Date date = parseDate(dateString, pattern);
        return date == null ? 0L : date.getTime();
    }

    /**
     * The value followed by its unit, the unit drawn smaller (e.g. "12" + "times"). A null value
     * gives the unit alone.
     */
    public static SpannableString formatValue(String value, String unit) {
        String number = value == null ? "" : value;
        String suffix = unit == null ? "" : unit;
        SpannableString text = new SpannableString(number + suffix);
        // An empty unit adds no span, so the value keeps its full size.
        if (!suffix.isEmpty()) {
            // The 0.63 size covers only the unit's characters. For "12" + "h" that is index 2 up
            // to 3. The inclusive flags make text typed at either edge of the unit take the small
            // size as well.
            text.setSpan(new RelativeSizeSpan(0.63f), number.length(), number.length() + suffix.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return text;
    }

    public static SpannableString formatWithUnit(String value, String unit) {
        return formatValue(value, unit);
    }

    /** A screen-use duration in short units, e.g. "3h 25m". */
    public static String formatUsageTime(long millis) {
        return util.time.DateUtil.formatUsageTime(millis);
    }

    /** A duration in milliseconds as hours and minutes (see util.time.DateUtil.formatDuration). */
    public static String formatDuration(long millis, boolean abbreviated) {
        return util.time.DateUtil.formatDuration(millis, abbreviated);
    }

    /** The season the match standings are asked for: the current year, e.g. "2026". */
    public static String getCurrentSeason() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
