/*
 * Schedules and handles the two skin reminders, each with its own reminder action, click action
 * and take-down action. startNotification registers one receiver for all six actions and arms both
 * reminder alarms. The receiver hands each broadcast to its reminder together with that reminder's
 * alarm listener. Through that listener the reminder can clear its take-down alarm, or arm a
 * take-down three hours ahead plus its next reminder alarm. Each action maps to exactly one
 * PendingIntent, so setting an action's alarm again replaces the earlier one and cancelling clears
 * it.
 */
package com.vivo.assistant.services.scene.skin;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.NotificationBuilderFactory;
import com.vivo.assistant.notification.NotificationChannelInfo;
import com.vivo.assistant.services.scene.skin.notification.ISkinCheckNotification;
import com.vivo.assistant.services.scene.skin.notification.ScheduleNextAlarmListener;
import com.vivo.assistant.services.scene.skin.notification.SkinDetectNotification;
import com.vivo.assistant.services.scene.skin.notification.SkinGoodsNotification;
import com.vivo.common.log.CommonLogger;

/**
 * The two skin reminders: the weekly skin check (SkinDetectNotification) and the expiry of the
 * user's skin care goods (SkinGoodsNotification). Each has an alarm at its next reminder time; a
 * posted reminder is taken down again three hours later. The alarms, the clicks on the reminders
 * and the take-downs all come back as broadcasts, which go to the reminder of that action.
 */
public final class SkinCheckNotificationManager {
    private static final String TAG = "SkinCheckNotificationManager";
    private static final String SKIN_CHECK = "SKIN_CHECK";

    private static final String ACTION_DETECT = "com.vivo.assistant.notify_detect_skin";
    private static final String ACTION_DETECT_JUMP = "com.vivo.assistant.notify_jump_skin";
    private static final String ACTION_DETECT_CANCEL = "com.vivo.assistant.notify_detect_skin_cancel";
    private static final String ACTION_GOODS = "com.vivo.assistant.notify_goods_skin_detect";
    private static final String ACTION_GOODS_JUMP = "com.vivo.assistant.notify_jump_goods_skin";
    private static final String ACTION_GOODS_CANCEL = "com.vivo.assistant.notify_goods_skin_detect_cancel";

    /** A posted reminder is taken down after this time. */
    private static final long CANCEL_DELAY_MS = 3 * 60 * 60 * 1000L;
    private static volatile SkinCheckNotificationManager sInstance;

    private final Context mContext;
    private final AlarmManager mAlarmManager;
    private final NotificationManager mNotificationManager;
    private final SkinDetectNotification mDetectNotification;
    private final SkinGoodsNotification mGoodsNotification;
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or a null action is ignored.
            String action = intent == null ? null : intent.getAction();
            if (action == null) {
                return;
            }
            CommonLogger.d(TAG, "onReceive " + action);
            switch (action) {
                case ACTION_DETECT:
                case ACTION_DETECT_JUMP:
                case ACTION_DETECT_CANCEL:
                    // The listener is passed along so the reminder itself decides, after posting
                    // or handling a click, whether the next alarms are set.
                    mDetectNotification.onReceive(context, intent, mDetectAlarms);
                    break;
                case ACTION_GOODS:
                case ACTION_GOODS_JUMP:
                case ACTION_GOODS_CANCEL:
                    mGoodsNotification.onReceive(context, intent, mGoodsAlarms);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both methods act only on the skin check reminder's own actions.
     */
    private final ScheduleNextAlarmListener mDetectAlarms = new ScheduleNextAlarmListener() {
        @Override
        public void cancelNotificationAlarm() {
            cancelAlarm(ACTION_DETECT_CANCEL);
        }

        @Override
        public void scheduleNextAlarm() {
            // The take-down is armed first, then the next check alarm is read from the reminder
            // and set.
            scheduleCancel(mDetectNotification, ACTION_DETECT_CANCEL);
            scheduleSkinDetectAlarm();
        }
    };

    private final ScheduleNextAlarmListener mGoodsAlarms = new ScheduleNextAlarmListener() {
        @Override
        public void cancelNotificationAlarm() {
            cancelAlarm(ACTION_GOODS_CANCEL);
        }

        @Override
        public void scheduleNextAlarm() {
            // Same sequence as the check listener, using the goods actions.
            scheduleCancel(mGoodsNotification, ACTION_GOODS_CANCEL);
            scheduleGoodsDateAlarm();
        }
    };

    private SkinCheckNotificationManager(Context context) {
        mContext = context;
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A single channel, titled with the my_skin string, is shared by both reminders.
        NotificationChannelInfo channel = new NotificationChannelInfo(NotificationBuilderFactory.CHANNEL_ID_DEFAULT,
                context.getString(R.string.my_skin), NotificationManager.IMPORTANCE_DEFAULT);
        mDetectNotification = new SkinDetectNotification(context, mNotificationManager, channel);
        mGoodsNotification = new SkinGoodsNotification(context, mNotificationManager, channel);
    }

    public static SkinCheckNotificationManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinCheckNotificationManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCheckNotificationManager(
                            VivoAssistantApplication.getInstance().getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /** Listens for the reminder broadcasts and sets both reminder alarms. */
    public synchronized void startNotification() {
        // The flag keeps the receiver from being registered twice when this is called again; the
        // alarms below are still set on every call.
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DETECT);
            filter.addAction(ACTION_DETECT_JUMP);
            filter.addAction(ACTION_DETECT_CANCEL);
            filter.addAction(ACTION_GOODS);
            filter.addAction(ACTION_GOODS_JUMP);
            filter.addAction(ACTION_GOODS_CANCEL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 a runtime receiver must state whether it is exported. Not exported
                // lets only this app's own broadcasts reach it, and the alarm intents are
                // addressed to this package.
                mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mReceiver, filter);
            }
            mReceiverRegistered = true;
        }
        scheduleSkinDetectAlarm();
        scheduleGoodsDateAlarm();
    }

    public void scheduleSkinDetectAlarm() {
        // The reminder supplies the time; setAlarm skips any value of 0 or below.
        setAlarm(ACTION_DETECT, mDetectNotification.getNextAlarmTime());
    }

    public void scheduleGoodsDateAlarm() {
        setAlarm(ACTION_GOODS, mGoodsNotification.getNextAlarmTime());
    }

    public void cancelDetectAlarm() {
        // Both the coming reminder and any pending take-down are cleared.
        cancelAlarm(ACTION_DETECT);
        cancelAlarm(ACTION_DETECT_CANCEL);
    }

    public void cancelGoodDateAlarm() {
        cancelAlarm(ACTION_GOODS);
        cancelAlarm(ACTION_GOODS_CANCEL);
    }

    public synchronized void unRegisterReceiver() {
        if (mReceiverRegistered) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                CommonLogger.e(TAG, "unRegisterReceiver " + e.getMessage());
            }
            mReceiverRegistered = false;
        }
    }

    /** Takes down every skin reminder showing. */
    public void cancelAllNotification() {
        if (mNotificationManager == null) {
            return;
        }
        for (StatusBarNotification notification : mNotificationManager.getActiveNotifications()) {
            // Only notifications tagged SKIN_CHECK are cancelled; others from this app stay up.
            if (SKIN_CHECK.equals(notification.getTag())) {
                mNotificationManager.cancel(SKIN_CHECK, notification.getId());
            }
        }
    }

    private void scheduleCancel(ISkinCheckNotification notification, String cancelAction) {
        // Example: at time T the take-down is set for T + 10,800,000 ms. The reminder is given the
        // same time as the alarm.
        long cancelTime = System.currentTimeMillis() + CANCEL_DELAY_MS;
        notification.setCancelNotificationTime(cancelTime);
        setAlarm(cancelAction, cancelTime);
    }

    private PendingIntent alarmIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(mContext.getPackageName());
        // Using the action's hash as request code gives each action a distinct PendingIntent, so
        // cancelAlarm with the same action matches the one scheduled.
        return PendingIntent.getBroadcast(mContext, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void setAlarm(String action, long time) {
        // A time of 0 or below means no time was given, so no alarm is set.
        if (mAlarmManager == null || time <= 0) {
            CommonLogger.d(TAG, "setAlarm skipped " + action + " at " + time);
            return;
        }
        CommonLogger.d(TAG, "setAlarm " + action + " at " + time);
        // exact: a reminder shows only within the minute it was set for
        mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, time, alarmIntent(action));
    }

    private void cancelAlarm(String action) {
        if (mAlarmManager != null) {
            mAlarmManager.cancel(alarmIntent(action));
        }
    }
}
