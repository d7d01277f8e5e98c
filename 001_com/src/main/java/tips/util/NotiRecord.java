package tips.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the last smart noti went out, and whether one has ever been shown, kept in the tips
 * preferences.
 */
public final class NotiRecord {
    private static final String PREFS_NAME = "sp_name_smart_noti";
    private static final String KEY_LAST_TIME = "last_noti_time_stamp";
    private static final String KEY_SHOWN = "noti_shown";

    private NotiRecord() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Time (ms) of the last noti sent, 0 before the first. */
    public static long getLastNotiTimeStamp(Context context) {
        return prefs(context).getLong(KEY_LAST_TIME, 0L);
    }

    public static void saveLastNotiTimeStamp(Context context, long timeStamp) {
        prefs(context).edit().putLong(KEY_LAST_TIME, timeStamp).apply();
    }

    public static void markNotiShown(Context context) {
        prefs(context).edit().putBoolean(KEY_SHOWN, true).apply();
    }
}
