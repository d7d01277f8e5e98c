/*
 * Keeps two notification cards, one for screen usage and one for eye protection, up to date, and
 * drives the daily usage-limit and weekly-summary notifications. Callers get the single instance,
 * call register or unregister, and pass broadcast intents into process. Register and unregister
 * post tasks on the shared work handler, and the isRegisted flag they set gates every later
 * refresh. UpdateStateTask reads today's device stats, copies them into both cards, stores them
 * through DbRequestManager, backfills missed days and checks the daily limit; countdown timers and
 * alarms repost that task. Eye-protection state comes from a display colour manager reached by
 * reflection and a proxy callback, and the settings switches in SharedPreferences decide which
 * tabs and cards show.
 */
package com.vivo.assistant.services.scene.digitalwellbeing;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.model.DigitalWellbeingCardInfo;
import com.vivo.assistant.report.DataReporter;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.BaseApplication;
import com.vivo.assistant.ui.common.SystemUtils;
import com.vivo.assistant.ui.priberix.DigitalWellbeingHbInfo;
import com.vivo.assistant.utils.ActivityUtils;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.PermissionBroadcastHelper;
import com.sp.sdk.reflect.ReflectUtils;
import com.vivo.digitalwellbeing.business.bean.AppRecordBean;
import com.vivo.digitalwellbeing.business.bean.DbRequestBean;
import com.vivo.digitalwellbeing.business.bean.DbResponseBean;
import com.vivo.digitalwellbeing.business.bean.UsageRecordBean;
import com.vivo.digitalwellbeing.business.db.DbRequestManager;
import com.vivo.digitalwellbeing.business.model.AppIconManager;
import com.vivo.digitalwellbeing.business.model.AppStatsManager;
import com.vivo.digitalwellbeing.business.model.DeviceUsedStats;
import com.vivo.digitalwellbeing.util.CommonUtils;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;
import com.vivo.digitalwellbeing.util.DigitalWellbeingUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Singleton scene service: all state lives in instance fields, and most work runs on the handler
 * passed to the first getInstance call.
 */
public class DigitalWellbeingSceneService extends SceneService {

    private static final String TAG = "DigitalWellbeingSceneService";

    /**
     * Set once under the class lock in getInstance; volatile so the unlocked first read sees a
     * fully built instance.
     */
    private static volatile DigitalWellbeingSceneService mInstance;

    /**
     * Context from the first getInstance call, used for strings, preferences, system services and
     * reflection.
     */
    private Context mContext;

    /**
     * Callback interface class resolved in the constructor; the proxy built in initNotification
     * implements it. It stays null if the lookup fails.
     */
    private Class sCallback = null;

    /**
     * Colour manager class resolved in the constructor: the platform ColorDisplayManager when
     * night display is supported, otherwise the other manager class.
     */
    private Class sColorManager = null;

    /**
     * Colour manager object, taken from getSystemService on the night-display path or handed in
     * later through ColorCallback's onCallBack on the other path. While it is null, eye state is
     * never read and a click on the switch is only reported.
     */
    private Object mFtColorManager;

    /**
     * Serial handler on which registration, refresh and weekly tasks run; when it is null,
     * register and unregister queue nothing.
     */
    private Handler mWorkHandler = null;

    /**
     * Today's stats sources, created once by initManager and kept for the life of the instance.
     */
    private AppStatsManager mAppStatsManager;

    private DeviceUsedStats mDeviceUsedStats;

    private NotificationCard mAiNotification;

    private NotificationCard mAiNotificationEyeProtection;

    /**
     * Index of mCurrentType within mTypes; recomputed by updateTabAndTitle and set directly by
     * setTab.
     */
    private int mTab;

    /**
     * Set on the first initNotification and then kept, so re-registration reuses the same card
     * trigger times.
     */
    private long mTriggerTime;

    /**
     * Opened lazily as digital_wellbeing_sp by several methods; saveData silently stores nothing
     * while it is null.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Ten seconds: the delay before the first refresh and the weekly check after registering.
     */
    public static final long UPDATE_INIT_DATA_DELAY = 10 * 1000;

    /**
     * Both cards are posted under this same id.
     */
    public static final int CARD_ID = 1;

    /**
     * Active-mode values read and written through getActiveMode and setActiveModeWithAm on the
     * non-night-display path.
     */
    public static final int COLOR_MODE_NORMAL = 0x4;

    public static final int COLOR_MODE_EYE_CARE = 0x1;

    public static final int MAX_AUTO_UPDATE_TIME = 10;

    /**
     * Changed only inside the register and unregister tasks on the work handler; the refresh and
     * weekly tasks check it and do nothing while it is false.
     */
    private Boolean isRegisted = false;

    /**
     * Display names that run parallel to mTypes in the same order; rebuilt under mTypeLock.
     */
    private List<String> mTypeNames = new ArrayList<>();

    private Object mTypeLock = new Object();

    /**
     * Card type keys in tab order: screen_usage_time first, then eye_protection, each present only
     * while its switch is selected.
     */
    private List<String> mTypes = new ArrayList<>();

    /**
     * Type of the selected tab; restored from preferences in initNotification and replaced by
     * updateTabAndTitle when the type is no longer offered.
     */
    private String mCurrentType = "screen_usage_time";

    /**
     * Settings switches read from the default preferences, each defaulting to true when unset.
     */
    private boolean eyeProtectionSelected = false;
    private boolean screenUsageTimeSelected = false;
    private boolean useWeeklySelect = false;
    /**
     * Whether the display's eye-protection mode is actually on, as last read by
     * updateEyeProtection; copied into every card info.
     */
    private boolean eyeProtectionSwitchSelected = false;

    /**
     * One refresh task shared by every poster; its flag is kept between runs until someone sets it
     * again.
     */
    private UpdateStateTask mUpdateStateTask = new UpdateStateTask(1);

    /**
     * Registration body; the flag check turns a repeated register into a no-op.
     */
    private Runnable mRegistedTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(TAG, "mRegistedTask isRegisted:" + isRegisted);
            if (!isRegisted) {
                isRegisted = true;
                // Pending timers and alarms are cleared first, so registering starts from a single
                // clean set whatever the previous state left behind.
                cancelTimerUpdateScreenuseMain();
                cancelTimerUpdateScreenuseMirafen();
                cancelWeeklyNotifyAlarm(mContext);
                cancelNextToLimitUpdateTask();

                IntentFilter pbFilter = new IntentFilter();
                pbFilter.addAction("com.vivo.assistant.action.digitalwellbeing_debug_text");
                pbFilter.addAction("com.vivo.assistant.action.alarm.weekly.screenuse.notify");
                pbFilter.addAction("com.vivo.assistant.action.alarm.screenuse.update.next");
                // Three receiver groups are registered: permission broadcasts for the debug and
                // alarm actions, local broadcasts for in-app events, and normal broadcasts for
                // icon and theme changes. The unregister task removes each group.
                registerPermissBroadCast(pbFilter);
                // local broadcast
                IntentFilter lbFilter = new IntentFilter("com.vivo.assistant.action.enter.digitalwellbeing.event");
                lbFilter.addAction("com.vivo.assistant.action.hboard.digitalwellbeing.btn.event");
                lbFilter.addAction("com.vivo.assistant.action.update.weekly.data.event");
                lbFilter.addAction("com.vivo.assistant.action.setting.switch.change.event");
                lbFilter.addAction("com.vivo.assistant.action.exit.digitalwellbeing.event");
                registerLocalBroadCast(lbFilter);
                IntentFilter intentFilter = new IntentFilter("vivo.intent.action.ICON_RADUIS_CHANGE");
                intentFilter.addAction("intent.action.theme.changed");
                registerNormalBroadCast(intentFilter);

                // The cards are built and posted before any data is read, so they show zeroed
                // values until UpdateStateTask runs ten seconds later.
                initNotification();
                mWorkHandler.removeCallbacks(mUpdateStateTask);
                // removeCallbacks before each postDelayed keeps at most one pending copy of each
                // task.
                mWorkHandler.postDelayed(mUpdateStateTask, UPDATE_INIT_DATA_DELAY);

                mWorkHandler.removeCallbacks(mUpdateWeeklyDeviceStatsTask);
                mWorkHandler.postDelayed(mUpdateWeeklyDeviceStatsTask, UPDATE_INIT_DATA_DELAY);
                // The listener receives the weekly query result that mDbResponseListener turns
                // into the summary notification.
                DbRequestManager.getInstance().registerListener(mDbResponseListener);
            }
        }
    };

    private Runnable mUnRegistedTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(TAG, "mUnRegistedTask isRegisted:" + isRegisted);
            if (isRegisted) {
                // Cancels the same timers and alarms as registration, then removes the three
                // receiver groups and the database listener; posted cards are left in place.
                isRegisted = false;
                cancelTimerUpdateScreenuseMain();
                cancelTimerUpdateScreenuseMirafen();
                cancelWeeklyNotifyAlarm(mContext);
                cancelNextToLimitUpdateTask();
                unRegisterPermissBroadCast();
                unRegisterLocalBroadCast();
                unRegisterNormalBroadCast();
                DbRequestManager.getInstance().unregisterListener(mDbResponseListener);
            }
        }
    };

    /**
     * Runs ten seconds after registering.
     */
    private Runnable mUpdateWeeklyDeviceStatsTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(TAG, "mUpdateWeeklyDeviceStatsTask isRegisted:" + isRegisted);
            if (isRegisted) {
                if (mSharedPreferences == null) {
                    mSharedPreferences = mContext.getSharedPreferences("digital_wellbeing_sp", mContext.MODE_PRIVATE);
                }
                // A stored time of 0 means updateWeeklyDeviceStats has never finished, so only
                // then is a weekly update requested. The weekly reminder alarm is re-armed on
                // every registered run while the weekly reminder and screen usage are selected.
                long lastDbUpdateTime = mSharedPreferences.getLong("db_last_weekly_update_time", 0);
                LogUtils.i(TAG, "lastDbUpdateTime:" + lastDbUpdateTime);
                if (lastDbUpdateTime == 0){
                    DigitalWellbeingUtils.requestWeeklyUpdate();
                }
                if (useWeeklySelect && screenUsageTimeSelected) {
                    setWeeklyNotifyAlarm();
                }
            } else {
                LogUtils.i(TAG, "mUpdateWeeklyDeviceStatsTask is not registed ,ignore update! ");
            }
        }
    };

    /**
     * Only resolves the reflection classes; cards, managers and callbacks are built later on the
     * work handler.
     */
    private DigitalWellbeingSceneService(Context context, Handler workhandler) {
        mContext = context;
        mWorkHandler = workhandler;
        try {
            // initNotification, updateEyeProtection, onEyeProtectionSelectedClick and
            // ColorCallback choose their reflective calls by this same test, so the classes picked
            // here must match their branches.
            if (SystemUtils.isNightDisplaySupported()) {
                sColorManager = Class.forName("android.hardware.display.ColorDisplayManager");
                sCallback = Class.forName("android.hardware.display.NightDisplayListener$Callback");
            } else {
                sColorManager = Class.forName("vivo.common.FtColorManager");
                sCallback = Class.forName("vivo.common.FtColorManager$CallBack");
            }
        } catch (Throwable throwable) {
            LogUtils.e(TAG, TAG + throwable.getMessage());
        }
    }

    /**
     * Double-checked locking; once the instance exists, the arguments of later calls are ignored.
     */
    public static DigitalWellbeingSceneService getInstance(Context context, Handler workhandler) {
        if (mInstance == null) {
            synchronized (DigitalWellbeingSceneService.class) {
                if (mInstance == null) {
                    mInstance = new DigitalWellbeingSceneService(context, workhandler);
                }
            }
        }
        return mInstance;
    }

    public static boolean getDependExternalStatus() {
        return DigitalWellbeingUtils.getDependExternalStatus();
    }

    @Override
    public void onTrimMemory(int i) {}

    @Override
    public void dispatchToScene(int i, String s) { }

    /**
     * Only Intents are handled; the method returns false on every path, including a handled
     * intent.
     */
    @Override
    public boolean process(Object param) {
        LogUtils.i(TAG, "process param :" + param);
        if (param == null) {
            return false;
        }

        if (param instanceof Intent) {
            processIntent((Intent) param);
        }
        return false;
    }

    @Override
    public boolean process(Object param, int flag) {
        return false;
    }

    /**
     * Queues the tear-down and then cancels the two posted notifications straight away on the
     * calling thread, without waiting for the task.
     */
    @Override
    public void unregister() {
        LogUtils.i(TAG, "unregister");
        // With no handler nothing is queued, but the notifications below are still cancelled.
        if (mWorkHandler == null) {
            LogUtils.e(TAG, "workhandler is null");
        } else {
            // Removing both tasks drops any pending register, so after a quick register and
            // unregister only the last request takes effect.
            mWorkHandler.removeCallbacks(mUnRegistedTask);
            mWorkHandler.removeCallbacks(mRegistedTask);
            mWorkHandler.post(mUnRegistedTask);
        }
        // These tags and ids match the ones posted by showWeeklyNotify and checkLimitTimeNotify.
        NotificationHelper.cancelNotification("digital_use_weekly_select", 103);
        NotificationHelper.cancelNotification("digital_screen_use_limit_key", 102);
    }

    /**
     * Mirror of unregister: any pending tear-down is dropped and the registration task is queued.
     */
    @Override
    public void register() {
        if (mWorkHandler == null) {
            LogUtils.e(TAG, "workhandler is null");
        } else {
            mWorkHandler.removeCallbacks(mRegistedTask);
            mWorkHandler.removeCallbacks(mUnRegistedTask);
            mWorkHandler.post(mRegistedTask);
        }
    }

    /**
     * Handles one action per call on the thread that called process; actions with no case fall out
     * of the switch with no effect.
     */
    private void processIntent(Intent intent) {
        if (intent == null) {
            LogUtils.i(TAG, "processIntent intent null");
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            LogUtils.i(TAG, "processIntent action null");
            return;
        }
        LogUtils.i(TAG, "processIntent " + action);
        switch (action) {
            case "android.intent.action.TIME_SET":
            case "android.intent.action.TIMEZONE_CHANGED":
                LogUtils.i(TAG, "action_timezone_changed");
                // A clock or time-zone change asks for the weekly data again and for a day update
                // with argument 5.
                DigitalWellbeingUtils.requestWeeklyUpdate();
                DigitalWellbeingUtils.requestUpdate(5);
                break;
            case "com.vivo.assistant.action.digitalwellbeing_debug_text":
                LogUtils.i(TAG, "action_digitalwellbeing_debug_test");
                if (intent.hasExtra("keyguard_lock_interval")) {
                    try {
                        // The 14400000 default applies only when the extra exists but cannot be
                        // read as a long; a value of zero or less is ignored.
                        long interval = intent.getLongExtra("keyguard_lock_interval", 14400000L);
                        if (interval > 0) {
                            DigitalWellbeingUtils.setKeyguardLockInterval(interval);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "keyguard_lock_interval error :" + e);
                    }
                }
                break;
            case "com.vivo.assistant.action.setting.switch.change.event":
                LogUtils.i(TAG, "action_setting_switch_change_event");
                updateSettingChangeStats(intent);
                break;
            case "com.vivo.assistant.action.enter.digitalwellbeing.event":
                LogUtils.i(TAG, "action_enter_digitalwellbeing_event");
                // Flag 1 refreshes for the main screen and flag 0 for the MiraFen; any other value
                // starts no timer. Without extras, the flag stored by an earlier event is kept.
                // The flag stays in mUpdateStateTask and is used by later runs until it is changed
                // again.
                int flag = 1;
                if (intent != null && intent.getExtras() != null) {
                    flag = intent.getExtras().getInt("key_update_data_flag", 1);
                    mUpdateStateTask.setFlag(flag);
                } else {
                    LogUtils.i(TAG, "action_enter_digitalwellbeing_event flag error !");
                }

                LogUtils.i(TAG, "action_enter_digitalwellbeing_event flag:" + mUpdateStateTask.getFlag());
                if (mUpdateStateTask.getFlag() == 1) {
                    setTimerUpdateScreenuseMain();
                } else if (mUpdateStateTask.getFlag() == 0) {
                    setTimerUpdateScreenuseMirafen();
                }
                // The refresh is also posted at once, so the timer only covers the minutes that
                // follow.
                mWorkHandler.removeCallbacks(mUpdateStateTask);
                mWorkHandler.post(mUpdateStateTask);
                break;
            case "com.vivo.assistant.action.hboard.digitalwellbeing.btn.event":
                LogUtils.i(TAG, "action_hboard_digitalwellbeing_btn_event");
                if (intent != null && intent.getExtras() != null) {
                    Bundle bundle = intent.getExtras();
                    // A missing key gives 0, which onFlagClick ignores.
                    int key = bundle.getInt("key_hboard_flag", 0);
                    onFlagClick(key, bundle.getBundle("key_hboard_data"));
                }
                break;
            case "vivo.intent.action.ICON_RADUIS_CHANGE":
            case "intent.action.theme.changed":
                LogUtils.i(TAG, "action_set ICON_RADUIS_CHANGE");
                AppIconManager.getInstance().refreshIcons();
                break;
            // This case has no break and falls through, so both date actions clear earlier-day
            // limit notifications and re-arm the limit alarm.
            case "android.intent.action.DATE_CHANGED":
                LogUtils.i(TAG, "action_set ACTION_DATE_CHANGED");
            case "com.vivo.action.calendar.DATE_CHANGE":
                LogUtils.i(TAG, "action_set ACTION_VIVO_DATE_CHANGED");
                cancelNotTodayLimitNotify();
                //使用限额提醒按照正常既定时间更新
                setDayFirstLimitUpdateTask();
                break;
            case "com.vivo.assistant.action.update.weekly.data.event":
                // Rebuilds the weekly records and retries once on failure; only a failed retry is
                // reported.
                boolean success = false;
                try {
                    updateWeeklyDeviceStats();
                    success = true;
                } catch (Exception e) {
                    LogUtils.e(TAG, "updateWeeklyDeviceStats error : " + e.getMessage());
                } finally {
                    LogUtils.i(TAG, "action_update_weekly_data_event success : " + success);
                    if (!success) {
                        try{
                            updateWeeklyDeviceStats();
                        } catch (Exception e){
                            DataReporter.getInstance().report("10005_30", "10005_30_0", 1);
                            LogUtils.e(TAG, "updateWeeklyDeviceStats retry error : " + e.getMessage());
                        }

                    }
                }

                break;
            case "com.vivo.assistant.action.exit.digitalwellbeing.event":
                // The exit flag defaults to 1 and stops the main timer, 0 stops the Mirafen timer,
                // and any other value stops neither. The flag stored in mUpdateStateTask is not
                // changed.
                int flagExit = 1;
                if (intent != null && intent.getExtras() != null) {
                    flagExit = intent.getExtras().getInt("key_update_data_flag", 1);
                }
                LogUtils.i(TAG, "action_exit_digitalwellbeing_event flag:" + flagExit);
                if (flagExit == 1) {
                    cancelTimerUpdateScreenuseMain();
                } else if (flagExit == 0) {
                    cancelTimerUpdateScreenuseMirafen();
                }
                break;
            case "com.vivo.assistant.action.alarm.weekly.screenuse.notify":
                LogUtils.i(TAG, "action_alarm_weekly_screenuse_notify");
                // Re-arms the next weekly alarm, then queues the summary query ten seconds later,
                // replacing any pending query.
                setWeeklyNotifyAlarm();
                mWorkHandler.removeCallbacks(mWeeklyNotifyTask);
                mWorkHandler.postDelayed(mWeeklyNotifyTask, 10 * 1000);
                break;
            case "com.vivo.night.mode.change.intent":
                LogUtils.i(TAG, "action_eye_night_mode_change");
                // Eye state is read first, so updateSelectedChange pushes the new switch value
                // into both cards.
                updateEyeProtection();
                updateSelectedChange();
                break;
            case "com.vivo.assistant.action.alarm.screenuse.update.next":
                LogUtils.i(TAG, "action_alarm_screenuse_update_next");
                // This alarm-driven refresh keeps whatever flag the task last held.
                if (mWorkHandler != null) {
                    mWorkHandler.removeCallbacks(mUpdateStateTask);
                    mWorkHandler.post(mUpdateStateTask);
                }
                break;
        }

    }

    /**
     * 使用limit定时更新任务
     *
     * @param durationTime 时间差值
     */
    public static void setNextToLimitUpdateTask(long durationTime) {
        LogUtils.i(TAG, "setNextToLimitUpdateTask durationTime:" + durationTime);
        // Zero or negative remaining time arms nothing. Example: 3 minutes left becomes a
        // 10-minute delay, while 45 minutes stays 45. The earlier alarm is cancelled first, so
        // only one is pending.
        if (durationTime > 0) {
            long delayTime = durationTime;
            //最短间隔10分钟
            if (durationTime < 10 * 60 * 1000) {
                delayTime = 10 * 60 * 1000;
            }
            PermissionBroadcastHelper.getInstance(BaseApplication.getAppContext()).cancelAlarm("com.vivo.assistant.action.alarm.screenuse.update.next");
            PermissionBroadcastHelper.getInstance(BaseApplication.getAppContext()).setAlarm("com.vivo.assistant.action.alarm.screenuse.update.next", null, 1, delayTime);
        }
    }

    /**
     * Cancels the shared screenuse.update.next alarm, which setNextToLimitUpdateTask,
     * setDayFirstLimitUpdateTask and setNextDayToLimitUpdateTask also arm.
     */
    private void cancelNextToLimitUpdateTask() {
        PermissionBroadcastHelper.getInstance(BaseApplication.getAppContext()).cancelAlarm("com.vivo.assistant.action.alarm.screenuse.update.next");
    }


    /**
     * 当天使用时间第一次限额提醒，下次更新时间(使用限额时间)
     */
    private void setDayFirstLimitUpdateTask() {
        // Relies on mSharedPreferences having been opened, as registration does. The limit
        // duration itself is passed as the alarm delay. Example: the defaults of 7 hours and 30
        // minutes give 27,000,000 ms.
        int useLimitHour = mSharedPreferences.getInt("uselimitHour", 7);
        int useLimitMinute = mSharedPreferences.getInt("uselimitMinute", 30);
        LogUtils.i(TAG, "setDayFirstLimitUpdateTask mUseLimitHour:" + useLimitHour + " mUseLimitMinute:" + useLimitMinute);
        long limitTime = useLimitHour * 60 * 60 * 1000L + useLimitMinute * 60 * 1000L;
        long delayTime = limitTime;
        if (limitTime > 0) {
            PermissionBroadcastHelper.getInstance(BaseApplication.getAppContext()).cancelAlarm("com.vivo.assistant.action.alarm.screenuse.update.next");
            PermissionBroadcastHelper.getInstance(BaseApplication.getAppContext()).setAlarm("com.vivo.assistant.action.alarm.screenuse.update.next", null, 1, delayTime);
        }
    }

    /**
     * 设置第二天的使用时间达到提醒条件的定时更新任务
     */
    private void setNextDayToLimitUpdateTask(int useLimitHour, int useLimitMinute) {
        // Targets tomorrow at the limit's clock time. Example: at 21:00 with a 7:30 limit the
        // alarm is due in 10.5 hours. A non-positive duration arms nothing.
        Calendar tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1);
        tomorrowCalendar.set(Calendar.HOUR_OF_DAY, useLimitHour);
        tomorrowCalendar.set(Calendar.MINUTE, useLimitMinute);
        tomorrowCalendar.set(Calendar.SECOND, 0);
        tomorrowCalendar.set(Calendar.MILLISECOND, 0);
        long targetTime = tomorrowCalendar.getTimeInMillis();
        long durationTime = targetTime - System.currentTimeMillis();
        LogUtils.i(TAG, "setNextDayToLimitUpdateTask durationTime:" + durationTime + " nextDayTime:" + targetTime);
        long delayTime = durationTime;
        if (durationTime > 0) {
            PermissionBroadcastHelper.getInstance(BaseApplication.getAppContext()).cancelAlarm("com.vivo.assistant.action.alarm.screenuse.update.next");
            PermissionBroadcastHelper.getInstance(BaseApplication.getAppContext()).setAlarm("com.vivo.assistant.action.alarm.screenuse.update.next", null, 1, delayTime);
        }
    }

    /**
     * 取消非当天的使用限额提醒
     */
    public static void cancelNotTodayLimitNotify() {
        // Scans this package's active notifications and cancels only limit notifications posted on
        // an earlier day in the default time zone; any exception just ends the scan with a log.
        try {
            StatusBarNotification[] barNotifications = NotificationHelper.getActiveNotifications();
            if (barNotifications != null && barNotifications.length > 0) {
                for (StatusBarNotification barNotification: barNotifications) {
                    if (barNotification != null && TextUtils.equals("com.vivo.assistant", barNotification.getPackageName())) {
                        String tag = barNotification.getTag();
                        int id = barNotification.getId();
                        long time = barNotification.getPostTime();
                        LogUtils.i(TAG, "cancelNotTodayLimitNotify tag:" + tag + " id:" + id + " time:"+ time);
                        if (!TextUtils.isEmpty(tag) && "digital_screen_use_limit_key".equals(tag)) {
                            boolean isSameDay = DateUtils.isSameDay(time, System.currentTimeMillis(), TimeZone.getDefault());
                            if (!isSameDay) {
                                LogUtils.i(TAG, "cancelNotTodayLimitNotify cancel timeout limit notify");
                                NotificationHelper.cancelNotification(tag, id);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "cancelNotTodayLimitNotify e:" + e);
        }
    }

    /**
     * Reloads the switches and rebuilds the tab lists on every registration, but builds each card
     * only once; later calls repost the existing cards with their earlier data.
     */
    private void initNotification() {

        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences("digital_wellbeing_sp", mContext.MODE_PRIVATE);
        }
        SharedPreferences settingsSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
        eyeProtectionSelected = settingsSharedPreferences.getBoolean("digital_eye_mode_select", true);
        screenUsageTimeSelected = settingsSharedPreferences.getBoolean("digital_screen_use_select", true);
        useWeeklySelect = settingsSharedPreferences.getBoolean("digital_use_weekly_select", true);
        // mCurrentType is restored from the private store before updateTabAndTitle checks it
        // against the selected types.
        mCurrentType = mSharedPreferences.getString("digitalwellbeing_type", "screen_usage_time");

        updateTabAndTitle();

        // The colour manager is set up only while mFtColorManager is null; a failure is logged at
        // debug level and leaves it null.
        if (mFtColorManager == null) {
            if (SystemUtils.isNightDisplaySupported()) {
                try {
                    // On this path the manager exists right away, and the proxy's onActivated call
                    // refreshes the switch state.
                    mFtColorManager = mContext.getSystemService(sColorManager);
                    Class nightDisplayListener = Class.forName("android.hardware.display.NightDisplayListener");
                    Object nightDisplayListenerObj = ReflectUtils.newInstance(nightDisplayListener, new Class[]{Context.class}, mContext);
                    Object mCallback = Proxy.newProxyInstance(nightDisplayListener.getClassLoader(), new Class[]{sCallback}, (InvocationHandler) new ColorCallback());
                    ReflectUtils.invokeMethod(nightDisplayListenerObj, "setCallback", new Class[]{sCallback}, new Object[]{mCallback});
                } catch (Throwable e1) {
                    LogUtils.d(TAG, "initNotification ", e1);
                }
            } else {
                try {
                    // Here no manager is returned; ColorCallback receives it through onCallBack
                    // and stores it in mFtColorManager.
                    Object mCallback = Proxy.newProxyInstance(sColorManager.getClassLoader(), new Class[]{sCallback}, (InvocationHandler) new ColorCallback());
                    ReflectUtils.invokeStaticMethod(sColorManager, "getInstanceWithCallBack", new Class[]{Context.class, Application.class, sCallback}, new Object[]{BaseApplication.getAppContext(), BaseApplication.getApplication(), mCallback});
                } catch (Throwable e1) {
                    LogUtils.d(TAG, "initNotification ", e1);
                }
            }
        }

        if (mTriggerTime == 0) {
            mTriggerTime = System.currentTimeMillis();
        }

        if (mAiNotification == null) {
            DigitalWellbeingCardInfo cardInfo = getCardInfo();
            // Permission state is captured when the card is built and refreshed by
            // updateGrantedUsage on each data refresh.
            cardInfo.isGrantedUsagePremission = ActivityUtils.isUsageAccessGranted(BaseApplication.getAppContext());
            if (screenUsageTimeSelected) {
                cardInfo.isPribeRixShow = true;
            } else {
                cardInfo.isPribeRixShow = false;
            }
            // The hb info is a separate copy of the card info, so every later update must write
            // both objects.
            DigitalWellbeingHbInfo hbInfo = getHbInfo(cardInfo);
            mAiNotification = new NotificationCard.NotificationCardBuilder()
                    .setId("DIGITAL_WELLBEING_SCREENUSE")
                    .setTitle(mContext.getString(R.string.dh_screen_use_time))
                    .setIcon(R.drawable.ic_screen_use_card_icon)
                    .setContent(mContext.getString(R.string.dh_screen_use_time))
                    .setCardInfo(cardInfo)
                    .setHbInfo(hbInfo)
                    .setTriggerTime(mTriggerTime)
                    .setCardRemovedListener(new NotificationCard.CardRemovedListener() {
                        @Override
                        public void onNotificationRemoved(NotificationCard mNotificationCard) {
                            LogUtils.i(TAG, "********onNotificationRemoved********");
                        }

                        @Override
                        public void onExpandedChanged(boolean isExpand) {
                        }
                    })
                    .build();
        } else {
            LogUtils.i(TAG, "initNotification mAiNotification:" + mAiNotification);
        }

        // Posted even when the card already existed, so it shows again after re-registration.
        notify(mAiNotification);


        if (mAiNotificationEyeProtection == null) {
            DigitalWellbeingCardInfo cardInfo = getCardInfo();
            // At most one card is flagged for the MiraFen. The screen usage card takes it whenever
            // screen usage is selected. The eye card takes it only when eye protection is selected
            // and screen usage is not.
            if (eyeProtectionSelected && !screenUsageTimeSelected) {
                cardInfo.isPribeRixShow = true;
            } else {
                cardInfo.isPribeRixShow = false;
            }
            DigitalWellbeingHbInfo hbInfo = getHbInfo(cardInfo);

            // The eye card's trigger time is one millisecond after the usage card's, so the two
            // cards never share a trigger time.
            mAiNotificationEyeProtection = new NotificationCard.NotificationCardBuilder()
                    .setId("DIGITAL_WELLBEING_EYEPROTECTION")
                    .setTitle(mContext.getString(R.string.dh_eye_mode))
                    .setIcon(R.drawable.ic_eye_protection_card_icon)
                    .setContent(mContext.getString(R.string.dh_eye_protection))
                    .setCardInfo(cardInfo)
                    .setHbInfo(hbInfo)
                    .setTriggerTime(mTriggerTime + 1)
                    .setCardRemovedListener(new NotificationCard.CardRemovedListener() {
                        @Override
                        public void onNotificationRemoved(NotificationCard mNotificationCard) {
                            LogUtils.i(TAG, "********onNotificationRemoved********");
                        }

                        @Override
                        public void onExpandedChanged(boolean isExpand) {
                        }
                    })
                    .build();
        } else {
            LogUtils.i(TAG, "initNotification mAiNotification:" + mAiNotification);
        }

        notifyEyeprotection(mAiNotificationEyeProtection);
    }

    /**
     * Creates each stats source once; updateDeviceStats returns early until both exist.
     */
    private void initManager() {
        if (mDeviceUsedStats == null) {
            mDeviceUsedStats = new DeviceUsedStats(BaseApplication.getAppContext());
        }
        if (mAppStatsManager == null) {
            mAppStatsManager = new AppStatsManager(BaseApplication.getAppContext(), AppStatsManager.TYPE_TODAY);
        }
    }

    /**
     * Runs on the work handler with the task's flag. The steps are a permission check, a stats
     * read with one retry, card updates, a database write, a backfill of missed days, the limit
     * checks, and finally saving the update time.
     */
    private void updateDeviceStats(int flag) {
        LogUtils.i(TAG, "updateDeviceStats flag:" + flag);
        boolean granted = ActivityUtils.isUsageAccessGranted(BaseApplication.getAppContext());
        // The permission flag is written into the usage card before the check, so the denied state
        // is what gets posted on the early return.
        updateGrantedUsage(granted);
        if (!granted) {
            LogUtils.i(TAG, "updateDeviceStats isGrantedUsagePremission false,return and update");
            notify(mAiNotification);
            return;
        }
        // Reached only if initManager has not run yet; UpdateStateTask calls it first.
        if (mDeviceUsedStats == null || mAppStatsManager == null) {
            return;
        }
        // Eye state is read before the card copies, so both cards receive the current switch
        // value.
        updateEyeProtection();
        UsageRecordBean usageRecordBean = null;

        boolean success = false;
        try {
            // When CommonUtils reports that usage stats need refreshing, a weekly load refreshes
            // them before today's stats are read.
            if (CommonUtils.needRefreshUsageStats()) {
                CommonUtils.refreshUsageStats(new AppStatsManager(BaseApplication.getAppContext(), AppStatsManager.TYPE_WEEKLY).getUsageStats());
            }
            usageRecordBean = mDeviceUsedStats.getNowDeviceStats();
            success = true;
        } catch (Exception e) {
            LogUtils.e(TAG, "updateDeviceStats error : " + e.getMessage());
        } finally {
            LogUtils.i(TAG, "updateDeviceStats getNowDeviceStats success : " + success);
            // The retry repeats the same two steps; a second failure is reported and leaves
            // usageRecordBean null.
            if (!success) {
                try{
                    if (CommonUtils.needRefreshUsageStats()) {
                        CommonUtils.refreshUsageStats(new AppStatsManager(BaseApplication.getAppContext(), AppStatsManager.TYPE_WEEKLY).getUsageStats());
                    }
                    usageRecordBean = mDeviceUsedStats.getNowDeviceStats();
                } catch (Exception e){
                    DataReporter.getInstance().report("10005_30", "10005_30_1", 1);
                    LogUtils.e(TAG, "updateDeviceStats getNowDeviceStats retry error : " + e.getMessage());
                }

            }
        }

        // Returning here skips saving the update time, so the next run backfills from the older
        // timestamp.
        if (usageRecordBean == null) {
            LogUtils.w(TAG, "updateDeviceStats usageRecordBean null error");
            return;
        }
        updateAiNotification(usageRecordBean);
        updateAiNotificationEyeProtection(usageRecordBean);

        // App times are attached after the cards have been posted, so they reach only the database
        // request.
        mAppStatsManager.loadStats();
        AppRecordBean appRecordBean = mAppStatsManager.getTodayRecord();
        if (appRecordBean != null) {
            usageRecordBean.setAppTime(appRecordBean.getRecord());
        }
        DbRequestBean requestBean = new DbRequestBean();
        requestBean.setUsageRecordBean(usageRecordBean);
        requestBean.setFlag(flag);
        // Request code 2 carries today's bean together with the task's flag.
        DbRequestManager.getInstance().request(2, requestBean);

        long currentTime = System.currentTimeMillis();
        long lastUpdateTime = 0;
        if (mSharedPreferences != null) {
            lastUpdateTime = mSharedPreferences.getLong("db_last_update_device_stats_time", 0);
        }
        // A zero timestamp means no earlier update has finished, so there is nothing to backfill.
        if (lastUpdateTime > 0) {
            checkLastUpdateTime(lastUpdateTime, currentTime);
        }

        // Only flag 5 rechecks whether today's stored limit notification should be reset.
        if (flag == 5) {
            todayLimitTimeChange(usageRecordBean.getScreenUsageTime());
        }
        // The limit check runs after the reset, so a cleared timestamp lets it notify again in the
        // same run.
        if (screenUsageTimeSelected) {
            checkLimitTimeNotify(mContext, usageRecordBean.getScreenUsageTime());
        }
        // Saved last, after every check, so the backfill always counts from the last completed
        // update.
        saveData("db_last_update_device_stats_time", currentTime);
    }

    /**
     * Reads the week's device and per-app stats and sends one database request per day. Callers
     * wrap it in try/catch because any exception skips the timestamp save at the end.
     */
    private void updateWeeklyDeviceStats() {
        LogUtils.i(TAG, "updateWeeklyDeviceStats");
        // 获取一周的数据
        List<UsageRecordBean> usageRecordBeanList = new DeviceUsedStats(BaseApplication.getAppContext()).getWeeklyDeviceStats();
        // 获取每日程序时间数据
        AppStatsManager appStatsManager = new AppStatsManager(BaseApplication.getAppContext(),
                AppStatsManager.TYPE_WEEKLY);
        appStatsManager.loadStats();
        HashMap<String, AppRecordBean> hashMap = appStatsManager.getWeeklyRecords();
        if (usageRecordBeanList != null && usageRecordBeanList.size() > 0) {
            DbRequestBean requestBean;
            for (UsageRecordBean usageRecordBean : usageRecordBeanList) {
                requestBean = new DbRequestBean();
                requestBean.setUsageRecordBean(usageRecordBean);
                // A day with no app record gets an empty AppRecordBean for that date, so every
                // request carries an app time value.
                AppRecordBean appRecordBean = hashMap.get(usageRecordBean.getDate());
                if (appRecordBean == null) {
                    appRecordBean = new AppRecordBean();
                    appRecordBean.setDate(usageRecordBean.getDate());
                }
                // The app time is set on the bean that requestBean already holds, before the
                // request is sent.
                usageRecordBean.setAppTime(appRecordBean.getRecord());
                DbRequestManager.getInstance().request(2, requestBean);
            }
        }
        //记录一周数据迁移的结束时间
        saveData("db_last_weekly_update_time", System.currentTimeMillis());
    }

    /**
     * Counts how many local midnights lie between the two times, assuming 24-hour days, and
     * backfills that many days plus one on a background thread.
     */
    private void checkLastUpdateTime(long lastUpdateTime, long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);

        long todayTime = hour * 60 * 60 * 1000L + minute * 60 * 1000L
                + second * 1000L + millisecond;

        final long timeApart = currentTime - lastUpdateTime;
        long day = timeApart / (24 * 60 * 60 * 1000);
        // Example: at 10:00, todayTime is 36,000,000. A last update at 22:00 yesterday is
        // 43,200,000 ms back, so day starts at 0, but the remainder exceeds todayTime and day
        // becomes 1. A last update at 08:00 today leaves 7,200,000, below todayTime, so day stays
        // 0 and nothing runs.
        if (timeApart % (24 * 60 * 60 * 1000) > todayTime) {
            day++;
        }
        LogUtils.i(TAG, "checkLastUpdateTime  day:" + day + " | todayTime:" + todayTime
                + " interval:" + timeApart + " | hour:" + hour + " minute:" + minute
                + " second:" + second + " millisecond:" + millisecond
                + " | lastTime:" + lastUpdateTime + " updateTime:" + currentTime);
        if (day > 0) {
            final int lastDay = Long.valueOf(day).intValue();
            // The backfill runs through ThreadManager instead of the work handler. Example: day 1
            // passes 2 to updateLastDeviceStats.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    updateLastDeviceStats(lastDay + 1);
                }
            }, 1);
        }
    }

    /**
     * 非当天的每天的数据更新
     */
    private void updateLastDeviceStats(int lastDay) {
        // The requested day count is capped at DateUtils.getLastTwoWeeksDays before any query.
        int lastTwoWeeklyDay = DateUtils.getLastTwoWeeksDays();
        LogUtils.i(TAG, "updateLastDeviceStats lastDay:" + lastDay + " lastTwoWeeklyDay : " + lastTwoWeeklyDay);
        if (lastDay > lastTwoWeeklyDay) {
            lastDay = lastTwoWeeklyDay;
        }

        // Same per-day request loop as updateWeeklyDeviceStats, with lastDay passed to both the
        // device stats and the app stats.
        List<UsageRecordBean> usageRecordBeanList = new DeviceUsedStats(BaseApplication.getAppContext()).getLastDeviceStats(lastDay);

        // 获取每日程序时间数据
        AppStatsManager appStatsManager = new AppStatsManager(BaseApplication.getAppContext(), AppStatsManager.TYPE_LAST_DAYS);
        appStatsManager.setLastDays(lastDay);
        appStatsManager.loadStats();
        HashMap<String, AppRecordBean> hashMap = appStatsManager.getLastDaysRecords();
        if (usageRecordBeanList != null && usageRecordBeanList.size() > 0) {
            DbRequestBean requestBean;
            for (UsageRecordBean usageRecordBean : usageRecordBeanList) {

                requestBean = new DbRequestBean();
                requestBean.setUsageRecordBean(usageRecordBean);

                AppRecordBean appRecordBean = hashMap.get(usageRecordBean.getDate());
                if (appRecordBean == null) {
                    appRecordBean = new AppRecordBean();
                    appRecordBean.setDate(usageRecordBean.getDate());
                }

                usageRecordBean.setAppTime(appRecordBean.getRecord());

                DbRequestManager.getInstance().request(2, requestBean);

            }
        }
    }

    /**
     * Writes the permission flag into both copies of the usage card in place; the caller posts the
     * card.
     */
    private void updateGrantedUsage(boolean usagePremission) {
        LogUtils.i(TAG, "updateGrantedUsage state : " + usagePremission);
        if (mAiNotification == null) {
            LogUtils.i(TAG, "updateGrantedUsageDeny mAiNotification null return");
            return;
        }
        DigitalWellbeingCardInfo cardInfo = (DigitalWellbeingCardInfo) mAiNotification.getCardInfo();
        if (cardInfo != null) {
            cardInfo.isGrantedUsagePremission = usagePremission;
        }
        DigitalWellbeingHbInfo hbInfo = (DigitalWellbeingHbInfo) mAiNotification.getHbInfo();
        if (hbInfo != null) {
            hbInfo.isGrantedUsagePremission = usagePremission;
        }

    }

    /**
     * Both the card and the MiraFen copy get the same numbers. The right-hand small title depends
     * on the selected tab, and any other type leaves it unchanged.
     */
    private void updateAiNotification(UsageRecordBean usageRecordBean) {
        if (usageRecordBean == null) {
            LogUtils.i(TAG, "updateAiNotification usageRecordBean null return");
            return;
        }
        if (mAiNotification == null) {
            LogUtils.i(TAG, "updateAiNotification mAiNotification null return");
            return;
        }
        // Each field is copied into both cardInfo and hbInfo, and the eye-card method below
        // repeats the copy, so a new field needs all four assignments.
        DigitalWellbeingCardInfo cardInfo = (DigitalWellbeingCardInfo) mAiNotification.getCardInfo();
        if (cardInfo != null) {
            cardInfo.date = usageRecordBean.getDate();
            cardInfo.screenUsageTime = usageRecordBean.getScreenUsageTime();
            cardInfo.pickupCount = usageRecordBean.getPickupCount();
            cardInfo.averageUsageTime = usageRecordBean.getAverageUsageTime();
            cardInfo.longestUsageTime = usageRecordBean.getLongestUsageTime();
            cardInfo.longestUsageTimeStart = usageRecordBean.getLongestUsageTimeStart();
            cardInfo.longestUsageTimeEnd = usageRecordBean.getLongestUsageTimeEnd();
            cardInfo.longestLockTime = usageRecordBean.getLongestLockTime();
            cardInfo.longestLockTimeStart = usageRecordBean.getLongestLockTimeStart();
            cardInfo.longestLockTimeEnd = usageRecordBean.getLongestLockTimeEnd();
            cardInfo.firstPickupTime = usageRecordBean.getFirstPickupTime();
            cardInfo.lastPutdownTime = usageRecordBean.getLastPutdownTime();
            cardInfo.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;
        }
        DigitalWellbeingHbInfo hbInfo = (DigitalWellbeingHbInfo) mAiNotification.getHbInfo();
        if (hbInfo != null) {
            hbInfo.date = usageRecordBean.getDate();
            hbInfo.screenUsageTime = usageRecordBean.getScreenUsageTime();
            hbInfo.pickupCount = usageRecordBean.getPickupCount();
            hbInfo.averageUsageTime = usageRecordBean.getAverageUsageTime();
            hbInfo.longestUsageTime = usageRecordBean.getLongestUsageTime();
            hbInfo.longestUsageTimeStart = usageRecordBean.getLongestUsageTimeStart();
            hbInfo.longestUsageTimeEnd = usageRecordBean.getLongestUsageTimeEnd();
            hbInfo.longestLockTime = usageRecordBean.getLongestLockTime();
            hbInfo.longestLockTimeStart = usageRecordBean.getLongestLockTimeStart();
            hbInfo.longestLockTimeEnd = usageRecordBean.getLongestLockTimeEnd();
            hbInfo.firstPickupTime = usageRecordBean.getFirstPickupTime();
            hbInfo.lastPutdownTime = usageRecordBean.getLastPutdownTime();
            hbInfo.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;

            // Example: with screen_usage_time the title is the small right title, a space, then
            // the formatted usage time; with eye_protection it is the guide tip.
            switch (mCurrentType) {
                case "screen_usage_time":
                    hbInfo.smallTitleRight = hbInfo.screenUsageTimeRightTitle + " " + DateFormatUtils.formatUsageTime(hbInfo.screenUsageTime);
                    break;
                case "eye_protection":
                    hbInfo.smallTitleRight = hbInfo.eyeProtectionGuideTip;
                    break;
            }
        }
        notify(mAiNotification);
    }

    /**
     * Same copy as updateAiNotification but for the eye card; its usage title joins
     * screenUsageTimeTitle and the time with no space.
     */
    private void updateAiNotificationEyeProtection(UsageRecordBean usageRecordBean) {
        if (usageRecordBean == null) {
            LogUtils.i(TAG, "updateAiNotificationEyeProtection usageRecordBean null return");
            return;
        }
        if (mAiNotificationEyeProtection == null) {
            LogUtils.i(TAG, "updateAiNotificationEyeProtection mAiNotificationEyeProtection null return");
            return;
        }
        DigitalWellbeingCardInfo cardInfo = (DigitalWellbeingCardInfo) mAiNotificationEyeProtection.getCardInfo();
        if (cardInfo != null) {
            cardInfo.date = usageRecordBean.getDate();
            cardInfo.screenUsageTime = usageRecordBean.getScreenUsageTime();
            cardInfo.pickupCount = usageRecordBean.getPickupCount();
            cardInfo.averageUsageTime = usageRecordBean.getAverageUsageTime();
            cardInfo.longestUsageTime = usageRecordBean.getLongestUsageTime();
            cardInfo.longestUsageTimeStart = usageRecordBean.getLongestUsageTimeStart();
            cardInfo.longestUsageTimeEnd = usageRecordBean.getLongestUsageTimeEnd();
            cardInfo.longestLockTime = usageRecordBean.getLongestLockTime();
            cardInfo.longestLockTimeStart = usageRecordBean.getLongestLockTimeStart();
            cardInfo.longestLockTimeEnd = usageRecordBean.getLongestLockTimeEnd();
            cardInfo.firstPickupTime = usageRecordBean.getFirstPickupTime();
            cardInfo.lastPutdownTime = usageRecordBean.getLastPutdownTime();
            cardInfo.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;
        }
        DigitalWellbeingHbInfo hbInfo = (DigitalWellbeingHbInfo) mAiNotificationEyeProtection.getHbInfo();
        if (hbInfo != null) {
            hbInfo.date = usageRecordBean.getDate();
            hbInfo.screenUsageTime = usageRecordBean.getScreenUsageTime();
            hbInfo.pickupCount = usageRecordBean.getPickupCount();
            hbInfo.averageUsageTime = usageRecordBean.getAverageUsageTime();
            hbInfo.longestUsageTime = usageRecordBean.getLongestUsageTime();
            hbInfo.longestUsageTimeStart = usageRecordBean.getLongestUsageTimeStart();
            hbInfo.longestUsageTimeEnd = usageRecordBean.getLongestUsageTimeEnd();
            hbInfo.longestLockTime = usageRecordBean.getLongestLockTime();
            hbInfo.longestLockTimeStart = usageRecordBean.getLongestLockTimeStart();
            hbInfo.longestLockTimeEnd = usageRecordBean.getLongestLockTimeEnd();
            hbInfo.firstPickupTime = usageRecordBean.getFirstPickupTime();
            hbInfo.lastPutdownTime = usageRecordBean.getLastPutdownTime();
            hbInfo.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;

            switch (mCurrentType) {
                case "screen_usage_time":
                    hbInfo.smallTitleRight = hbInfo.screenUsageTimeTitle + DateFormatUtils.formatUsageTime(hbInfo.screenUsageTime);
                    break;
                case "eye_protection":
                    hbInfo.smallTitleRight = hbInfo.eyeProtectionGuideTip;
                    break;
            }
        }
        notifyEyeprotection(mAiNotificationEyeProtection);
    }

    /**
     * Builds a fresh card info with zeroed data, localized titles and the current switches. The
     * index lists are copied from the type lists, so later list changes reach it only through
     * updateSelectedChange.
     */
    private DigitalWellbeingCardInfo getCardInfo() {
        DigitalWellbeingCardInfo cardInfo = new DigitalWellbeingCardInfo();
        cardInfo.date = "";
        cardInfo.screenUsageTime = 0;
        cardInfo.pickupCount = 0;
        cardInfo.averageUsageTime = 0;
        cardInfo.longestUsageTime = 0;
        cardInfo.longestUsageTimeStart = 0;
        cardInfo.longestUsageTimeEnd = 0;
        cardInfo.longestLockTime = 0;
        cardInfo.longestLockTimeStart = 0;
        cardInfo.longestLockTimeEnd = 0;
        cardInfo.firstPickupTime = 0;
        cardInfo.lastPutdownTime = 0;

        cardInfo.yesterday = mContext.getString(R.string.date_yesterday);
        cardInfo.screenUsageTimeRightTitle = mContext.getString(R.string.dh_screen_use_time_small);
        cardInfo.screenUsageTimeTitle = mContext.getString(R.string.dh_screen_use_time);
        cardInfo.pickupCountTitle = mContext.getString(R.string.dh_screen_pickup_times);
        cardInfo.pickupCountUnit = mContext.getString(R.string.dh_pickup_num);
        cardInfo.averageUsageTimeTitle = mContext.getString(R.string.dh_screen_use_avg_time);
        cardInfo.longestUsageTimeTitle = mContext.getString(R.string.dh_screen_use_continus_time);
        cardInfo.firstPickupTimeTitle = mContext.getString(R.string.dh_screen_use_first_time);
        cardInfo.lastPutdownTimeTitle = mContext.getString(R.string.dh_screen_use_end_time);
        cardInfo.tab = mTab;
        cardInfo.cardTitle = mContext.getString(R.string.module_name);
        cardInfo.eyeProtectionSelected = eyeProtectionSelected;
        cardInfo.screenUsageTimeSelected = screenUsageTimeSelected;
        cardInfo.eyeProtectionSwitchTitle = mContext.getString(R.string.dh_eye_protection);
        cardInfo.eyeProtectionSwitchTitle = mContext.getString(R.string.dh_eye_protection);
        cardInfo.eyeProtectionSettingTitle = mContext.getString(R.string.btn_submit);
        cardInfo.eyeProtectionGuideTip = mContext.getString(R.string.dh_eye_protection_guide_tip);
        cardInfo.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;

        for (String name : mTypeNames) {
            cardInfo.indexNames.add(name);
        }
        for (String type : mTypes) {
            cardInfo.indexTypes.add(type);
        }

        return cardInfo;
    }

    /**
     * notify and notifyEyeprotection both post under the same card id and skip null cards.
     */
    private void notify(NotificationCard notification) {
        if (notification != null) {
            NotificationCardManager.getInstance().postCard(CARD_ID, notification);
        }
    }

    private void notifyEyeprotection(NotificationCard notification) {
        if (notification != null) {
            NotificationCardManager.getInstance().postCard(CARD_ID, notification);
        }
    }

    /**
     * Copies every shown field and both index lists into a new hb info, element by element, so the
     * two objects never share a list. A null card info gives an empty hb info.
     */
    private DigitalWellbeingHbInfo getHbInfo(DigitalWellbeingCardInfo cardInfo) {
        DigitalWellbeingHbInfo hbInfo = new DigitalWellbeingHbInfo();
        if (cardInfo == null) {
            return hbInfo;
        }
        hbInfo.date = cardInfo.date;
        hbInfo.screenUsageTime = cardInfo.screenUsageTime;
        hbInfo.pickupCount = cardInfo.pickupCount;
        hbInfo.averageUsageTime = cardInfo.averageUsageTime;
        hbInfo.longestUsageTime = cardInfo.longestUsageTime;
        hbInfo.longestUsageTimeStart = cardInfo.longestUsageTimeStart;
        hbInfo.longestUsageTimeEnd = cardInfo.longestUsageTimeEnd;
        hbInfo.longestLockTime = cardInfo.longestLockTime;
        hbInfo.longestLockTimeStart = cardInfo.longestLockTimeStart;
        hbInfo.longestLockTimeEnd = cardInfo.longestLockTimeEnd;
        hbInfo.firstPickupTime = cardInfo.firstPickupTime;
        hbInfo.lastPutdownTime = cardInfo.lastPutdownTime;

        hbInfo.yesterday = cardInfo.yesterday;
        hbInfo.screenUsageTimeRightTitle = cardInfo.screenUsageTimeRightTitle;
        hbInfo.screenUsageTimeTitle = cardInfo.screenUsageTimeTitle;
        hbInfo.pickupCountTitle = cardInfo.pickupCountTitle;
        hbInfo.pickupCountUnit = cardInfo.pickupCountUnit;
        hbInfo.averageUsageTimeTitle = cardInfo.averageUsageTimeTitle;
        hbInfo.longestUsageTimeTitle = cardInfo.longestUsageTimeTitle;
        hbInfo.firstPickupTimeTitle = cardInfo.firstPickupTimeTitle;
        hbInfo.lastPutdownTimeTitle = cardInfo.lastPutdownTimeTitle;
        hbInfo.cardTitle = cardInfo.cardTitle;
        hbInfo.eyeProtectionSelected = cardInfo.eyeProtectionSelected;
        hbInfo.screenUsageTimeSelected = cardInfo.screenUsageTimeSelected;
        hbInfo.tab = cardInfo.tab;
        hbInfo.eyeProtectionSwitchTitle = cardInfo.eyeProtectionSwitchTitle;
        hbInfo.eyeProtectionSettingTitle = cardInfo.eyeProtectionSettingTitle;
        hbInfo.eyeProtectionGuideTip = cardInfo.eyeProtectionGuideTip;
        hbInfo.eyeProtectionSwitchSelected = cardInfo.eyeProtectionSwitchSelected;
        hbInfo.isGrantedUsagePremission = cardInfo.isGrantedUsagePremission;

        for (String name : cardInfo.indexNames) {
            hbInfo.indexNames.add(name);
        }
        for (String type : cardInfo.indexTypes) {
            hbInfo.indexTypes.add(type);
        }
        return hbInfo;
    }


    /**
     * Empty types are rejected. The type is saved, but only the usage card's tab fields change and
     * nothing is posted here; the eye card gets the tab at the next updateSelectedChange.
     */
    public void setTab(String type, int tab) {
        if (TextUtils.isEmpty(type)) {
            LogUtils.e(TAG, "setTab empty ,type :" + type + " tab " + tab);
            return;
        }
        mTab = tab;
        mCurrentType = type;
        saveData("digitalwellbeing_type", mCurrentType);
        if (mAiNotification != null && mAiNotification.getCardInfo() instanceof DigitalWellbeingCardInfo) {
            DigitalWellbeingCardInfo cardInfo = (DigitalWellbeingCardInfo) mAiNotification.getCardInfo();
            cardInfo.tab = mTab;
        }
        if (mAiNotification != null && mAiNotification.getHbInfo() instanceof DigitalWellbeingHbInfo) {
            DigitalWellbeingHbInfo hbInfo = (DigitalWellbeingHbInfo) mAiNotification.getHbInfo();
            hbInfo.tab = mTab;
        }
    }

    /**
     * apply() writes asynchronously; nothing is saved while mSharedPreferences is null.
     */
    public void saveData(String key, String value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void saveData(String key, long value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }


    /**
     * Proxy handler for the colour manager's callback interface; it returns null for every method
     * it receives.
     */
    private class ColorCallback implements InvocationHandler {
        private ColorCallback() {
        }

        public Object invoke(Object p1, Method method, Object[] args) throws Throwable {
            if (method != null) {
                LogUtils.i(TAG, "updateEyeProtection method:" + method.getName());
                // The same night-display test decides which callback method matters on each path.
                if (SystemUtils.isNightDisplaySupported()) {
                    if (TextUtils.equals(method.getName(), "onActivated")) {
                        updateEyeProtection();
                    }
                } else {
                    if (TextUtils.equals(method.getName(), "onCallBack")) {
                        // The first argument of onCallBack is taken as the manager object; from
                        // then on eye state can be read and toggled.
                        mFtColorManager = args[0];
                        LogUtils.i(TAG, "updateEyeProtection onCallBack:" + mFtColorManager);
                        // Only the field is refreshed; the cards pick it up on the next data
                        // refresh or selection change.
                        updateEyeProtection();
                    }
                }
            }
            return null;
        }
    }

    /**
     * 根据Flag 去处对应的事件
     */
    private void onFlagClick(int action, Bundle bundle) {
        LogUtils.i(TAG, "onFlagClick flag " + action + " bundle " + (bundle == null ? "null" : bundle
                .toString()));
        // 2 toggles eye protection, 3 opens its settings, 4 opens screen usage, and 1 switches the
        // tab from the bundle; any other value does nothing.
        switch (action) {
            case 2:
                LogUtils.i(TAG, "flag_btn_digitalwellbeing_eyeprotection_switch");
                onEyeProtectionSelectedClick();
                break;
            case 3:
                LogUtils.i(TAG, "flag_btn_digitalwellbeing_eyeprotection_setting");
                CommonUtils.openEyeProtectionSetting(mContext);

                break;
            case 4:
                LogUtils.i(TAG, "flag_no_btn_screen_usage_time");
                DigitalWellbeingUtils.openScreenUsage(mContext);
                break;
            case 1:
                if (bundle != null) {
                    setTab(bundle.getString("digitalwellbeing_type")
                            , bundle.getInt("digitalwellbeing_type_position"));
                } else {
                    LogUtils.i(TAG, "bundle is null");
                }
                break;
        }
    }

    /**
     * Reacts to a settings switch: it rereads two switches, then dispatches on the key named in
     * the extras.
     */
    private void updateSettingChangeStats(Intent intent) {
        //update select stats
        SharedPreferences settingsSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
        // Both switches are reread even when the intent has no extras; the weekly switch is taken
        // only from the extras.
        eyeProtectionSelected = settingsSharedPreferences.getBoolean("digital_eye_mode_select", true);
        screenUsageTimeSelected = settingsSharedPreferences.getBoolean("digital_screen_use_select", true);


        LogUtils.i(TAG, "updateSettingChangeStats");
        if (intent != null && intent.getExtras() != null) {
            String key = intent.getStringExtra("key_setting_switch_change_type");
            // A missing state extra counts as true.
            boolean state = intent.getBooleanExtra("key_setting_switch_change_state", true);

            LogUtils.i(TAG, "updateSettingChangeStats key:" + key + " state:" + state);
            if (TextUtils.isEmpty(key)) {
                return;
            }
            switch (key) {
                case "digital_eye_mode_select":
                    onEyeProtectionSelectedChange(state);
                    break;
                case "digital_screen_use_select":
                    onScreenUsageTimeSelectedChange(state);
                    break;
                case "digital_use_weekly_select":
                    onUseWeeklySelectChange(state);
                    break;
            }
        }
    }

    /**
     * The weekly alarm follows the switch directly; no cards change.
     */
    private void onUseWeeklySelectChange(boolean state) {
        LogUtils.i(TAG, "onUseWeeklySelectChange state:" + state + " useWeeklySelect:" + useWeeklySelect);
        useWeeklySelect = state;
        if (useWeeklySelect) {
            setWeeklyNotifyAlarm();
        } else {
            cancelWeeklyNotifyAlarm(mContext);
        }
    }

    /**
     * The tab lists are rebuilt first, then pushed together with the switches into both cards.
     */
    private void onEyeProtectionSelectedChange(boolean state) {
        LogUtils.i(TAG, "onEyeProtectionSelectedChange state:" + state + " eyeProtectionSelected:" + eyeProtectionSelected);
        eyeProtectionSelected = state;
        updateTabAndTitle();
        updateSelectedChange();
    }

    /**
     * The refresh timers restart only on the next enter event.
     */
    private void onScreenUsageTimeSelectedChange(boolean state) {
        LogUtils.i(TAG, "onScreenUsageTimeSelectedChange state:" + state + " screenUsageTimeSelected:" + screenUsageTimeSelected);
        screenUsageTimeSelected = state;
        updateTabAndTitle();
        updateSelectedChange();
        // Turning screen usage off stops every timer and alarm and removes both posted
        // notifications; turning it on re-arms only the weekly alarm.
        if (!screenUsageTimeSelected) {
            cancelTimerUpdateScreenuseMain();
            cancelTimerUpdateScreenuseMirafen();
            cancelWeeklyNotifyAlarm(mContext);
            cancelNextToLimitUpdateTask();
            //使用限额提醒弹窗取消
            NotificationHelper.cancelNotification("digital_use_weekly_select", 103);
            NotificationHelper.cancelNotification("digital_screen_use_limit_key", 102);
        } else {
            setWeeklyNotifyAlarm();
        }
    }


    /**
     * Pushes the switches, the eye state, the tab and a copy of the type lists into all four info
     * objects, then posts both cards. Both cards must already exist, as registration ensures.
     */
    private void updateSelectedChange() {
        DigitalWellbeingCardInfo cardInfo = (DigitalWellbeingCardInfo) mAiNotification.getCardInfo();
        if (cardInfo != null) {
            cardInfo.eyeProtectionSelected = eyeProtectionSelected;
            cardInfo.screenUsageTimeSelected = screenUsageTimeSelected;
            cardInfo.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;
            cardInfo.tab = mTab;
            // Lists are copied under mTypeLock, so a concurrent updateTabAndTitle is never seen
            // half built.
            synchronized (mTypeLock) {
                cardInfo.indexNames.clear();
                for (String name : mTypeNames) {
                    cardInfo.indexNames.add(name);
                }
                cardInfo.indexTypes.clear();
                for (String type : mTypes) {
                    cardInfo.indexTypes.add(type);
                }

            }
            if (screenUsageTimeSelected) {
                cardInfo.isPribeRixShow = true;
            } else {
                cardInfo.isPribeRixShow = false;
            }
        }
        DigitalWellbeingHbInfo hbInfo = (DigitalWellbeingHbInfo) mAiNotification.getHbInfo();
        if (hbInfo != null) {
            hbInfo.eyeProtectionSelected = eyeProtectionSelected;
            hbInfo.screenUsageTimeSelected = screenUsageTimeSelected;
            hbInfo.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;
            hbInfo.tab = mTab;
            synchronized (mTypeLock) {
                hbInfo.indexNames.clear();
                for (String name : mTypeNames) {
                    hbInfo.indexNames.add(name);
                }
                hbInfo.indexTypes.clear();
                for (String type : mTypes) {
                    hbInfo.indexTypes.add(type);
                }
            }
        }

        DigitalWellbeingCardInfo cardInfoEyeProtection = (DigitalWellbeingCardInfo) mAiNotificationEyeProtection.getCardInfo();
        if (cardInfoEyeProtection != null) {
            cardInfoEyeProtection.eyeProtectionSelected = eyeProtectionSelected;
            cardInfoEyeProtection.screenUsageTimeSelected = screenUsageTimeSelected;
            cardInfoEyeProtection.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;
            cardInfoEyeProtection.tab = mTab;
            synchronized (mTypeLock) {
                cardInfoEyeProtection.indexNames.clear();
                for (String name : mTypeNames) {
                    cardInfoEyeProtection.indexNames.add(name);
                }
                cardInfoEyeProtection.indexTypes.clear();
                for (String type : mTypes) {
                    cardInfoEyeProtection.indexTypes.add(type);
                }
            }
            if (eyeProtectionSelected && !screenUsageTimeSelected) {
                cardInfoEyeProtection.isPribeRixShow = true;
            } else {
                cardInfoEyeProtection.isPribeRixShow = false;
            }
        }
        DigitalWellbeingHbInfo hbInfoEyeProtection = (DigitalWellbeingHbInfo) mAiNotificationEyeProtection.getHbInfo();
        if (hbInfoEyeProtection != null) {
            hbInfoEyeProtection.eyeProtectionSelected = eyeProtectionSelected;
            hbInfoEyeProtection.screenUsageTimeSelected = screenUsageTimeSelected;
            hbInfoEyeProtection.eyeProtectionSwitchSelected = eyeProtectionSwitchSelected;
            hbInfoEyeProtection.tab = mTab;
            synchronized (mTypeLock) {
                hbInfoEyeProtection.indexNames.clear();
                for (String name : mTypeNames) {
                    hbInfoEyeProtection.indexNames.add(name);
                }
                hbInfoEyeProtection.indexTypes.clear();
                for (String type : mTypes) {
                    hbInfoEyeProtection.indexTypes.add(type);
                }
            }
        }

        notify(mAiNotification);
        notifyEyeprotection(mAiNotificationEyeProtection);
    }

    /**
     * Rebuilds the type lists from the two switches and points mTab at mCurrentType, all under
     * mTypeLock.
     */
    private void updateTabAndTitle() {
        synchronized (mTypeLock) {
            mTypeNames.clear();
            mTypes.clear();
            if (screenUsageTimeSelected) {
                mTypeNames.add(mContext.getString(R.string.dh_screen_use_time));
                mTypes.add("screen_usage_time");
            }
            if (eyeProtectionSelected) {
                mTypeNames.add(mContext.getString(R.string.dh_eye_mode));
                mTypes.add("eye_protection");
            }
            // Example: with only eye protection selected and screen_usage_time stored, indexOf
            // gives -1, so mTab becomes 0 and the type switches to eye_protection and is saved.
            mTab = mTypes.indexOf(mCurrentType);

            if (mTab > (mTypes.size() - 1) || mTab < 0) {
                LogUtils.v(TAG, "init mTab not support,reset ! mTab :" + mTab);
                mTab = 0;
                // With neither switch selected the lists are empty; mTab is 0 and the stored type
                // is kept.
                if (mTypes.size() > 0) {
                    mCurrentType = mTypes.get(mTab);
                    saveData("digitalwellbeing_type", mCurrentType);
                }
            }
        }
    }

    /**
     * Callback run by UpdateCountDownTimer on every tick after the first and again on finish.
     */
    public static interface onTimerFinish {
        void onTimerFinish();
    }

    /**
     * CountDownTimer that skips its first tick. CountDownTimer delivers a tick right after start,
     * so the first refresh comes one interval later.
     */
    public class UpdateCountDownTimer extends CountDownTimer {

        /**
         * Tick counter. Only reset() sets it back, and both timer start methods call it before
         * each start.
         */
        private int time = 0;
        private onTimerFinish timerFinish;

        public UpdateCountDownTimer(long millisInFuture, long countDownInterval, onTimerFinish timerFinish) {
            super(millisInFuture, countDownInterval);
            this.timerFinish = timerFinish;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.i(TAG, "onTick millisUntilFinished:" + millisUntilFinished + " timerFinish:" + timerFinish + "  time:" + time);
            // 首次回调不更新
            if (onTimeTick() == 0) {
                return;
            }
            // Later ticks and the final onFinish both run the same callback.
            if (timerFinish != null) {
                timerFinish.onTimerFinish();
            }

        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "onFinish timerFinish:" + timerFinish + " time:" + time);
            if (timerFinish != null) {
                timerFinish.onTimerFinish();
            }
        }

        /**
         * Without a reset before start, a restarted timer would already be past its first tick and
         * would refresh at once.
         */
        public synchronized void reset() {
            time = 0;
        }

        /**
         * Returns the count before incrementing, so only the very first tick sees 0.
         */
        private synchronized int onTimeTick() {
            return time++;
        }
    }

    /**
     * Each timer runs 10 minutes and ticks every minute. The MiraFen timer forces flag 0 and the
     * main timer forces flag 1. Nothing is refreshed while screen usage is not selected.
     */
    private UpdateCountDownTimer mMirafenUpdate = new UpdateCountDownTimer(10 * 60 * 1000L, 60 * 1000L,
            new onTimerFinish() {
                @Override
                public void onTimerFinish() {
                    LogUtils.i(TAG, "mMirafenUpdate onTimerFinish screenUsageTimeSelected:" + screenUsageTimeSelected);
                    if (screenUsageTimeSelected) {
                        if (mWorkHandler != null && mUpdateStateTask != null) {
                            mUpdateStateTask.setFlag(0);
                            mWorkHandler.removeCallbacks(mUpdateStateTask);
                            mWorkHandler.post(mUpdateStateTask);
                        } else {
                            LogUtils.i(TAG, "mMirafenUpdate update fail ,object null");
                        }
                    }
                }
            });

    /**
     * Same schedule as mMirafenUpdate, but it posts the refresh with flag 1.
     */
    private UpdateCountDownTimer mMainUpdate = new UpdateCountDownTimer(10 * 60 * 1000L, 60 * 1000L,
            new onTimerFinish() {
                @Override
                public void onTimerFinish() {
                    LogUtils.i(TAG, "mMainUpdate onTimerFinish screenUsageTimeSelected:" + screenUsageTimeSelected);
                    if (screenUsageTimeSelected) {
                        if (mWorkHandler != null && mUpdateStateTask != null) {
                            mUpdateStateTask.setFlag(1);
                            mWorkHandler.removeCallbacks(mUpdateStateTask);
                            mWorkHandler.post(mUpdateStateTask);
                        } else {
                            LogUtils.i(TAG, "mMainUpdate update fail ,object null");
                        }
                    }
                }
            });

    /**
     * Cancel, reset and start restart a full 10-minute run even when one is already active.
     */
    private void setTimerUpdateScreenuseMain() {
        LogUtils.i(TAG, "setTimerUpdateScreenuseMain");
        if (mMainUpdate != null) {
            mMainUpdate.cancel();
            mMainUpdate.reset();
            mMainUpdate.start();
        }
    }

    /**
     * Stops the ticks but leaves the counter; the next start resets it.
     */
    private void cancelTimerUpdateScreenuseMain() {
        LogUtils.i(TAG, "cancelTimerUpdateScreenuseMain");
        if (mMainUpdate != null) {
            mMainUpdate.cancel();
        }
    }

    private void setTimerUpdateScreenuseMirafen() {
        LogUtils.i(TAG, "setTimerUpdateScreenuseMirafen");
        if (mMirafenUpdate != null) {
            mMirafenUpdate.cancel();
            mMirafenUpdate.reset();
            mMirafenUpdate.start();
        }
    }

    private void cancelTimerUpdateScreenuseMirafen() {
        LogUtils.i(TAG, "cancelTimerUpdateScreenuseMirafen");
        if (mMirafenUpdate != null) {
            mMirafenUpdate.cancel();
        }
    }

    /**
     * Example: with the default 7-hour-30-minute limit and 6 hours used, the stored notify time
     * returns to 0 and the posted limit notification is removed. With 8 hours used nothing
     * changes.
     */
    private void todayLimitTimeChange(long mHasUsed) {
        //今日使用时间变更，判断是否确实要重置已经提醒
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences("digital_wellbeing_sp",
                    mContext.MODE_PRIVATE);
        }
        int hour = mSharedPreferences.getInt("uselimitHour", 7);
        int minute = mSharedPreferences.getInt("uselimitMinute", 30);
        long mUseLimitTime = hour * 60 * 60 * 1000L + minute * 60 * 1000L;
        LogUtils.i(TAG, "todayLimitTimeChange limitTime:" + mUseLimitTime + " usedTime:" + mHasUsed);
        // Usage below the limit means the earlier notification no longer applies.
        if (mHasUsed < mUseLimitTime) {
            LogUtils.i(TAG, "use limit change, mHasUsed < limit ,reset notify time");
            //重置为初始化状态
            saveData("sp_key_screen_limit_nofity", 0L);
            //取消有效的使用限额弹窗
            NotificationHelper.cancelNotification("digital_screen_use_limit_key", 102);
        } else {
            LogUtils.i(TAG, "use limit change, mHasUsed > limit ,nothing todo");
        }
    }


    /**
     * Once usage passes the limit, notifies at most once per local day and moves the limit alarm
     * to tomorrow; below the limit it arms the alarm for the remaining time.
     */
    public void checkLimitTimeNotify(Context context, long mHasUsed) {
        long currentTime = System.currentTimeMillis();
        long lastLimitTime = 0;
        // 获取今日最近一次的使用限额提醒时间
        if (mSharedPreferences != null) {
            lastLimitTime = mSharedPreferences.getLong("sp_key_screen_limit_nofity", 0);
        }
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences("digital_wellbeing_sp",
                    mContext.MODE_PRIVATE);
        }
        int hour = mSharedPreferences.getInt("uselimitHour", 7);
        int minute = mSharedPreferences.getInt("uselimitMinute", 30);
        // Example: the defaults of 7 and 30 give 27,000,000 ms.
        long limitTime = hour * 60 * 60 * 1000L + minute * 60 * 1000L;
        // Example below the limit: 7 hours used leaves 30 minutes, so the alarm is set 30 minutes
        // out; 7 hours 25 minutes used leaves 5, which is raised to 10.
        LogUtils.i(TAG, "checkLimitTimeNotify lastLimitTime:" + lastLimitTime + " currentTime:" + mHasUsed + " | limitTime:" + limitTime);

        //达到提醒阈值
        if (mHasUsed > limitTime) {
            //今天只提醒一次
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            int hourCal = calendar.get(Calendar.HOUR_OF_DAY);
            int minuteCal = calendar.get(Calendar.MINUTE);
            int secondCal = calendar.get(Calendar.SECOND);
            int millisecondCal = calendar.get(Calendar.MILLISECOND);
            long todayTime = hourCal * 60 * 60 * 1000L + minuteCal * 60 * 1000L
                    + secondCal * 1000L + millisecondCal;
            // Same day count as checkLastUpdateTime, but on the absolute gap. Example at 20:00
            // (todayTime 72,000,000): a notify at 09:00 today is 39,600,000 back, so day is 0 and
            // nothing is posted. A notify at 21:00 yesterday is 82,800,000 back, above todayTime,
            // so day is 1.
            long day = Math.abs(currentTime - lastLimitTime) / (24 * 60 * 60 * 1000);
            if (Math.abs(currentTime - lastLimitTime) % (24 * 60 * 60 * 1000) > todayTime) {
                day++;
            }
            LogUtils.i(TAG, "checkLimitTimeNotify  day:" + day + " | todayTime:" + todayTime
                    + " interval:" + Math.abs(currentTime - lastLimitTime) + " | hour:" + hourCal + " minute:" + minuteCal
                    + " second:" + secondCal + " millisecond:" + millisecondCal);

            // A zero stored time means no notify has happened yet, or todayLimitTimeChange has
            // reset it.
            if (lastLimitTime == 0 || day > 0) {
                Notification notification = NotificationHelper.NotificationBuilder.buildNotification(context, context.getString(R.string.dh_screen_use_time),
                        context.getString(R.string.dh_screen_use_time_secondary_notify_new, NumberFormatUtils.formatNumber(hour), NumberFormatUtils.formatNumber(minute)));
                LogUtils.i(TAG, "checkLimitTimeNotify show notify start");
                NotificationHelper.postNotification("digital_screen_use_limit_key", 102, notification);
                // Saved after posting, so the once-per-day test counts from this moment.
                saveData("sp_key_screen_limit_nofity", currentTime);
            }

            //达到提醒阈值后，改为设置第二天的定时任务（使用限额时间）
            setNextDayToLimitUpdateTask(hour, minute);
        } else {
            //未达到提醒阈值，更新限额提醒定时任务
            setNextToLimitUpdateTask(limitTime - mHasUsed);

        }

    }

    /**
     * The delay is DateUtils.getWeeklyNotifyTime minus now; the old alarm is cancelled first, so
     * only one weekly alarm is pending.
     */
    private void setWeeklyNotifyAlarm() {
        long targetTime = DateUtils.getWeeklyNotifyTime();
        long time = targetTime - System.currentTimeMillis();
        LogUtils.i(TAG, "setWeeklyNotifyAlarm targetTime:" + targetTime + " time:" + time);
        cancelWeeklyNotifyAlarm(mContext);
        PermissionBroadcastHelper.getInstance(mContext).setAlarm("com.vivo.assistant.action.alarm.weekly.screenuse.notify", null, 0, time);
    }

    private void cancelWeeklyNotifyAlarm(Context context) {
        PermissionBroadcastHelper.getInstance(context).cancelAlarm("com.vivo.assistant.action.alarm.weekly.screenuse.notify");
    }

    /**
     * Posted by the weekly alarm action; it does nothing after unregister.
     */
    private Runnable mWeeklyNotifyTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(TAG, "mWeeklyNotifyTask isRegisted:" + isRegisted);
            if (isRegisted) {
                queryLastWeeklyRecordAndShowNotify();
            } else {
                LogUtils.i(TAG, "mWeeklyNotifyTask not registed do nothing");
            }
        }
    };

    /**
     * Asks for last week's records with request code 3 and flag 4; the answer arrives in
     * mDbResponseListener, which checks both values.
     */
    public void queryLastWeeklyRecordAndShowNotify() {
        DbRequestBean requestBean = new DbRequestBean();
        String start = DateUtils.getLastWeekStartDate();
        String end = DateUtils.getLastWeekEndDate();
        LogUtils.i(TAG, "queryLastWeeklyRecordAndShowNotify start:" + start + " end:" + end);
        requestBean.setStartDate(start);
        requestBean.setEndDate(end);
        requestBean.setFlag(4);
        DbRequestManager.getInstance().request(3, requestBean);
    }

    /**
     * Handles only request code 3 with flag 4 and result code 0; every other response is ignored.
     */
    private DbRequestManager.ResponseListener mDbResponseListener = new DbRequestManager.ResponseListener() {
        @Override
        public void onResponse(int requestCode, DbResponseBean responseBean) {
            if (responseBean == null) {
                LogUtils.i(TAG, "onResponse:requestCode null return");
                return;
            }
            switch (requestCode) {
                case 3:
                    LogUtils.i(TAG, "onResponse request_query_record_by_datescope flag:" + responseBean.getFlag() + " code:" + responseBean.getCode());
                    if ((4 == responseBean.getFlag())) {
                        if (responseBean.getCode() == 0) {
                            List<UsageRecordBean> beanseList = responseBean.getUsageRecordBeanList();
                            if (beanseList == null || beanseList.size() == 0) {
                                LogUtils.i(TAG, "onResponse request_query_record_by_datescope record 0");
                                return;
                            }
                            // Days with zero usage are left out of the average. Example: 2 h, 0
                            // and 4 h give a total of 6 h over 2 days, so the average is 3 h. If
                            // every day is zero the total is 0 and nothing is posted.
                            long count = 0;
                            int day = 0;
                            for (UsageRecordBean bean : beanseList) {
                                if (bean.getScreenUsageTime() > 0) {
                                    count += bean.getScreenUsageTime();
                                    day++;
                                }
                            }
                            long averageUsageTime = 0;
                            if (day != 0) {
                                averageUsageTime = count / day;
                            } else {
                                averageUsageTime = count;
                            }
                            if (count > 0) {
                                showWeeklyNotify(DateFormatUtils.formatDuration(count, true).toString(),
                                        DateFormatUtils.formatDuration(averageUsageTime, true).toString());
                            }
                        }
                    } else {
                        LogUtils.i(TAG, "onResponse nothing");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uses the same tag and id that unregister and the screen-usage switch cancel.
     */
    public void showWeeklyNotify(String totalTime, String averageUsageTime) {
        LogUtils.i(TAG, "showWeeklyNotify totalTime:" + totalTime + " averageUsageTime" + averageUsageTime);
        Notification notification = NotificationHelper.NotificationBuilder.buildNotification(mContext, mContext.getString(R.string.dh_screen_weekly_primary_notify), mContext.getString(R.string.dh_screen_weekly_notify, totalTime, averageUsageTime));
        LogUtils.i(TAG, "showWeeklyNotify show notify start");
        NotificationHelper.postNotification("digital_use_weekly_select", 103, notification);
    }

    /**
     * Sends the night-mode local broadcast only when DigitalWellbeingUtils enables it;
     * processIntent reacts to that action by rereading eye state and updating both cards.
     */
    private void sendEyeProtectionChange(){
        if (mContext != null) {
            if (DigitalWellbeingUtils.isNightModeChangeNotifyEnabled()) {
                LogUtils.i(TAG, "sendEyeProtectionChange");
                Intent intent = new Intent("com.vivo.night.mode.change.intent");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    }

    /**
     * 护眼模式状态更新
     */
    private void updateEyeProtection() {
        // Only sets eyeProtectionSwitchSelected, and nothing is posted. Without a manager, or on
        // any exception, the previous value stays.
        if (mFtColorManager != null) {
            try {
                if (SystemUtils.isNightDisplaySupported()) {
                    eyeProtectionSwitchSelected = (boolean) ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "isNightDisplayActivated");
                    LogUtils.i(TAG, "updateEyeProtection eyeProtectionSwitchSelected " + eyeProtectionSwitchSelected);
                } else {
                    int mode = (int) ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "getActiveMode");
                    LogUtils.i(TAG, "updateEyeProtection mode:" + mode);
                    // Only eye-care mode counts as on; normal mode and any other mode count as
                    // off.
                    if (mode == COLOR_MODE_NORMAL) {
                        eyeProtectionSwitchSelected = false;
                    } else if (mode == COLOR_MODE_EYE_CARE) {
                        eyeProtectionSwitchSelected = true;
                    } else {
                        eyeProtectionSwitchSelected = false;
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "updateEyeProtection NoSuchMethodException " + e.getMessage());
            }
        }
    }

    /**
     * 护眼模式点击时的处理
     */
    private void onEyeProtectionSelectedClick() {
        // Toggles the display's mode. eyeProtectionSwitchSelected and the cards are not changed
        // here.
        LogUtils.i(TAG, "onEyeProtectionSelectedClick mFtColorManager:" + mFtColorManager);
        try {
            if (mFtColorManager != null) {
                if (SystemUtils.isNightDisplaySupported()) {
                    boolean eyePlotectionOn = (boolean) ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "isNightDisplayActivated");
                    ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "setNightDisplayActivated", new Class[]{boolean.class}, !eyePlotectionOn);
                } else {
                    int mode = (int) ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "getActiveMode");
                    LogUtils.i(TAG, "onEyeProtectionSelectedClick mode:" + mode);
                    // Eye care switches to normal, normal to eye care, and any other mode to
                    // normal.
                    if (mode == COLOR_MODE_EYE_CARE) {
                        ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "setActiveModeWithAm", new Class[]{int.class}, COLOR_MODE_NORMAL);
                    } else if (mode == COLOR_MODE_NORMAL) {
                        ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "setActiveModeWithAm", new Class[]{int.class}, COLOR_MODE_EYE_CARE);
                    } else {
                        ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "setActiveModeWithAm", new Class[]{int.class}, COLOR_MODE_NORMAL);
                    }
                    LogUtils.i(TAG, "onEyeProtectionSelectedClick change :"
                            + ((Integer) ReflectUtils.invokeMethod(mFtColorManager, sColorManager, "getActiveMode")));
                }
                sendEyeProtectionChange();
            }else{
                // Without a manager the click is only reported.
                DataReporter.getInstance().report("10005_24", "10005_24_1", 1);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "onEyeProtectionSelectedClick ", e);
        }
    }

    /**
     * Refresh task reused by every poster. Its flag is read when it runs, so a flag set before
     * posting applies to that run and to later ones.
     */
    private class UpdateStateTask implements Runnable {

        private int flag = 1;

        public UpdateStateTask(int flag) {
            this.flag = flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        @Override
        public void run() {
            LogUtils.i(TAG, "mUpdateStateTask isRegisted:" + isRegisted);
            if (isRegisted) {
                // initManager runs first because updateDeviceStats returns early while its stats
                // sources are null.
                initManager();
                updateDeviceStats(flag);
            } else {
                LogUtils.i(TAG, "mUpdateStateTask is not registed ,ignore update! ");
            }
        }
    }
}
