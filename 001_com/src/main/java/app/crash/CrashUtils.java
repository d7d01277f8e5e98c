/*
 * Helpers for crash handling: one turns a throwable into its printed stack trace, one builds a
 * crash key, and one checks whether a stack trace touches the app's own class loader. The crash
 * key is the message, the app version name and the main-process flag from the SDK context service.
 * The version name is read once from the package manager and then served from a static cache. The
 * first lookup also appends the version to the log prefix used by later error logs.
 */
package app.crash;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.log3.JoviLog;
import app.crash2.MainLooperGuard;

public class CrashUtils {
    public static final String TAG = "CrashUtils";
    public static String appVersion = "";
    public static String crashPrefix = "crash_";
    public static String crashedEventName = "APP_CRASHED";

    /**
     * Prints the full trace, including causes, into an in-memory writer and returns the text. The
     * finally block closes the writer on the return path as well.
     */
    public static String getStackTraceString(Throwable exception) {
        StringWriter sWriter = new StringWriter();
        PrintWriter pWriter = new PrintWriter(sWriter);
        try {
            exception.printStackTrace(pWriter);
            return sWriter.toString();
        } finally {
            pWriter.close();
        }
    }

    /**
     * Joins three parts with underscores. For example, message "NPE", version "2.1" and a
     * main-process flag of true give "NPE_2.1_true".
     */
    public static String buildCrashKey(Context context, String crashMessage) {
        return crashMessage + "_" + getAppVersionName(context) + "_" + SdkServiceRegistry.getService(ISdkContext.class).isAppMainProcess();
    }

    /**
     * Serves the cached static value when it is non-empty. Otherwise it queries the package
     * manager once and stores the result.
     */
    public static String getAppVersionName(Context context) {
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        String CRASHHANDLER_UNKNOW = "CRASHHANDLER_UNKNOW";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception exception) {
            JoviLog.errorWithThrowable(crashPrefix, "init Exception:", exception);
            appVersion = CRASHHANDLER_UNKNOW;
        }
        // Runs only on a lookup, not on cached returns, so the prefix gets the version appended
        // once per cached value.
        crashPrefix += appVersion;
        return appVersion;
    }

    // True when a frame of the stack trace was loaded by the app's own class loader
    public static boolean isFromAppClassLoader(Throwable throwable) {
        // Returns on the first matching frame. An empty trace, or one with no matching frame,
        // gives false.
        for (StackTraceElement element : throwable.getStackTrace()) {
            try {
                // Class loaders are compared by hash code, taking MainLooperGuard's loader as the
                // app's loader.
                int crashClassLoader = Class.forName(element.getClassName()).getClassLoader().hashCode();
                int appClassLoader = MainLooperGuard.class.getClassLoader().hashCode();
                if (crashClassLoader == appClassLoader) {
                    return true;
                }
            } catch (ClassNotFoundException e) {
                JoviLog.errorWithThrowable(crashPrefix, "catch main ui error", e);
                // A frame whose class cannot be loaded is treated as the app's own, so the method
                // reports true.
                return true;
            }
        }
        return false;
    }
}
