package lunar;

import android.content.Context;
import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * Tells the Chinese (lunar) calendar date of a day, as "<year>年<month>月<day>": the year is the
 * Gregorian year the lunar year starts in, so its first five characters can be dropped to keep
 * month and day, e.g. "2024年冬月十四" gives "冬月十四".
 */
public final class ChineseDateProvider {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /** Lunar year 1 of the Chinese calendar's cycle count falls in 2637 BC. */
    private static final int EPOCH_OFFSET = 2637;

    private static volatile ChineseDateProvider sInstance;

    private ChineseDateProvider() {
    }

    public static ChineseDateProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ChineseDateProvider.class) {
                if (sInstance == null) {
                    sInstance = new ChineseDateProvider();
                }
            }
        }
        return sInstance;
    }

    /** Answers the query and returns it. */
    public ChineseDateQuery query(ChineseDateQuery query) {
        ChineseCalendar calendar = new ChineseCalendar(new Date(query.getTime()));
        // EXTENDED_YEAR counts from 2637 BC; the difference is the Gregorian year it starts in
        int year = calendar.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
        int month = calendar.get(ChineseCalendar.MONTH);
        boolean leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        query.setResult(year + "年" + (leap ? "闰" : "") + MONTHS[month] + "月" + dayText(day));
        return query;
    }

    private static String dayText(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
