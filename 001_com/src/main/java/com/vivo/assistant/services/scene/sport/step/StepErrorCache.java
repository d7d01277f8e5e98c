/*
 * Keeps per-type step error state in the "step_error" preferences: a count, the time of the last
 * error, an accumulated info string and the time of the last report. Each key is a fixed prefix
 * followed by the error type number, so types never share values. For example, type 2's count
 * lives under KEY_REPORT_COUNTS_ERROR_2. StepReportUtil reads and writes this state.
 */
package com.vivo.assistant.services.scene.sport.step;

import android.content.Context;
import android.content.SharedPreferences;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import com.vivo.VivoAssistantApplication;

public class StepErrorCache {
    private static final String SP_STEP_ERROR_NAME = "step_error";
    private static SharedPreferences mSharedPreferences;
    /**
     * 删除错误缓存数据
     */
    public static void clearData() {
        JoviLog.debug("StepErrorCache", "clearData: ");
        // Removes every key for every type at once, asynchronously via apply().
        getSharedPreferences().edit().clear().apply();
    }
    /**
     * The getters return 0 or an empty string for a type that was never written.
     */
    public static int getErrorCount(int errorType) {
        return getSharedPreferences().getInt(KEY_REPORT_COUNTS_ERROR_ + errorType, 0);
    }


    public static String getErrorInfo(int errorType) {
        return getSharedPreferences().getString(KEY_REPORT_INFO_ERROR_ + errorType, "");
    }

    public static long getLastErrorTime(int errorType) {
        return getSharedPreferences().getLong(KEY_LAST_ERROR_TIME_ + errorType, 0);
    }

    public static long getReportTime(int errorType) {
        return getSharedPreferences().getLong(KEY_REPORT_TIME_ + errorType, 0);
    }

    /**
     * Created on first use and reused afterwards.
     */
    public static SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = VivoAssistantApplication
                    .getAppFrameApplication().getSharedPreferences(SP_STEP_ERROR_NAME,
                            Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    /**
     * True when the stored report time falls on today's calendar day. A type that was never
     * reported has time 0 and reads false.
     */
    public static boolean isReported(int errorType) {
        return DateFormatUtils.isSameDay(getReportTime(errorType), System.currentTimeMillis());
    }

    public static void putErrorCount(int errorType, int count) {
        // Writers use commit(), which writes to disk synchronously before returning, unlike
        // clearData.
        getSharedPreferences().edit().putInt(KEY_REPORT_COUNTS_ERROR_ + errorType, count).commit();
    }

    public static void putErrorInfo(int errorType, String errorInfo) {
        getSharedPreferences().edit().putString(KEY_REPORT_INFO_ERROR_ + errorType, errorInfo).commit();
    }

    public static void putLastErrorTime(int errorType, long time) {
        getSharedPreferences().edit().putLong(KEY_LAST_ERROR_TIME_ + errorType, time).commit();
    }

    public static void putReportTime(int errorType, long time) {
        JoviLog.debug("StepErrorCache", "putReportTime: " + time);
        getSharedPreferences().edit().putLong(KEY_REPORT_TIME_ + errorType, time).commit();
    }
    private static final String KEY_REPORT_COUNTS_ERROR_ = "KEY_REPORT_COUNTS_ERROR_";
    private static final String KEY_LAST_ERROR_TIME_ = "KEY_LAST_ERROR_TIME_";
    private static final String KEY_REPORT_INFO_ERROR_ = "KEY_REPORT_INFO_ERROR_";
    private static final String KEY_REPORT_TIME_ = "KEY_REPORT_TIME_";
}
