/*
 * Static logging facade: every call goes to the replaceable logger, which defaults to
 * AndroidLogger, with its tag prefix added in getTag. The many aliases reduce to debug, info, warn
 * or error; throwables for debug, info and warn are turned into stack trace text appended to the
 * message. It also has assertion helpers that throw AssertionError when forced or when the logger
 * enables asserts.
 */
package app.util3;

import android.util.Log;

import androidx.annotation.NonNull;

import com.vivo.lib.step.StepSdk;

public class Logger {
    @NonNull
    public static Logger2 logger = new AndroidLogger();

    /**
     * A null argument is ignored, so the current logger stays in place.
     */
    public static void setLogger(Logger2 l) {
        if (l == null) {
            return;
        }

        logger = l;
    }

    /**
     * Prefix comes from the current logger, empty for AndroidLogger, so a logger swap changes
     * every later tag.
     */
    public static String getTag(String tag) {
        return logger.getTagPre() + tag;
    }

    public static void error(String tag, String msg, Throwable e) {
        logger.e(getTag(tag), msg, e);
    }

    public static void error(String tag, String msg) {
        logger.e(getTag(tag), msg);
    }

    /**
     * Logs the throwable with an empty message at error level.
     */
    public static void error(String tag, Throwable e) {
        logger.e(getTag(tag), "", e);
    }

    public static void warn(String tag, String msg) {
        logger.w(getTag(tag), msg);
    }

    public static void info(String tag, String msg) {
        logger.i(getTag(tag), msg);
    }

    public static void debug(String tag, String msg) {
        logger.d(getTag(tag), msg);
    }

    public static boolean isEnableLog() {
        return logger.isEnableLog();
    }

    public static boolean isEnableFakeStep() {
        return logger.isEnableFakeStep();
    }

    public static boolean isEnableAssert() {
        return logger.isEnableAssert();
    }

    /**
     * Passes force as false, so it throws only when the logger enables asserts; with AndroidLogger
     * it does nothing.
     */
    public static void fail(String error) {
        check(error, false);
    }

    public static void check(String error, boolean force) {
        if (force || isEnableAssert()) {
            throw new AssertionError(error);
        }
    }

    /**
     * Outside the SDK process it calls check with the process name, which throws if forced or
     * asserts are on; otherwise it returns false. Inside the process it returns true.
     */
    public static boolean checkProcess(boolean force) {
        if (!StepSdk.isSdkProcess()) {
            check("error process:" + StepSdk.getCurrentProcessName(), force);
            return false;
        }

        return true;
    }

    public static void d(String msg) {
        debug("Logger", msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * Stack trace follows the message after a newline, all at debug level.
     */
    public static void d(String tag, String msg, Throwable tr) {
        debug(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    /** Written only when the logger enables logging: the message may hold private data. */
    public static void debugPrivate(String tag, String msg) {
        if (isEnableLog()) {
            debug(tag, msg);
        }
    }

    /**
     * Appends the value's string form to msg, e.g. ("count=", 5) logs "count=5"; a null value
     * appears as "null".
     */
    public static void debugValues(String tag, String msg, Object value) {
        debug(tag, msg + value);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        debug(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void errorDefault(String msg) {
        error("Logger", msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void exception(String tag, Throwable tr) {
        error(tag, "", tr);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    /** Logcat cuts a line near 4000 characters, so long messages go out in pieces. */
    public static void infoLong(String tag, String msg) {
        // E.g. a 7000-character message goes out as three pieces: 0-2999, 3000-5999 and 6000-6999;
        // a null or 3000-character message is one call.
        if (msg == null || msg.length() <= 3000) {
            info(tag, msg);
            return;
        }
        for (int start = 0; start < msg.length(); start += 3000) {
            info(tag, msg.substring(start, Math.min(msg.length(), start + 3000)));
        }
    }

    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        info(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void log(String msg) {
        info("Logger", msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * Takes only a message, logged at error level.
     */
    public static void logException(String tag, String msg) {
        error(tag, msg);
    }

    public static void notice(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * Verbose calls go out at debug level, so AndroidLogger drops them.
     */
    public static void v(String tag, String msg) {
        debug(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        debug(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    /**
     * Stack trace is appended to msg after a newline and written at warn level.
     */
    public static void w(String tag, String msg, Throwable tr) {
        warn(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void warn(String tag, String msg, Throwable tr) {
        warn(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Uses the fixed tag "Logger".
     */
    public static void warnThrowable(String msg, Throwable tr) {
        warn("Logger", msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        warn(tag, msg + '\n' + Log.getStackTraceString(tr));
    }
}
