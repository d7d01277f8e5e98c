/*
 * Builds diagnostic events from an error type, code, cost time, message and throwable, and sends
 * them to the tracker as a single event. Sending happens only when the system setting
 * "user_experience_improve_plan" equals 1. init must run before any report is posted, because
 * postReport and postReportDelayed dereference workHandler and reportEvent reads application.
 * Reports run on one background handler thread. runningTasks is shared with ReportRunnable: a
 * delayed report is sent only if its task id is still in that collection when it runs.
 */
package vdfp.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.dfpsdk.utils.VDFPException;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.bean.SingleEvent;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

public final class DcReporter {

    private static final String VERSION = "1.2.0.1";

    /**
     * A concurrent queue, not a set. add always succeeds, so the same id can be held twice, and
     * remove takes out one occurrence.
     */
    public static final Collection<String> runningTasks = new ConcurrentLinkedQueue();
    /**
     * Stays "Unknown" until init replaces it with the application's package name.
     */
    public static String caller = "Unknown";
    public static Application application;
    /**
     * Null until init. A non-null value also marks init as done.
     */
    public static Handler workHandler = null;

    public static void addRunningTask(String taskId) {
        boolean isRunning = runningTasks.add(taskId);
        String logInfo = "addRunningTask " + taskId + " " + isRunning + " RunningTask size:" + getRunningTaskCount();
        VLog.d("VDFP_SDK_DC", logInfo);
    }

    public static void reportEvent(String type, int err, long costTime, String msg, Throwable t, String taskId) {
        msg = buildMessage(msg, t);
        HashMap messages = new LinkedHashMap();
        messages.put("sdkVer", VERSION);
        messages.put("caller", caller);
        messages.put("type", type);
        messages.put("err", Integer.toString(err));
        messages.put("costTime", Long.toString(costTime));
        messages.put("taskID", taskId);
        messages.put("msg", msg);
        // The setting is checked on every event, so a change takes effect on the next report
        // without re-initialising.
        boolean isJoinPlan = isJoinPlan(application.getApplicationContext());
        VLog.d("VDFP_SDK_DC", "isJoinPlan:" + isJoinPlan + ", event:" + messages);
        if (isJoinPlan) {
            SingleEvent singleEvent = new SingleEvent("S829", "S829|10001", System.currentTimeMillis(), 1000L, messages);
            Tracker.onSingleEvent(singleEvent);
        }
    }

    /**
     * The task id is taken only from a VDFPException; any other throwable leaves it null. The
     * runnable is marked fromWorkThread, so it reports no matter what runningTasks holds.
     */
    public static void postReport(String type, int err, long costTime, String msg, Throwable t) {
        String taskId = null;
        if (t instanceof VDFPException) {
            taskId = ((VDFPException) t).getTaskID();
        }
        workHandler.post(new ReportRunnable(type, err, costTime, msg, t, true, taskId));
    }

    /**
     * Runs after 30 ms and reports only if taskId is still running at that point. If
     * removeRunningTask is called for the id within 30 ms, nothing is sent.
     */
    public static void postReportDelayed(String type, int err, long costTime, String msg, Throwable t, String taskId) {
        workHandler.postDelayed(new ReportRunnable(type, err, costTime, msg, t, false, taskId), 30L);
    }

    /**
     * Three cases. With no throwable, msg is returned as is, even if null. With an empty msg, the
     * result is "t:" plus the trace, with no length cap. With both present, they form a JSON
     * object with keys "msg" and "t", cut to 2048 characters.
     */
    public static String buildMessage(String msg, Throwable throwable) {
        if (throwable == null) {
            return msg;
        } else if (TextUtils.isEmpty(msg)) {
            return "t:" + stackTraceToString(throwable);
        } else {
            JSONObject message = new JSONObject();

            try {
                message.put("msg", msg);
                message.put("t", stackTraceToString(throwable));

            } catch (JSONException jsonException) {
                VLog.e("VDFP_SDK_DC", "json error", jsonException);
                // On a JSON failure the message is dropped and the JSON exception's own trace is
                // reported in its place.
                return "WTF:" + stackTraceToString(jsonException);
            }
            String result = message.toString();
            int maxLength = 2048;
            if (result.length() > maxLength) {
                result = result.substring(0, maxLength);
            }
            return result;
        }
    }

    public static int getRunningTaskCount() {
        return runningTasks.size();
    }

    /**
     * Synchronized and idempotent: a second call returns at once, keeping the first application
     * and caller.
     */
    public synchronized static void init(Application app) {
        if (workHandler != null) {
            return;
        }

        application = app;
        caller = app.getPackageName();
        ModuleInfo moduleInfo = new ModuleInfo("S829", String.valueOf(1201), VERSION, "com.vivo.dfpsdk", 1);
        TrackerConfig.initByComponent(app, false, moduleInfo);
        HandlerThread workThread = new HandlerThread("hdfp_cd");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        VLog.i("VDFP_SDK_DC", "init end with caller:" + caller);
    }

    public static boolean isJoinPlan(Context context) {
        // A missing setting reads as 0, so reporting is off unless the setting is exactly 1.
        return Settings.System.getInt(context.getContentResolver(), "user_experience_improve_plan", 0) == 1;
    }

    public static boolean isRunningTask(String taskId) {
        boolean isRunningTask = runningTasks.contains(taskId);
        VLog.d("VDFP_SDK_DC", "isRunningTask " + taskId + " " + isRunningTask);
        return isRunningTask;
    }

    public static void removeRunningTask(String taskId) {
        boolean isRemove = runningTasks.remove(taskId);
        String logInfo = "removeRunningTask " + taskId + " " + isRemove + " RunningTask size:" + getRunningTaskCount();
        VLog.d("VDFP_SDK_DC", logInfo);
    }

    /**
     * Returns null for a null throwable.
     */
    public static String stackTraceToString(Throwable t) {
        if (t == null) {
            return null;
        } else {
            StringBuilder tSb = new StringBuilder(t.toString());
            StackTraceElement[] stackTraces = t.getStackTrace();
            Throwable cause = t.getCause();
            StackTraceElement[] cTraces;
            // When there is a cause, only the top frame of t is kept, followed by the cause and
            // every cause frame as ct0, ct1 and so on.
            if (cause != null) {
                int i;
                StackTraceElement[] traces;
                if (stackTraces.length > 0) {
                    tSb.append(", t0:").append(stackTraces[0]);
                }

                tSb.append(", cause:").append(cause);
                cTraces = cause.getStackTrace();
                traces = cTraces;
                i = cTraces.length;

                for (int index = 0; index < i; ++index) {
                    StackTraceElement ct = traces[index];
                    tSb.append(", ct").append(index).append(":").append(ct);
                }
            } else {
                // With no cause, every frame of t is listed as t0, t1 and so on.
                for (int i = 0; i < stackTraces.length; i++) {
                    tSb.append(", t").append(i).append(":").append(stackTraces[i]);
                }
            }

            return tSb.toString();
        }
    }
}
