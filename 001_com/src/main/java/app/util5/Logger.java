/*
 * A thin wrapper over android.util.Log that puts a shared prefix in front of every tag.
 */
package app.util5;

import android.util.Log;

public class Logger {
    public static String prefix = "";

    public static void logDebug(String tag, String msg) {
        Log.d(prefix + tag, msg);
    }

    public static void logDebugThrowable(String tag, String msg, Throwable tr) {
        Log.d(prefix + tag, msg, tr);
    }

    public static void logError(String tag, String msg) {
        Log.e(prefix + tag, msg);
    }

    public static void logErrorThrowable(String tag, String msg, Throwable tr) {
        Log.e(prefix + tag, msg, tr);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(prefix + tag, msg);
    }

    /**
     * The dash is added here, so setPrefix("app") turns the tag "Net" into "app-Net"; before any
     * call, tags are used unchanged.
     */
    public static void setPrefix(String value) {
        prefix = value + "-";
    }

    public static void logWarn(String tag, String msg) {
        Log.w(prefix + tag, msg);
    }
}
