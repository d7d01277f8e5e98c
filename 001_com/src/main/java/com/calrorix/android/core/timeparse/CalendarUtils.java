package com.calrorix.android.core.timeparse;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date arithmetic for the time matchers: turns the raw text pieces of a TimeItem (year, month,
 * day, week, hour, minute) into numbers, relative to a base time in the default time zone.
 * Months are 1 to 12 and days of the month start at 1, as getTimeFromStandardFormat takes them.
 */
public class CalendarUtils {

    private static final Pattern CHINESE_PATTERN = Pattern.compile("[\\u4E00-\\u9FA5\\u3007]");

    private static final Pattern ALL_CHINESE_PATTERN = Pattern.compile("^[\\u4E00-\\u9FA5\\u3007]+$");

    private static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");

    /**
     * A date written with slashes, with an optional year in front and an optional time after it,
     * e.g. "2024/5/6 14:30" or "05/06".
     */
    private static final Pattern SLASH_DATE_PATTERN = Pattern.compile(
            "(?:(\\d{2,4})/)?(\\d{1,2})/(\\d{1,2})(?:\\s*(\\d{1,2})[:：](\\d{1,2}))?");

    /**
     * Range words between a start and an end time, looked for in this order.
     */
    private static final String[] ARRIVE_WORDS = { "到", "至", "~", "～", "—", "-" };

    private static final String CHINESE_DIGITS = "零〇一二两三四五六七八九";
    private static final int[] CHINESE_DIGIT_VALUES = { 0, 0, 1, 2, 2, 3, 4, 5, 6, 7, 8, 9 };

    /**
     * The parsed number, and whether applying it moved past the end (or before the start) of the
     * unit above it: a day in the next month, a month in the next year.
     */
    public static class IncreaseResult {
        public static final int NONE = 0;
        public static final int PLUS = 1;
        public static final int MINUS = -1;

        public int result;
        // set when the value moved into the next month (or year)
        public boolean isIsopsephy;
        // NONE, PLUS (same as isIsopsephy) or MINUS when the value moved into the previous one
        public int isopsephyCase = NONE;

        public IncreaseResult(int result) {
            this.result = result;
        }

        public IncreaseResult(int result, int isopsephyCase) {
            this.result = result;
            this.isopsephyCase = isopsephyCase;
            this.isIsopsephy = isopsephyCase == PLUS;
        }
    }

    private static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    private static Calendar calendarOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /**
     * Removes the separators that follow a number in date text, e.g. "2024年", "5月", "12/".
     */
    private static String strip(String text, String... words) {
        String temp = text;
        for (String word : words) {
            temp = temp.replace(word, "");
        }
        return temp.trim();
    }

    /**
     * Reads a number written in digits, in Chinese numerals, or mixed. -1 when it is no number.
     */
    private static int toNumber(String text) {
        if (isEmpty(text)) {
            return -1;
        }
        if (DIGITS_PATTERN.matcher(text).matches()) {
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return convertChineseNumToArib(text);
    }

    public static boolean isIncludeChinese(String text) {
        if (text == null) {
            return false;
        }
        return CHINESE_PATTERN.matcher(text).find();
    }

    public static boolean isAllChinese(String text) {
        if (text == null) {
            return false;
        }
        return ALL_CHINESE_PATTERN.matcher(text).find();
    }

    /**
     * Converts a Chinese number to an int: "十五" is 15, "二十一" 21, "一百零五" 105. Numerals
     * without unit characters are read digit by digit, so "二〇二四" is 2024. Arabic digits may be
     * mixed in ("2十"). 日 or 天 alone stand for the seventh day of the week. Returns -1 for text
     * that is no number.
     */
    public static int convertChineseNumToArib(String text) {
        if (text == null) {
            return -1;
        }
        String value = text.trim();
        if (value.length() == 0) {
            return -1;
        }
        if ("日".equals(value) || "天".equals(value)) {
            return 7;
        }
        boolean hasUnit = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '十' || c == '百' || c == '千' || c == '万') {
                hasUnit = true;
            } else if (digitOf(c) < 0) {
                return -1;
            }
        }
        if (!hasUnit) {
            int number = 0;
            for (int i = 0; i < value.length(); i++) {
                number = number * 10 + digitOf(value.charAt(i));
            }
            return number;
        }
        int total = 0;
        int section = 0;
        int digit = -1;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            int unit = 0;
            switch (c) {
            case '十':
                unit = 10;
                break;
            case '百':
                unit = 100;
                break;
            case '千':
                unit = 1000;
                break;
            case '万':
                unit = 10000;
                break;
            default:
                // several digits in a row before a unit ("2十") read as one number
                digit = digit < 0 ? digitOf(c) : digit * 10 + digitOf(c);
                continue;
            }
            if (unit == 10000) {
                total = (total + section + Math.max(digit, 0)) * 10000;
                section = 0;
            } else {
                // a unit with no digit before it counts once: "十五" is 15
                section += (digit < 0 ? 1 : digit) * unit;
            }
            digit = -1;
        }
        return total + section + Math.max(digit, 0);
    }

    private static int digitOf(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        int index = CHINESE_DIGITS.indexOf(c);
        return index < 0 ? -1 : CHINESE_DIGIT_VALUES[index];
    }

    public static int getCurrentYear(long millis) {
        return calendarOf(millis).get(Calendar.YEAR);
    }

    public static int getCurrentMonth(long millis) {
        return calendarOf(millis).get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay(long millis) {
        return calendarOf(millis).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Start of the given day (00:00 in the default zone). Months past 12 and days past the end of
     * the month carry over into the next month or year; month 0 is December of the year before.
     * Returns -1 when a part is missing or below that (a failed parse).
     */
    public static long getTimeFromStandardFormat(int year, int month, int day) {
        if (year <= 0 || month < 0 || day <= 0) {
            return -1;
        }
        Calendar c = Calendar.getInstance();
        c.setLenient(true);
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Year text such as "2024年", "24-", "二〇二四年", "今年", "明年", "去年". An empty or unreadable
     * year gives the base year; two-digit years are in 2000.
     */
    public static int parseYear(String year, long baseTime) {
        int current = getCurrentYear(baseTime);
        if (isEmpty(year)) {
            return current;
        }
        String temp = strip(year, "年", ".", "．", "/", "\\", "-");
        if (temp.contains("今") || temp.contains("本")) {
            return current;
        } else if (temp.contains("明") || temp.contains("次")) {
            return current + 1;
        } else if (temp.contains("后")) {
            return current + 2;
        } else if (temp.contains("去")) {
            return current - 1;
        } else if (temp.contains("前")) {
            return current - 2;
        }
        int value = toNumber(temp);
        if (value <= 0) {
            return current;
        }
        if (value < 100) {
            value += 2000;
        }
        return value;
    }

    /**
     * Month text such as "5月", "05/", "十二月", "本月", "下个月", "上月". An empty month gives the
     * base month. A next month past December is January with isIsopsephy set (next year); a month
     * before January is December with isopsephyCase MINUS. Unreadable text gives -1.
     */
    public static IncreaseResult parseMonthString(String month, long baseTime) {
        int current = getCurrentMonth(baseTime);
        if (isEmpty(month)) {
            return new IncreaseResult(current);
        }
        String temp = strip(month, "月", "份", "个", ".", "．", "/", "\\", "-");
        if (temp.contains("本") || temp.contains("当") || temp.contains("这") || temp.contains("今")) {
            return new IncreaseResult(current);
        } else if (temp.contains("下") || temp.contains("次")) {
            int next = current + 1;
            return next > 12 ? new IncreaseResult(next - 12, IncreaseResult.PLUS) : new IncreaseResult(next);
        } else if (temp.contains("上")) {
            int previous = current - 1;
            return previous < 1 ? new IncreaseResult(previous + 12, IncreaseResult.MINUS)
                    : new IncreaseResult(previous);
        }
        int value = toNumber(temp);
        if (value < 1 || value > 12) {
            return new IncreaseResult(-1);
        }
        return new IncreaseResult(value);
    }

    /**
     * Offset in days of a relative day word: 今天 0, 明天/次日 1, 后天 2, 大后天 3, 昨天 -1, 前天 -2,
     * 大前天 -3; "3后" (three days later) 3, "3前" -3. Integer.MIN_VALUE when the text is no
     * relative day.
     */
    private static int relativeDayOffset(String temp) {
        Matcher m = Pattern.compile("^([\\d零〇一二两三四五六七八九十]+)(后|前|以后|之后|以前|之前)$").matcher(temp);
        if (m.find()) {
            int days = toNumber(m.group(1));
            if (days < 0) {
                return Integer.MIN_VALUE;
            }
            return m.group(2).contains("后") ? days : -days;
        }
        if (temp.contains("大后")) {
            return 3;
        } else if (temp.contains("大前")) {
            return -3;
        } else if (temp.contains("后")) {
            return 2;
        } else if (temp.contains("明") || temp.contains("次")) {
            return 1;
        } else if (temp.contains("今") || temp.contains("当")) {
            return 0;
        } else if (temp.contains("昨")) {
            return -1;
        } else if (temp.contains("前")) {
            return -2;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Day text such as "15号", "十五日", "今天", "明天", "后天", "3天后". A relative day is counted
     * from the base time; when it falls into the next month the result is that month's day with
     * isIsopsephy set; a day before the base month is below 1 (isopsephyCase MINUS), so it makes
     * no date. A numeric day must exist in the given month. An empty day gives the base day;
     * unreadable text gives -1.
     */
    public static IncreaseResult parseDayType1(String day, long baseTime, int month) {
        if (isEmpty(day)) {
            return new IncreaseResult(getCurrentDay(baseTime));
        }
        String temp = strip(day, "日", "号", "天", ".", "．");
        int offset = relativeDayOffset(temp);
        if (offset != Integer.MIN_VALUE) {
            Calendar base = calendarOf(baseTime);
            Calendar target = calendarOf(baseTime);
            target.add(Calendar.DAY_OF_MONTH, offset);
            int months = (target.get(Calendar.YEAR) - base.get(Calendar.YEAR)) * 12
                    + target.get(Calendar.MONTH) - base.get(Calendar.MONTH);
            int dayOfMonth = target.get(Calendar.DAY_OF_MONTH);
            if (months == 0) {
                return new IncreaseResult(dayOfMonth);
            } else if (months == 1) {
                return new IncreaseResult(dayOfMonth, IncreaseResult.PLUS);
            }
            // further away: counted on from the start of the base month, carried by
            // getTimeFromStandardFormat; a day before the base month gives a day below 1, which
            // getTimeFromStandardFormat rejects
            return new IncreaseResult(base.get(Calendar.DAY_OF_MONTH) + offset,
                    months < 0 ? IncreaseResult.MINUS : IncreaseResult.NONE);
        }
        int value = toNumber(temp);
        if (value < 1 || value > 31) {
            return new IncreaseResult(-1);
        }
        if (month >= 1 && month <= 12) {
            Calendar c = calendarOf(baseTime);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, month - 1);
            if (value > c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                return new IncreaseResult(-1);
            }
        }
        return new IncreaseResult(value);
    }

    /**
     * Day of the week 1 (Monday) to 7 (Sunday) in text such as "星期三", "周日", "礼拜天", "下周五";
     * -1 when none is named.
     */
    private static int parseWeekday(String week) {
        String temp = week;
        int index = -1;
        for (String word : new String[] { "星期", "礼拜", "周" }) {
            int i = temp.lastIndexOf(word);
            if (i >= 0) {
                index = i + word.length();
                break;
            }
        }
        if (index < 0 || index >= temp.length()) {
            return -1;
        }
        char c = temp.charAt(index);
        if (c == '日' || c == '天' || c == '七' || c == '7') {
            return 7;
        }
        int value = digitOf(c);
        return value >= 1 && value <= 6 ? value : -1;
    }

    /**
     * Week text such as "周三", "星期五", "下周一", "上星期天", "本周五". The day is found from the
     * base time with weeks starting on Monday: 上 goes back a week (上上 two), 下 forward a week (下下
     * two), 本/这 stays in this week, and a plain weekday already past this week means next week's.
     * The result is the day of the given year and month: the day of the next month with
     * isIsopsephy set, of the previous month with isopsephyCase MINUS. -1 when no weekday is
     * named.
     */
    public static IncreaseResult parseDayType2(String week, int year, int month, long baseTime) {
        if (isEmpty(week)) {
            return new IncreaseResult(-1);
        }
        int weekday = parseWeekday(week);
        boolean shifted = week.contains("上") || week.contains("下");
        if (weekday < 0) {
            if (!shifted) {
                return new IncreaseResult(-1);
            }
            // "下周" alone: the Monday of that week
            weekday = 1;
        }
        Calendar target = calendarOf(baseTime);
        int today = (target.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        int days = weekday - today;
        if (week.contains("上上")) {
            days -= 14;
        } else if (week.contains("上")) {
            days -= 7;
        } else if (week.contains("下下")) {
            days += 14;
        } else if (week.contains("下")) {
            days += 7;
        } else if (!week.contains("本") && !week.contains("这") && !week.contains("今") && days < 0) {
            days += 7;
        }
        target.add(Calendar.DAY_OF_MONTH, days);
        int months = (target.get(Calendar.YEAR) - year) * 12 + target.get(Calendar.MONTH) + 1 - month;
        int dayOfMonth = target.get(Calendar.DAY_OF_MONTH);
        if (months == 0) {
            return new IncreaseResult(dayOfMonth);
        } else if (months == 1) {
            return new IncreaseResult(dayOfMonth, IncreaseResult.PLUS);
        } else if (months == -1) {
            return new IncreaseResult(dayOfMonth, IncreaseResult.MINUS);
        }
        // further away: days counted from the first of the given month
        long first = getTimeFromStandardFormat(year, month, 1);
        if (first == -1) {
            return new IncreaseResult(-1);
        }
        Calendar start = calendarOf(first);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        long diff = target.getTimeInMillis() - start.getTimeInMillis();
        return new IncreaseResult((int) Math.round(diff / (24d * 60 * 60 * 1000)) + 1);
    }

    /**
     * Hour text such as "8", "08:", "八点", "8点半", "14时", read on the 24-hour clock with the
     * moment word: 下午, 晚上, 傍晚, 夜里 move hours below 12 into the afternoon, 中午 moves 1 to 10
     * past noon, 凌晨 12 is 0. Unreadable text gives 0.
     */
    public static int parseHours(String hours, String moment) {
        if (isEmpty(hours)) {
            return 0;
        }
        String temp = strip(hours, "点半", "点钟", "点", "时", "：", ":");
        int hour = toNumber(temp);
        if (hour < 0 || hour > 24) {
            return 0;
        }
        if (!isEmpty(moment)) {
            if (moment.contains("下午") || moment.contains("晚") || moment.contains("夜")) {
                if (hour < 12) {
                    hour += 12;
                }
            } else if (moment.contains("中午")) {
                if (hour < 11) {
                    hour += 12;
                }
            } else if (moment.contains("凌晨")) {
                if (hour == 12) {
                    hour = 0;
                }
            }
        }
        return hour;
    }

    /**
     * Minute text such as "30", "30分", "三十分", "半" (30), "1刻" or "一刻" (15), "三刻" (45).
     * Unreadable text gives 0.
     */
    public static int parseMinute(String minutes) {
        if (isEmpty(minutes)) {
            return 0;
        }
        String temp = strip(minutes, "分钟", "分", "：", ":");
        if (temp.equals("半")) {
            return 30;
        }
        if (temp.endsWith("刻")) {
            int quarters = toNumber(temp.substring(0, temp.length() - 1));
            return quarters > 0 && quarters < 4 ? quarters * 15 : 0;
        }
        int minute = toNumber(temp);
        if (minute < 0 || minute > 60) {
            return 0;
        }
        return minute;
    }

    /**
     * The range word ("到", "至", "~", "-" ...) the text holds between a start and an end time, or
     * null. A hyphen counts only when it is not the date separator inside a number run, so
     * "2024-05-06" has none.
     */
    public static String queryArriveWords(String text) {
        if (isEmpty(text)) {
            return null;
        }
        for (String word : ARRIVE_WORDS) {
            int index = text.indexOf(word);
            if (index < 0) {
                continue;
            }
            if ("-".equals(word) && !isIncludeChinese(text)
                    && text.replaceFirst("-", "").contains("-")) {
                // two or more hyphens without words around them: a y-m-d date
                continue;
            }
            return word;
        }
        return null;
    }

    /**
     * Removes every part of the text that matches regex, e.g. the "3-4" before 节 in a lesson
     * time.
     */
    public static String removeSomeWords(String regex, String text) {
        if (text == null || regex == null) {
            return text;
        }
        return text.replaceAll(regex, "");
    }

    /**
     * The numbers of a date text, Chinese numerals read as numbers: "2024年5月6日" gives 2024, 5, 6.
     */
    private static int[] dateNumbers(String text) {
        Matcher m = Pattern.compile("[\\d零〇一二两三四五六七八九十]+").matcher(text);
        int[] values = new int[3];
        int count = 0;
        while (m.find()) {
            if (count == 3) {
                return null;
            }
            values[count++] = toNumber(m.group());
        }
        int[] result = new int[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }

    /**
     * A full date with year, month and day, e.g. "2024年5月6日", "2024-05-06", "24.5.6": the start
     * of that day, or -1.
     */
    public static long parseDateType3(String date, long now) {
        if (isEmpty(date)) {
            return -1;
        }
        int[] numbers = dateNumbers(date);
        if (numbers == null || numbers.length != 3) {
            return -1;
        }
        int year = numbers[0] < 100 ? numbers[0] + 2000 : numbers[0];
        if (numbers[1] < 1 || numbers[1] > 12 || numbers[2] < 1 || numbers[2] > 31) {
            return -1;
        }
        return getTimeFromStandardFormat(year, numbers[1], numbers[2]);
    }

    /**
     * A date with month and day but no year, e.g. "5月6日", "05-06", "5.6": the start of that day
     * in the year of now, or -1.
     */
    public static long parseDateType4(String date, long now) {
        if (isEmpty(date)) {
            return -1;
        }
        int[] numbers = dateNumbers(date);
        if (numbers == null || numbers.length != 2) {
            return -1;
        }
        if (numbers[0] < 1 || numbers[0] > 12 || numbers[1] < 1 || numbers[1] > 31) {
            return -1;
        }
        return getTimeFromStandardFormat(getCurrentYear(now), numbers[0], numbers[1]);
    }

    /**
     * Time of a slash date in the text, e.g. "2024/5/6 14:30" or "5/6"; a missing year is the year
     * of baseTime (or of now when baseTime is 0). Returns 0 when the text holds no such date.
     */
    public static long getContainSlashDateTimeStamp(long baseTime, String text) {
        if (isEmpty(text)) {
            return 0;
        }
        Matcher m = SLASH_DATE_PATTERN.matcher(text);
        if (!m.find()) {
            return 0;
        }
        try {
            int year = m.group(1) != null ? Integer.parseInt(m.group(1))
                    : getCurrentYear(baseTime > 0 ? baseTime : System.currentTimeMillis());
            if (year < 100) {
                year += 2000;
            }
            int month = Integer.parseInt(m.group(2));
            int day = Integer.parseInt(m.group(3));
            if (month < 1 || month > 12 || day < 1 || day > 31) {
                return 0;
            }
            long time = getTimeFromStandardFormat(year, month, day);
            if (time == -1) {
                return 0;
            }
            if (m.group(4) != null) {
                int hour = Integer.parseInt(m.group(4));
                int minute = Integer.parseInt(m.group(5));
                if (hour > 24 || minute > 59) {
                    return 0;
                }
                time += hour * 3600L * 1000 + minute * 60L * 1000;
            }
            return time;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
