/*
 * Static wrappers that forward log calls to VLog at debug, info, warn and error levels, plus
 * long-named aliases that only delegate. Only debug output is gated by the enabled flag; info,
 * warn and error always reach VLog. enableLogging only sets the flag true, and it already starts
 * true, so debug output stays on unless code assigns the public field false.
 */
package app.log;

import vivo.util.VLog;

public class Logger {
    public static boolean enabled = true;

    public static void enableLogging() {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            VLog.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        VLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        VLog.e(tag, msg, throwable);
    }

    public static void i(String tag, String msg) {
        VLog.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        VLog.w(tag, msg, throwable);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        e(tag, msg, throwable);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        e(tag, msg, throwable);
    }

    /**
     * Calls VLog.w directly, unlike the three-argument warn, which routes through w.
     */
    public static void warn(String tag, String msg) {
        VLog.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        w(tag, msg, throwable);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable throwable) {
        w(tag, msg, throwable);
    }
}
