/*
 * Builds and keeps up to date one sleep card in the "SLEEP" notification module, switching between
 * a predicted-bedtime card (type 1) and a wake-up card (type 2). Alarm broadcasts, sleep-data
 * callbacks, date changes, setting changes and package broadcasts each post a message to a handler
 * on a "SLEEP" looper thread, and createNotification does the work there. The current card type
 * and the predicted sleep time are kept in fields and in default shared preferences, so they
 * survive a restart. Each pass through createNotification can arm one exact alarm or post a
 * follow-up message that redraws the card as the other type. The jump beans it stores are read
 * later by clickFastJump.
 */
package com.vivo.assistant.services.scene.sleep;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.services.scene.sleep.bean.SleepFastAppJumpBean;
import com.vivo.assistant.services.scene.sleep.notification.SleepNotificationHelper;
import com.vivo.assistant.services.scene.sleep.scenesys.AIScenesysHelper;
import com.vivo.assistant.services.scene.sleep.scenesys.PackageRecord4AIengine;
import com.vivo.assistant.services.scene.sleep.scenesys.SleepDataManager;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.PredictedSleepInfo;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.assistant.ui.priberix.SleepHbInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.thread.HandlerThreadFactory;
import com.vivo.assistant.util.SleepEventListener;
import app.altatia.DateUtils2;
import com.vivo.assistant.util.SceneDateUtils;

import java.util.ArrayList;

/**
 * Acts as the receiver for its own alarm broadcast and as the listener for sleep events, settings,
 * tips requests and date changes. All of these lead back to sendCreateNotificationMessage.
 */
public class SleepCardManager extends BroadcastReceiver implements SleepDataManager.SleepEventCallBack,
        SleepEventListener, SleepSettingManager.SleepSettingListener, SleepTipsManager.OnSleepDataRequestListener,
        DateChangedManager.DataListener {

    /**
     * Used both in the filter registered in create and in every alarm intent built by setAlarm, so
     * alarm broadcasts reach onReceive.
     */
    private static final String ACTION_ALARM_SLEEP = "sleep.action.alarm";
    private static final String TAG = SleepCardManager.class.getSimpleName();
    private static SleepCardManager mInstance;
    public static final int SLEEP_CARD_ID = 1;
    /**
     * Durations in milliseconds: 1800000 is 30 minutes, 7200000 two hours, 3600000 one hour and
     * 10800000 three hours. HOUR_24 is 86400000, the gap between two consecutive day starts that
     * the type checks compare against.
     */
    public static final long MIN_30 = 1800000;
    public static final long HOUR_2 = 7200000;
    public static final long MIN_60 = 3600000;
    public static final long HOUR_3 = 10800000;
    public static final long HOUR_24 = 24 * 3600000l;
    private static final String KEY_SLEEP_NOTIFY_WAKE_UP_TIME = "key.sleep.notify.wake.up.time";
    private static final String KEY_SLEEP_NOTIFY_SLEEP_TIME = "key.sleep.notify.sleep.time";
    private static final String KEY_WAKE_UP_TIPS_START_TIME = "key.wake.up.tips.start.time";
    private static final String KEY_REPORT_CARD = "key.report.sleep.card";
    /**
     * Holds the persisted card type and is also the extra name that carries the target card type
     * inside alarm intents.
     */
    private static final String KEY_SLEEP_CARD_TYPE = "key.sleep.card_type";
    private static final String KEY_PREDICT_SLEEP_TIME = "key.predict.sleep.time";
    /**
     * States stored under KEY_REPORT_CARD. reportSleepCard writes the literals 1 and 2, which
     * match these values.
     */
    private static final int VALUE_REPORT_UNKNOW = 0;
    private static final int VALUE_REPORT_SUCCESS = 1;
    private static final int VALUE_REPORT_FAIL = 2;
    /**
     * Restored from preferences in the constructor. While it is 0, a create message takes the
     * first-card path instead of building a typed card.
     */
    private int mCardType = 0;//0:first card 1:predict 2:wake up
    /**
     * -1 means the value has not been read from preferences yet, 0 means there is no prediction,
     * and any other value is a wall-clock time in milliseconds.
     */
    private long mPredictSleepTime = -1;
    /**
     * Only the latest alarm is tracked, so setAlarm cancels it before arming a new one.
     */
    private PendingIntent mLastSleepIntent;
    private AlarmManager mAlarmManager;

    /**
     * Sleep data used for the last built card. The refresh paths compare it with fresh data to
     * skip redundant rebuilds.
     */
    private SleepData mLastSleepData;
    private Handler mHandler;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private static final int MSG_CREATE_SLEEP_NOTIFICATION = 1001;
    private static final int MSG_REFRESH_DATA = 1002;
    private static final int MSG_FIRST_CARD_OUT = 1003;
    /**
     * Quick-jump targets for the card's dock buttons. Index 0 and index 1 back the two buttons,
     * and clickFastJump reads them.
     */
    private ArrayList<SleepFastAppJumpBean> mAppJumpBeans;

    /**
     * Lazy singleton with double-checked creation. onDestory clears it, so a later call builds a
     * fresh instance.
     */
    public static SleepCardManager getInstance() {
        if (mInstance == null) {
            synchronized (SleepCardManager.class) {
                if (mInstance == null) {
                    mInstance = new SleepCardManager();
                }
            }
        }
        return mInstance;
    }

    private SleepCardManager() {
        mContext = VivoAssistantApplication.getInstance().getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mCardType = mSharedPreferences.getInt(KEY_SLEEP_CARD_TYPE, 0);
        // Reuses a shared "SLEEP" thread from the factory when there is one, and otherwise starts
        // a private one. Either way, card building runs one message at a time on that looper.
        HandlerThread handlerThread = HandlerThreadFactory.getHandlerThread("SLEEP");
        if (handlerThread == null) {
            handlerThread = new HandlerThread("SLEEP");
            handlerThread.start();
        }
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CREATE_SLEEP_NOTIFICATION:
                        // Type 0 means no card has been built yet, so the first-card path runs; it
                        // also records the outcome through reportSleepCard.
                        if (mCardType == 0) {
                            firstCardOut();
                        } else {
                            createNotification(msg.arg1, false);
                        }

                        break;
                    case MSG_REFRESH_DATA:
                        // Rebuilds only when the stored data differs from the data behind the
                        // current card, as judged by isSameData.
                        if (!isSameData(SleepDataManager.getSingleton().getLastSleepData(), mLastSleepData)) {
                            CommonLogger.d(TAG, "sleep data channged refresh card");
                            sendCreateNotificationMessage(mCardType);
                        }
                        break;
                    case MSG_FIRST_CARD_OUT:
                        firstCardOut();
                        break;
                    default:
                        break;
                }
            }
        };
        mAlarmManager= (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Posts instead of calling directly, so the card is always built on the handler thread. When
     * createNotification calls this from inside itself, the new pass runs only after the current
     * one returns.
     */
    private void sendCreateNotificationMessage(int cardType) {
        Message message = mHandler.obtainMessage();
        message.what = MSG_CREATE_SLEEP_NOTIFICATION;
        message.arg1 = cardType;
        mHandler.sendMessage(message);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonLogger.i(TAG, "onreceive：" + intent.getAction());
        if (ACTION_ALARM_SLEEP.equals(intent.getAction())) {
            // Alarms carry the card type they should show. A broadcast without that extra falls
            // back to the current type.
            sendCreateNotificationMessage(intent.getIntExtra(KEY_SLEEP_CARD_TYPE, mCardType));
        }
    }

    private void create() {
        CommonLogger.d(TAG, "create sleep");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ALARM_SLEEP);
        // The receiver is registered before enableSleep, so an alarm armed by the first card build
        // can already be delivered.
        mContext.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        AIScenesysHelper.initDALTETRA();
        SleepSettingManager.getInstance().addSleepSettingListener(this);
        enableSleep(supportSleep());
    }

    private boolean supportSleep() {
        //支持Aiengine，包存在，Switch 开启
        return PackageRecord4AIengine.isSelfSupportScenesys()
                && PackageRecord4AIengine.isSupportScenesys()
                && SleepSettingManager.getInstance().isSwitch();
    }

    /**
     * Undoes create: removes the card, unregisters the receiver, tears down the scene engine
     * helpers and detaches every listener this instance added.
     */
    private void release() {
        CommonLogger.d(TAG, "release sleep");
        SceneCardController.getInstance().cancelNotification("SLEEP", SLEEP_CARD_ID);
        mContext.unregisterReceiver(this);
        if (AIScenesysHelper.getSingleton() != null) {
            SleepDataManager.getSingleton().onTerminate();
            AIScenesysHelper.getSingleton().deInitDALTETRA();
        }
        HandlerThreadFactory.quitHandlerThread(TAG);
        SleepSettingManager.getInstance().removeSleepSettingListener(this);
        SleepDataManager.getSingleton().unregisterSleepEvent(this);
        SleepTipsManager.getInstance().removeSleepDataRequestListener(this);
        DateChangedManager.getInstance().removeDataListener(this);
    }

    public static void onCreate() {
        getInstance().create();
    }

    public static void onDestory() {
        if (mInstance != null) {
            mInstance.release();
            mInstance = null;
        }
    }

    /**
     * True only when sleep is supported and switched on and the controller still holds a
     * notification under SLEEP_CARD_ID.
     */
    public boolean hasCard() {
        if (supportSleep()) {
            if (SceneCardController.getInstance().getNotification("SLEEP", SLEEP_CARD_ID) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when sleep is unsupported or there is no sleep data, and true once the card
     * has been handed to the controller. firstData decides whether missing data removes an
     * existing card or just leaves things as they are. The synchronized modifier serializes
     * callers on this instance.
     */
    private synchronized boolean createNotification(int cardType, boolean firstData) {
        CommonLogger.d(TAG, cardType + "===" + firstData + "===" + mCardType);
        if (!supportSleep()) {
            CommonLogger.d(TAG, "not support sleep or switch is off");
            return false;
        }
        SleepData currentSleepData = SleepDataManager.getSingleton().getLastSleepData();
        mLastSleepData = currentSleepData;
        if (currentSleepData == null) {
            if (!firstData) {   // 非第一次拉取卡片失败，关闭卡片
                CommonLogger.d(TAG, "last sleepdata is null,cancel sleep");
                SceneCardController.getInstance().cancelNotification("SLEEP", SLEEP_CARD_ID);
            }else{
                CommonLogger.d(TAG, "last sleepdata is null,isfirst");
            }
            return false;
        }
        SleepGuideManager.getInstance().deleteKnowCard();
        // The type is written to preferences only when it changes, so it is restored on the next
        // start.
        if (mCardType != cardType) {
            this.mCardType = cardType;
            mSharedPreferences.edit().putInt(KEY_SLEEP_CARD_TYPE, mCardType).commit();
        }
        SleepHbInfo sleepHbInfo = new SleepHbInfo();
        sleepHbInfo.sleepType = mCardType;
        long now = System.currentTimeMillis();
        long today = DateUtils2.getStartOfDay(System.currentTimeMillis());
        sleepHbInfo.date = getDurationTitle(today, currentSleepData);
        // Cleared on every pass, so a branch that sets no beans leaves the card without dock
        // buttons.
        mAppJumpBeans = null;
        switch (mCardType) {
            // Predicted-bedtime card. Example with a prediction of 23:00: at 20:30 the card
            // redraws as wake-up; from 21:00 to 23:00 an alarm at 23:00 keeps type 1; until 23:30
            // an alarm at 23:30 keeps type 1; until 02:00 an alarm at 02:00 switches to type 2;
            // after that the card redraws as wake-up at once.
            case 1:
                if (currentSleepData != null) {
                    // Data whose day start is more than 24 hours before today's is dropped from
                    // this card. Yesterday's data, exactly 24 hours back, is kept.
                    if (today - DateUtils2.getStartOfDay(currentSleepData.getDate()) > HOUR_24) {
                        currentSleepData = null;
                    }
                }
                int tipsType = -1;
                // Loaded lazily, so a card built after a restart still knows the prediction saved
                // by the last wake-up card.
                if (mPredictSleepTime == -1) {
                    mPredictSleepTime = mSharedPreferences.getLong(KEY_PREDICT_SLEEP_TIME, 0);
                }
                // Without a prediction, the card keeps type 1 only between hour 20 and hour 24 of
                // today. Outside that span a wake-up rebuild is queued, but this pass still shows
                // the generic title.
                if (mPredictSleepTime == 0) {
                    long start = DateUtils2.getTimeAtHour(now, 20);
                    long end = DateUtils2.getTimeAtHour(now, 24);
                    if (now < start || now > end) {
                        sendCreateNotificationMessage(2);
                    }
                    sleepHbInfo.smallTitleRight = mContext.getString(R.string.sleep_hb_small_title);
                } else if (now  < mPredictSleepTime - HOUR_2) {
                    CommonLogger.d(TAG, "currenttime is less predictsleeptime - 2hour to wake up card");
                    cancleAlarm(mLastSleepIntent);
                    sendCreateNotificationMessage(2);
                } else if (now  > mPredictSleepTime - HOUR_2 && now <= mPredictSleepTime ) {
                    tipsType = 0;
                    setAlarm(1, mPredictSleepTime);
                    sleepHbInfo.smallTitleRight = mContext.getString(R.string.sleep_pre_sleep_hb_small_title, DateUtils2.formatTime(mPredictSleepTime, "HH:mm"));
                }else if (now  > mPredictSleepTime && now <= mPredictSleepTime + MIN_30 ) {
                        tipsType = 0;
                        setAlarm(1, mPredictSleepTime + MIN_30);
                        sleepHbInfo.smallTitleRight = mContext.getString(R.string.sleep_pre_sleep_hb_small_title, DateUtils2.formatTime(mPredictSleepTime, "HH:mm"));
                } else if (now >= mPredictSleepTime + MIN_30
                        && now <= mPredictSleepTime + HOUR_3) {
                    // In the sleep window, an alarm at prediction plus three hours hands over to
                    // the wake-up card. Clearing the tips start time lets the next wake-up card
                    // record a fresh one.
                    setAlarm(2, mPredictSleepTime + HOUR_3);
                    mSharedPreferences.edit().putLong(KEY_WAKE_UP_TIPS_START_TIME, 0).commit();
                    sleepHbInfo.smallTitleRight = mContext.getString(R.string.sleep_hb_small_title);

                    sleepHbInfo.alertTime = SleepSettingManager.getInstance().getNextAlertTimeBetween5And11();
                    // The tips type depends on whether the settings report an upcoming alert: 1
                    // with an alert, 2 without. It stays -1 when no window matched, and 0 before
                    // or just after the predicted time.
                    if (sleepHbInfo.alertTime > -1) {// next alert falls between 5 and 11 o'clock
                        sendSleepTimeNotification(now, mPredictSleepTime, true);
                        tipsType = 1;
                    } else {
                        sendSleepTimeNotification(now, mPredictSleepTime, false);
                        tipsType = 2;
                    }
                } else {
                    CommonLogger.d(TAG, "currenttime is more predictsleeptime + hour_3 to wake up card");
                    cancleAlarm(mLastSleepIntent);
                    sendCreateNotificationMessage(2);
                }
                CommonLogger.d(TAG, "predict sleep time:" + mPredictSleepTime + "==>" + tipsType);
                sleepHbInfo.tips = SleepSettingManager.getInstance().getSleepTipString(tipsType,mPredictSleepTime);
                mAppJumpBeans = SleepSettingManager.getInstance().getSleepJumpFastApp(tipsType);
                break;
            case 2:
                // Wake-up card. A zero day-start difference means the data is from today, 24 hours
                // means yesterday, and anything older is dropped.
                if (currentSleepData == null) {
                    sleepHbInfo.smallTitleRight = mContext.getString(R.string.sleep_hb_small_title);
                } else {
                    long diff = today - DateUtils2.getStartOfDay(currentSleepData.getDate());
                    if (diff == 0) {
                        // Keyed by the data's date, so the get-up notification and the tips start
                        // time are set only once for each sleep record, even if the card is
                        // rebuilt many times.
                        if (mSharedPreferences.getLong(KEY_SLEEP_NOTIFY_WAKE_UP_TIME, 0) != currentSleepData.getDate()) {
                            mSharedPreferences.edit().putLong(KEY_WAKE_UP_TIPS_START_TIME, now).putLong(KEY_SLEEP_NOTIFY_WAKE_UP_TIME, currentSleepData.getDate()).commit();
                            SleepNotificationHelper.getInstance().sendGetupEventNotification(mContext);
                        }
                        sleepHbInfo.tipStartTime = mSharedPreferences.getLong(KEY_WAKE_UP_TIPS_START_TIME, now);
                        // Wake-up tips stay valid for three hours from the first build for that
                        // record.
                        sleepHbInfo.tipEndTime = sleepHbInfo.tipStartTime + HOUR_3;
                        sleepHbInfo.tips = SleepSettingManager.getInstance().getWakeUpTipString(currentSleepData.getDuration());
                        // The duration is divided by 60 and shown with one decimal, so a duration
                        // of 450 is shown as "7.5".
                        sleepHbInfo.smallTitleRight = mContext.getString(R.string.sleep_last_night_sleeping_hb_small_title, String.format("%.1f", currentSleepData.getDuration() / 60.0f));
                    } else if (diff == HOUR_24) {
                        sleepHbInfo.smallTitleRight = mContext.getString(R.string.sleep_hb_small_title);
                    } else {
                        sleepHbInfo.smallTitleRight = mContext.getString(R.string.sleep_hb_small_title);
                        currentSleepData = null;
                    }
                }
                mAppJumpBeans = SleepSettingManager.getInstance().getWakeUpJumpFastApp(currentSleepData);

                PredictedSleepInfo predictedSleepInfo = SleepDataManager.getSingleton().predictSleepTime(0);
                // With no prediction the saved time becomes 0. Before hour 20 an alarm brings the
                // bedtime card at hour 20; between hour 20 and hour 24 it is queued now; later
                // nothing is scheduled.
                if (predictedSleepInfo == null) {
                        mPredictSleepTime = 0;
                        long start = DateUtils2.getTimeAtHour(now, 20);
                        long end = DateUtils2.getTimeAtHour(now, 24);
                        if (now < start) {
                            setAlarm(1, start);
                        } else if (now >= start && now <= end)
                            sendCreateNotificationMessage(1);
                } else {
                    // With prediction p: before p minus two hours an alarm is set for that moment;
                    // from then until p plus three hours the bedtime card is queued now; after
                    // that any pending alarm is dropped.
                    mPredictSleepTime = predictedSleepInfo.currentTimeMillis();
                    if (now < mPredictSleepTime - HOUR_2) {
                        CommonLogger.d(TAG, "currenttime is less predictsleeptime - 2hour,set alarm");
                        setAlarm(1, mPredictSleepTime - HOUR_2);
                    } else if(now >= mPredictSleepTime - HOUR_2 &&  now <= mPredictSleepTime + HOUR_3){
                        CommonLogger.d(TAG, "currenttime is more predictsleeptime - 2hour less predictsleeptime+hour3 ,cancle alarm to sleep");
                        cancleAlarm(mLastSleepIntent);
                        sendCreateNotificationMessage(1);
                    }else {
                        cancleAlarm(mLastSleepIntent);
                        CommonLogger.d(TAG, "currenttime is more predictsleeptime + hour_3 cancle alarm");
                    }
                }
                // Saved so a later type 1 build, including one after a restart, uses the same
                // prediction.
                mSharedPreferences.edit().putLong(KEY_PREDICT_SLEEP_TIME, mPredictSleepTime).commit();
                break;
        }
        sleepHbInfo.predictSleepTime = mPredictSleepTime;


        // currentSleepData may already have been set to null above for stale records, which
        // switches the card to its empty-data texts.
        if (currentSleepData != null) {
            sleepHbInfo.hasData = true;
            sleepHbInfo.sleepTime = DateUtils2.formatTime(currentSleepData.getSleepTime(), "HH:mm");
            sleepHbInfo.wakeTime = DateUtils2.formatTime(currentSleepData.getWakeTime(), "HH:mm");
            sleepHbInfo.duration = String.format("%.1f", currentSleepData.getDuration() / 60.0f);
            sleepHbInfo.aveSleepTime = getAveString(currentSleepData.getDuration());
        } else {
            sleepHbInfo.hasData = false;
            sleepHbInfo.sleepTime = mContext.getString(R.string.sleep_time);
            sleepHbInfo.wakeTime = mContext.getString(R.string.sleep_time);
            sleepHbInfo.duration = "";
            sleepHbInfo.aveSleepTime = mContext.getString(R.string.sleep_main_no_sleep_data_text);
        }
        sleepHbInfo.durationBottom = mContext.getString(R.string.sleep_main_hour_text);
        sleepHbInfo.sleepTimeTitle = mContext.getString(R.string.sleep_main_sleeping_text);
        sleepHbInfo.wakeTimeTitle = mContext.getString(R.string.sleep_main_getup_text);
        sleepHbInfo.tipsTitle = mContext.getString(R.string.sleep_jovi_tips);

        NotificationCardBuilder builder3 = new NotificationCardBuilder().setModule("SLEEP")
                .setStyle(4)
                .setTimestamp(now)
                .setType(CollectionUtils.getString(mContext, R.string.sleep))
                .setTag("sleep")
                .setHbInfo(sleepHbInfo);

        // Only the first two beans become button labels; any further beans are ignored.
        if (!CollectionUtils.isEmpty(mAppJumpBeans)) {
            ArrayList<String> dockButtons = new ArrayList<>();
            if (mAppJumpBeans.size() >= 1) {
                sleepHbInfo.dockBtn0 = mAppJumpBeans.get(0).getBtnName();
            }
            if (mAppJumpBeans.size() >= 2) {
                sleepHbInfo.dockBtn1 = mAppJumpBeans.get(1).getBtnName();
            }
        }

        CommonLogger.d(TAG, "HbInfo:" + (JsonUtils.toJson(sleepHbInfo)));
        // The card is shown under id 1, the value of SLEEP_CARD_ID, so the hasCard and
        // cancelNotification calls refer to it.
        SceneCardController.getInstance().showNotification(1, builder3.build());

        return true;
    }

    public ArrayList<SleepFastAppJumpBean> getAppJumpBeans() {
        return mAppJumpBeans;
    }

    /**
     * Sends at most one bedtime notification per prediction, and only between 30 and 60 minutes
     * after it. Example with p = 23:00: a call at 23:40 sends and stores 23:40; a call at 23:50
     * sees the stored time inside the window and returns; a call at 00:30 is outside the window
     * and sends nothing.
     */
    private void sendSleepTimeNotification(long now, long predictTime, boolean isAlert) {
        long lastNotifyTime = mSharedPreferences.getLong(KEY_SLEEP_NOTIFY_SLEEP_TIME, 0);
        if (lastNotifyTime >= predictTime + 1800000 && lastNotifyTime <= predictTime + 3600000) {
            CommonLogger.d(TAG, "has send sleeptime notification return:" + lastNotifyTime);
            return;
        }
        if (now >= predictTime + 1800000 && now <= predictTime + 3600000) {
            CommonLogger.d(TAG, "need send sleeptime notification ：" + now);
            mSharedPreferences.edit().putLong(KEY_SLEEP_NOTIFY_SLEEP_TIME, now).commit();
            SleepNotificationHelper.getInstance().sendSleepTimeNotification(mContext, isAlert, true);
        } else {
            CommonLogger.d(TAG, "not send sleeptime notification ：" + now);
        }
    }

    /**
     * Yesterday's data, whose day start is exactly 24 hours before today's, gets a dated title.
     * Missing data and today's data both get the last-night title.
     */
    private String getDurationTitle(long today, SleepData currentSleepData) {
        if (currentSleepData == null) {
            return mContext.getString(R.string.sleep_last_night_sleeping_title);
        }
        long diff = today - DateUtils2.getStartOfDay(currentSleepData.getDate());
        if (diff == HOUR_24) {
            return SceneDateUtils.formatDate(DateUtils2.getStartOfDay(currentSleepData.getDate())) + " " + mContext.getString(R.string.sleep);
        } else {
            return mContext.getString(R.string.sleep_last_night_sleeping_title);
        }
    }


    /**
     * The wall-clock target is turned into an elapsed-realtime trigger: a time one hour ahead
     * becomes elapsedRealtime plus 3600000. A past time gives a trigger in the past, which
     * AlarmManager fires right away. The request code is taken from the current time.
     */
    private void setAlarm(int cardType, long time) {
        if (mAlarmManager != null) {
            cancleAlarm(mLastSleepIntent);
            Intent intent = new Intent(ACTION_ALARM_SLEEP);
            // Limits delivery to this package, which matches the non-exported registration in
            // create.
            intent.setPackage(mContext.getPackageName());
            intent.putExtra(KEY_SLEEP_CARD_TYPE, cardType);
            mLastSleepIntent = PendingIntent.getBroadcast(mContext,
                    (int) System.currentTimeMillis() / 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (time - System.currentTimeMillis()), mLastSleepIntent);
        }
    }

    /**
     * Does nothing when there is no alarm manager or the intent is null, so callers may pass
     * mLastSleepIntent before any alarm exists.
     */
    private void cancleAlarm(PendingIntent pendingIntent) {
        if (mAlarmManager != null && pendingIntent != null) {
            mAlarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Without engine support, failure is reported at once. Otherwise a wake-up card is tried with
     * firstData set, and success is reported only if a card was actually shown; a missing-data
     * result reports nothing.
     */
    private void firstCardOut() {
        if (!PackageRecord4AIengine.isSupportScenesys()) {
            reportSleepCard(false);
        } else {
            boolean createSuccess = createNotification(2, true);
            if (createSuccess) {
                reportSleepCard(true);
            }
        }
    }

    /**
     * Reports only when the stored state changes. Two successes in a row report once, while
     * success, failure, success reports three times.
     */
    private void reportSleepCard(boolean isSuccess) {
        int reportCard = mSharedPreferences.getInt(KEY_REPORT_CARD, 0);
        if (isSuccess) {
            if (reportCard != 1) {
                mSharedPreferences.edit().putInt(KEY_REPORT_CARD, 1).commit();
                SleepDataReportUtil.reportSleepCard(isSuccess);
            }
        } else {
            if (reportCard != 2) {
                mSharedPreferences.edit().putInt(KEY_REPORT_CARD, 2).commit();
                SleepDataReportUtil.reportSleepCard(isSuccess);
            }
        }
    }


    @Override
    public void onNotify(String what) {
        // Events that bring no new data are ignored, so a wake event with unchanged data neither
        // reports nor rebuilds.
        if(isSameData(SleepDataManager.getSingleton().getLastSleepData(),mLastSleepData)){
            CommonLogger.d(TAG, "onNotify: isSameData");
            return;
        }

        CommonLogger.d(TAG, "onNotify:" + what);
        // Reports the duration with flag 1 for an AI wake event and 0 for any other event, then
        // rebuilds as the wake-up card.
        if ("AI_WAKE_EVENT".equals(what)) {
            SleepDataReportUtil.reportSleepDuration(SleepDataManager.getSingleton().getLastSleepData(), 1);
        } else {
            SleepDataReportUtil.reportSleepDuration(SleepDataManager.getSingleton().getLastSleepData(), 0);
        }
        sendCreateNotificationMessage(2);
    }

    /**
     * Compares by toString. Two nulls count as the same, while one null and one non-null differ.
     */
    private boolean isSameData(SleepData a,SleepData b){
        if(a != null && b!= null && a.toString().equals(b.toString())){
            return true;
        }else if(a == null && b== null){
            return true;
        }
        return false;
    }



    /**
     * Returns an empty string when there are fewer than three records, or when the average or the
     * duration is not positive. Example: duration 500 and average 420 give a difference of 80, so
     * the over-60 text is used with "1" and "20"; a difference of 30 uses the plain text with
     * "30"; equal values use the equal text.
     */
    public String getAveString(long duration) {
        if (SleepDataManager.getSingleton().getCount() < 3)
            return "";
        long ave = SleepDataManager.getSingleton().getAverageSleepDuration();
        String aveString = "";
        if (ave > 0 && duration > 0) {
            if (duration - ave > 0) {
                long duration_ave = (duration - ave) / 60;
                if (duration_ave == 0) {
                    aveString = mContext.getString(R.string.sleep_duration_more_ave, (duration - ave) + "");
                } else {
                    aveString = mContext.getString(R.string.sleep_duration_more_60_ave, duration_ave + "", (duration - ave - duration_ave * 60) + "");
                }
            } else if (duration - ave < 0) {
                long duration_ave = Math.abs(duration - ave);
                long duration_ave_60 = duration_ave / 60;
                if (duration_ave_60 == 0) {
                    aveString = mContext.getString(R.string.sleep_duration_less_ave, (duration_ave) + "");
                } else {
                    aveString = mContext.getString(R.string.sleep_duration_less_60_ave, duration_ave_60 + "", (duration_ave - duration_ave_60 * 60) + "");
                }
            } else {
                aveString = mContext.getString(R.string.sleep_duration_equal_ave);
            }
        }

        return aveString;
    }

    @Override
    public void onSleepDataSuccessful(String what) {
        CommonLogger.d(TAG, "onSleepDataSuccessful:" + what);
        // Rebuilds only when the event matches the card on screen: fall-asleep for type 1, wake-up
        // for type 2.
        if (("sleep_fallasleep".equals(what) && mCardType == 1)
                || ("sleep_wakeup".equals(what) && mCardType == 2)) {
            sendCreateNotificationMessage(mCardType);
        }
    }

    @Override
    public void onDataChanged(boolean isScreenOn,Intent intent) {
        CommonLogger.d(TAG, "onDataChanged:" + isScreenOn);
        // A screen-on event also clears the stored screen-on count before the card is rebuilt.
        if (isScreenOn) {
            SleepDebug.clearScreenOnCount(mSharedPreferences);
        }
        // The card rebuild and the data manager's date handling both run only while sleep is
        // supported and switched on.
        if (supportSleep()) {
            sendCreateNotificationMessage(mCardType);
            SleepDataManager.processDateChanged(intent);
        }

    }

    @Override
    public void onSleepDurationNotificationSwitchChange(boolean isSwtich) {
    }

    @Override
    public void onWarningTypeChannge(int warningType, long sleepStartTime) {

    }

    @Override
    public void onSwitchChange(boolean isSwitch) {
        // Re-runs the support check, so turning the switch off removes the card and alarm, and
        // turning it on rebuilds the card.
        enableSleep(supportSleep());
    }

    @Override
    public void onPackageBroadcastReceived(String packageName, String action) {
        // A package change can alter engine support, so support is checked again and the
        // first-card path runs, which also records the outcome.
        enableSleep(supportSleep());
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_FIRST_CARD_OUT);
        }
    }

    /**
     * Enabling attaches the three listeners and queues a rebuild of the current type. Disabling
     * detaches them and also drops the pending alarm and the card.
     */
    private void enableSleep(boolean isSupport) {
        CommonLogger.d(TAG, "enableSleep:" + isSupport);
        if (isSupport) {
            SleepDataManager.getSingleton().registerSleepEvent(this);
            SleepTipsManager.getInstance().addSleepDataRequestListener(this);
            DateChangedManager.getInstance().addDataListener(this);
            sendCreateNotificationMessage(mCardType);
        } else {
            SleepDataManager.getSingleton().unregisterSleepEvent(this);
            SleepTipsManager.getInstance().removeSleepDataRequestListener(this);
            DateChangedManager.getInstance().removeDataListener(this);
            cancleAlarm(mLastSleepIntent);
            SceneCardController.getInstance().cancelNotification("SLEEP", SLEEP_CARD_ID);
        }
    }

    /**
     * Queued on the handler, so the data comparison and any rebuild run on the sleep thread.
     */
    public void refresh() {
        mHandler.sendEmptyMessage(MSG_REFRESH_DATA);
    }


    /**
     * Id 33 opens the first dock target and id 34 the second, matching dockBtn0 and dockBtn1. Any
     * other id does nothing.
     */
    public void clickFastJump(int id,int from) {
        SleepFastAppJumpBean sleepFastAppJumpBean = null;
        switch (id) {
            case 33:
                sleepFastAppJumpBean = mAppJumpBeans.get(0);
                break;
            case 34:
                sleepFastAppJumpBean = mAppJumpBeans.get(1);
                break;

        }
        if (sleepFastAppJumpBean != null)
            SleepSettingManager.getInstance().jump2FastApp(sleepFastAppJumpBean);
    }
}
