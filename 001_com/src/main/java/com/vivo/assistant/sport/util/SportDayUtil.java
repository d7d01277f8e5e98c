package com.vivo.assistant.sport.util;

import java.util.Calendar;

/**
 * Day arithmetic of the sport pages.
 */
public final class SportDayUtil {

    private SportDayUtil() {
    }

    /** Local midnight of the day of the time. */
    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Calendar days from the day of start to the day of end, by local date: 23:00 to 01:00 of the
     * next day is one day. Negative when end lies before start.
     */
    public static int daysBetween(long start, long end) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(startOfDay(start));
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(startOfDay(end));
        int sign = 1;
        if (to.before(from)) {
            Calendar tmp = from;
            from = to;
            to = tmp;
            sign = -1;
        }
        int days = 0;
        while (from.get(Calendar.YEAR) < to.get(Calendar.YEAR)) {
            days += from.getActualMaximum(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR) + 1;
            from.add(Calendar.DAY_OF_YEAR, from.getActualMaximum(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR) + 1);
        }
        days += to.get(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR);
        return sign * days;
    }
}
