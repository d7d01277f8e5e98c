/*
 * Static helpers that all route through one private print, which writes a single entry with
 * Log.println; debug, info and log differ only in the priority they pass, and only error carries a
 * throwable.
 */
package searchutil;

import android.util.Log;

/**
 * Logger of the search helpers: each call writes one entry to android.util.Log.
 */
public final class SearchLog {
    private static final String DEFAULT_TAG = "SearchLog";

    private SearchLog() {
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        // A null message becomes the text "null" and a null tag becomes DEFAULT_TAG, so println
        // always gets non-null values; a throwable's stack trace goes in the same entry after a
        // newline.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
