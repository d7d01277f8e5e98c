/*
 * Parses loosely written date and time strings into Shanghai-zone Calendar values and formats
 * them. parseCalendar drives the work: it splits the text on spaces and lets parseTimePart take
 * the hour and minute, or a day number, from one token. It then reads the first token either as a
 * weekday name through parseWeekDay or as a numeric month and day, and finally lets
 * parseTimeFields fill the gaps from a combined date-time pattern. One ValueHolder carries the
 * parts between these methods: minValue is the year, maxValue the 1-based month, currentValue the
 * day, step the hour and limit the minute, with 0 treated as not set. Missing parts default to the
 * reference time passed in as millis.
 */
package app.transit;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.calendar2.CalendarUtil;
import app.log3.TimeUtils;
import app.resource.ResourceUtils;

/**
 * 从日期字符串去解析出日期
 */
public class DateParser {


    public static String formatDateTime(String str, long j, String format, int type, boolean isStrict) {
        // A time under 1000 ms counts as missing and is replaced by the current time. A failed
        // parse gives "" rather than null.
        long alertTime = j;
        if (alertTime < 1000) {
            alertTime = System.currentTimeMillis();
        }

        Calendar calendar = parseCalendar(str, alertTime, format, type, isStrict);
        if (calendar == null) {
            return "";
        }
        return CalendarUtil.formatCalendarShanghai(calendar, type, format);
    }

    public static boolean parseTimePart(ValueHolder stateHolder, String part, String time) {
        // Only the format "yyyy-MM-dd HH:mm" looks for a time: one or two digits, a separator
        // character such as 点, 时 or a colon, then one or two digits. So "9点30" sets hour 9 and
        // minute 30, and a token with no match returns false.
        Pattern alarmPattern = Pattern.compile("\\s*(\\d{1,2})[点|时|:|：](\\d{1,2})");
        if (time.equals("yyyy-MM-dd HH:mm")) {
            Matcher timeMat = alarmPattern.matcher(part);
            if (!timeMat.find() || TextUtils.isEmpty(timeMat.group(1)) || TextUtils.isEmpty(timeMat.group(2)))
                return false;
            String hour = timeMat.group(1);
            String minute = timeMat.group(2);
            stateHolder.setStep(Integer.parseInt(hour));
            stateHolder.setLimit(Integer.parseInt(minute));
            return true;
        } else {
            // Any other format looks for a day number followed by 日 or 号, so "15号" sets day 15. It
            // returns true even without a match, which makes parseCalendar's token loop stop at
            // the first token.
            alarmPattern = Pattern.compile("\\s*(\\d{1,2})[日|号]");
            Matcher timeMat = alarmPattern.matcher(part);
            if (timeMat.find()) {
                if (!TextUtils.isEmpty(timeMat.group(1))) {
                    stateHolder.setCurrentValue(Integer.parseInt(timeMat.group(1)));
                }

            }
            return true;
        }
    }


    public static void parseWeekDay(String singleVal, ValueHolder stateHolder) {
        boolean hasFound = false;
        int date = 0;
        // firstWeek is 1 when the Shanghai calendar starts weeks on Sunday. Names then map to
        // Calendar.DAY_OF_WEEK numbers (Sunday 1, Monday 2 through Saturday 7); otherwise they map
        // to Monday 1 through Sunday 7.
        int firstWeek = 1;
        if (Calendar.getInstance(TimeUtils.getShanghaiTimeZone()).getFirstDayOfWeek() == 1) {
            firstWeek = 1;
        } else {
            firstWeek = 0;
        }
        // Each day is matched against two localized names. An unmatched value leaves currentValue
        // untouched; parseCalendar detects this by setting it to 0 beforehand.
        if (singleVal.equals(ResourceUtils.getString(R.string.day_end_over_note_monday)) || singleVal.equals(ResourceUtils.getString(R.string.day_end_summary_monday))) {
            date = firstWeek != 0 ? 2 : 1;
            hasFound = true;
        }
        if (singleVal.equals(ResourceUtils.getString(R.string.day_end_over_note_tuesday)) || singleVal.equals(ResourceUtils.getString(R.string.day_end_summary_tuesday))) {
            date = firstWeek != 0 ? 3 : 2;
            hasFound = true;
        }
        if (singleVal.equals(ResourceUtils.getString(R.string.day_end_over_note_wednesday)) || singleVal.equals(ResourceUtils.getString(R.string.day_end_summary_wednesday))) {
            date = firstWeek != 0 ? 4 : 3;
            hasFound = true;
        }
        if (singleVal.equals(ResourceUtils.getString(R.string.day_end_over_note_thursday)) || singleVal.equals(ResourceUtils.getString(R.string.day_end_summary_thursday))) {
            date = firstWeek != 0 ? 5 : 4;
            hasFound = true;
        }
        if (singleVal.equals(ResourceUtils.getString(R.string.day_end_over_note_friday)) || singleVal.equals(ResourceUtils.getString(R.string.day_end_summary_friday))) {
            date = firstWeek != 0 ? 6 : 5;
            hasFound = true;
        }
        if (singleVal.equals(ResourceUtils.getString(R.string.day_end_over_note_saturday)) || singleVal.equals(ResourceUtils.getString(R.string.day_end_summary_saturday))) {
            date = firstWeek != 0 ? 7 : 6;
            hasFound = true;
        }
        if (singleVal.equals(ResourceUtils.getString(R.string.day_end_over_note_sunday)) || singleVal.equals(ResourceUtils.getString(R.string.day_end_summary_sunday))) {
            date = firstWeek != 0 ? 1 : 7;
            hasFound = true;
        }
        if (hasFound) {
            stateHolder.setCurrentValue(date);
        }
    }


    /**
     * 解析日期
     * 未写年份时，按月份与当前月份的差值推算年份；写明年份时不再校验时间范围
     */
    public static Calendar parseCalendar(String date, long millis, String format, int type, boolean strict) {
        int result = 0;
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Runs of whitespace shrink to one space, so the split gives no empty tokens between
        // words.
        String rep = date.replaceAll("\\s+", " ");

        ValueHolder stateHolder = new ValueHolder();
        if (!TextUtils.isEmpty(rep)) {
            String[] dateStrs = rep.split(" ");
            // A date-only format needs one token, and other formats need a date token plus at
            // least one more. Anything shorter goes whole to parseTimePart in the else branch
            // below.
            if (format.equals("yyyy-MM-dd") ? dateStrs.length >= 1 : dateStrs.length > 1) {
                String singleVal = dateStrs[0];
                int i = 0;
                boolean findResult = false;
                // Tries tokens in order until parseTimePart succeeds. In strict mode, a string
                // with no matching token returns null.
                while (i < dateStrs.length) {
                    findResult = parseTimePart(stateHolder, dateStrs[i], format);
                    if (findResult) {
                        break;
                    }
                    i++;
                }
                if (!findResult && strict) {
                    return null;
                }
                // The first token is read as a weekday only when it names a week or weekday and no
                // month; otherwise the numeric date pattern reads it.
                if (!singleVal.contains(ResourceUtils.getString(R.string.note_month)) && (singleVal.contains(ResourceUtils.getString(R.string.note_week)) || singleVal.contains(ResourceUtils.getString(R.string.weekday)))) {
                    int dayOfMonth = stateHolder.getCurrentValue();
                    // Clearing the day shows whether the weekday match failed; if it did, the day
                    // found by parseTimePart is put back.
                    stateHolder.setCurrentValue(0);
                    parseWeekDay(singleVal, stateHolder);
                    if (stateHolder.getCurrentValue() == 0) {
                        stateHolder.setCurrentValue(dayOfMonth);
                    } else {
                        // Turn the weekday number into that day of the reference week.
                        int dayOfWeek = stateHolder.getCurrentValue();
                        if (Calendar.getInstance(TimeUtils.getShanghaiTimeZone()).getFirstDayOfWeek() != 1) {
                            // Converts Monday-first numbers to DAY_OF_WEEK values: Monday gives 1
                            // % 7 + 1 = 2 and Sunday gives 7 % 7 + 1 = 1.
                            dayOfWeek = dayOfWeek % 7 + 1;
                        }
                        Calendar weekCalendar = CalendarUtil.calendarFromMillis(millis);
                        weekCalendar.setTimeZone(TimeUtils.getShanghaiTimeZone());
                        // Setting DAY_OF_WEEK moves the reference date to that weekday inside its
                        // own week, so the result can fall before millis. Year, month and day are
                        // then copied out.
                        weekCalendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
                        stateHolder.setMinValue(weekCalendar.get(Calendar.YEAR));
                        stateHolder.setMaxValue(weekCalendar.get(Calendar.MONTH) + 1);
                        stateHolder.setCurrentValue(weekCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                } else {
                    // Matches an optional year of four or more digits, a separator, the month, a
                    // separator (dot, slash, backslash, 月 or hyphen) and the day: "12月20" gives
                    // month 12 and day 20 with no year.
                    Matcher dateNumber = Pattern.compile("(\\d{4,})?(\\.|\\/|\\\\|年|-)?(\\d{1,2})(\\.|\\/|\\\\|月|-)(\\d{1,2})").matcher(singleVal);
                    if (dateNumber.find()) {
                        if (!TextUtils.isEmpty(dateNumber.group(1))) {
                            stateHolder.setMinValue(Integer.parseInt(dateNumber.group(1)));
                            // result marks an explicit year, which later lets the date skip the
                            // range check.
                            result = 1;
                        }
                        if (!TextUtils.isEmpty(dateNumber.group(3))) {
                            int month = Integer.parseInt(dateNumber.group(3));
                            // A month outside 1 to 12 rejects the whole string.
                            if (month > 12 || month < 1) {
                                return null;
                            }
                            Calendar calendar = CalendarUtil.calendarFromMillis(millis);
                            Calendar now = CalendarUtil.calendarFromMillis(System.currentTimeMillis());
                            if (TextUtils.isEmpty(dateNumber.group(1))) {
                                // Field 2 is the zero-based month and field 1 the year. A month
                                // six or more months before the current one is taken as next year.
                                // In November (field 10), month 5 gives 10 - 5 = 5, so the year is
                                // the reference year plus one, while month 6 gives 4 and keeps the
                                // reference year. If the reference year is later than the current
                                // year, no year is set here and the default below applies.
                                if (now.get(2) + 1 > month && now.get(2) - month >= 5) {
                                    if (calendar.get(1) <= now.get(1)) {
                                        stateHolder.setMinValue(calendar.get(1) + 1);
                                    }
                                } else {
                                    stateHolder.setMinValue(calendar.get(1));
                                }
                            }
                            stateHolder.setMaxValue(month);
                        }
                        if (!TextUtils.isEmpty(dateNumber.group(5))) {
                            stateHolder.setCurrentValue(Integer.parseInt(dateNumber.group(5)));
                        }
                    }
                }
            } else if (!parseTimePart(stateHolder, rep, format) && strict) {
                return null;
            }
            Calendar calendar2 = CalendarUtil.calendarFromMillis(millis);
            calendar2.setTimeZone(TimeUtils.getShanghaiTimeZone());
            CalendarUtil.calendarFromMillis(System.currentTimeMillis()).setTimeZone(TimeUtils.getShanghaiTimeZone());
            // Defaults come from the reference time in the Shanghai zone in this order: year, then
            // whatever parseTimeFields fills, then month (field 2 plus 1) and day of month (field
            // 5).
            if (stateHolder.getMinValue() == 0) {
                stateHolder.setMinValue(calendar2.get(1));
            }
            parseTimeFields(rep, stateHolder);
            if (stateHolder.getMaxValue() == 0) {
                stateHolder.setMaxValue(calendar2.get(2) + 1);
            }
            if (stateHolder.getCurrentValue() == 0) {
                stateHolder.setCurrentValue(calendar2.get(5));
            }
        }
        if (stateHolder.getMinValue() == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeZone(TimeUtils.getShanghaiTimeZone());
        // Calendar months are zero-based, hence maxValue - 1. The default lenient Calendar rolls
        // an out-of-range day forward, so day 31 of a 30-day month becomes the 1st of the next
        // month.
        calendar.set(stateHolder.getMinValue(), stateHolder.getMaxValue() - 1, stateHolder.getCurrentValue(), stateHolder.getStep(), stateHolder.getLimit());
        // Date-only formats and explicit years are returned as they are. Otherwise
        // CalendarUtil.isValidDateRange decides for the given type, and a date outside the range
        // gives null.
        if (format.equals("yyyy-MM-dd") || CalendarUtil.isValidDateRange(type, calendar.getTimeInMillis()) || result != 0) {
            return calendar;
        }
        return null;
    }

    public static void parseTimeFields(String rep2, ValueHolder stateHolder) {
        // Matches the numeric date as in parseCalendar, any run of non-digits, then the hour, a
        // colon or 时, and the minute: "12/20 下午3:15" gives month 12, day 20, hour 3 and minute 15.
        Pattern timeNumber = Pattern.compile("(\\d{4,})?(\\.|\\/|\\\\|年|-)?(\\d{1,2})(\\.|\\/|\\\\|月|-)(\\d{1,2})([^0-9]*)(\\d{1,2})(:|时)(\\d{1,2})");
        // Runs only when the text has an ASCII or full-width colon and no hour is set yet; an hour
        // of 0, as in "0:30", counts as unset. Year, month and day are filled only where still 0,
        // while hour and minute are overwritten.
        if ((rep2.contains(":") || rep2.contains("：")) && stateHolder.getStep() == 0) {
            Matcher timeMat = timeNumber.matcher(rep2);
            if (timeMat.find()) {
                if (!TextUtils.isEmpty(timeMat.group(1)) && stateHolder.getMinValue() == 0) {
                    stateHolder.setMinValue(Integer.parseInt(timeMat.group(1)));
                }
                if (!TextUtils.isEmpty(timeMat.group(3)) && stateHolder.getMaxValue() == 0) {
                    stateHolder.setMaxValue(Integer.parseInt(timeMat.group(3)));
                }
                if (!TextUtils.isEmpty(timeMat.group(5)) && stateHolder.getCurrentValue() == 0) {
                    stateHolder.setCurrentValue(Integer.parseInt(timeMat.group(5)));
                }
                if (!TextUtils.isEmpty(timeMat.group(7))) {
                    stateHolder.setStep(Integer.parseInt(timeMat.group(7)));
                }
                if (!TextUtils.isEmpty(timeMat.group(9))) {
                    stateHolder.setLimit(Integer.parseInt(timeMat.group(9)));
                }
            }
        }
    }


}
