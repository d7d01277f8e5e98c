/*
 * Schedules and cancels three app-internal broadcast alarms through AlarmManager: clearing the
 * notified record, checking workday overtime and cancelling a remind card. It also reports the
 * clock correction offset that callers add to the current time. Every alarm uses request code 0
 * with a distinct action, so each kind has at most one pending alarm. Errors from scheduling are
 * logged and never reach the caller.
 */
package com.vivo.assistant.services.scene.remind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.vivo.assistant.utils.DurationUtils;
import com.vivo.assistant.utils.TimeCorrectionUtils;
import org.brivirel.card.sdk.utils.LogUtils;

public class RemindAlarmManager {
    private static final String TAG = "RemindAlarmManager";
    /**
     * When true, record and overtime alarms use wall-clock RTC types and getTimeOffset returns 0;
     * the false default selects elapsed-realtime alarms.
     */
    private static boolean DEBUG_MODE;
    private static volatile RemindAlarmManager sInstance;
    private Context mContext;
    private AlarmManager mAlarmManager;
    /**
     * 25 hours × 3,600,000 ms per hour gives 90,000,000.
     */
    private static final long TWENTY_FIVE_HOURS_TIME_MILLIS = 90000000L;
    private static final int RESTART_SET_ALARM_TIME_DELAY = 10000;
    private static final int REQUEST_CODE_FESTIVAL_REMIND = 1001;
    private static final int REQUEST_CODE_FESTIVAL_CANCEL = 1002;
    private static final int BASE_YEAR = 2018;//起始年份
    private static final int SPRING_FESTIVAL_REMIND_DAYS = 6;

    //自BASE_YEAR起每年春节相对1月1日的天数偏移
    private static final int[] SPRING_FESTIVAL_DAYS_SINCE2018 =
            {46, 35, 24, 42, 31, 21, 40, 28, 47, 36, 25, 43, 33, 22, 41, 30};

    private RemindAlarmManager(Context context) {
        // The application context is kept rather than the caller's, so this long-lived singleton
        // does not hold the passed component.
        mContext = context.getApplicationContext();
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static RemindAlarmManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RemindAlarmManager.class) {
                if (sInstance == null) {
                    sInstance = new RemindAlarmManager(context);
                }
            }
        }
        return sInstance;
    }

    public void setAlarmToClearRecord(int intervalDay) {
        LogUtils.info(TAG, "setAlarmToClearRecord");
        // One day is 1000 × 1440 × 60 = 86,400,000 ms, so 7 gives 604,800,000; the 1000L literal
        // makes the product long and avoids int overflow.
        long interval = intervalDay * 1000L * 1440L * 60L;
        String action = "com.vivo.assistant.clear_notified_record_alarm";
        Intent intent = new Intent(action);
        intent.setPackage("com.vivo.assistant");
        try {
            // FLAG_CANCEL_CURRENT drops any earlier pending intent for this action, so scheduling
            // again replaces the previous clear alarm instead of adding one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    mContext, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                // Fetches the service again if the constructor got null, so a failed first lookup
                // is retried on each call.
                if (mAlarmManager == null) {
                    mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                }
                if (null != mAlarmManager) {
                    if (DEBUG_MODE) {
                        mAlarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + interval, pendingIntent);
                    } else {
                        // ELAPSED_REALTIME counts from boot and ignores changes to the wall clock;
                        // the non-wakeup type lets a sleeping device deliver the alarm only when
                        // it next wakes.
                        mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, pendingIntent);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setAlarmToClearRecord error:", e);
        }
    }

    public void cancelAlarmToClearRecord() {
        LogUtils.info(TAG, "cancelAlarmToClearRecord");
        String action = "com.vivo.assistant.clear_notified_record_alarm";
        Intent intent = new Intent(action);
        intent.setPackage("com.vivo.assistant");
        try {
            // Built with the same action, package and request code as the scheduling call, so it
            // matches the pending alarm that cancel removes.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    mContext, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                if (mAlarmManager == null) {
                    mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                }
                if (null != mAlarmManager) {
                    mAlarmManager.cancel(pendingIntent);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "cancelAlarmToClearRecord error:", e);
        }
    }

    public void setAlarmCheckWorkdayOvertime(int minInterval) {
        LogUtils.info(TAG, "setAlarmCheckWorkdayOvertime minInterval = " + minInterval);
        // Minutes to milliseconds, e.g. 30 gives 1,800,000.
        long interval = minInterval * 60000L;
        String action = "com.vivo.assistant.check_workday_overtime_alarm";
        Intent intent = new Intent(action);
        intent.setPackage("com.vivo.assistant");
        try {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    mContext, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                if (mAlarmManager == null) {
                    mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                }
                if (null != mAlarmManager) {
                    if (DEBUG_MODE) {
                        mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, pendingIntent);
                    } else {
                        // Unlike the clear-record alarm, this WAKEUP type wakes the device when it
                        // fires.
                        mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pendingIntent);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setAlarmCheckWorkdayOvertime error:", e);
        }
    }

    public void cancelAlarmCheckWorkdayOvertime() {
        LogUtils.info(TAG, "cancelAlarmCheckWorkdayOvertime");
        String action = "com.vivo.assistant.check_workday_overtime_alarm";
        Intent intent = new Intent(action);
        intent.setPackage("com.vivo.assistant");
        try {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    mContext, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                if (mAlarmManager == null) {
                    mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                }
                if (null != mAlarmManager) {
                    mAlarmManager.cancel(pendingIntent);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "cancelAlarmCheckWorkdayOvertime error:", e);
        }
    }

    public void setAlarmToCancelCard(boolean isFestival) {
        LogUtils.info(TAG, "setAlarmToCancelCard");
        String action = "com.vivo.assistant.cancel_remind_card_alarm";
        Intent intent = new Intent(action);
        intent.setPackage("com.vivo.assistant");
        // Extras do not distinguish pending intents, so CANCEL_CURRENT replaces an earlier card
        // alarm whichever isFestival value it carried.
        intent.putExtra("isFestival", isFestival);
        try {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    mContext, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                if (mAlarmManager == null) {
                    mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                }
                if (null != mAlarmManager) {
                    if (DEBUG_MODE) {
                        mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + DurationUtils.hoursToMillis(2), pendingIntent);
                    } else {
                        // 7,200,000 ms is two hours after now, measured on the boot-based clock.
                        mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 7200000L, pendingIntent);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setAlarmToCancelCard error:", e);
        }
    }

    /**
     * Returns the stored correction offset only when automatic network time is off and the offset
     * is not the invalid −1; in every other case it returns 0.
     */
    public long getTimeOffset() {
        if (DEBUG_MODE) {
            return 0;
        }
        if (!TimeCorrectionUtils.isNetworkTimeEnabled(mContext)) {//不自动校正时间
            long offset = TimeCorrectionUtils.getCorrectionOffset();//获取时间校正的偏移值，-1为无效值
            LogUtils.info(TAG, "getTimeOffset() offset = " + offset);
            if (offset != -1) {
                return offset;
            }
        }
        return 0;
    }


}
