/*
 * Static wrappers map d, e, log and w to the debug, error, info and warn priorities and pass them
 * through one print method to Log.println.
 */
package ev;

import android.util.Log;

/**
 * Logger of the weather code: each call writes one entry to android.util.Log.
 */
public final class WeatherLog {
    private static final String DEFAULT_TAG = "WeatherLog";

    private WeatherLog() {
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        // A null message is written as "null", and a null tag becomes DEFAULT_TAG.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
