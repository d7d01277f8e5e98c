/*
 * Shows, schedules and withdraws the sleep-scene notifications: a wake-up notification with last
 * night's sleep hours, a bedtime reminder, and a daily reminder at a custom time. One lazily built
 * instance registers itself for four private alarm actions and listens for sleep-setting changes,
 * which re-arm or cancel the AlarmManager tasks through handleNotificationType. The bedtime
 * reminder is only posted while the screen is on and unlocked. Otherwise a second receiver waits
 * for ACTION_USER_PRESENT and retries within thirty minutes. Every notification passes the same
 * permission, "main_switch" preference and warning-type gates, goes through sendNotification with
 * report extras, and arms a one-shot alarm that later cancels it by id.
 */
package com.vivo.assistant.services.scene.sleep.notification;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.analytics.report.IntentUtils;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.services.SceneServiceManager;
import com.vivo.assistant.services.scene.sleep.SleepSettingManager;
import com.vivo.assistant.services.scene.sleep.scenesys.SleepDataManager;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.PredictedSleepInfo;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.assistant.permission.PermissionHelper;
import app.log3.TimeUtils;

import java.util.Calendar;

/**
 * Also acts as the broadcast receiver for its own alarm actions. The constructor registers it, and
 * destroy unregisters it.
 */
public class SleepNotificationHelper extends BroadcastReceiver {
    /**
     * Each id serves as both the notification id under card type "SLEEP" and part of the report
     * code, so cancelNotification and sendNotification's switch depend on these exact values.
     */
    public static final int NOTIFICATION_SCENE_SLEEP_BASE_ID = 10010;
    public static final int NOTIFICATION_SCENE_SLEEP_GETUP_ID = 10011;
    public static final int NOTIFICATION_SCENE_SLEEP_SLEEP_ID = 10012;
    public static final int NOTIFICATION_SCENE_SLEEP_SELF_ID = 10013;
    /**
     * Joins "sleep" and the notification id into the report code, e.g. "sleep*10011".
     */
    public static final String SPLITTER_CODE = "*";
    private static final String NO_CLOCK = "";
    private static final String HAS_CLOCK = "clock";
    /**
     * Private alarm actions. Each PendingIntent built in the constructor carries one of them, and
     * onReceive maps it back to the matching notify or cancel step.
     */
    public static final String GETUP_NOTIFICATION_DISAPPEAR_ACTION = "com.action.sleep.getup.notification.disappear";
    public static final String TIME_NOTIFICATION_DISAPPEAR_ACTION = "com.action.sleep.time.notification.disappear";
    public static final String SELF_TIME_NOTIFICATION_DISAPPEAR_ACTION = "com.action.sleep.self.time.notification.disappear";
    private static final String TAG = SleepNotificationHelper.class.getSimpleName();
    private static SleepNotificationHelper sInstance;
    public static final String SELF_TIME_NOTIFICATION_ACTION = "com.action.sleep.self.time.notification";
    /**
     * Cached from the last sendSleepTimeNotification call so that the screen receiver and the
     * switch listener can retry with the same arguments.
     */
    private boolean mClockExist;
    private boolean mDayFirst;
    /**
     * Kept as a field, so if the data manager is null the comparison in sendSleepTimeNotification
     * reuses the prediction from an earlier call.
     */
    private PredictedSleepInfo mPredictedSleepInfo;
    private KeyguardManager mKeyguardManager;
    private SleepSettingManager mSleepSettingManager;
    private SleepDataManager mSleepDataManager;
    /**
     * Wall-clock time when a bedtime reminder began waiting. It is reset to 0 once the reminder is
     * posted, and with 0 the thirty-minute checks are always exceeded, so late unlock events only
     * unregister the receiver.
     */
    private long mTmpTime = 0L;
    private AlarmManager mAlarmManager;
    private PendingIntent mDisappearGetupNotificationTask;
    private PendingIntent mDisappearTimeNotificationTask;
    private PendingIntent mDisappearSelfTimeNotificationTask;
    private PendingIntent mSelfTimeNotificationTask;
    /**
     * Reused by handleNotificationType to read the current hour and minute. The object is shared,
     * so its time is reset on each use.
     */
    private Calendar mCalendar;
    private IntentFilter mIntentFilter;
    /**
     * Retries a deferred bedtime reminder on unlock. It gives up and unregisters itself once
     * 1800000 ms (30 minutes) have passed since mTmpTime.
     */
    private BroadcastReceiver mScreenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG, "mScreenStateReceiver onReceive intent=" + intent);
            if (intent != null) {
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    // Example: the reminder waited at 22:00 and the unlock comes at 22:40, so
                    // 2400000 ms > 1800000 ms, and the receiver drops out without notifying.
                    if (System.currentTimeMillis() - mTmpTime > 1800000L) {
                        LogUtil.i(TAG, "onReceive over half hour.");
                        try {
                            // Inside the anonymous class, this is mScreenStateReceiver itself, not
                            // the outer helper. An unregistered receiver throws
                            // IllegalArgumentException, which is only logged.
                            VivoAssistantApplication.getInstance().unregisterReceiver(this);
                        } catch (IllegalArgumentException ex) {
                            if (ex.getMessage() != null && ex.getMessage().contains("Receiver not registered")) {
                                LogUtil.e(TAG, "onReceive Receiver not registered.");
                            } else {
                                LogUtil.e(TAG, "onReceive IllegalArgumentException:" + ex);
                            }
                        }
                        return;
                    }
                    // USER_PRESENT can still arrive while these checks fail. The receiver then
                    // stays registered and waits for the next unlock.
                    if (SceneServiceManager.getInstance().isScreenOff() || mKeyguardManager.isKeyguardLocked()) {
                        LogUtil.i(TAG, "onReceive screen off or keyguard locked.");
                        return;
                    }
                    // With the feature switch off, the receiver stays registered and waits for a
                    // later unlock or for onSwitchChange.
                    if(mSleepSettingManager.isSwitch()) {
                        sendSleepTimeNotification(context, mClockExist, mDayFirst);
                    } else{
                        LogUtil.i(TAG, "onReceive " + "mSleepSettingManager.isSwitch()=" + false +".waiting!!!" );
                    }
                } else {
                    LogUtil.i(TAG, "mScreenStateReceiver onReceive action=" + intent.getAction());
                }
            } else {
                LogUtil.i(TAG, "mScreenStateReceiver onReceive intent is null.");
            }

        }
    };
    /**
     * Keeps alarms in step with user settings for as long as this instance is registered as a
     * listener, from the constructor until destroy.
     */
    private SleepSettingManager.SleepSettingListener mSettingListener = new SleepSettingManager.SleepSettingListener() {
        @Override
        public void onSwitchChange(boolean isOpen) {
            // Turning the feature off cancels all four alarms, including any pending disappear
            // tasks, so already shown notifications are no longer removed on schedule.
            if (!isOpen) {
                //cancel all alarm and do not register receiver!
                mAlarmManager.cancel(mSelfTimeNotificationTask);
                mAlarmManager.cancel(mDisappearGetupNotificationTask);
                mAlarmManager.cancel(mDisappearTimeNotificationTask);
                mAlarmManager.cancel(mDisappearSelfTimeNotificationTask);
            } else {
                // Turning the feature on re-arms the daily custom-time alarm, or cancels it, based
                // on the stored warning type and time.
                int sleepWarningType = mSleepSettingManager.getSleepWarningType();
                long sCustomizeTime = mSleepSettingManager.getSleepWarningCustomizeTime();
                handleNotificationType(sleepWarningType, sCustomizeTime);
                // The same thirty-minute window as the screen receiver applies. Example: a
                // reminder deferred at 22:00 and the switch turned on at 22:20 is still sent if
                // the screen is on and unlocked.
                if (System.currentTimeMillis() - mTmpTime > 1800000L) {
                    try {
                        VivoAssistantApplication.getInstance().unregisterReceiver(mScreenStateReceiver);
                    } catch (IllegalArgumentException ex) {
                        if (ex.getMessage() != null && ex.getMessage().contains("Receiver not registered")) {
                            LogUtil.e(TAG, "onSwitchChange Receiver not registered.");
                        } else {
                            LogUtil.e(TAG, "onSwitchChange IllegalArgumentException:" + ex);
                        }
                    }
                    LogUtil.i(TAG, "onReceive over half hour.");
                    return;
                }
                // When the screen is off or locked, nothing is re-registered here. A receiver
                // registered earlier by sendSleepTimeNotification may still be waiting.
                if (SceneServiceManager.getInstance().isScreenOff() || mKeyguardManager.isKeyguardLocked()) {
                    LogUtil.i(TAG, "onSwitchChange ScreenManager.getInstance().isScreenOff or mKeyguardManager.isKeyguardLocked.");
                    return;
                }
                // Uses the cached flags. If mDayFirst was cleared by an earlier successful send,
                // sendSleepTimeNotification returns before posting.
                sendSleepTimeNotification(VivoAssistantApplication.getInstance(), mClockExist, mDayFirst);
            }
        }

        @Override
        public void onWarningTypeChannge(int switchChange, long customizeTime) {
            handleNotificationType(switchChange, customizeTime);
        }

        @Override
        public void onSleepDurationNotificationSwitchChange(boolean isOpen) {
            LogUtil.i(TAG, "onSwitchChange onSleepDurationNotificationSwitchChange isOn=" + isOpen);
        }
    };

    private TimeUtils mTimeUtils;

    /**
     * Order matters: the PendingIntents and the receiver registration must exist before
     * handleNotificationType, because it may cancel or set mSelfTimeNotificationTask.
     */
    private SleepNotificationHelper() {
        mTimeUtils = TimeUtils.getInstance();
        mSleepDataManager = SleepDataManager.getSingleton();
        mSleepSettingManager = SleepSettingManager.getInstance();
        mSleepSettingManager.addSleepSettingListener(mSettingListener);
        mKeyguardManager = (KeyguardManager) VivoAssistantApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        mAlarmManager = (AlarmManager) VivoAssistantApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        mCalendar = Calendar.getInstance();

        Intent selfTimeNotificationIntent = new Intent(SELF_TIME_NOTIFICATION_ACTION);
        // All four tasks use request code 0 but different actions, so they stay distinct.
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent, so cancel on the field
        // also cancels alarms set by an earlier instance.
        mSelfTimeNotificationTask = PendingIntent.getBroadcast(VivoAssistantApplication.getInstance(), 0, selfTimeNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent disappearGetupNotificationIntent = new Intent(GETUP_NOTIFICATION_DISAPPEAR_ACTION);
        mDisappearGetupNotificationTask = PendingIntent.getBroadcast(VivoAssistantApplication.getInstance(), 0, disappearGetupNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent disappearTimeNotificationIntent = new Intent(TIME_NOTIFICATION_DISAPPEAR_ACTION);
        mDisappearTimeNotificationTask = PendingIntent.getBroadcast(VivoAssistantApplication.getInstance(), 0, disappearTimeNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent disappearSelfTimeNotificationIntent = new Intent(SELF_TIME_NOTIFICATION_DISAPPEAR_ACTION);
        mDisappearSelfTimeNotificationTask = PendingIntent.getBroadcast(VivoAssistantApplication.getInstance(), 0, disappearSelfTimeNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(SELF_TIME_NOTIFICATION_ACTION);
        intentfilter.addAction(GETUP_NOTIFICATION_DISAPPEAR_ACTION);
        intentfilter.addAction(TIME_NOTIFICATION_DISAPPEAR_ACTION);
        intentfilter.addAction(SELF_TIME_NOTIFICATION_DISAPPEAR_ACTION);
        // RECEIVER_NOT_EXPORTED restricts delivery of these actions to broadcasts from this app,
        // such as its own alarm PendingIntents.
        VivoAssistantApplication.getInstance().registerReceiver(this, intentfilter, Context.RECEIVER_NOT_EXPORTED);
        // Arms or cancels the daily custom-time alarm from the stored settings as soon as the
        // instance is created.
        handleNotificationType(mSleepSettingManager.getSleepWarningType(), mSleepSettingManager.getSleepWarningCustomizeTime());
        // Only the filter is built here. It is registered with mScreenStateReceiver in
        // sendSleepTimeNotification when a reminder has to wait for unlock.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_USER_PRESENT);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG, "onReceive intent=" + intent);
        if (intent != null) {
            if (SELF_TIME_NOTIFICATION_ACTION.equals(intent.getAction())) {
                sendSelfSleepTimeNotification(VivoAssistantApplication.getInstance());
            } else if (GETUP_NOTIFICATION_DISAPPEAR_ACTION.equals(intent.getAction())) {
                cancelNotification("SLEEP", NOTIFICATION_SCENE_SLEEP_GETUP_ID);
            } else if (TIME_NOTIFICATION_DISAPPEAR_ACTION.equals(intent.getAction())) {
                cancelNotification("SLEEP", NOTIFICATION_SCENE_SLEEP_SLEEP_ID);
            } else if (SELF_TIME_NOTIFICATION_DISAPPEAR_ACTION.equals(intent.getAction())) {
                cancelNotification("SLEEP", NOTIFICATION_SCENE_SLEEP_SELF_ID);
            } else {
                LogUtil.i(TAG, "onReceive intent.getAction=" + intent.getAction());
            }
        }
    }

    /**
     * Double-checked lazy creation. The first call also registers receivers, the settings listener
     * and alarms through the constructor.
     */
    public static SleepNotificationHelper getInstance() {
        if (sInstance == null) {
            synchronized (SleepNotificationHelper.class) {
                if (sInstance == null) {
                    sInstance = new SleepNotificationHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Cancels all alarms, unregisters both receivers and drops the singleton. A later getInstance
     * builds and registers a new instance. Unregistering a receiver that is not registered is
     * logged and skipped.
     */
    public void destroy() {
        if (mSleepSettingManager != null) {
            mSleepSettingManager.removeSleepSettingListener(mSettingListener);
        }
        mAlarmManager.cancel(mSelfTimeNotificationTask);
        mAlarmManager.cancel(mDisappearGetupNotificationTask);
        mAlarmManager.cancel(mDisappearTimeNotificationTask);
        mAlarmManager.cancel(mDisappearSelfTimeNotificationTask);

        // mScreenStateReceiver is only registered while a bedtime reminder is deferred, so the
        // "not registered" path is expected here.
        try {
            VivoAssistantApplication.getInstance().unregisterReceiver(mScreenStateReceiver);
        } catch (IllegalArgumentException ex) {
            if (ex.getMessage() != null && ex.getMessage().contains("Receiver not registered")) {
                LogUtil.e(TAG, "destroy Receiver not registered.");
            } else {
                LogUtil.e(TAG, "destroy IllegalArgumentException:" + ex);
            }
        }

        try {
            VivoAssistantApplication.getInstance().unregisterReceiver(this);
        } catch (IllegalArgumentException ex) {
            if (ex.getMessage() != null && ex.getMessage().contains("Receiver not registered")) {
                LogUtil.e(TAG, "destroy Receiver not registered.");
            } else {
                LogUtil.e(TAG, "destroy IllegalArgumentException:" + ex);
            }
        }

        // Clearing the static reference makes the next getInstance call construct a fresh helper
        // rather than return this destroyed one.
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * Posts the wake-up notification with last night's sleep hours. It returns silently at the
     * first failed gate: notification support and permission, the "main_switch" preference
     * (default true), a non-zero warning type, the feature switch, the sleep-duration switch, and
     * then a positive duration.
     */
    public void sendGetupEventNotification(Context context) {
        boolean isNotificationPermissionAllowed = false;
        if (NotificationController.getInstance().isNotificationSupported()) {
            isNotificationPermissionAllowed = PermissionHelper.hasPermission(context);
        } else {
            isNotificationPermissionAllowed = false;
        }
        if (!isNotificationPermissionAllowed) {
            LogUtil.i(TAG, "getupevent no permission---> not notify");
            return;
        }
        // A missing "main_switch" preference counts as on.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("main_switch", true)) {
            LogUtil.i(TAG, "getupevent local notify is close---> not notify");
            return;
        }
        if (mSleepSettingManager.getSleepWarningType() == 0) {
            LogUtil.i(TAG, "getupevent sleepwarningtype is close, please open sleep switch!!!");
            return;
        }
        LogUtil.i(TAG, "sendGetupEventNotification isSwitch=" + mSleepSettingManager.isSwitch() + ",isSleepDurationNotificationSwitch=" + mSleepSettingManager.isSleepDurationNotificationSwitch());
        if (!mSleepSettingManager.isSwitch()) {
            LogUtil.i(TAG, "sendGetupEventNotification isSleepFeatureOpen = false!!! please open sleep switch!!!");
            return;
        }
        if (!mSleepSettingManager.isSleepDurationNotificationSwitch()) {
            LogUtil.i(TAG, "sendGetupEventNotification isSleepDurationSwitchOpen = false!!! please open sleep duration switch!!!");
            return;
        }
        if (mSleepDataManager == null) {
            mSleepDataManager = SleepDataManager.getSingleton();
        }
        // A duration of 0 or less means no usable record, so nothing is posted and no disappear
        // alarm is set.
        float sleepDuration = querySleepDuration();
        if (sleepDuration <= 0.0f) {
            LogUtil.i(TAG, "sendGetupEventNotification no sleep data.");
            return;
        }
        // The duration is formatted through float-to-string concatenation, e.g. 7.5 becomes "7.5".
        // The report code is "sleep*10011", and the notification goes to the "silent" channel.
        sendNotification(context, "SLEEP", NOTIFICATION_SCENE_SLEEP_GETUP_ID, "sleep" + SPLITTER_CODE + NOTIFICATION_SCENE_SLEEP_GETUP_ID, String.format(context.getResources().getString(R.string.sleep_main_getup_notification_content_text), sleepDuration + ""), context.getResources().getString(R.string.sleep_main__notification_show_detail), "silent");

        // Removes the wake-up notification 10800000 ms (3 hours) later. A new set replaces the
        // earlier alarm for the same PendingIntent.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10800000L, mDisappearGetupNotificationTask);
    }

    /**
     * Runs when the daily custom-time alarm fires. It uses the same gates as the other senders but
     * does not check the sleep-duration switch or any prediction.
     */
    private void sendSelfSleepTimeNotification(Context context) {
        boolean isNotificationPermissionAllowed = false;
        if (NotificationController.getInstance().isNotificationSupported()) {
            isNotificationPermissionAllowed = PermissionHelper.hasPermission(context);
        } else {
            isNotificationPermissionAllowed = false;
        }
        if (!isNotificationPermissionAllowed) {
            LogUtil.d(TAG, "selfsleeptime assistant no permission---> not notify");
            return;
        }
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("main_switch", true)) {
            LogUtil.d(TAG, "selfsleeptime local notify is close---> not notify");
            return;
        }
        if (mSleepSettingManager.getSleepWarningType() == 0) {
            LogUtil.i(TAG, "sendSelfSleepTimeNotification sleepwarningtype is close, please open sleep switch!!!");
            return;
        }
        LogUtil.i(TAG, "sendSelfSleepTimeNotification.isSwitch=" + mSleepSettingManager.isSwitch());
        if (!mSleepSettingManager.isSwitch()) {
            LogUtil.i(TAG, "sendSelfSleepTimeNotification isSleepFeatureOpen = false!!! please open sleep switch!!!");
            return;
        }
        if (mSleepDataManager == null) {
            mSleepDataManager = SleepDataManager.getSingleton();
        }
        if (mSleepDataManager != null) {
            // The prediction is only logged here. It does not decide whether the custom reminder
            // is posted.
            LogUtil.i(TAG, "sendSelfSleepTimeNotification.predictSleepTime=" + mSleepDataManager.predictSleepTime(0));
        }
        sendNotification(context, "SLEEP", NOTIFICATION_SCENE_SLEEP_SELF_ID, "sleep" + SPLITTER_CODE + NOTIFICATION_SCENE_SLEEP_SELF_ID, context.getResources().getString(R.string.sleep_main__notification_self_title), context.getResources().getString(R.string.sleep_main_sleep_notification_content_text), "normal");
        // The custom reminder is removed after 1800000 ms (30 minutes).
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1800000L, mDisappearSelfTimeNotificationTask);
    }

    /**
     * Posts the bedtime reminder once per day, as controlled by dayfirst. With warning type 2, it
     * is skipped when the custom time is more than 30 minutes after the predicted bedtime. If the
     * screen is off or locked, it stores its arguments and registers mScreenStateReceiver so the
     * reminder is retried on unlock.
     */
    public void sendSleepTimeNotification(Context context, boolean clockExist, boolean dayfirst) {
        boolean isNotificationPermissionAllowed = false;
        if (NotificationController.getInstance().isNotificationSupported()) {
            isNotificationPermissionAllowed = PermissionHelper.hasPermission(context);
        } else {
            isNotificationPermissionAllowed = false;
        }
        if (!isNotificationPermissionAllowed) {
            LogUtil.d(TAG, "sleeptime assistant no permission---> not notify");
            return;
        }
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("main_switch", true)) {
            LogUtil.d(TAG, "sleeptime local notify is close---> not notify");
            return;
        }
        if (mSleepSettingManager.getSleepWarningType() == 0) {
            LogUtil.i(TAG, "sleeptime sleepwarningtype is close, please open sleep switch!!!");
            return;
        }
        // Stored before the check, so a false value also blocks later retries from the screen
        // receiver and the switch listener.
        mDayFirst = dayfirst;
        if (!mDayFirst) {
            LogUtil.i(TAG, "sendSleepTimeNotification mDayFirst is false.");
            return;
        }
        // Cached only after the dayfirst check passes, so a retry reuses the clock flag from the
        // last accepted call.
        mClockExist = clockExist;
        int sleepType = mSleepSettingManager.getSleepWarningType();
        LogUtil.i(TAG, "sendSleepTimeNotification current sleepType=" + sleepType);
        // Only warning type 2 compares the custom time with the prediction. Other types go
        // straight to the send logic.
        if (sleepType == 2) {
            // both times are in minutes since midnight
            long sleepWarningCustomizeTime = mSleepSettingManager.getSleepWarningCustomizeTime();
            long sleepPredictedSleepTime = 0;
            if (mSleepDataManager != null) {
                // With no prediction, sleepPredictedSleepTime stays 0, which lies in the 0–360
                // range. For example, a custom time of 120 (02:00) then meets condition 1, since
                // 120 > 0 + 30.
                mPredictedSleepInfo = mSleepDataManager.predictSleepTime(0);
            } else {
                LogUtil.i(TAG, "sendSleepTimeNotification mSleepDataManager is null.");
            }
            // Example: a prediction of 23:15 gives 23 * 60 + 15 = 1395 minutes.
            if (mPredictedSleepInfo != null) {
                sleepPredictedSleepTime = mPredictedSleepInfo.getHour() * 60 + mPredictedSleepInfo.getMin();
                LogUtil.i(TAG, "sendSleepTimeNotification mPredictedSleepInfo.Hour=" + mPredictedSleepInfo.getHour() + ",min=" + mPredictedSleepInfo.getMin());
            } else {
                LogUtil.i(TAG, "sendSleepTimeNotification no predictedSleepInfo!!! please check.");
            }

            // Both times fall after midnight, up to 06:00. Example: custom 300 (05:00) and
            // predicted 200 (03:20) give 300 > 230, so the reminder is skipped.
            if (sleepWarningCustomizeTime >= 0 && sleepWarningCustomizeTime <= 360 && sleepPredictedSleepTime >= 0 && sleepPredictedSleepTime <= 360 && sleepWarningCustomizeTime > sleepPredictedSleepTime + 30) {
                LogUtil.i(TAG, "sendSleepTimeNotification sleepWarningCustomizeTime later than sleepPredictedSleepTime condition1."
                        + "sleepWarningCustomizeTime=" + sleepWarningCustomizeTime + ",sleepPredictedSleepTime=" + sleepPredictedSleepTime);
                return;
            }

            // Both times fall in the evening, from 18:00 to midnight. Example: custom 1400 (23:20)
            // and predicted 1320 (22:00) give 1400 > 1350, so the reminder is skipped.
            if (sleepWarningCustomizeTime >= 1080 && sleepWarningCustomizeTime <= 1440 && sleepPredictedSleepTime >= 1080 && sleepPredictedSleepTime <= 1440 && sleepWarningCustomizeTime > sleepPredictedSleepTime + 30) {
                LogUtil.i(TAG, "sendSleepTimeNotification sleepWarningCustomizeTime later than sleepPredictedSleepTime condition2."
                        + "sleepWarningCustomizeTime=" + sleepWarningCustomizeTime + ",sleepPredictedSleepTime=" + sleepPredictedSleepTime);
                return;
            }

            // The custom time is past midnight and the prediction is in the evening, so one day
            // (1440) is added to the custom time. Example: custom 60 (01:00) and predicted 1380
            // (23:00) give 1500 > 1410, so the reminder is skipped.
            if (sleepWarningCustomizeTime >= 0 && sleepWarningCustomizeTime <= 360 && sleepPredictedSleepTime >= 1080 && sleepPredictedSleepTime <= 1440 && sleepWarningCustomizeTime + 1440 > sleepPredictedSleepTime + 30) {
                LogUtil.i(TAG, "sendSleepTimeNotification sleepWarningCustomizeTime later than sleepPredictedSleepTime condition3."
                        + "sleepWarningCustomizeTime=" + sleepWarningCustomizeTime + ",sleepPredictedSleepTime=" + sleepPredictedSleepTime);
                return;
            }

            // An evening custom time with an early-morning prediction is only logged. Execution
            // continues to the send logic.
            if (sleepWarningCustomizeTime >= 1080 && sleepWarningCustomizeTime <= 1440 && sleepPredictedSleepTime >= 0 && sleepPredictedSleepTime <= 360) {
                LogUtil.i(TAG, "sendSleepTimeNotification sleepPredictedSleepTime later than sleepWarningCustomizeTime condition."
                        + "sleepWarningCustomizeTime=" + sleepWarningCustomizeTime + ",sleepPredictedSleepTime=" + sleepPredictedSleepTime);
            }
        } else {
            LogUtil.i(TAG, "sendSleepTimeNotification sleepType=" + sleepType + ", do not compare.");
        }
        // Marks the start of the thirty-minute retry window before the switch and screen checks,
        // so a deferred reminder can be retried only within that window.
        mTmpTime = System.currentTimeMillis();
        if (!mSleepSettingManager.isSwitch()) {
            LogUtil.i(TAG, "sendSleepTimeNotification isSleepFeatureOpen = false!!! please open sleep switch!!!");
            return;
        }

        // Screen off or locked falls through to register mScreenStateReceiver at the end of the
        // method. Screen on and unlocked posts the reminder now.
        if (SceneServiceManager.getInstance().isScreenOff() || mKeyguardManager.isKeyguardLocked()) {
            LogUtil.i(TAG, "sendSleepTimeNotification screen off or keyguard locked. screen=" + SceneServiceManager.getInstance().isScreenOff() + ",keyguardLock=" + mKeyguardManager.isKeyguardLocked());
        } else {
            try {
                // A reminder that is about to be posted needs no unlock retry, so any waiting
                // screen receiver is removed first. The "not registered" case is only logged.
                VivoAssistantApplication.getInstance().unregisterReceiver(mScreenStateReceiver);
            } catch (IllegalArgumentException ex) {
                if (ex.getMessage() != null && ex.getMessage().contains("Receiver not registered")) {
                    LogUtil.e(TAG, "sendSleepTimeNotification Receiver not registered.");
                } else {
                    LogUtil.e(TAG, "sendSleepTimeNotification IllegalArgumentException:" + ex);
                }
            }
            if (mSleepDataManager == null) {
                mSleepDataManager = SleepDataManager.getSingleton();
            }
            String notificationText = "";

            // The settings manager supplies the text, with argument 1 when an alarm clock exists
            // and 2 when none does.
            if (clockExist) {
                notificationText = mSleepSettingManager.getSleepNotifyStrings(1);
            } else {
                notificationText = mSleepSettingManager.getSleepNotifyStrings(2);
            }

            String notificationTitle = context.getResources().getString(R.string.sleep_main__notification_title);
            // The report code becomes "sleep*10012" plus HAS_CLOCK or NO_CLOCK. sendNotification
            // later checks it for HAS_CLOCK to pick its info extra.
            sendNotification(context, "SLEEP", NOTIFICATION_SCENE_SLEEP_SLEEP_ID, "sleep" + SPLITTER_CODE + NOTIFICATION_SCENE_SLEEP_SLEEP_ID + (clockExist ? HAS_CLOCK : NO_CLOCK), notificationTitle, notificationText, "normal");
            // Clearing the flag stops retries from posting the reminder again until a caller
            // passes dayfirst true.
            mDayFirst = false;

            // A zero start time makes every later thirty-minute check fail, so stray unlock events
            // only unregister the receiver.
            mTmpTime = 0;
            // The bedtime reminder is removed after 1800000 ms (30 minutes).
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1800000L, mDisappearTimeNotificationTask);
            return;
        }
        // Reached only when the screen is off or locked. The receiver waits for
        // ACTION_USER_PRESENT and retries with the cached flags.
        VivoAssistantApplication.getInstance().registerReceiver(mScreenStateReceiver, mIntentFilter);
    }

    /**
     * Returns the sleep hours that TimeUtils computes from the last sleep record. When the data
     * manager is null, a null record is passed to it.
     */
    private float querySleepDuration() {
        SleepData lastSleepData = null;
        if (mSleepDataManager != null) {
            lastSleepData = mSleepDataManager.getLastSleepData();
        } else {
            LogUtil.i(TAG, "querySleepDuration mSleepDataManager is null.");
        }
        float hours = mTimeUtils.getSleepHours(lastSleepData);
        LogUtil.i(TAG, "querySleepDuration hours=" + hours + ",lastSleepData=" + lastSleepData);
        return hours;
    }

    /**
     * Builds report extras for the notification id, posts the notification through
     * SleepNotificationManager with the given channel, then reports the same intent as arrived. An
     * id outside the three known ones gets only the shared extras.
     */
    private void sendNotification(Context context, String cardType, int notificationId, String reportCode, String notificationTitle, String notificationText, String channelId) {
        LogUtil.i(TAG, "sendNotification context=" + context + ",typeKey= " + cardType + ", id = " + notificationId + ",reportCode=" + reportCode + ",title=" + notificationTitle + ",content=" + notificationText);
        Intent intent = new Intent();
        switch (notificationId) {
            case NOTIFICATION_SCENE_SLEEP_GETUP_ID:
                intent.putExtra("nt_ty", "sleep_report");
                intent.putExtra("nt_inf", "");
                break;
            case NOTIFICATION_SCENE_SLEEP_SLEEP_ID:
                intent.putExtra("nt_ty", "sleep_caution");
                // One of two fixed labels is chosen, depending on whether the report code carries
                // the clock suffix.
                if (reportCode != null && reportCode.contains(HAS_CLOCK)) {
                    intent.putExtra("nt_inf", "\u4f5c\u606f\u4e60\u60ef_\u68c0\u6d4b\u5230\u95f9\u949f");
                } else {
                    intent.putExtra("nt_inf", "\u4f5c\u606f\u4e60\u60ef_\u672a\u68c0\u6d4b\u5230\u95f9\u949f");
                }
                break;
            case NOTIFICATION_SCENE_SLEEP_SELF_ID:
                intent.putExtra("nt_ty", "sleep_caution");
                intent.putExtra("nt_inf", "\u81ea\u5b9a\u4e49");
                break;
        }
        // These extras are shared by every notification type and are added after the id-specific
        // ones.
        intent.putExtra("is_ad", "0");
        intent.putExtra("cd_ty", "sleep");
        intent.putExtra("nt_from", "push");

        // The same Intent object goes to notify and to reportArrivedIntent, so both see identical
        // extras.
        SleepNotificationManager.getInstance().notify(cardType, notificationId, notificationTitle, notificationText, intent, channelId);
        IntentUtils.reportArrivedIntent(intent);
    }

    /**
     * Removes a notification by the card type and id used to post it. The disappear alarms in
     * onReceive drive this.
     */
    private void cancelNotification(String cardType, int notificationId) {
        LogUtil.i(TAG, "cancelNotification typeKey=" + cardType + ",id= " + notificationId);
        SleepNotificationManager.getInstance().cancel(cardType, notificationId);
    }

    /**
     * Applies a warning type. 0 cancels all four alarms, 1 cancels only the daily custom-time
     * alarm, and 2 re-arms that alarm for warningTime minutes after midnight, repeating every day.
     * Any other value changes nothing.
     */
    private void handleNotificationType(int warningType, long warningTime) {
        LogUtil.i(TAG, "handleNotificationType sleepWarningType=" + warningType + ",time=" + warningTime);
        switch (warningType) {
            // Type 0 also cancels the pending disappear tasks, so notifications already shown are
            // not removed on schedule.
            case 0:
                mAlarmManager.cancel(mSelfTimeNotificationTask);
                mAlarmManager.cancel(mDisappearGetupNotificationTask);
                mAlarmManager.cancel(mDisappearTimeNotificationTask);
                mAlarmManager.cancel(mDisappearSelfTimeNotificationTask);
                break;
            // Type 1 keeps any disappear alarms already pending.
            case 1:
                mAlarmManager.cancel(mSelfTimeNotificationTask);
                break;
            // setRepeating replaces any earlier schedule for the same PendingIntent, so repeated
            // calls do not stack alarms.
            case 2:
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                // Example: warningTime 1380 (23:00) at 22:15 (1335) gives 45, so the first alarm
                // is 45 minutes from now.
                long minutesDifference = warningTime - (mCalendar.get(Calendar.HOUR_OF_DAY) * 60 + mCalendar.get(Calendar.MINUTE));
                LogUtil.i(TAG, "handleNotificationType minutesDiff=" + minutesDifference + ",hour=" + mCalendar.get(Calendar.HOUR_OF_DAY) + ",minute=" + mCalendar.get(Calendar.MINUTE));
                if (minutesDifference >= 0) {
                    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutesDifference * 60 * 1000, AlarmManager.INTERVAL_DAY, mSelfTimeNotificationTask);
                } else {
                    // A past time moves to tomorrow. Example: warningTime 1380 at 23:30 (1410)
                    // gives -30, so the first alarm is now minus 30 minutes plus one day, which is
                    // 23:00 the next day.
                    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutesDifference * 60 * 1000 + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, mSelfTimeNotificationTask);
                }
                break;
        }
    }
}
