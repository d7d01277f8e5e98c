/*
 * Finds the current process name and decides whether the current process is the app's main
 * process. getProcessName tries three sources in order and caches the first non-empty answer in a
 * static field. isAppMainProcess compares that answer with the package name.
 */
package process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import log.AppLog;

import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
    /**
     * Cache shared by all callers. A null or empty value is not treated as cached, so a failed
     * lookup is retried on the next call.
     */
    public static String processName;

    public ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        } else {
            processName = getProcessNameApi28();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            } else {
                processName = getProcessNameByActivityThread();
                // The last resort needs a Context and the current pid, and its result is stored
                // even when it is null.
                return !TextUtils.isEmpty(processName) ? processName : (processName = getRunningProcessName(context, android.os.Process.myPid()));
            }
        }
    }

    public static String getProcessNameApi28() {
        // Application.getProcessName exists only from API 28, so older devices get null and fall
        // through to the next source.
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
    }

    public static String getProcessNameByActivityThread() {
        String processName = null;

        try {
            // Loads the framework class without initializing it, then calls its static
            // currentProcessName method through reflection with a null receiver. Any Throwable is
            // logged and yields null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke((Object) null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable throwable) {
            AppLog.error("ProcessUtils", "getCurrentProcessNameByActivityThread: " + throwable.getMessage());
        }

        return processName;
    }

    public static String getRunningProcessName(@NonNull Context context, int pid) {
        if (context == null) {
            return null;
        } else {
            // "activity" is the value of Context.ACTIVITY_SERVICE. The loop returns the name of
            // the first running process whose pid matches, and null if none does.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
                if (runningProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                        if (process.pid == pid) {
                            return process.processName;
                        }
                    }
                }
            }

            return null;
        }
    }

    public static boolean isAppMainProcess(Context context) {
        String processName = "";

        try {
            processName = ProcessUtils.getProcessName(context);
        } catch (Exception e) {
            AppLog.errorWithThrowable("ProcessUtils", "isAppMainProcess getCurrentProcessName error", e);
        }

        // An unknown name counts as the main process. With package "a.b", the process "a.b:push"
        // gives false and "a.b" gives true.
        if (TextUtils.isEmpty(processName)) {
            return true;
        } else {
            return TextUtils.equals(context.getPackageName(), processName);
        }
    }
}
