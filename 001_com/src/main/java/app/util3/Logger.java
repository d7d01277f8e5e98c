package app.util3;

import androidx.annotation.NonNull;

import com.vivo.lib.step.StepSdk;

public class Logger {
    @NonNull
    public static Logger2 logger = new AndroidLogger();

    public static void setLogger(Logger2 l) {
        if (l == null) {
            return;
        }

        logger = l;
    }

    /**
     * Every tag gets the current logger's prefix, which is empty for AndroidLogger.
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

    public static void fail(String error) {
        // Throws only when the logger enables asserts.
        check(error, false);
    }

    /**
     * Throws AssertionError when force is set or asserts are enabled; otherwise it does nothing.
     */
    public static void check(String error, boolean force) {
        if (force || isEnableAssert()) {
            throw new AssertionError(error);
        }
    }

    /**
     * Returns false outside the SDK process, or throws there when check() would throw.
     */
    public static boolean checkProcess(boolean force) {
        if (!StepSdk.isSdkProcess()) {
            check("error process:" + StepSdk.getCurrentProcessName(), force);
            return false;
        }

        return true;
    }
}
