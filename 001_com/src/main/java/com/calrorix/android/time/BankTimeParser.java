/*
 * Turns a bank-style date string, such as "20240305", "20240305 10:30" or the same date with 点 and
 * 分 around the time, into epoch milliseconds, or tells whether a string has one of those shapes.
 * Both public methods first strip short bracketed notes with preHandleString and then try each
 * entry of TIME_PATTERNS. A regex picks the entry, and its paired SimpleDateFormat does the
 * parsing. The three patterns cannot match the same text, so the unspecified HashMap order never
 * changes the result.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankTimeParser {
    /**
     * Removes a half- or full-width bracket pair holding 2 to 5 characters, e.g. "20240305(abcd)"
     * becomes "20240305".
     */
    private static final String[] PRE_HANDLE_PATTERN = new String[]{"(?:[\\(（][\\s\\S]{2,5}[\\)）])"};
    private static final Map<Pattern, SimpleDateFormat> TIME_PATTERNS = new HashMap();

    static {
        TIME_PATTERNS.put(Pattern.compile("(^[\\d]{4})([\\d]{2})([\\d]{2})\\s+([\\d]{2})点([\\d]{2})分"), new SimpleDateFormat("yyyyMMdd HH点mm分", Locale.ROOT));
        TIME_PATTERNS.put(Pattern.compile("(^[\\d]{4})([\\d]{2})([\\d]{2})\\s+([\\d]{2}):([\\d]{2})"), new SimpleDateFormat("yyyyMMdd HH:mm", Locale.ROOT));
        TIME_PATTERNS.put(Pattern.compile("(^[\\d]{4})([\\d]{2})([\\d]{2})$"), new SimpleDateFormat("yyyyMMdd", Locale.ROOT));
    }

    private static boolean checkDay(int day) {
        if (day > 0 && day <= 31) {
            return true;
        }
        return false;
    }

    private static boolean checkMonth(int month) {
        if (month > 0 && month <= 12) {
            return true;
        }
        return false;
    }

    /**
     * Checks ranges only: year 1901..2999, month 1..12, day 1..31, with no check of the month's
     * length. Any non-numeric group gives false.
     */
    private static boolean checkTimeValid(String year, String month, String day) {
        try {
            int iy = Integer.parseInt(year);
            int im = Integer.parseInt(month);
            int id = Integer.parseInt(day);
            if (checkYear(iy) && checkMonth(im) && checkDay(id)) {
                return true;
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    private static boolean checkYear(int year) {
        if (year > 1900 && year <= 2999) {
            return true;
        }
        return false;
    }

    /**
     * Uses matches(), so the whole pre-handled string must fit a pattern; "20240305 10:30:15"
     * gives false here, though parse accepts its prefix.
     */
    public static boolean isValidTimeFormat(String sourceString) {
        boolean result = false;
        if (TextUtils.isEmpty(sourceString)) {
            return false;
        }
        String handleString = preHandleString(sourceString);
        if (TextUtils.isEmpty(handleString)) {
            return false;
        }
        for (Map.Entry<Pattern, SimpleDateFormat> e : TIME_PATTERNS.entrySet()) {
            if (((Pattern) e.getKey()).matcher(handleString).matches()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static long parse(String sourceString) {
        if (TextUtils.isEmpty(sourceString)) {
            return -1;
        }
        long time = -1;
        String handleString = preHandleString(sourceString);
        for (Map.Entry<Pattern, SimpleDateFormat> e : TIME_PATTERNS.entrySet()) {
            Matcher m = ((Pattern) e.getKey()).matcher(handleString);
            // With the ^ anchor, find() only checks a prefix; groups 1..3 are year, month and day.
            // Example "20240305 10:30": the colon pattern matches, 2024/03/05 pass checkTimeValid,
            // and the paired format parses it. If no pattern matches, or the date groups fail the
            // range checks, the result is -1.
            if (m.find() && m.groupCount() >= 3 && checkTimeValid(m.group(1), m.group(2), m.group(3))) {
                time = parseTimeWithFormat(handleString, (SimpleDateFormat) e.getValue());
                break;
            }
        }
        return time;
    }

    private static long parseTimeWithFormat(String sourceString, SimpleDateFormat format) {
        long ret = -1;
        try {
            // DateFormat.parse(String) reads from the start and may leave trailing text unread,
            // and the result uses the default time zone. A parse failure gives -1, the same value
            // parse uses for no match.
            return format.parse(sourceString).getTime();
        } catch (ParseException e) {
            return ret;
        }
    }

    private static String preHandleString(String sourceString) {
        String result = sourceString;
        for (String regex : PRE_HANDLE_PATTERN) {
            if (!TextUtils.isEmpty(result)) {
                result = result.replaceAll(regex, "");
            }
        }
        return result;
    }
}
