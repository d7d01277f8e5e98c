package app.climb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Time bounds of the climb data: today's range, hour starts, and the persisted time of the last
 * phone/watch merge.
 */
public class ClimbTimer {
    private static final String PREFS_NAME = "climb_timer";
    private static final String KEY_LAST_MERGE_TIME = "last_merge_time";

    private final SharedPreferences prefs;

    public ClimbTimer(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The start of the hour the last merge ran in; before the first merge, today's midnight.
     */
    public long getLastMergeTime() {
        return prefs.getLong(KEY_LAST_MERGE_TIME, getTodayStart());
    }

    public void setLastMergeTime(long time) {
        prefs.edit().putLong(KEY_LAST_MERGE_TIME, time).apply();
    }

    /** Today's local midnight in milliseconds. */
    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of today. */
    public static long getTodayEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTodayStart());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /** The start of the local hour that contains the given time. */
    public static long toHourStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
