/*
 * Turns broadcast intents into a rainfall reminder, shown as WEATHER card id 3 and an optional
 * notification. process filters actions and checks that weather is enabled, then doProcessIntent
 * dispatches. A WeatherAlarmManager alarm passes through maybeCheckRainfall and
 * shouldCheckRainfall to a QueryWeatherThread, which looks up the local city and calls either
 * alertRainfall or clearRainfallNotifyAndCard. alertRainfall stores the city and notify time in
 * the weather preferences and arms a clear alarm whose broadcast later removes it all. The
 * constructor reads those same keys to restore a recent card, and package install broadcasts are
 * passed on to WeatherUtils.
 */
package com.vivo.assistant.services.scene.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.model.LocalWeatherCardInfo;
import com.vivo.assistant.controller.notification.model.RainCardInfo;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.weather.model.LocalCityInfo;
import com.vivo.assistant.services.scene.weather.utils.WeatherUtils;
import com.vivo.assistant.ui.priberix.SimpleHbInfo;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.util.OnDutyTimeUtils;

import java.util.Calendar;

public class WeatherSenceService extends SceneService {

    private static final String TAG = WeatherSenceService.class.getSimpleName();

    private static volatile SceneService mInstance = null;
    private Context mContext;
    private WeatherUtils mWeatherUtils;

    /**
     * The last started query. It is checked before starting another so that a running rainfall
     * query is never replaced.
     */
    private QueryWeatherThread mQueryWeatherThread;
    private static final String SP_KEY_RAINFALL_NOTIFY_TIME = "notifyTime";
    private static final String SP_KEY_LOCAL_CITY_NAME = "rainfall_localCityName";
    private static final String SP_KEY_ON_DUTY_TIME = "onDutyTime";
    /**
     * Limit used by shouldCheckRainfall: once mGetRainFallRetryTime reaches it, the counter is
     * reset to 0 and that check returns false.
     */
    private static final int MAX_GET_WEATHER_RAINFALL_TIME = 3;
    private int mGetRainFallRetryTime = 0;
    /**
     * Only QUERY_MODE_RAINFALL produces output in queryLocalWeatherByDB. QueryWeatherThread treats
     * any mode other than these two as rainfall.
     */
    private static final int QUERY_MODE_ALERT = 0;
    private static final int QUERY_MODE_RAINFALL = 1;

    /**
     * Runs once, when the singleton is created. It arms the daily rainfall alarm, listens for card
     * removal, and may re-post a saved rainfall card without alerting.
     */
    private WeatherSenceService(Context context) {
        mContext = context;
        mWeatherUtils = WeatherUtils.getInstance(context);
        // 设置降雨提醒的闹钟
        WeatherAlarmManager.getInstance().setRainfallAlarmRepeating();
        NotificationCardManager.getInstance().addListener(mAINotificationListener);
        long lastNotifyTime = mWeatherUtils.readWeatherSP(SP_KEY_RAINFALL_NOTIFY_TIME, 0L);
        String localCityName = mWeatherUtils.readWeatherSP(SP_KEY_LOCAL_CITY_NAME, "");
        //通知还未过期
        if (!"".equals(localCityName) && System.currentTimeMillis() + mWeatherUtils.getTimeOffset() - lastNotifyTime < 45 * 60 * 1000) {
            alertRainfall(localCityName, false);
        }
    }

    /**
     * Double-checked locking on the volatile field. The context from the first call is kept, and
     * later arguments are ignored.
     */
    public static SceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (WeatherSenceService.class) {
                if (mInstance == null) {
                    mInstance = new WeatherSenceService(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public boolean process(Object arg) {
        if (!(arg instanceof Intent)){
            return false;
        }
        try {
            Intent intent = (Intent) arg;
            String action = intent.getAction();
            LogUtils.debug(TAG, "process " + action);
            if (TextUtils.isEmpty(action)) {
                return false;
            }
            switch (action) {
                case "com.vivo.weather.data.change":
                case "com.vivo.assistant.update_leave_office_time_alarm":
                case "com.vivo.assistant.action.weather.CHECK_RAINFALL":
                case "com.vivo.assistant.action.weather.CHECK_RAINFALL_TEST":
                case "com.vivo.assistant.action.weather.CLEAR_RAINFALL_NOTIFY":// clear rainfall notification and card
                case "com.vivo.update.config.finished":
                    // While WeatherUtils reports weather disabled, every listed action is dropped,
                    // including the clear broadcast.
                    try {
                        WeatherUtils weatherUtils = WeatherUtils.getInstance(mContext);
                        if (weatherUtils.isWeatherEnable()) {
                            doProcessIntent(intent);
                        } else {
                            LogUtils.debug(TAG, "Weather scene is not enable");
                        }
                    } catch (Exception e) {
                        LogUtils.error(TAG, "process error:", e);
                    }
                    break;
                case Intent.ACTION_USER_PRESENT:
                    break;
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    // 监听包安装状态改变
                    setPackState(intent, action);
                    break;
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "process error:", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean process(Object paramObject, int paramInt) {
        return false;
    }

    @Override
    public void dispatchToScene(int paramInt, String paramString) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * Returns false only for an action with no case; a null action counts as handled. Weather data
     * changes and config updates need no work here.
     */
    private boolean doProcessIntent(Intent intent) {
        String action = intent.getAction();
        LogUtils.debug(TAG, "doProcessIntent intent.action = " + action);
        if (action == null) {
            return true;
        }
        switch (action) {
            case "com.vivo.weather.data.change":
            case "com.vivo.update.config.finished":
                break;
            case "com.vivo.assistant.update_leave_office_time_alarm"://ondutytime改变
                // Only a changed on-duty time re-arms the alarm. Storing the new value first means
                // a repeat broadcast with the same time does nothing.
                long lastOnDutyTime = mWeatherUtils.readWeatherSP(SP_KEY_ON_DUTY_TIME, 0L);
                long newOnDutyTime = OnDutyTimeUtils.getOnDutyTime();
                LogUtils.debug(TAG, "lastOnDutyTime = " + lastOnDutyTime + ", newOnDutyTime = " + newOnDutyTime);
                if (newOnDutyTime != lastOnDutyTime) {
                    mWeatherUtils.writeWeatherSP(SP_KEY_ON_DUTY_TIME, newOnDutyTime);
                    WeatherAlarmManager.getInstance().setRainfallAlarmRepeating();
                }
                break;
            case "com.vivo.assistant.action.weather.CHECK_RAINFALL":
                // The daily alarm is re-armed before the check, so the cycle continues even when
                // the check is skipped. The exact alarm sends no isRepeat and only checks.
                boolean isRepeat = intent.getBooleanExtra("isRepeat", false);
                if (isRepeat) {
                    WeatherAlarmManager.getInstance().setRainfallAlarmRepeating();
                }
                maybeCheckRainfall();
                break;
            case "com.vivo.assistant.action.weather.CHECK_RAINFALL_TEST":// 测试
                // With lat and lon extras a real rainfall query runs. Without them the card and
                // notification are posted at once for a fixed city name.
                if (intent.hasExtra("lon") && intent.hasExtra("lat")) {
                    testRainFall(intent);
                } else {
                    alertRainfall("Mumbai", true);
                }
                break;
            case "com.vivo.assistant.action.weather.CLEAR_RAINFALL_NOTIFY":// clear rainfall notification and card
                clearRainfallNotifyAndCard();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Package broadcasts carry data such as "package:com.example.app", and dropping the first 8
     * characters leaves "com.example.app". A missing data string, or one no longer than 8
     * characters, ends here without updating WeatherUtils.
     */
    private void setPackState(Intent intent, String action) {
        String packageName = null;
        String uri = intent.getDataString();
        if (!TextUtils.isEmpty(uri) && uri.length() >= 8) {
            packageName = uri.substring(8);
        }
        if (TextUtils.isEmpty(packageName)) {
            LogUtils.debug(TAG, "[setPackState] getPackName fail");
            return;
        }
        WeatherUtils.getInstance(mContext).updateInstallPackageState(action, packageName);
    }

    /**
     * Uses the same rule as processLocalWeatherInfo: a running rainfall query wins, and a running
     * alert query is cancelled and replaced.
     */
    private void testRainFall(Intent intent) {

        Calendar alarmTime = Calendar.getInstance();
        long timeOffset = mWeatherUtils.getTimeOffset();
        alarmTime.setTimeInMillis(alarmTime.getTimeInMillis() + timeOffset);
        if (mQueryWeatherThread != null && !mQueryWeatherThread.isTerminate()) {
            if (mQueryWeatherThread.getMode() == QUERY_MODE_RAINFALL) {
                LogUtils.debug(TAG, "querying rainfall, do not reQuery weather, return");
                return;
            } else {
                LogUtils.debug(TAG, " testRainFall querying alert, start new query.");
                mQueryWeatherThread.cancel();
            }
        }
        double lat;
        double lon ;
        try {
            // The extras arrive as strings. A missing or non-numeric value gives the thread -1.0
            // for both coordinates. If only lon fails, SportSceneService.mTestLat already holds
            // the parsed latitude.
            lat = Double.parseDouble(intent.getStringExtra("lat"));
            SportSceneService.mTestLat = lat;
            lon = Double.parseDouble(intent.getStringExtra("lon"));
            SportSceneService.mTestLon = lon;
        } catch (Exception e) {
            lat = -1.0;
            lon = -1.0;
        }
        mQueryWeatherThread = new QueryWeatherThread(QUERY_MODE_RAINFALL, alarmTime, lat, lon);
        mQueryWeatherThread.start();
    }

    /**
     * cancel only sets a flag. The old thread reads it before its query and after the city lookup,
     * while the replacement starts at once.
     */
    private void processLocalWeatherInfo(int mode, Calendar alarmTime) {
        try {
            LogUtils.debug(TAG, "processLocalWeatherInfo");
            if (mQueryWeatherThread != null && !mQueryWeatherThread.isTerminate()) {
                if (mQueryWeatherThread.getMode() == QUERY_MODE_RAINFALL) {
                    LogUtils.debug(TAG, "querying rainfall, do not reQuery weather, return");
                    return;
                } else {
                    LogUtils.debug(TAG, "querying alert, start new query.");
                    mQueryWeatherThread.cancel();
                }
            }
            mQueryWeatherThread = new QueryWeatherThread(mode, alarmTime);
            mQueryWeatherThread.start();
        } catch (Exception e) {
            LogUtils.error(TAG, "processLocalWeatherInfo error:", e);
        }
    }

    /**
     * Runs one query off the calling thread. isTerminate becomes true once run ends, whether the
     * query ran or was cancelled.
     */
    private class QueryWeatherThread extends Thread {
        private int mMode;
        private boolean mCancel;
        private boolean mIsTerminate;
        private double lat = -1;
        private double lon = -1;

        private Calendar mCurrCalendar;

        /**
         * A null calendar becomes the offset-adjusted current time, and a mode outside alert and
         * rainfall becomes rainfall.
         */
        QueryWeatherThread(int mode, Calendar calendar) {
            mMode = mode == QUERY_MODE_ALERT || mode == QUERY_MODE_RAINFALL ? mode : QUERY_MODE_RAINFALL;
            if (calendar == null) {
                mCurrCalendar = Calendar.getInstance();
                long timeOffset = mWeatherUtils.getTimeOffset();
                mCurrCalendar.setTimeInMillis(mCurrCalendar.getTimeInMillis() + timeOffset);
            } else {
                mCurrCalendar = calendar;
            }
        }
        QueryWeatherThread(int mode, Calendar calendar, double lat, double lon) {
            mMode = mode == QUERY_MODE_ALERT || mode == QUERY_MODE_RAINFALL ? mode : QUERY_MODE_RAINFALL;
            this.lat = lat;
            this.lon = lon;
            if (calendar == null) {
                mCurrCalendar = Calendar.getInstance();
                long timeOffset = mWeatherUtils.getTimeOffset();
                mCurrCalendar.setTimeInMillis(mCurrCalendar.getTimeInMillis() + timeOffset);
            } else {
                mCurrCalendar = calendar;
            }
        }

        public void cancel() {
            mCancel = true;
        }

        public boolean isTerminate() {
            return mIsTerminate;
        }

        public int getMode() {
            return mMode;
        }

        @Override
        public void run() {
            super.run();
            // A thread cancelled before it runs skips the query but still marks itself terminated,
            // so the next request can replace it.
            if (!mCancel) {
                queryLocalWeather(mMode);
            }
            mIsTerminate = true;
        }

        private void queryLocalWeather(int mode) {
            LogUtils.debug(TAG, "queryLocalWeather mode = " + mode);

            try {
                // The query runs only when WeatherUtils reports the weather app installed and its
                // LBS state on. Otherwise no card is shown or cleared.
                if (mWeatherUtils.isVivoWeatherInstall() && mWeatherUtils.getWeatherLBSState()) {
                    queryLocalWeatherByDB(mode);
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "queryLocalWeather error:", e);
            }
        }

        private void queryLocalWeatherByDB(int mode) {
            //本地城市信息
            LocalCityInfo localCityInfo = mWeatherUtils.getLocalCityInfo();
            // Checked after the city lookup, so a thread cancelled during the lookup posts and
            // clears nothing.
            if (mCancel) {
                return;
            }
            // Only rainfall mode with a named city acts, and a missing city leaves any existing
            // card in place. The notify time written is mCurrCalendar's offset-adjusted time,
            // which the constructor later compares against.
            if (localCityInfo != null && localCityInfo.name != null && mode == QUERY_MODE_RAINFALL) {
                if (mWeatherUtils.shouldAlertRainfall(localCityInfo, mCurrCalendar)) {
                    mWeatherUtils.writeWeatherSP(SP_KEY_RAINFALL_NOTIFY_TIME, mCurrCalendar.getTimeInMillis());
                    alertRainfall(localCityInfo.name, true);
                } else {
                    LogUtils.debug(TAG, "queryLocalWeatherByDB not alert rainfall, clear notify");
                    clearRainfallNotifyAndCard();
                }
            }
        }
    }

    /**
     * 生成通知和卡片，静默更新时会再次调用
     */
    private void alertRainfall(String localCityName, boolean alert) {
        LogUtils.debug(TAG, "send rainfall card and notification");
        RainCardInfo rainCardInfo = new RainCardInfo();
        rainCardInfo.showDetail = false;
        String rainfallContent = mContext.getString(R.string.weather_rainfall_content, new Object[]{localCityName});
        String title = mWeatherUtils.getWeatherCardTitle();
        if (title != null) {
            Integer icon = mWeatherUtils.getWeatherCardImageResId();
            SimpleHbInfo simpleHbInfo = new SimpleHbInfo();
            simpleHbInfo.smallTitleRight  = mContext.getString(R.string.overtime_hb_title);
            simpleHbInfo.expandText = rainfallContent;

            NotificationCard notificationCard = new NotificationCard.NotificationCardBuilder()
                    .setType("WEATHER")
                    .setIcon(icon)
                    .setTitle(title)
                    .setContent(rainfallContent)
                    .setCardInfo(rainCardInfo)
                    .setHbInfo(simpleHbInfo)
                    .setAlert(alert)
                    .build();
            LogUtils.debug(TAG, "AINotification notify rainfall card.");
            // The city is saved only when a card is posted, and this saved city is what the
            // constructor uses to rebuild the card.
            mWeatherUtils.writeWeatherSP(SP_KEY_LOCAL_CITY_NAME, localCityName);
            NotificationCardManager.getInstance().notifyCard(3, notificationCard);
        }
        if (alert && mWeatherUtils.isAlertOpen()) {
            String rainfallTitle = mContext.getString(R.string.weather_rainfall_title);
            NotificationHelper.showNotification("WEATHER", 3, NotificationHelper.NotificationBuilder.build(mContext, rainfallTitle, rainfallContent));
        }
        // Each call restarts the 45-minute clear countdown, including the constructor's silent
        // re-post.
        WeatherAlarmManager.getInstance().setClearRainfallCardAlarm();
    }

    private NotificationCardManager.NotificationListener mAINotificationListener = new NotificationCardManager.NotificationListener() {

        @Override
        public void onNotificationAdded(NotificationCard paramNotificationCard) {// 通知卡片添加
        }

        @Override
        public void onNotificationUpdated(NotificationCard oldMessage, NotificationCard newMessage) {

        }

        // Only WEATHER cards matter. For id 0, the local weather card, the notification and card
        // are removed and the title and publish time are saved; the save is skipped if either is
        // null. For id 3, the rainfall state is wiped. When the user removed it by a click, the
        // pending clear alarm is cancelled too.
        @Override
        public void onNotificationRemoved(NotificationCard notificationCard, boolean clickAutoRemove) {
            if (notificationCard == null) {
                return;
            }
            if (!"WEATHER".equals(notificationCard.getType())) {
                return;
            }
            LogUtils.info(TAG, "weather notification removed: id= " + notificationCard.getId() + ", fromClick " + clickAutoRemove);
            try {
                //如果移除的是周围温度卡片，记录下标题和时间信息
                if (notificationCard.getId() == 0) {
                    // The cast expects card id 0 to hold LocalWeatherCardInfo; any other type
                    // throws and is logged by the catch below.
                    LocalWeatherCardInfo data = (LocalWeatherCardInfo) notificationCard.getData();
                    NotificationHelper.cancelNotification("WEATHER", 0);                            //  天气卡片
                    NotificationCardManager.getInstance().removeCard("WEATHER", 0);                   //   天气卡片
                    if (notificationCard.getTitle() == null || data == null) {
                        return;
                    }
                    LogUtils.debug(TAG, "recordRemovedTitle " + notificationCard.getTitle() + ", removedPublishTime " + data.mPublishTime);
                    mWeatherUtils.writeWeatherSP("removedLocalAlertTitle", notificationCard.getTitle());
                    mWeatherUtils.writeWeatherSP("removedLocalAlertTime", data.mPublishTime);
                } else if (notificationCard.getId() == 3) {
                    clearRainfallNotifyAndCard();
                    if (clickAutoRemove) {
                        WeatherAlarmManager.getInstance().cancelClearRainfallCardAlarm();
                    }
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "onNotificationRemoved error: ", e);
            }
        }

        @Override
        public void onFunSelectChanged(String cardId, boolean show) {
        }
    };

    /**
     * Zeroes the notify time and empties the saved city so the constructor restores nothing, then
     * removes notification and card id 3.
     */
    private void clearRainfallNotifyAndCard() {
        mWeatherUtils.writeWeatherSP(SP_KEY_RAINFALL_NOTIFY_TIME, 0L);
        mWeatherUtils.writeWeatherSP(SP_KEY_LOCAL_CITY_NAME, "");
        NotificationHelper.cancelNotification("WEATHER", 3);
        NotificationCardManager.getInstance().removeCard("WEATHER", 3);
    }

    private Calendar getCurrentCalendar() {
        Calendar currentCalendar = Calendar.getInstance();
        long timeOffset = mWeatherUtils.getTimeOffset();
        currentCalendar.setTimeInMillis(currentCalendar.getTimeInMillis() + timeOffset);
        return currentCalendar;
    }

    /**
     * An on-duty time of zero means none is set, so no query starts.
     */
    private void maybeCheckRainfall() {
        if (OnDutyTimeUtils.getOnDutyTime() != 0 && shouldCheckRainfall()) {
            processLocalWeatherInfo(QUERY_MODE_RAINFALL, getCurrentCalendar());
        }
    }

    /**
     * 是否需要check降雨情况
     */
    private boolean shouldCheckRainfall() {
        Calendar currentCalendar = getCurrentCalendar();
        Calendar workTime;
        LogUtils.debug(TAG, "[shouldCheckRainfall] start");
        if (mGetRainFallRetryTime >= MAX_GET_WEATHER_RAINFALL_TIME) {//三次了  不需要重复失败去更新数据了
            mGetRainFallRetryTime = 0;
            return false;
        }
        workTime = Calendar.getInstance();
        workTime.setTimeInMillis(OnDutyTimeUtils.getOnDutyTime());
        workTime.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR));
        workTime.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH));
        workTime.set(Calendar.DAY_OF_MONTH, currentCalendar.get(Calendar.DAY_OF_MONTH));
        int hour = workTime.get(Calendar.HOUR_OF_DAY);
        int minutes = workTime.get(Calendar.MINUTE);
        // For an on-duty time from 00:00 to 00:29, the check alarm fires the evening before, so
        // the time is moved to the next day. Example: on-duty 00:15 at 23:30 is 23 h 15 min from
        // today's date but 45 minutes from tomorrow's, which passes.
        if (hour == 0 && minutes < 30) {
            workTime.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (Math.abs(workTime.getTimeInMillis() - currentCalendar.getTimeInMillis()) > 60*60*1000) {
            LogUtils.debug(TAG, "workTime = " + workTime.getTimeInMillis()
                    + ", currTime = " + currentCalendar.getTimeInMillis());
            LogUtils.debug(TAG, "currentTime is not about onDutyTime, do not query and alert, return");
            return false;
        }
        LogUtils.debug(TAG, "[shouldCheckRainfall] end");
            return DateUtils.isWorkday(true, currentCalendar);

    }
}
