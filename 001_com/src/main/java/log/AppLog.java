/*
 * Funnels every public method, whatever its name, into one private print that takes a priority,
 * joins any throwable's stack trace to the message and writes through Log.println. The aliases,
 * such as d and debug or e and error, differ only in the priority they pass. Two methods add
 * behaviour: debugPrivate writes only when this logger's own tag is loggable at DEBUG, and
 * infoLong splits a long message into pieces of at most MAX_LENGTH characters.
 */
package log;

import android.util.Log;

/**
 * Static logger of the app: each call writes one entry to android.util.Log under the caller's tag.
 */
public final class AppLog {
    private static final String DEFAULT_TAG = "AppLog";

    /** Logcat cuts a line near 4000 characters, so long messages go out in pieces. */
    private static final int MAX_LENGTH = 3000;

    private AppLog() {
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /** Written only when debug output is on: the message may hold private data. */
    public static void debugPrivate(String tag, String msg) {
        // The check uses DEFAULT_TAG, not the caller's tag, so one switch governs all private
        // debug output whatever tag is passed.
        if (Log.isLoggable(DEFAULT_TAG, Log.DEBUG)) {
            print(Log.DEBUG, tag, msg, null);
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void errorWithException(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    /**
     * Gives the same stack text that print appends, for callers that build their own message.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void infoLong(String tag, String msg) {
        // A null message skips the splitting, and print writes it as "null".
        if (msg == null || msg.length() <= MAX_LENGTH) {
            print(Log.INFO, tag, msg, null);
            return;
        }
        // Example: a 7000-character message is written as three entries, characters 0 to 2999,
        // 3000 to 5999 and 6000 to 6999; Math.min keeps the last end inside the string.
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            print(Log.INFO, tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)), null);
        }
    }

    /** True when debug output is switched on for this logger (setprop log.tag.AppLog DEBUG). */
    public static boolean isLogEnabled() {
        return Log.isLoggable(DEFAULT_TAG, Log.DEBUG);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void logError(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        // A null message is written as the text "null" rather than passed on.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        // A null tag falls back to DEFAULT_TAG, so every entry has a tag.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
