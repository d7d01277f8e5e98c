/*
 * Handles the data-usage-excess broadcast. It reads the usage and threshold extras, converts them
 * with integer division by 1,048,576, and uses the type extra to send a general report (type 0) or
 * a mutation report (type 1). Each report goes out at most once per day, which is tracked by date
 * marks in the default shared preferences. A general report also registers screenOffReceiver. At
 * the next screen-off, if the screen is non-interactive and another package's activity is on top,
 * that receiver unregisters itself and kills the current process. onReceive sets todayDate before
 * either report runs, and both reports depend on that value.
 */
package com.vivo.assistant.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;

import app.service2.SdkServiceRegistry;

import java.util.List;

import app.log3.JoviLog;

import zenleria.FfpmReporter;

public class DuewReceiver extends BroadcastReceiver {

    private final static String TAG = "DuewReceiver";
    /**
     * Holds the per-day report marks under the keys todayReportGeneral and todayReportMutation.
     */
    public SharedPreferences preferences;
    /**
     * Set in onReceive before the report methods read it; stays null until the first valid
     * broadcast.
     */
    public String todayDate;

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered only by reportGeneral. Its filter delivers only ACTION_SCREEN_OFF, and it
     * unregisters itself before killing the process.
     */
    public BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    JoviLog.debug(TAG, "receive screen off.");
                    // Both checks must pass: the screen is non-interactive and the top task
                    // belongs to another package. Otherwise the process keeps running and the
                    // receiver stays registered.
                    if (isScreenOff(context) && isOtherAppOnTop(context)) {
                        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(screenOffReceiver);
                        JoviLog.error(TAG, "handleGeneralSituation restart trigger killProcess.");
                        Process.killProcess(Process.myPid());
                    }
                    break;
            }
        }
    };

    public DuewReceiver(Context context){

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with a missing or empty action are ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction())){
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "com.iqoo.secure.action.DATA_USAGE_EXCESS":
                long curUsage = 0;
                long threshold = 0;
                long curUsageTemp = 0;
                long thresholdTemp = 0;
                int type = -1;
                try {
                    curUsage = intent.getLongExtra("cur_usage", 0);
                    threshold = intent.getLongExtra("threshold", 0);
                    // Returns before todayDate is set and before any report when either value is 0
                    // or negative.
                    if (curUsage <= 0 || threshold <= 0) {
                        return;
                    }
                    // Integer division truncates. For example, a curUsage of 3,500,000 becomes 3,
                    // and anything below 1,048,576 becomes 0.
                    curUsageTemp = curUsage / (1024 * 1024);
                    thresholdTemp = threshold / (1024 * 1024);
                    // If anything above throws, type stays -1, so neither report branch runs.
                    type = intent.getIntExtra("type", -1);

                } catch (Exception e) {
                    JoviLog.error(TAG, "onReceive parse error : " + e.getMessage());
                }
                todayDate = TimeManager.formatCurrentTime("yyyy-MM-dd");
                JoviLog.debug(TAG, "curUsage=" + curUsage + "->" + curUsageTemp + ",threshold=" + threshold + "->" + thresholdTemp + ",type=" + type + ",todayDate=" + todayDate);
                // Any type other than 0 or 1 is logged and nothing is reported.
                if (type == 0) {
                    reportGeneral(context, curUsageTemp, thresholdTemp);
                } else if (type == 1) {
                    reportMutation(context, curUsageTemp, thresholdTemp);
                }
                break;
            default:
                break;
        }
    }

    public final void reportGeneral(Context context, long curUsage, long threshold) {
        // Returns early when today's mark already exists, so the write, the report and the
        // receiver registration happen at most once a day.
        if (isReportedToday("todayReportGeneral")) {
            return;
        }
        if (!TextUtils.isEmpty(todayDate)) {
            // The mark is written before reporting, with the format todayDate#1. commit writes
            // synchronously, so a second broadcast right after sees it. If todayDate is empty,
            // nothing is stored, and isReportedToday then returns false.
            preferences.edit().putString("todayReportGeneral", todayDate + "#" + "1").commit();
        }
        FfpmReporter.reportFfpmWithThreeExData("10004_46", 4, 0, "10004_46_1", String.valueOf(curUsage), String.valueOf(threshold), String.valueOf(0));
        // 监听息屏，息屏且前台不是本应用时结束进程
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the SDK app context, which is the same context the screen-off handler
        // unregisters from.
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(screenOffReceiver, intentFilter);
    }

    public final void reportMutation(Context context, long curUsage, long threshold) {
        // Same once-per-day check as reportGeneral, but under its own key; this path registers no
        // screen-off receiver.
        if (isReportedToday("todayReportMutation")) {
            return;
        }
        if (!TextUtils.isEmpty(todayDate)) {
            preferences.edit().putString("todayReportMutation", todayDate + "#" + "1").commit();
        }
        FfpmReporter.reportFfpmWithThreeExData("10004_46", 4, 0, "10004_46_2", String.valueOf(curUsage), String.valueOf(threshold), String.valueOf(1));
    }

    public final boolean isOtherAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            ComponentName topActivity = taskInfoList.get(0).topActivity;
            if (topActivity != null) {
                // True only when that task's top activity belongs to a different package. An empty
                // list or a null top activity gives false.
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isScreenOff(Context context) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // A non-interactive PowerManager counts as screen off.
        return !pm.isInteractive();
    }

    /**
     * 每天最多上报一次
     */
    public final boolean isReportedToday(String sp) {
        String curUsageTime = preferences.getString(sp, "");
        JoviLog.debug(TAG, "judgeExceedReportTime todayReportTime=" + curUsageTime);
        // Needs a stored value, a non-empty todayDate, and the stored value containing todayDate.
        // A mark left from an earlier day fails the contains check and returns false.
        if (!TextUtils.isEmpty(curUsageTime) && !TextUtils.isEmpty(todayDate) && curUsageTime.contains(todayDate)) {
            // For a stored value of todayDate#1, the split gives two parts; the last part parses
            // to 1, which is at least 1, so the method returns true. The yyyy-MM-dd date contains
            // no #, so exactly two parts are expected.
            String[] split = curUsageTime.split("#");
            if (split != null && split.length == 2) {
                try {
                    int curNum = Integer.parseInt(split[split.length - 1]);
                    if (curNum >= 1) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    // A count that is not a number is logged and treated as not reported.
                    JoviLog.error(TAG, "judgeExceedReportTime parse error: " + e.getMessage());
                }
            }
        }
        return false;
    }
}
