/*
 * Thin wrappers over the platform logger. isEngBuild is true only when the build type is exactly
 * "eng".
 */
package vdfp.sdk;

import android.os.Build;

import vivo.util.VLog;

public final class LogUtils2 {

    public static final boolean isEngBuild = Build.TYPE.equals("eng");

    public static void logError(String tag, String message) {
        VLog.e(tag, message);
    }

    public static void logInfo(String tag, String message) {
        VLog.i(tag, message);
    }
}
