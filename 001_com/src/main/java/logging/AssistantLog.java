/*
 * Routes every public method into one private print that joins any throwable's stack trace to the
 * message and writes it with Log.println. The methods differ only in priority and in whether they
 * use the caller's tag or DEFAULT_TAG.
 */
package logging;

import android.util.Log;

/**
 * Static logger of the assistant: each call writes one entry to android.util.Log under the caller's tag.
 */
public final class AssistantLog {
    private static final String DEFAULT_TAG = "AssistantLog";

    private AssistantLog() {
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /** Written only when debug output is on. */
    public static void debugIfEnabled(String msg) {
        // The message is written only when DEFAULT_TAG is loggable at DEBUG, for example after its
        // log property is set; otherwise nothing is written.
        if (Log.isLoggable(DEFAULT_TAG, Log.DEBUG)) {
            print(Log.DEBUG, DEFAULT_TAG, msg, null);
        }
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void warnDefault(String msg) {
        print(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        // A null message is written as "null", and a null tag falls back to DEFAULT_TAG.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
