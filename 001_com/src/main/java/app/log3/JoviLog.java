/*
 * Thin logging layer over VLog in which most methods put tagPrefix in front of the tag. Some
 * methods log only when a system property allows it. debugIfEnabled, debugWithThrowable and
 * debugFlagged check the log-control property on every call. debugPrivate needs both the
 * private-log property and the rooted check, a result computed once and cached. debugLong and
 * infoLong split long messages into 2048-character pieces, and checkNotNull and checkTrue log a
 * note carrying a caller's method name.
 */
package app.log3;

import android.util.Log;

import app.sysprop.SystemPropertyUtils;
import vivo.util.VLog;

public class JoviLog {
    /**
     * Tag for the methods that take none; errorDefault uses it without tagPrefix.
     */
    public static String defaultTag = "DeskHelper";
    /**
     * While false, isPrivLogDebugOn reads the properties again on its next call.
     */
    public static boolean privLogChecked = false;
    public static boolean privLogEnabled = false;
    public static String tagPrefix = "Jovi-";

    // 提供默认日志级别3
    public static int logLevel = Log.DEBUG;

    /**
     * Returns true when obj is null, after logging a warning, and false when it is not null.
     */
    public static boolean checkNotNull(String tag, Object obj) {
        if (obj != null) {
            return false;
        } else {
            warn(tag, "obj is null " + getCallerMethodName());
            return true;
        }
    }

    /**
     * Returns bool unchanged; only a false value is logged, at info level.
     */
    public static boolean checkTrue(String tag, boolean bool) {
        if (bool) {
            return true;
        } else {
            info(tag, "value is false " + getCallerMethodName());
            return false;
        }
    }

    public static void debugIfEnabled(String message) {
        if (JoviLog.isLogEnabled()) {
            VLog.d(tagPrefix + defaultTag, message);
        }
    }

    public static void debug(String ts, String message) {
        VLog.d(tagPrefix + ts, message);
    }

    public static void debugWith(String message) {
        debug(defaultTag, message);
    }

    public static void debugWithThrowable(String tag, String message, Throwable throwable) {
        if (JoviLog.isLogEnabled()) {
            VLog.d(tagPrefix + tag, message, throwable);
        }
    }

    public static void debugFlagged(String tag, String message, boolean enable) {
        if (JoviLog.isLogEnabled()) {
            VLog.d(tagPrefix + tag, message);
        }
    }

    public static void debugPrivate(String message) {
        if (isPrivLogDebugOn()) {
            VLog.d(tagPrefix + defaultTag, message);

        }
    }

    public static void debugPrivate(String ts, String message) {
        if (isPrivLogDebugOn()) {
            VLog.d(tagPrefix + ts, message);
        }
    }

    /**
     * Logs nothing when the tag or message is null or empty. A longer message goes out in
     * 2048-character chunks, in order, with the last chunk holding the rest; 5000 characters gives
     * 2048, 2048 and 904.
     */
    public static void debugLong(String ts, String message) {
        if (ts != null && ts.length() != 0 && message != null && message.length() != 0) {
            long messageLength = (long) message.length();
            if (messageLength <= 2048) {
                VLog.d(tagPrefix + ts, message);
            } else {
                while (message.length() > 2048) {
                    String substring = message.substring(0, 2048);
                    message = message.substring(2048);
                    VLog.d(tagPrefix + ts, substring);
                }
                VLog.d(tagPrefix + ts, message);
            }
        }
    }

    public static void errorDefault(String message) {
        VLog.e(defaultTag, message);
    }

    public static void error(String ts, String message) {
        VLog.e(tagPrefix + ts, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        errorWithThrowable(tag, message, throwable);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        VLog.e(tagPrefix + tag, message, throwable);
    }

    /**
     * Takes the method name at index 4 of the current thread's stack trace. The result therefore
     * depends on how many calls lie between the log site and this method.
     */
    public static String getCallerMethodName() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length < 4) {
            return "get trace failed";
        } else {
            return stackTrace[4].getMethodName();
        }
    }

    /**
     * A null exception gives an empty string without calling VLog.
     */
    public static String getStackTraceString(Exception e) {
        if (e == null) {
            return "";
        } else {
            return VLog.getStackTraceString(e);
        }
    }

    public static void info(String ts, String message) {
        VLog.i(tagPrefix + ts, message);
    }

    public static void infoWithThrowable(String tag, String message, Throwable throwable) {
        VLog.i(tagPrefix + tag, message, throwable);
    }

    /**
     * Same chunking as debugLong, but the tag is passed without tagPrefix. Chunks before the last
     * go out at debug level, while a short message and the final chunk go out at info level.
     */
    public static void infoLong(String ts, String message) {
        if (ts != null && ts.length() != 0 && message != null && message.length() != 0) {
            long messageLength = (long) message.length();
            if (messageLength <= 2048) {
                VLog.i(ts, message);
            } else {
                while (message.length() > 2048) {
                    String substring = message.substring(0, 2048);
                    message = message.substring(2048);
                    VLog.d(ts, substring);
                }
                VLog.i(ts, message);
            }
        }
    }

    /**
     * Not cached here, so each call asks SystemPropertyUtils again.
     */
    public static boolean isLogEnabled() {
		return SystemPropertyUtils.isLogCtrlEnabled();
	}

    /**
     * The first call, under the class lock, stores the AND of the private-log property and the
     * rooted check and sets privLogChecked. Later calls return the stored value until
     * privLogChecked is cleared.
     */
    public static boolean isPrivLogDebugOn() {
        synchronized (JoviLog.class) {
            if (!privLogChecked) {
                boolean isPrivLogCtrlEnabled = SystemPropertyUtils.isPrivLogCtrlEnabled();
                boolean isRooted = SystemPropertyUtils.isRooted();
                privLogEnabled = isPrivLogCtrlEnabled && isRooted;
                VLog.d(tagPrefix + defaultTag, "isPrivLogDebugOn: sIsPrivLogDebugOn=" + privLogEnabled);
                privLogChecked = true;
            }
        }
        return privLogEnabled;
    }

    /**
     * verbose and wtf pass the tag without tagPrefix.
     */
    public static void verbose(String tag, String message) {
        VLog.v(tag, message);
    }

    public static void warnDefault(String message) {
        VLog.w(tagPrefix + defaultTag, message);
    }

    public static void warn(String ts, String message) {
        VLog.w(tagPrefix + ts, message);
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        VLog.w(tagPrefix + tag, message, throwable);
    }

    public static void warnThrowable(String tag, Throwable throwable) {
        VLog.w(tagPrefix + tag, throwable);
    }

    public static void wtf(String tag, String message) {
        VLog.wtf(tag, message);
    }

    // plain log line, at debug level
    public static void log(String tag, String message) {
        debug(tag, message);
    }

    // Short forms of debug, info, verbose, warn and error, with the same tags.
    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void v(String tag, String message) {
        verbose(tag, message);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        warnWithThrowable(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }
}
