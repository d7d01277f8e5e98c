/*
 * Thin wrappers over android.util.Log that put a shared prefix before every tag, plus a one-time
 * check of whether private debug logging is on.
 */
package app.util;

import android.util.Log;

import util.systemprops.SystemPropertyUtil;

public class RailwayLogTool {
    public static String TAG_PREFIX = "";
    public static boolean sIsPrivLogDebugOn = false;
    public static boolean sPrivLogDebugChecked = false;

    /**
     * With "X", tags become "X-SampleApp-" plus the tag, so debug("Net", ...) logs under
     * "X-SampleApp-Net". Before any call the prefix is empty and tags are used as given.
     */
    public static void setTagPrefix(String tagPrefix) {
        TAG_PREFIX = tagPrefix + "-SampleApp-";
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG_PREFIX + tag, msg);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        Log.d(TAG_PREFIX + tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        Log.e(TAG_PREFIX + tag, msg, tr);
    }

    public static void getStackTraceString(Throwable tr) {
        Log.getStackTraceString(tr);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(TAG_PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG_PREFIX + tag, msg);
    }

    /**
     * Reads the two system properties once under the class lock and caches the result. It is true
     * only when private logging is enabled and the device counts as rooted.
     */
    public static boolean isPrivLogDebugOn() {
        synchronized (RailwayLogTool.class) {
            if (!sPrivLogDebugChecked) {
                boolean privLogEnable = SystemPropertyUtil.isPrivLogEnabled();
                boolean root = SystemPropertyUtil.isRooted();
                sIsPrivLogDebugOn = privLogEnable && root;

                String msg = "SampleApp isPrivLogDebugOn: sIsPrivLogDebugOn=" + sIsPrivLogDebugOn;
                RailwayLogTool.debug("LogTool", msg);

                sPrivLogDebugChecked = true;
            }
        }

        return sIsPrivLogDebugOn;
    }
}
