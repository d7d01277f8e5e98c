package com.vivo.common.time;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.utils.TimeCorrectionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time helpers of the scenes: the standard-time correction, its change listeners, today's
 * calendar at a time of day, and comparing formatted times.
 */
public final class StartupTracker {

    private StartupTracker() {
    }

    /** Standard time minus device time in ms; 0 when it is unknown. */
    public static long getTimeOffset() {
        return TimeOffsetUtils.getTimeOffset();
    }

    /**
     * Called before a time is stamped with the standard time: while the clock is not known to be
     * accurate, starts learning the standard time so later readings of the offset are corrected.
     */
    public static void record(Context context) {
        if (!TimeCorrectionUtils.isTimeAccurate(context)) {
            TimeManager.startGetStandardTime();
        }
    }

    public static void registerTimeListener(TimeChangeListener listener) {
        TimeManager.addTimeListener(listener);
    }

    public static void unregisterTimeListener(TimeChangeListener listener) {
        TimeManager.removeTimeListener(listener);
    }

    /** Today at the given time of day (milliseconds 0). */
    public static Calendar getCalendar(int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Compares two times written in the pattern: negative when time1 is earlier, positive when
     * later, 0 when equal. An empty or unreadable time counts as earlier than a readable one.
     */
    public static int compareTime(String pattern, String time1, String time2) {
        long t1 = parse(pattern, time1);
        long t2 = parse(pattern, time2);
        return Long.compare(t1, t2);
    }

    private static long parse(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return Long.MIN_VALUE;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }
}
