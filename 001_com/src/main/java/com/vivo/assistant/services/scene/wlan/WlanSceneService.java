/*
 * Watches screen, connectivity, Wi-Fi state and Mirafen intents and turns the current Wi-Fi scan
 * results into a scene card and status-bar notifications, then starts a quick-app connect flow
 * when the user taps. process() routes intents to a background handler or to direct calls. Results
 * flow through startScan, obtainWifiConnectInfoList (WifiChecker over the system scan list),
 * getWifiSsidList (filter, merge, sort, cap at four) and showCardAndNotification, which builds the
 * card info, may post a notification and shows the card. mWifiCheckResult, wifiConnectInfoList,
 * mNotification and several preference keys (last position, delete record, last notification
 * times) are shared between these paths. getInstance must run first, because the constructor
 * registers the receivers, the observer and the handler thread that process() relies on.
 */
package com.vivo.assistant.services.scene.wlan;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.compat.R;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.tmsdk.TMSDKContext;
import com.tmsdk.TmsServiceProvider;
import com.tmsdk.base.TMSDKContextEnv;
import com.tmsdk.base.TmsLogConfig;
import com.tmsdk.module.wificonnect.WifiConnectInfo;
import com.tmsdk.module.wificonnect.WifiCheckResult;
import com.tmsdk.module.wificonnect.WifiChecker;
import com.vivo.common.util.ConnectionChecker;
import com.vivo.common.log.CommonLogger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.analytics.report.ClickReporter;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.controller.lbs.LocationHelper;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.model.WlanCardInfo;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationBuilderFactory;
import com.vivo.assistant.controller.notification.store.CardTimeStore;
import com.vivo.assistant.db.dao.LastPositionDao;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.tips.network.OnlineTipsResponse;
import com.vivo.assistant.services.scene.tips.tipsmodel.Config;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.ui.WlanDialogBlankActivity;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.ui.priberix.WlanHbInfo;
import com.vivo.assistant.util.AlertDialogUtils;
import com.vivo.assistant.util.AppSettings;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.DeviceInfoUtils;
import com.vivo.assistant.util.OnDutyTimeUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.util.HybridPlatformUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Scene service kept as a single instance; the private constructor does all setup, so getInstance
 * is the only way to create it.
 */
public class WlanSceneService extends SceneService {
    private static final String TAG = "WlanSceneService";

    /**
     * Key of the entry in the online tips config; sendStatusBarNotification posts nothing unless
     * that entry's value is exactly the string "true".
     */
    private static final String WIFI_NOTI_KEY = "wlanSwitch"; // 通知开关的配置键


    /**
     * Set once by getInstance; tryToGetInstance returns null until then.
     */
    private static WlanSceneService mInstance;
    /**
     * Latest WifiChecker result over the system scan list, replaced by every
     * obtainWifiConnectInfoList call and every scan broadcast; null when the scan list is empty, a
     * manager is missing or a SecurityException is thrown.
     */
    private WifiCheckResult mWifiCheckResult;
    Context mContext;
    private Handler mHandler;
    private LocationManager mLocationManager;
    private String mLocationProvider;
    WifiManager mWifiManager;
    /**
     * Item last posted in a notification; cancelNiotification cancels the notifications once its
     * SSID is absent from a new list, and resetNotificationValue clears it when the place changes.
     */
    private WifiSsidItem mCurNotifiItem;
    // 提示连接的Wifi
    private String connetSSID;

    /**
     * True between Mirafen event 5 (slide to visible) and event 6 (slide to invisible); showCard
     * refreshes Mirafen only while it is set, and the scan receiver handles one result per slide.
     */
    private boolean mIsInMirafen;

    /**
     * Set by goMirafenOrMainUi and cleared by assistantOnStop; the scan receiver applies new
     * results only while it is true.
     */
    private boolean mIsTopActivity;

    /**
     * Mirrors the ONE_TOUCH_CONNECT_OPEN_WIFI system setting, read with default 1, so a missing
     * setting counts as on; mObserver refreshes it.
     */
    private boolean mIsOneWifiSetting;
    /**
     * Checked access points from the last result that had a non-null list; a later result with a
     * null list leaves this unchanged.
     */
    private List<WifiConnectInfo> wifiConnectInfoList;
    private ConnectivityManager mConnectivityManager;
    private WifiChecker mTmsWifiManager;
    /**
     * Set by the delete-notification broadcast and cleared by resetNotificationValue.
     */
    private boolean mIsNotifitionDeleted;

    /**
     * Cooldown in milliseconds compared with the time since the last notification: one hour by
     * default, two hours after a delete broadcast, back to one hour on a place change.
     */
    private int mLimitNotifitionTime = LIMIT_NOTIFITION_TIME_ONE;
    /**
     * Retries counted by MSG_START_SCAN; while results keep failing it retries at counts 1, 2 and
     * 3 and resets to 0 at 4, so at most three extra scans follow one goMirafenOrMainUi.
     */
    private int mScanTimes;
    /**
     * Time of the last startScan; isTimeValid requires more than 15 seconds since it.
     */
    private long mLastScanTime = 0;
    /**
     * Loaded from preferences by isNotificationTimeValid before each comparison.
     */
    private long mLastNotificationTime = 0;

    /**
     * Set to true when a quick-app connect is launched from a tap; while true, initConnectWifi
     * skips the auto-connect report and the connected notification.
     */
    private boolean mItemConnectedClick = false;
    int mLocatleTimes = 0;
    /**
     * Also used as the number of signal buckets in getWifiSsidList's level filter.
     */
    private static final int DISPLAY_WLAN_NUM = 4; // 卡片上最多热点显示个数
    /**
     * 3,600,000 ms.
     */
    private static final int LIMIT_NOTIFITION_TIME_ONE = 1 * 60 * 60 * 1000;
    /**
     * 7,200,000 ms; minimum gap between two connected notifications.
     */
    private static final int LIMIT_NOTIFITION_TIME_TWO = 2 * 60 * 60 * 1000;
    public static final String CLICK_LOC = "click_loc";

    public static final String WIFI_SCAN_ALWAYS_ENABLED = "wifi_scan_always_enabled";
    private static final int LIMIT_SCAN_TIMES = 4;
    /**
     * Number of buckets for the notification signal check; level > 1 keeps only buckets 2 and 3 of
     * 0 to 3.
     */
    private static final int WIFI_NUMBER_LEVEL = 4;

    private static final int ACTION_UPDATE_MAIN_UI = 4;
    /**
     * 15,000 ms; both the minimum gap between scans and the delay of the MSG_START_SCAN recheck.
     */
    private static final int TIME_SCAN_INTERVAL = 15000;
    /**
     * Separator of stored positions, written as "longitude#latitude".
     */
    private static final String LOCATION_SPLIT = "#";

    /**
     * Value placed under the QUICKAPP_EXTRA_MODE extra of the quick-app intent.
     */
    private static final int QUICKAPP_EXTRA_MODE = 4;

    private static final int LIMIT_LOCALE_TIMES = 3;

    /**
     * What codes handled by mHandler on its own thread.
     */
    private static final int MSG_SCREEN_ON = 0;
    private static final int MSG_START_SCAN = 1;
    private static final int MSG_CANCEL_CARD = 2;
    private static final int MSG_NETWORK_CHANGED = 3;
    /**
     * isShowUpdate is set when the card is shown for the first time since SP_KEY_FIRST_SHOW_CARD
     * was cleared, isShowConnect after a connected notification; either makes showCard bump the
     * update time of an existing card.
     */
    private boolean isShowUpdate = false;
    private boolean isShowConnect = false;
    /**
     * 记录最后一次刷新卡片时，使用的地点
     */
    private String mLastLocation;
    private static final int LIMIT_SCREEN_ON_TIME = 15 * 1000;
    /**
     * Holds "longitude#latitude" where the card was last deleted; an empty value means no record,
     * so isCardDeleted returns false.
     */
    private static final String SP_KEY_DELETE_RECORD = "delete_record";
    /**通知被删除后，再次提醒的间隔*/
    private static final int LIMIT_NOTIFITION_TIME = 2 * 60 * 60 * 1000;

    /**
     * "longitude#latitude" of the place where the last found notification went out, or the first
     * fix seen; isSamePosition compares against it.
     */
    private static final String SP_KEY_LAST_POSITON = "sp_key_last_positon";
    /**
     * 小图标上一次连接的WIFI
     */
    private static final String SP_KEY_CONNECT_WLAN = "sp_key_connect_wlan";

    /**
     * Extras of the NOTIFITION_ACTION broadcast: the SSID for one-touch intents and the report
     * code passed to ClickReporter.
     */
    private static final String WLAN_NAME = "wlan_name";
    public static final String REPORT_CODE = "report_code";

    /**
     * Whether a found notification was already sent at the current place; it blocks repeats there
     * until resetNotificationValue clears it.
     */
    private static final String NOTIFITION_HAS_SENT = "notifition_has_sent";

    /**
     * Time of the last notification, also written when a notification is deleted, so a delete
     * restarts the cooldown.
     */
    private static final String NOTIFITION_LAST_TIME = "notifition_last_time";
    /**
     * 卡片首次出现之后，标记
     */
    private static final String SP_KEY_FIRST_SHOW_CARD = "sp_key_first_show_card";

    /**
     * Phone number decrypted from preferences once at construction; added to the quick-app link
     * for access points that need authentication, and replaced when startTmsWlanQuickActivity gets
     * isEncrypt true.
     */
    private String registerNumber;

    private static final String ONE_TOUCH_CONNECT_OPEN_WIFI = "one_touch_connect_open_wifi";

    /**
     * Action of the click pending intents; the intents are limited to this package and, on API 33
     * and later, the receiver is not exported.
     */
    private static final String NOTIFITION_ACTION = "com.vivo.assistant.notificaion.wlan";

    /**
     * BSSID that getConnectWifi treats as "not connected".
     */
    private final static String BSSID_NULL = "00:00:00:00:00:00";

    /**
     * Time of the last connected notification; isNotificationTimeValid needs more than two hours
     * since it.
     */
    private static final String NOTIFICATION_LAST_AUTO_CONNECT_TIME = "notification_last_auto_connect_time";

    /**
     * Below the SDK 28 threshold a primary and a secondary notification are posted under these two
     * ids; cancelWlanNotification cancels both.
     */
    private static final int WLAN_NOTIFY_ID = 10004;
    private static final int WLAN_SECONDARY_NOTIFY_ID = 10005;
    /**
     * Card owned by this service: built once by showCard, then updated in place; getWlanList reads
     * the current SSID list from it.
     */
    NotificationCard mNotification;

    /**
     * Receivers are registered and TMSDKContext initialised before the system managers and the
     * handler exist, and getWifiCheckResult returns null if the WifiChecker service is missing.
     */
    private WlanSceneService(Context context, Handler handler) {
        mContext = context;
        // 注册用于点击推送通知删除跳转页面
        registerNotificationReceiver(new IntentFilter(NOTIFITION_ACTION));
        registerNotificationReceiver(new IntentFilter("com.vivo.assistant.action.DELETE_NOTIFICATION"));
        // The init result is only logged; later SDK calls run whatever it returned.
        CommonLogger.d(TAG, "TMSDKContext init result = " + TMSDKContext.init(mContext, new TMSDKContextEnv() {
            @Override
            public String getDeviceId1() {
                // The device id handed to the SDK is an int hash combining this environment
                // object's hashCode and the IMEI, not the IMEI string itself.
                String hash = Integer.toString(Objects.hash(super.hashCode(),
                        DeviceInfoUtils.getImei(mContext)));

                return hash;
            }
        }));

        TmsLogConfig.setLogEnable(false);
        // Read once before the observer is registered so the flag has a value from the start.
        initOneWifi();

        // notifyForDescendants is true, so changes under this setting URI also trigger mObserver.
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(ONE_TOUCH_CONNECT_OPEN_WIFI), true,
                mObserver);

        mLocationManager = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
        // Passive provider: getLastKnownLocation only returns fixes other requests produced, and
        // this class never requests updates from it.
        mLocationProvider = LocationManager.PASSIVE_PROVIDER;
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        mTmsWifiManager = TmsServiceProvider.getService(WifiChecker.class);

        CommonLogger.d(TAG, "WlanSceneService start");
        // All handler messages run on this dedicated thread, so delayed scans, card cancels and
        // connection refreshes stay off the caller's thread.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Screen on: scan when allowed; otherwise the notifications are cancelled only
                    // if the notification controller or the WLAN switch is off, so being within 15
                    // s of the last scan or having Wi-Fi off leaves them.
                    case MSG_SCREEN_ON:

                        if (isCanScan()) {
                            startScan(true);
                        } else {
                            if (!NotificationController.getInstance().isEnabled() || !getWlanSelect()) {
                                cancelWlanNotification();
                            }
                        }
                        break;
                    // Posted 15 s after goMirafenOrMainUi's scan; a result still not OK triggers
                    // another goMirafenOrMainUi, which posts this message again until mScanTimes
                    // reaches LIMIT_SCAN_TIMES.
                    case MSG_START_SCAN:
                        if (!isWifiCheckResultSuccess()) {
                            mScanTimes++;
                            if (mScanTimes < LIMIT_SCAN_TIMES) {
                                goMirafenOrMainUi();
                            } else {
                                mScanTimes = 0;
                            }
                        } else {
                            mScanTimes = 0;
                        }
                        break;
                    // Sent one second after a disconnect broadcast; the card is removed only if
                    // there is still no connected network, so a brief drop followed by a reconnect
                    // keeps it.
                    case MSG_CANCEL_CARD:
                        CommonLogger.d(TAG, "process MSG_CANCEL_CARD");
                        NetworkInfo activeNetInfo = mConnectivityManager.getActiveNetworkInfo();
                        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                            CommonLogger.d(TAG, "AINotificationManager.getInstance().cancel");
                            SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
                            PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
                        }
                        break;
                    // Debounced by 200 ms in process(), so a burst of network broadcasts yields
                    // one initConnectWifi.
                    case MSG_NETWORK_CHANGED:
                        CommonLogger.d(TAG, "mHandler initConnectWifi MSG_NETWORK_CHANGED");
                        initConnectWifi();
                        break;

                }
            }
        };
        // Null is passed when no number is stored; startWlanVerifyProcess treats null or empty as
        // "not registered".
        registerNumber = SecurityUtils.decryptString(mContext, PreferenceHelper.getInstance().getString("phone_number", null));
    }

    /**
     * On API 33 and later the receiver is registered as not exported, so only broadcasts from this
     * app's own package, which initPendingIntent targets, reach it.
     */
    private void registerNotificationReceiver(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mNotificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mNotificationReceiver, filter);
        }
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static WlanSceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (WlanSceneService.class) {
                if (mInstance == null) {
                    mInstance = new WlanSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    public static WlanSceneService tryToGetInstance() {
        return mInstance;
    }

    @Override
    public void register() {

    }

    @Override
    public boolean process(Object data) {
        if (!HybridPlatformUtils.isHybridPlatformInstalled(mContext)) {
            CommonLogger.d(TAG, "Hybrid is not installed");
            return false;
        }
        Intent intent = (Intent) data;
        String action = intent.getAction();
        CommonLogger.d(TAG, "process action = " + action);
        if (action == null || !getWlanSelect()) {
            CommonLogger.d(TAG, "action is null or Wlan Select is Off");
            return false;
        }
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            Message msg = mHandler.obtainMessage(MSG_SCREEN_ON);
            // Pending screen-on messages are removed first, so repeated screen-on broadcasts
            // collapse into one handled message.
            mHandler.removeMessages(MSG_SCREEN_ON);
            mHandler.sendMessage(msg);
        } else if (action.equals("com.vivo.assistant.MIRAFEN_STATE")) {
            int mirafenEvent = intent.getIntExtra("mirafen_event_tag", -1);
            CommonLogger.d(TAG, "mirafenEvent = " + mirafenEvent);
            disposeMiraFenEvent(mirafenEvent);

        } else if (action.equals("com.vivo.assistant.ACTON_UPDATE_MAIN_UI")) {
            // The scan is started and the receiver registered before anything reads results;
            // goMirafenOrMainUi then reads the current list right away, and the receiver handles
            // the fresh one.
            mWifiManager.startScan();
            registerWifiScanReceiver();
            boolean fromMirafen = intent.getBooleanExtra("from_mirafen", false);
            CommonLogger.d(TAG, "fromMirafen = " + fromMirafen);
            // Calls from Mirafen are skipped here because Mirafen event 5 already calls
            // goMirafenOrMainUi.
            if (!fromMirafen) {
                goMirafenOrMainUi();
            }
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Connected: schedules the connection refresh 200 ms out; not connected: schedules the
            // card removal one second out, replacing any pending one.
            NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                mHandler.removeMessages(MSG_NETWORK_CHANGED);
                mHandler.sendEmptyMessageDelayed(MSG_NETWORK_CHANGED, 200);
            } else {
                mHandler.removeMessages(MSG_CANCEL_CARD);
                mHandler.sendEmptyMessageDelayed(MSG_CANCEL_CARD,1000);
            }
        } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // Shares MSG_NETWORK_CHANGED with the connectivity branch, so back-to-back broadcasts
            // of both kinds cause a single refresh.
            mHandler.removeMessages(MSG_NETWORK_CHANGED);
            mHandler.sendEmptyMessageDelayed(MSG_NETWORK_CHANGED, 200);
        } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            wifiStateChanged();
        } else if (action.equals("com.vivo.assistant.MAIN_ACTIVITY_ONSTOP")) {
            // Main activity stopped: scan results are no longer received and mIsTopActivity is
            // cleared.
            unregisterWifiScanReceiver();
            assistantOnStop();

        }
        return false;
    }

    private void disposeMiraFenEvent(int mirafenEvent) {
        // Only events 4, 5 and 6 act; any other value is ignored.
        switch (mirafenEvent) {
            case 4: // 负一屏暂停
                assistantOnStop();
                break;
            case 5: // 滑到可见
                // The scan is started, then the receiver registered, then the current results are
                // used at once through goMirafenOrMainUi.
                mWifiManager.startScan();
                // 第一次滑到 We卡片的时候可能不会触发startScan的广播，所以注册这个广播
                CommonLogger.d(TAG, "MSG_SLIDE_TO_VISIBLE ");
                registerWifiScanReceiver();
                mIsInMirafen = true;
                goMirafenOrMainUi();
                break;
            case 6: // 滑到不可见
                unregisterWifiScanReceiver();
                mIsInMirafen = false;
                assistantOnStop();
                break;
            default:
                break;
        }

    }

    /**
     * All four must hold: notification controller enabled, WLAN switch on, scanning possible, and
     * more than 15 s since the last startScan.
     */
    final boolean isCanScan() {
        boolean canscan = NotificationController.getInstance().isEnabled()
                && getWlanSelect() && isWlanCanScan() && isTimeValid();
        return canscan;
    }

    private boolean isWlanCanScan() {
        // Scanning counts as possible when the global "scan always available" setting is 1, even
        // with Wi-Fi off; otherwise Wi-Fi must be enabled or enabling.
        boolean isAlwaysScan = Settings.Global.getInt(
                mContext.getContentResolver(),
                WIFI_SCAN_ALWAYS_ENABLED, 0) == 1;
        if (isAlwaysScan) {
            return true;
        } else {
            return isWifiOpened();
        }
    }

    /**
     * Called before any new notification is posted; cancels both notifications only when an item
     * was notified and its SSID is missing from the new list, and does nothing when nothing was
     * notified.
     */
    public void cancelNiotification(List<WifiSsidItem> list) {
        if (mCurNotifiItem != null && !containWifiItem(list, mCurNotifiItem)) {
            CommonLogger.d(TAG, "NotificationManager.cancel");
            cancelWlanNotification();
        }
    }

    /**
     * Matches on SSID alone, so two access points with the same name count as the same item.
     */
    private boolean containWifiItem(List<WifiSsidItem> list, WifiSsidItem item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ssid.equals(item.ssid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every notification is gated by the remote config, the delete record, the place and a
     * cooldown; then one of two branches runs, since they are exclusive on ispubConnected:
     * connected (a new SSID, two hours since the last one) or found (not connected, strong
     * signal). isFirstInit is only logged.
     */
    @SuppressLint("MissingPermission")
    public void sendStatusBarNotification(boolean isFirstInit,
                                           final WifiSsidItem notifiItem, boolean ispubConnected) {
        CommonLogger.d(TAG, "sendStatusBarNotification");

        OnlineTipsResponse response = OnlineTipsParse.getInstance().getOnlineTipsResponse();
        // A missing response, data or config set posts nothing.
        if (response == null || response.getData() == null ||
                response.getData().getConfigs() == null) {
            return;
        }
        // 获取配置文件
        Config wifiInfo = response.
                getData().getConfigs().getConfig(WIFI_NOTI_KEY);
        if (wifiInfo == null || !String.valueOf(true).equals(wifiInfo.getValue())) {
            return;
        }
        CommonLogger.d(TAG, "Noti switch is Open");

        PendingIntent pi = null;
        boolean hasSound = false;

        // 1:冷却期 2：位置判断 3：连接判断
        // 1、卡片的删除
        if (isCardDeleted()) {
            // A card deleted within 100 m of the current fix suppresses notifications as well as
            // the card.
            return;
        }
        long currentTime = System.currentTimeMillis();
        Object object = PreferenceHelper.getInstance().get(NOTIFITION_LAST_TIME, 0l);
        // Time since the last notification or delete; Math.abs keeps the gap positive if the clock
        // moves backwards. Example: a value stored 20 minutes ago gives 1,200,000 ms.
        long disTime = Math.abs(currentTime - (object != null ? (long) object : 0l));

        String notificationType = NotificationBuilderFactory.CHANNEL_ID_DEFAULT;
        // 2、地点获取
        Object objectLastPosition = PreferenceHelper.getInstance().get(SP_KEY_LAST_POSITON, "");
        // An unset key yields "", and isSamePosition then saves the current fix and treats this as
        // the same place.
        String lastLocation = objectLastPosition != null ? (String) objectLastPosition : null;
        Boolean hasSent = (Boolean) PreferenceHelper.getInstance().get(NOTIFITION_HAS_SENT, false);
        // A null fix makes calcLocDistance return 0, which every caller reads as "near".
        Location curLocation = mLocationManager.getLastKnownLocation(mLocationProvider);
        CommonLogger.d(TAG, "mCurNotifiItem = " + mCurNotifiItem + "ispubConnected = " + ispubConnected + "hasSent = " + hasSent);
        // Moving 1000 or more from the stored place resets the per-place state (notified item,
        // delete flag, one-hour cooldown, sent flag, last connected SSID) before the cooldown is
        // checked.
        if (!isSamePosition(lastLocation, curLocation)) {
            resetNotificationValue();
            if (mIsNotifitionDeleted) {
                if (disTime <= mLimitNotifitionTime) {
                    return;
                } else {
                    hasSound = true;
                    notificationType = NotificationBuilderFactory.CHANNEL_ID_LOW;
                }
            } else {
                // A gap of at least the cooldown keeps the default channel and a shorter gap uses
                // the low channel; with the one-hour limit, 90 minutes gives default and 20
                // minutes gives low. hasSound ends up true on every path that goes on.
                if (disTime >= mLimitNotifitionTime) {
                    hasSound = true;
                } else {
                    hasSound = true;
                    notificationType = NotificationBuilderFactory.CHANNEL_ID_LOW;
                }
            }
        } else {
            // At the same place a found notification is sent only once; a connected case goes on
            // to its own checks.
            if (!ispubConnected && hasSent) {
                return;
            }
            hasSound = true;
        }
        CommonLogger.d(TAG, "isFirstInit = " + isFirstInit);
        // 连接通知
        String title = null;
        String content = null;
        // SSID of the last connected notification; resetNotificationValue and initConnectWifi
        // clear it, and the connected branch skips an SSID equal to it.
        connetSSID = (String) PreferenceHelper.getInstance().get(SP_KEY_CONNECT_WLAN, "");
        WifiSsidItem connectWifi = getConnectWifi();
        String curSSID = connectWifi != null ? connectWifi.ssid : null;
        // Connected branch: the caller reports a connection, the SSID differs from the last
        // connected one, and more than two hours have passed since the last connected
        // notification.
        if (ispubConnected && !TextUtils.equals(connetSSID, notifiItem.ssid) && isNotificationTimeValid()) {
            // Only posts when the passed item is the network the device is on right now.
            if (TextUtils.equals(notifiItem.ssid, curSSID)) {
                CommonLogger.d(TAG, "LOW NOTIFICATION");
                // 保存当前连接信息
                PreferenceHelper.getInstance().put(SP_KEY_CONNECT_WLAN, notifiItem.ssid);
                PreferenceHelper.getInstance().put(NOTIFICATION_LAST_AUTO_CONNECT_TIME, System.currentTimeMillis());
                title = mContext.getString(R.string.wlan_notifi_connected_title, " " + notifiItem.ssid);
                // Content text and click intent are added only when isHbWlanAvailable is true;
                // otherwise the notification has a title only and a null pending intent.
                if (WlanUtils.isHbWlanAvailable(mContext)) {
                    content = mContext.getString(R.string.wlan_notifi_connected_btn);
                }
                notificationType = NotificationBuilderFactory.CHANNEL_ID_LOW;
                if (WlanUtils.isHbWlanAvailable(mContext)) {
                    // One-touch intent: a broadcast carrying the SSID, which mNotificationReceiver
                    // turns into a floor-activity launch.
                    pi = initPendingIntent(true, notifiItem, "ac_nt_s", "");
                } else {
                    pi = null;
                }
                // Makes the next showCard bump the update time of the existing card.
                isShowConnect = true;
                // When CollectionUtils.sdkVersion is at least 28 one notification is posted;
                // otherwise a primary and a secondary notification share the same title, content
                // and pending intent under two ids.
                if (CollectionUtils.sdkVersion >= 28) {
                    Notification notifyObject = NotificationBuilder.buildNotification(mContext, title, content, notificationType, pi, hasSound);
                    // "android.substName" is the platform extra that replaces the app name shown
                    // in the notification header.
                    notifyObject.extras.putString("android.substName", mContext.getString(R.string.wlan_floor_title));
                    NotificationHelper.sendNotification("WLAN", WLAN_NOTIFY_ID, notifyObject, "ac_nt_s", pi, "wlan");
                } else {
                    Notification notifyObject = NotificationBuilder.buildPrimaryNotification(mContext, title, content, notificationType, pi, hasSound);
                    notifyObject.extras.putString("android.substName", mContext.getString(R.string.wlan_floor_title));
                    NotificationHelper.sendNotification("WLAN", WLAN_NOTIFY_ID, notifyObject, "ac_nt_s", pi, "wlan");
                    Notification notifyObject1 = NotificationBuilder.buildSecondaryNotification(mContext, title, content, notificationType, pi, hasSound);
                    notifyObject1.extras.putString("android.substName", mContext.getString(R.string.wlan_floor_title));
                    NotificationHelper.sendNotification("WLAN", WLAN_SECONDARY_NOTIFY_ID, notifyObject1, "ac_nt_s", pi, "wlan");
                }
                mCurNotifiItem = notifiItem;
                // Unlike the found branch, this branch does not set NOTIFITION_HAS_SENT or save
                // the position.
                PreferenceHelper.getInstance().put(NOTIFITION_LAST_TIME, System.currentTimeMillis());

            }

        }
        // Buckets the RSSI into 0 to 3; with the platform's static formula over -100 to -55 dBm,
        // -60 dBm gives 2 and -80 dBm gives 1.
        int level = WifiManager.calculateSignalLevel(notifiItem.level,
                WIFI_NUMBER_LEVEL);
        CommonLogger.d(TAG, "itemLevel = " + level);

        // 非连接状态
        if (!ispubConnected && level > 1 && !ConnectionChecker.isRestricted()) {
            CommonLogger.d(TAG, "HIGH NOTIFICATION");
            String code = null;
            // The report code records the channel: "f_nt" for default, "f_nt_s" for low.
            if (NotificationBuilderFactory.CHANNEL_ID_DEFAULT.equals(notificationType)) {
                code = "f_nt";
            } else {
                code = "f_nt_s";
            }
            CommonLogger.d(TAG, "reportCode = " + code);
            content = mContext.getString(R.string.wlan_notifi_find_title, " " + notifiItem.ssid);

            // The pending intent carries the report code and the click location passed to
            // ClickReporter when tapped.
            pi = initPendingIntent(false, notifiItem, code, "一键安全连接");
            if (CollectionUtils.sdkVersion >= 28) {
                Notification notifyObject = NotificationBuilder.buildNotification(mContext, title, content, notificationType, pi, hasSound);
                notifyObject.extras.putString("android.substName", mContext.getString(R.string.wlan_floor_title));
                // The tap intent is carried by the built notification; sendNotification gets null
                // for its pending-intent argument here, unlike the connected branch.
                NotificationHelper.sendNotification("WLAN", WLAN_NOTIFY_ID, notifyObject, code, null, "wlan");
            } else {
                Notification notifyObject = NotificationBuilder.buildPrimaryNotification(mContext, title, content, notificationType, pi, hasSound);
                notifyObject.extras.putString("android.substName", mContext.getString(R.string.wlan_floor_title));
                NotificationHelper.sendNotification("WLAN", WLAN_NOTIFY_ID, notifyObject, code, null, "wlan");
                Notification notifyObject1 = NotificationBuilder.buildSecondaryNotification(mContext, title, content, notificationType, pi, hasSound);
                notifyObject1.extras.putString("android.substName", mContext.getString(R.string.wlan_floor_title));
                NotificationHelper.sendNotification("WLAN", WLAN_SECONDARY_NOTIFY_ID, notifyObject1, code, null, "wlan");
            }
            mCurNotifiItem = notifiItem;

            // Marks this place as notified, restarts the cooldown and stores the fix, so a later
            // call at the same place without a connection stops at the hasSent check.
            PreferenceHelper.getInstance().put(NOTIFITION_HAS_SENT, true);
            PreferenceHelper.getInstance().put(NOTIFITION_LAST_TIME, System.currentTimeMillis());
            // 保存当前的位置
            saveCurrentPosition(curLocation);

        }


    }

    /**
     * Stored as "longitude#latitude", the order calcLocDistance reads back; a null fix leaves the
     * stored value unchanged.
     */
    private void saveCurrentPosition(Location curLocation) {
        if (curLocation != null) {
            String localtion = curLocation.getLongitude() + LOCATION_SPLIT + curLocation.getLatitude();
            CommonLogger.d(TAG, "startInitLocation curLocation = " + localtion);
            PreferenceHelper.getInstance().put(SP_KEY_LAST_POSITON, localtion);
        }
    }

    /**
     * Per-place reset used when isSamePosition reports a move; it also drops the last connected
     * SSID, so the same network can be notified again at the new place.
     */
    private void resetNotificationValue() {
        mCurNotifiItem = null;
        mIsNotifitionDeleted = false;
        mLimitNotifitionTime = LIMIT_NOTIFITION_TIME_ONE;
        PreferenceHelper.getInstance().put(NOTIFITION_HAS_SENT, false);
        PreferenceHelper.getInstance().put(SP_KEY_CONNECT_WLAN, "");
    }
    /**
     * 关闭系统wifi时也需要移除卡片
     */
    private void wifiStateChanged() {
        // Nothing can scan: the card is removed, the first-show flag cleared and both
        // notifications cancelled. Scanning possible but no Wi-Fi connection: only the
        // notifications are cancelled.
        if (!isWlanCanScan()) {
            CommonLogger.d(TAG,"wifiStateChanged: cancelCard") ;
            SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
            PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
            cancelWlanNotification();
        } else if (!WlanUtils.isWifiConnect(mContext)) {
            cancelWlanNotification();
        }
    }
    @Override
    public boolean process(Object data, int type) {
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void dispatchToScene(int type, String data) {
    }

    /**
     * 如果一个卡片刚被删除过，距离上次删除的位置小于100米，就不再新生成卡片了
     */
    @SuppressLint("MissingPermission")
    private boolean isCardDeleted() {

        // An empty record returns false. Within 100 of the current fix the card counts as deleted
        // and the record is kept; at 100 or more the record is cleared, so leaving once re-enables
        // the card even after coming back.
        Object delectLocatonObject = PreferenceHelper.getInstance().get(SP_KEY_DELETE_RECORD, "");
        String lastLocation = delectLocatonObject != null ? (String) delectLocatonObject : null;
        CommonLogger.d(TAG, "isCardDeleted lastLocation =  " + lastLocation);

        if (TextUtils.isEmpty(lastLocation)) {
            return false;
        }
        boolean isCardDelete = true;
        if (calcLocDistance(lastLocation, mLocationManager.getLastKnownLocation(mLocationProvider)) < 100) {
            isCardDelete = true;
        } else {
            CommonLogger.d(TAG, "isCardDeleted delete_record");

            PreferenceHelper.getInstance().put(SP_KEY_DELETE_RECORD, "");
            isCardDelete = false;
        }
        return isCardDelete;
    }


    /**
     * 与上次记录的位置是否相同（距离小于1000米）
     */
    private boolean isSamePosition(String lastLocation, Location curLocation) {
        CommonLogger.d(TAG, "isSamePosition lastLocation =  " + lastLocation);
        // With no stored place the current fix (if any) is saved and the call counts as the same
        // place, so the first call never resets per-place state.
        if (TextUtils.isEmpty(lastLocation)) {
            // 保存当前位置
            saveCurrentPosition(curLocation);
            return true;
        }
        boolean isSamePosition = false;
        // Threshold 1000: a distance of 800 is the same place, 1500 is a new one.
        if (calcLocDistance(lastLocation, curLocation) < 1000) {
            isSamePosition = true;
        }
        return isSamePosition;
    }

    private double calcLocDistance(String lastLocation, Location curLocation) {
        // Returns 0 unless the string splits into exactly two parts and a fix exists, so a
        // malformed record or a null fix reads as "near"; a part that is not a number throws
        // NumberFormatException.
        double disTance = 0;
        String[] localStr = lastLocation.split(LOCATION_SPLIT);
        if (localStr.length == 2 && curLocation != null) {
            double longitude = Double.parseDouble(localStr[0]);
            double latitude = Double.parseDouble(localStr[1]);
            //计算自当前位置到上一次位置的距离
            disTance = CoordinateConverter.calcDistance(longitude, latitude, curLocation.getLongitude(), curLocation.getLatitude());
            CommonLogger.d(TAG, "isCalcDistance  distance =  " + disTance);
        }
        return disTance;
    }


    @Override
    public void unregister() {
        // Only logs; the receivers and the content observer stay registered.
        CommonLogger.d(TAG, "unregister()");
    }


    /**
     * The first argument reaches getWlanHbCard as isFirstScan; showCardAndNotification passes its
     * isUpdate value here.
     */
    private void showCard(boolean isFirstInit,
                          WlanCardInfo wlanCardInfo) {
        // With the switch off the controller's card is removed and the first-show flag cleared, so
        // a later show counts as a first show.
        if (!getWlanSelect()) {
            CommonLogger.d(TAG, "Wlan Select Off");
            SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
            PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
        }
        // 1、卡片的删除
        if (isCardDeleted()) {
            CommonLogger.d(TAG, "Wlan card deleted....");
            return;
        }

        // First show since the flag was cleared: the flag is set again and isShowUpdate raised.
        if (!PreferenceHelper.getInstance().getFlag(SP_KEY_FIRST_SHOW_CARD)) {
            PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,true);
            isShowUpdate = true;
        }
        NotificationCard notification2 = SceneCardController.getInstance().getNotification("WLAN", WLAN_NOTIFY_ID);
        // Both flags stay raised while no controller card exists, so they apply to the first call
        // that finds one.
        if (isShowUpdate || isShowConnect) {
             if (notification2!=null) {
                 notification2.setUpdateTime(System.currentTimeMillis());
                 isShowConnect = false;
                 isShowUpdate = false;
             }
        }
        SceneCardController.getInstance().update(WLAN_NOTIFY_ID, notification2);
        // No card in the controller means a new one; reportCardCreate drops the report if the
        // location string matches the last one reported.
        if (notification2 == null) {
            reportCardCreate(wlanCardInfo.wlanList.size());
        }
        WlanHbInfo wlanHbInfo = getWlanHbCard(isFirstInit, wlanCardInfo);
        CommonLogger.d(TAG, "showCard wlanHbInfo = " + wlanHbInfo.mOneKeyText);
        // Built only once; the create time comes from CardTimeStore when a positive value is
        // stored, otherwise now, and is written back so later rebuilds keep it.
        if (mNotification == null) {
            CommonLogger.d(TAG, "showCard mNotification == null");
            long time = CardTimeStore.getInstance(mContext).get("WLAN");
            if (time <= 0) {
                time = System.currentTimeMillis();
            }
            mNotification= new NotificationCardBuilder()
                    .setModule("WLAN")
                    .setIcon(R.drawable.ic_wlan)
                    .setType(mContext.getString(R.string.wlan_title))
                    .setTag("wlan")
                    .setCardInfo(wlanCardInfo)
                    .setHbInfo(wlanHbInfo)
                    .setPriority(2)
                    .setRemovable(true)
                    .setCreateTime(time)
                    .setRemoveCallback(new NotificationCard.LocalRemoveCardCallback() {
                        // Local removal asks for confirmation first; on confirm the card is
                        // removed, the delete place recorded and the first-show flag cleared, all
                        // under the class lock.
                        @Override
                        public void remove(NotificationCard notify) {
                            // 弹框删除
                            AlertDialogUtils.showDialog(mContext, true, new AlertDialogUtils.DialogInfo(mContext.getResources()
                                            .getString(R.string.wlan_delete_card_tips), "",
                                    R.string.wlan_delete_hint,
                                    R.string.cancel, new AlertDialogUtils.DialogOnClickListener() {
                                @Override
                                public void onClick() {
                                    synchronized (WlanSceneService.class) {
                                        SceneCardController.getInstance().remove(mNotification);
                                        // Without a usable position this stores "", which
                                        // isCardDeleted treats as no record, so such a delete does
                                        // not suppress the card nearby.
                                        PreferenceHelper.getInstance().putString(SP_KEY_DELETE_RECORD, getDeleteRecordLocation());
                                        PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
                                    }
                                }
                            }), null);
                        }

                        @Override
                        public void onClick() {
                            // a click on the card itself asks nothing of the scene
                        }
                    })
                    .build();
            mNotification.setUpdateTime(System.currentTimeMillis());
            CardTimeStore.getInstance(mContext).add("WLAN",time);
        } else {
            // Existing card: its info and Mirafen data are swapped in place, keeping its create
            // time and callbacks.
            mNotification.setCardInfo(wlanCardInfo);
            mNotification.setHbInfo(wlanHbInfo);
        }
         SceneCardController.getInstance().update(WLAN_NOTIFY_ID, mNotification);
        // 2、更新hiboard
        if (mIsInMirafen) {
            // Mirafen is refreshed only while it is visible (mIsInMirafen).
            MiraFenManager.getInstance().refresh();
        }
    }

    /**
     * 创建数据结构
     */
    private WlanCardInfo createWlanCardInfo(List<WifiSsidItem> list) {
        // Reuses the existing card's info; with an existing card and an empty list the old info,
        // and its old SSID list, is returned unchanged. Otherwise the list is cleared and refilled
        // from the argument.
        CommonLogger.d(TAG, "createWlanCardInfo");
        // 1、更新wlanCard里的ssid集合
        WlanCardInfo wlanInfo = null;
        if (mNotification != null) {
            wlanInfo = (WlanCardInfo) mNotification.getCardInfo();
            if (CollectionUtils.isEmpty(list)) {
                return wlanInfo;
            }
        }
        if (wlanInfo == null) {
            wlanInfo = new WlanCardInfo();
            // Attached only when a new info object is created; this removal path reports "nt_nt",
            // then removes the card and records the delete place like the local callback.
            wlanInfo.removeCallback = new NotificationCard.RemoveCardCallback() {

                @Override
                public void removeCallback(NotificationCard notification) {
                    // 增加点击事件统计
                    reportCardClickEvent(true, "nt_nt");
                    synchronized (WlanSceneService.this) {
                        SceneCardController.getInstance().remove(mNotification);
                        PreferenceHelper.getInstance().putString(SP_KEY_DELETE_RECORD, getDeleteRecordLocation());
                        CommonLogger.d(TAG, "cancelCard");
                        PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
                    }
                }
            };
        }
        if (wlanInfo.wlanList == null) {
            wlanInfo.wlanList = new ArrayList<>();
        }

        WifiSsidItem connectWifi = getConnectWifi();
        // 获取顶部的入口状态
        if (WlanUtils.isConnectedWifi(connectWifi, list)) {
            wlanInfo.mOneKeyState = WlanUtils.getConnectState(connectWifi);
        } else {
            wlanInfo.mOneKeyState = WlanUtils.getConnectState(null);
        }
        wlanInfo.wlanList.clear();
        for (WifiSsidItem item : list) {
            if (item != null) {
                // Each item takes its own state only when the connected network is in the list;
                // otherwise every item gets the not-connected state.
                if (WlanUtils.isConnectedWifi(connectWifi, list)) {
                    item.connectState = WlanUtils.getConnectState(item);
                } else {
                    item.connectState = WlanUtils.getConnectState(null); // 统一无连接状态
                }
                CommonLogger.d(TAG, "item = " + item.toString());
                wlanInfo.wlanList.add(item);
            } else {
                CommonLogger.d(TAG, "createWlanCardInfo, item null");
            }

        }
        return wlanInfo;
    }

    /**
     * 卡片点击埋点事件
     */
    final void reportCardClickEvent(boolean isClick, String event) {
        // Both branches differ only in passing isClick as the last argument.
        if (isClick) {
            StatisticsUtils.reportCardEvent("WLAN", "wlan", event, null, "", true);
        } else {
            StatisticsUtils.reportCardEvent("WLAN", "wlan", event, null, "", false);
        }
    }

    /**
     * Stores value + current millis + "#1#" or "#0#" + level, with 1 when the connected network is
     * on the card; e.g. "nt#nt_c#" + T + "#1#-55". Without a connection the tail is "#0#0".
     */
    final void updatePageFromParam(String key, String value) {
        String time = String.valueOf(System.currentTimeMillis());
        WifiSsidItem wlanSsidItem = getConnectWifi();

        if (wlanSsidItem != null) {
            if (WlanUtils.isConnectedWifi(wlanSsidItem, getWlanList())) {
                PreferenceHelper.getInstance().putString(key, value + time + "#1#"
                        + wlanSsidItem.level);
            } else {
                PreferenceHelper.getInstance().putString(key, value + time + "#0#"
                        + wlanSsidItem.level);
            }
        } else {
            PreferenceHelper.getInstance().putString(key, value + time + "#0#" + "0");
        }
    }

    private WlanHbInfo getWlanHbCard(boolean isFirstScan,
                                             WlanCardInfo wlanCardInfo) {
        WlanHbInfo wifiHbInfo = new WlanHbInfo();
        // A null info or an empty list returns an empty WlanHbInfo with no text or items.
        if (wlanCardInfo == null
                || CollectionUtils.isEmpty(wlanCardInfo.wlanList)) {
            return wifiHbInfo;
        }

        // Writes state 0 into the card info itself, so with Wi-Fi off both the card and the
        // Mirafen view show the connect entry.
        if (!isWifiOpened()) {
            wlanCardInfo.mOneKeyState = 0;
        }
        wifiHbInfo.mOneKeyState = wlanCardInfo.mOneKeyState;
        if (wlanCardInfo.mOneKeyState == 0) {
            wifiHbInfo.mOneKeyText = mContext
                    .getString(R.string.wlan_key_connect);
        } else if (wlanCardInfo.mOneKeyState == 1) {
            // 首次进入时显示一键连接，否则显示连接中
            if (isFirstScan) {
                wifiHbInfo.mOneKeyText = mContext
                        .getString(R.string.wlan_key_connect);
            } else {
                wifiHbInfo.mOneKeyText = mContext
                        .getString(R.string.wlan_connecting);
            }
        } else if (wlanCardInfo.mOneKeyState == 2) {
            // Connected state shows text only when isHbWlanAvailable is true, otherwise an empty
            // string.
            if (WlanUtils.isHbWlanAvailable(mContext)) {
                wifiHbInfo.mOneKeyText = mContext
                        .getString(R.string.wlan_key_connected_mirafen);
            } else {
                wifiHbInfo.mOneKeyText = "";
            }
        } else if (wlanCardInfo.mOneKeyState == 3) {
            wifiHbInfo.mOneKeyText = mContext
                    .getString(R.string.wlan_key_connect);
        }

        wifiHbInfo.mList.clear();

        // Each item gives one bean with name and level. Not-connected items carry their score, and
        // only the first item (index 0) gets the recommend label; states 1 to 3 get a status text
        // instead.
        for (int i = 0; i < wlanCardInfo.wlanList.size(); i++) {
            WifiSsidItem item = wlanCardInfo.wlanList.get(i);
            WlanHbInfo.WlanHbBean wlanHbBean = new WlanHbInfo.WlanHbBean();
            wlanHbBean.wlanName = item.ssid;
            wlanHbBean.level = item.level;

            if (item.connectState == 0) { // 无连接
                wlanHbBean.score = item.score;
                if (i == 0) {
                    wlanHbBean.recommendText = mContext
                            .getString(R.string.wifi_recommend_connect);
                }
            } else if (item.connectState == 1) { // 连接中
                wlanHbBean.stateText = mContext
                        .getString(R.string.wlan_connecting);
            } else if (item.connectState == 2) { // 已连接
                wlanHbBean.stateText = mContext
                        .getString(R.string.mirafen_wlan_connected);
            } else if (item.connectState == 3) { // 连接失败
                wlanHbBean.stateText = mContext
                        .getString(R.string.wlan_connect_fail);
            }

            // Depends only on whether the connected network is on the card, so every iteration
            // writes the same value.
            if (!WlanUtils.isConnectedWifi(getConnectWifi(), getWlanList())) {

                wifiHbInfo.smallTitleRight = mContext
                        .getString(R.string.title_wlan_key_connect);

            } else {
                wifiHbInfo.smallTitleRight = mContext
                        .getString(R.string.title_wlan_key_connected);
            }

            wifiHbInfo.mList.add(wlanHbBean);
        }
        return wifiHbInfo;
    }

    private void cancelCard() {
        // Removes the controller's card only when it carries card info.
        NotificationCard notification = SceneCardController
                .getInstance().getNotification("WLAN", WLAN_NOTIFY_ID);
        if (notification != null) {
            WlanCardInfo cardInfo = (WlanCardInfo) notification.getCardInfo();
            if (cardInfo != null) {
                CommonLogger.d(TAG, "cancelCard");
                SceneCardController.getInstance().remove(notification);
            }
        }
    }

    private boolean getWlanSelect() {
        // Global WLAN scene switch read from AppSettings.
        return AppSettings.wlanSelect;
    }

    /**
     * 获取已连接wifi的加密方式
     */
    final WifiConfiguration getConnectedApSecurity(WifiInfo wifiInfo) {
        // Matches the configured network by networkId; returns null when no entry matches or
        // wifiInfo is null.
        List<WifiConfiguration> configuredNetworks = mWifiManager.getConfiguredNetworks();
        for (WifiConfiguration wifiConfiguration : configuredNetworks) {
            if (wifiConfiguration != null && wifiInfo != null) {
                if (wifiConfiguration.networkId == wifiInfo.getNetworkId()) {
                    return wifiConfiguration;
                }
            }

        }

        return null;
    }

    public boolean isWifiOpened() {
        boolean opend = false;

        // Enabling counts as open, so flows do not wait for Wi-Fi to finish turning on.
        if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED || mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
            opend = true;
        }
        return opend;
    }

    // 获取连接wifi
    final WifiSsidItem getConnectWifi() {
        WifiSsidItem wifiSsidItem = null;
        // Returns null when there is no connection info, when the BSSID equals BSSID_NULL, or when
        // the call throws; the exception is only logged.
        try {
            WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
            if (connectionInfo != null
                    && !WlanSceneService.BSSID_NULL
                    .equals(connectionInfo.getBSSID())) {
                wifiSsidItem = new WifiSsidItem(connectionInfo);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getConnectionInfo e = ", e);
        }
        CommonLogger.d(TAG, "getConnectWifi wifiSsidItem = " + wifiSsidItem);
        return wifiSsidItem;
    }

    /**
     * The Handler is created with the looper of the thread that builds this instance, so that
     * thread needs a Looper.
     */
    private ContentObserver mObserver = new ContentObserver(
            new Handler()) {

        @Override
        public void onChange(boolean selfChange) {

            CommonLogger.d(TAG, "mObserver changed");
            initOneWifi();
        }

    };

    private void initOneWifi() {
        // Called from the constructor and from mObserver whenever the setting changes.
        mIsOneWifiSetting = Settings.System.getInt(
                mContext.getContentResolver(),
                ONE_TOUCH_CONNECT_OPEN_WIFI, 1) == 1;
        CommonLogger.d(TAG, "mIsOneWifiSetting = " + mIsOneWifiSetting);
    }

    private boolean isTimeValid() {
        long currentTime = System.currentTimeMillis();
        // Strictly more than 15,000 ms since mLastScanTime; Math.abs also lets a backward clock
        // change pass when the gap is large.
        if (Math.abs(currentTime - mLastScanTime) > TIME_SCAN_INTERVAL) {
            return true;
        }
        CommonLogger.d(TAG, "isTimeValid false ");
        return false;
    }

    private boolean isNotificationTimeValid() {
        long currentTime = System.currentTimeMillis();
        // A connected notification that was never sent leaves 0 stored, so the first one always
        // passes the two-hour check.
        Object lastTimeObject = PreferenceHelper.getInstance().get(NOTIFICATION_LAST_AUTO_CONNECT_TIME, 0l);
        // 对于从未连接过的情况，lastTimeObject
        // 为0，服务启动初始化
        if (lastTimeObject != null) {
            mLastNotificationTime = (long) lastTimeObject;
        }
        if (Math.abs(currentTime - mLastNotificationTime) > LIMIT_NOTIFITION_TIME_TWO) {
            return true;
        }
        CommonLogger.d(TAG, "isNotificationTimeValid false ");
        return false;
    }

    /**
     * 最近位置有效且不在家或公司时才可提醒，位置无效时重新定位
     *
     * @return : true 可以提醒，false：不可提醒
     */
    private boolean locationIsValid() {
        // 2、位置
        AiePosition position = LastPositionDao.getLastPosition();
        // No stored position, or a zero coordinate, starts a location request and returns false
        // for now; the helper callback may start a scan later.
        if (position == null || position.getLatitude() == 0.0
                || position.getLongitude() == 0.0) {
            startLocation();
            return false;
        }

        return checkPosition(position);
    }

    final void startScan(boolean isFirstInit) {
        // GPS provider disabled: the card and notifications are removed and no scan time is
        // stored.
        if (!isGpsOpen(mContext)) {
            SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
            cancelWlanNotification();
            return;
        }
        CommonLogger.d(TAG, "startScan begin");
        // Stored before reading results, so isCanScan blocks another scan for 15 s even if this
        // one finds nothing. This reads the existing scan list; it does not start a system scan.
        mLastScanTime = System.currentTimeMillis();

        obtainWifiConnectInfoList(isFirstInit);
    }

    private void obtainWifiConnectInfoList(boolean isFirstInit) {
        mWifiCheckResult = getWifiCheckResult();
        if (mWifiCheckResult != null) {
            CommonLogger.d(TAG, "CheckTask mErrorCode:" + mWifiCheckResult.mErrorCode);
        }
        if (isWifiCheckResultSuccess()) {
            // A null list keeps the previous one, so an OK result without data reuses the old
            // access points.
            if (mWifiCheckResult.getWifiConnectInfoList() != null) {
                wifiConnectInfoList = mWifiCheckResult.getWifiConnectInfoList();
            }
            // An OK result with no access points removes the card and notifications; a failed
            // result changes nothing here.
            if (!CollectionUtils.isEmpty(wifiConnectInfoList)) {
                List<WifiSsidItem> wifiSsidList = getWifiSsidList();
                showCardAndNotification(isFirstInit, false, wifiSsidList);
            } else {
                SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
                cancelWlanNotification();
                PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
            }
        }
    }

    private boolean isWifiCheckResultSuccess() {
        // Only STATUS_OK counts as success; a null result is a failure.
        return mWifiCheckResult != null && mWifiCheckResult.mErrorCode == WifiCheckResult.WifiCheckResult$ErrorCode.STATUS_OK;
    }

    private WifiCheckResult getWifiCheckResult() {
        try {
            if (mWifiManager == null || mTmsWifiManager == null) {
                return null;
            }
            // The platform can deny scan results with a SecurityException, which is caught below
            // and returns null.
            List<ScanResult> scanList = mWifiManager.getScanResults();
            CommonLogger.d(TAG, "updateCard Utils.isEmpty(scanList) = " + CollectionUtils.isEmpty(scanList));
            // An empty scan list removes the card and clears the first-show flag before returning
            // null.
            if (CollectionUtils.isEmpty(scanList)) {
                SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
                PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
                return null;
            }
            return mTmsWifiManager.checkWifi(mContext, scanList);
        } catch (SecurityException e) {
            CommonLogger.d(TAG, "can't get wifi list", e);
        }
        return null;
    }


    private void showCardAndNotification(boolean isFirstInit,
                                         boolean isUpdate,
                                         List<WifiSsidItem> list) {
        // A null or empty list removes the card and returns without touching notifications.
        if (CollectionUtils.isEmpty(list)) {
            SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
            PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
            return;
        }
        WifiSsidItem connectItem = getConnectWifi();
        // Runs before the card info is built, so the card and isConnected both see the list after
        // WlanUtils.checkWlanList.
        WlanUtils.checkWlanList(list, connectItem);
        WlanCardInfo wlanCardInfo = createWlanCardInfo(list);
        boolean isConnected = WlanUtils.isConnectedWifi(connectItem,
                list);
        CommonLogger.d(TAG, "isFirstInit = " + isFirstInit);
        cancelNiotification(list);
        // locationIsValid runs first and may start a location request; updates triggered by taps
        // (isUpdate true) never post a notification.
        if (locationIsValid() && !isUpdate) {
            // Only the first item of the list can be notified.
            sendStatusBarNotification(isFirstInit, list.get(0),
                    isConnected);
        }
        showCard(isUpdate, wlanCardInfo);
        // check connect;
        resetConnectState(connectItem, 2);
    }

    @NonNull
    private List<WifiSsidItem> getWifiSsidList() {
        List<WifiSsidItem> list = new ArrayList<WifiSsidItem>();
        Map<String, Integer> maplevelMap = new HashMap<>();
        for (WifiConnectInfo wifiInfo : wifiConnectInfoList) {
            if (wifiInfo.getScoreInfo() != null && wifiInfo.getScanResult() != null) {
                String wifiSSID = wifiInfo.getScanResult().SSID;
                int wifiLevel = wifiInfo.getScanResult().level;
                if (!maplevelMap.containsKey(wifiSSID)) {
                    maplevelMap.put(wifiSSID, wifiLevel);
                } else {
                    int level = maplevelMap.get(wifiSSID);
                    if (wifiLevel > level) {
                        level = wifiLevel;
                    }
                    maplevelMap.put(wifiSSID, level);
                }
            }
        }
        for (WifiConnectInfo scanResult : wifiConnectInfoList) {
            // An entry is kept only with a positive score, authentication needed or safeType not
            // 0, and at least bucket 1 of 4 at the merged level.
            if (scanResult.getScoreInfo() != null && scanResult.getScoreInfo().getScore() > 0) {
                scanResult.getScanResult().level = maplevelMap.get(scanResult.getScanResult().SSID);
                WifiSsidItem item = new WifiSsidItem(scanResult);
                CommonLogger.d(TAG, "getWifiSsidList wifiSsidItem = " + item);
                if (item.isNeedAuthentication() || item.safeType != 0) {
                    if (WifiManager.calculateSignalLevel(
                            scanResult.getScanResult().level, DISPLAY_WLAN_NUM) >= 1) {
                        list.add(item);
                    }
                }

            }

        }
        if (!CollectionUtils.isEmpty(list)) {
            List<WifiSsidItem> sortWifiSsidLevel = WifiSsidItem
                    .sortWifiSignal(list);
            // Keeps the first occurrence of each SSID in sorted order by deleting later duplicates
            // from the end: [A, B, A, C] becomes [A, B, C].
            for (int i = 0; i < sortWifiSsidLevel.size() - 1; i++) {
                for (int j = sortWifiSsidLevel.size() - 1; j > i; j--) {
                    if (sortWifiSsidLevel.get(j).ssid
                            .equals(sortWifiSsidLevel.get(i).ssid)) {
                        sortWifiSsidLevel.remove(j);
                    }
                }
            }
            List<WifiSsidItem> itemList;
            // 如果大于四个，取前四个
            if (sortWifiSsidLevel.size() > DISPLAY_WLAN_NUM) {
                // subList is a view of the sorted list, capped at four items.
                itemList = sortWifiSsidLevel.subList(0,
                        DISPLAY_WLAN_NUM);
            } else {
                itemList = sortWifiSsidLevel;
            }
            CommonLogger.d(TAG, "CheckTask displayitemList size :" + itemList.size());
            return itemList;
        }
        // Returns null, not an empty list, when nothing passes the filters.
        return null;
    }


    /**
     * 获取当前位置信息
     */
    private void startLocation() {
        LocationHelper helper = new LocationHelper(item -> {
                CoordinateConverter.setPosition(item);
                // The fix from the helper is stored and checked. A scan starts only when it is
                // outside home and office and mIsInMirafen is false.
                boolean valid = checkPosition(item == null ? null : new AiePosition(item.getLatitude(), item.getLongitude(), item.getTime()));
                if (valid && !mIsInMirafen) {
                    startScan(true);
                }
            });
        CommonLogger.d(TAG, "startLocation...");
        helper.startLocation();
    }

    /**
     * 判断位置是否合法，是否要继续等
     *
     * @param aie 返回的位置
     * @return : true，可以继续，false,不可以继续
     */
    final boolean checkPosition(AiePosition aie) {
        // A null position returns true, so "unknown place" allows notifications; otherwise it is
        // false at home or at the office.
        if (aie != null) {
            CommonLogger.d(TAG, "position " + aie);
        } else {
            return true;
        }
        boolean isHome = OnDutyTimeUtils.isHome(aie);
        boolean isCom = OnDutyTimeUtils.isOffice(aie);
        CommonLogger.d(TAG, "isHome " + isHome + ", isOffice = " + isCom);
        return !isHome && !isCom;
    }

    private void goMirafenOrMainUi() {
        // Set before the check so the scan receiver applies results even when no scan runs now.
        mIsTopActivity = true;
        if (isCanScan()) {
            // Reads the current results now and rechecks after 15 s through MSG_START_SCAN,
            // replacing any pending recheck.
            startScan(true);
            Message msg = mHandler.obtainMessage(MSG_START_SCAN);
            mHandler.removeMessages(MSG_START_SCAN);
            mHandler.sendMessageDelayed(msg, TIME_SCAN_INTERVAL);
        } else {
            // check connect
            WifiSsidItem connectItem = getConnectWifi();
            // When scanning is not allowed only the connected network's state is refreshed to 2.
            resetConnectState(connectItem, 2);
        }

    }


    private void assistantOnStop() {
        mIsTopActivity = false;
    }

    /**
     * Item 点击连接WiFi
     *
     * @param context
     * @param item     热点item
     */
    public void onItemConnectWifi(Context context, final WifiSsidItem item, boolean isOnClick) {
        // A null context or item does nothing.
        if (context == null || item == null) {
            return;
        }
        // With Wi-Fi on, the tapped item becomes the only connect item, in state 1; with Wi-Fi off
        // the state is left alone and the dialog path runs.
        if (isWifiOpened()) {
            // 清空其他状态为无连接状态
            WlanUtils.setConnectItem(item);
            // 连接中
            WlanUtils.addConnectState(item, 1);
        }
        ArrayMap<String, String> param = new ArrayMap<>();
        // Source is Mirafen's current source for taps, otherwise "mp"; "menu_c" marks a connect
        // from an item.
        param.put("src", isOnClick ? MirafenHelper.getInstance().getSource() : "mp");
        param.put("con_ty", "menu_c");
        startWlanQuickApp(item, param);
        // isUpdate true redraws the card from the last result without posting a notification.
        updateCard(false, true);
    }

    public void resetConnectState(WifiSsidItem item, int state) {
        // Clears every stored state before setting this one, so only one item carries a state.
        WlanUtils.clearConnectItem();
        WlanUtils.setConnectItem(item);
        WlanUtils.addConnectState(item, state);

    }

    private Intent getQuickIntent(WifiSsidItem item, String phone) {
        // Null only for a null item; an encoding failure returns the intent without data.
        if (item == null) {
            return null;
        }
        Intent quickIntent = new Intent();
        quickIntent.setAction(Intent.ACTION_VIEW);
        quickIntent.setPackage("com.vivo.hybrid");
        try {
            // Values are encoded here and the whole query is encoded again below, so a space
            // becomes "+" and then "%2B" in the final link.
            String ssid = URLEncoder.encode(item.ssid, "UTF-8");
            String bssid = URLEncoder.encode(item.bssid, "UTF-8");
            CommonLogger.d(TAG, "getQuickIntent item = " + item);
            String jump = URLEncoder.encode("assistant://vendor.example/wlan", "UTF-8");
            String param = "ssid=" + ssid + "&bssid=" + bssid + "&jump=" + jump + "&from=" + "2";
            // The phone number is added only for access points that need authentication; it may be
            // null.
            if (item.isNeedAuthentication()) {
                param = "ssid=" + ssid + "&bssid=" + bssid + "&jump=" + jump + "&from=" + "2" + "&phone=" + phone;
            }
            String link = "http://hybrid.vendor.example/app/com.tencent.wifiapp/?path="
                    + "connect";
            link += URLEncoder.encode("?" + param, "UTF-8");
            CommonLogger.d(TAG, "getQuickIntent link = " + link);
            Uri uri = Uri.parse(link);
            quickIntent.setData(uri);
            Bundle data = new Bundle();
            data.putInt("QUICKAPP_EXTRA_MODE", QUICKAPP_EXTRA_MODE);
            quickIntent.putExtras(data);
            // NEW_TASK is needed because mContext is not necessarily an activity.
            quickIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return quickIntent;
    }

    public void startWlanVerifyProcess(WifiSsidItem item, ArrayMap<String, String> param) {
        // A non-empty stored number, or no authentication needed, goes straight to the quick app;
        // otherwise the verify activity collects a number first.
        if ((registerNumber != null && registerNumber.length() > 0) || !item.isNeedAuthentication()) {
            startTmsWlanQuickActivity(item, registerNumber, false);
        } else {
            realStartWlanVerifyActivity(item, param);
        }
    }

    public void realStartWlanVerifyActivity(WifiSsidItem item, ArrayMap<String, String> param) {
        Intent quickIntent = new Intent(mContext, PublicWlanVerifyActivity.class);
        quickIntent.putExtra("wifiItem", item);
        quickIntent.putExtra("src", param.get("src"));
        quickIntent.putExtra("con_ty", param.get("con_ty"));
        quickIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(quickIntent);
    }

    public void startTmsWlanQuickActivity(WifiSsidItem item, String phone, boolean isEncrypt) {
        // Only isEncrypt true replaces the stored number; otherwise the phone argument is ignored
        // and registerNumber is used.
        if (isEncrypt) {
            registerNumber = phone;
        }
        Intent quickIntent = getQuickIntent(item, registerNumber);
        if (quickIntent != null) {
            WlanUtils.startQuickApp(mContext,quickIntent);
            // After launch the item is marked connecting and the tap flag set, so initConnectWifi
            // treats the coming connection as user-started.
            resetConnectState(item, 1);
            setItemConnectedClickState(true);
        }
    }

    public void startWlanQuickApp(WifiSsidItem item, ArrayMap<String, String> param) {
        // 判断WiFi是否打开
        try {
            // Wi-Fi off shows a confirmation dialog first; exceptions anywhere in this flow are
            // only printed.
            if (isWifiOpened()) {
                startWlanVerifyProcess(item, param);
            } else {

                showWifiOpendDialog(mContext, item, param);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showWifiOpendDialog(Context mContext, WifiSsidItem item, ArrayMap<String, String> param) {
        // The confirm button continues with startWlanVerifyProcess; the parameter mContext shadows
        // the field.
        AlertDialogUtils.showDialog(mContext, false, new AlertDialogUtils.DialogInfo(
                        "", mContext.getString(R.string.open_wlan_switch_title),
                        R.string.guide_open, R.string.dialog_cancel, new AlertDialogUtils.DialogOnClickListener() {
                    @Override
                    public void onClick() {
                        startWlanVerifyProcess(item, param);
                    }
                }),
                null);
    }

    /**
     * 一键连接
     */
    final void onKeyConnectWifi(WlanCardInfo wlanCardInfo, boolean isOnClick) {
        // Targets the first, top-ranked item; an empty list does nothing, and "onek_c" marks a
        // one-key connect.
        if (!CollectionUtils.isEmpty(wlanCardInfo.wlanList)) {
            if (isWifiOpened()) {
                WifiSsidItem wifiSsidItem = wlanCardInfo.wlanList.get(0);

                WlanUtils.setConnectItem(wifiSsidItem);
                WlanUtils.addConnectState(wifiSsidItem, 1);
            }
            ArrayMap<String, String> param = new ArrayMap<>();
            param.put("src", isOnClick ? MirafenHelper.getInstance().getSource() : "mp");
            param.put("con_ty", "onek_c");
            startWlanQuickApp(wlanCardInfo.wlanList.get(0), param);
            updateCard(false, true);
        }
    }

    public void updateCard(boolean isFirstInit, boolean isUpdate) {
        CommonLogger.d(TAG, "updateCard");
        // 更新卡片
        if (!isGpsOpen(mContext) || !getWlanSelect()) {
            SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
            cancelWlanNotification();
            return;
        }
        // Redraws from the last check result without a new WifiChecker call; with no result at all
        // nothing happens.
        if (mWifiCheckResult != null) {
            CommonLogger.d(TAG, "CheckTask mErrorCode:" + mWifiCheckResult.mErrorCode);
            if (mWifiCheckResult.getWifiConnectInfoList() != null) {
                wifiConnectInfoList = mWifiCheckResult.getWifiConnectInfoList();
            }
            if (!CollectionUtils.isEmpty(wifiConnectInfoList)) {
                List<WifiSsidItem> list = getWifiSsidList();
                // Access points exist but none pass getWifiSsidList's filters: everything is
                // removed.
                if (list == null || list.size() == 0) {
                    SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
                    cancelWlanNotification();
                    PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
                } else {
                    CommonLogger.d(TAG, "updateCard list.size() = " + list.size());
                    showCardAndNotification(isFirstInit, isUpdate, list);
                }
            } else {
                // No access points in the result: a new scan runs when allowed, otherwise
                // everything is removed.
                if (isCanScan()) {
                    startScan(isFirstInit);
                } else {
                    SceneCardController.getInstance().cancel("WLAN", WLAN_NOTIFY_ID);
                    cancelWlanNotification();
                    PreferenceHelper.getInstance().putBoolean(SP_KEY_FIRST_SHOW_CARD,false);
                }
            }
        }
    }

    private void initConnectWifi() {
        WifiSsidItem connectItem = getConnectWifi();
        NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            if (connectItem != null) {
                CommonLogger.d(TAG, "initConnectWifi mItemConnectedClick = " + mItemConnectedClick);
                // Only a network already on the card, with Wi-Fi on and not started by a tap,
                // counts as an auto-connect and may notify.
                if (WlanUtils.isConnectedWifi(connectItem, getWlanList())
                        && isWifiOpened() && !mItemConnectedClick) {
                    reportAutoConnectResult();
                    if (locationIsValid()) {
                        // 清空上次连接信息
                        PreferenceHelper.getInstance().put(SP_KEY_CONNECT_WLAN, "");
                        sendStatusBarNotification(false, connectItem, true);

                    }

                }
                // Any current connection is marked state 2, even one not on the card.
                resetConnectState(connectItem, 2);
            }
        } else {
            connectItem = null;
            // A non-Wi-Fi network or no network clears every stored connect state.
            WlanUtils.clearConnectItem();
        }

        CommonLogger.d(TAG, "process initConnectWifi currentItem = "
                + connectItem);
        // 3、更新卡片
        updateCard(true, false);
    }

    private void reportAutoConnectResult() {
        // Reports a fixed successful auto-connect with the last known location.
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("con_ty", "au_c");
        valueMap.put("fail_reason", "0");
        valueMap.put("res", "1");
        valueMap.put("loc", getLocation());
        valueMap.put("jp_to", "");
        SingleEvent event = new SingleEvent("00129|053", String.valueOf(currentTimeMillis), "0", valueMap);
        StatisticsUtils.reportSingleEvent(event);
    }

    public String getLocation() {
        AiePosition position = LastPositionDao
                .getLastPosition();
        String loc = "";
        // Written as "latitude,longitude", the reverse of the stored "longitude#latitude"; empty
        // when there is no position or a coordinate is zero.
        if (position != null && position.getLatitude() != 0.0 && position.getLongitude() != 0.0) {
            loc = position.getLatitude() + "," + position.getLongitude();
        }
        return loc;
    }

    private String getDeleteRecordLocation() {
        AiePosition position = LastPositionDao.getLastPosition();
        // Same format as saveCurrentPosition so calcLocDistance can read it; "" when no usable
        // position exists.
        if (position != null && position.getLatitude() != 0.0 && position.getLongitude() != 0.0) {
            return position.getLongitude() + LOCATION_SPLIT + position.getLatitude();
        }
        return "";
    }


    /**
     * wlan 卡片创建埋点，位置未变化时不重复上报
     *
     * @param size 热点个数
     */
    private void reportCardCreate(int size) {

        String location = getLocation();
        // getLocation never returns null; an empty string equal to the last one is also skipped.
        // mLastLocation starts null, so the first creation always reports.
        if (location != null && location.equals(mLastLocation)) {
            return;
        }
        mLastLocation = location;
        CommonLogger.d(TAG, "loc = " + location + ", wlanNum = " + size);
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("amt", String.valueOf(size));
        if (!TextUtils.isEmpty(location)) {
            valueMap.put("loc", location);
        } else {
            valueMap.put("loc", "");
        }

        valueMap.put("sc_layer", "ambitus_service/wlan");
        valueMap.put("cp", "腾讯");
        SingleEvent event = new SingleEvent("00064|053", String.valueOf(System.currentTimeMillis()), null, valueMap);
        StatisticsUtils.reportSingleEvent(event);
    }

    private PendingIntent initPendingIntent(boolean isOneTouchConnect, WifiSsidItem item, String reportCode, String clickLoc) {
        PendingIntent pi = null;
        // A random request code keeps each pending intent distinct, so FLAG_UPDATE_CURRENT does
        // not overwrite extras of other posted notifications.
        int requestCode = UUID.randomUUID().hashCode();
        // Wi-Fi off: the tap opens WlanDialogBlankActivity with the item.
        if (!isWifiOpened()) {
            Intent intent = new Intent(mContext, WlanDialogBlankActivity.class);
            intent.putExtra("wifiItem", item);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            pi = PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // One-touch intents carry only SSID and report code; the receiver then opens the floor
            // activity.
            if (isOneTouchConnect) {
                Intent intent = new Intent(NOTIFITION_ACTION);
                intent.setPackage(mContext.getPackageName());
                intent.putExtra(WLAN_NAME, item.ssid);
                intent.putExtra(REPORT_CODE, reportCode);
                pi = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                Intent quickIntent = getQuickIntent(item, null);
                Intent intent = new Intent(NOTIFITION_ACTION);
                intent.setPackage(mContext.getPackageName());
                // Found notifications nest the quick-app intent; the receiver checks for it to
                // choose the connect path.
                if (quickIntent != null) {
                    intent.putExtra("wifiItem", item);
                    intent.putExtra(REPORT_CODE, reportCode);
                    intent.putExtra("quickIntent", quickIntent);
                    intent.putExtra(CLICK_LOC, clickLoc);
                    pi = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }
        }
        return pi;
    }

    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            // The collapse method name depends on the SDK level; any failure, including a missing
            // method, is only printed.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private List<WifiSsidItem> getWlanList() {
        // SSIDs currently on this service's card, or null when no card or no info exists.
        if (mNotification == null) {
            return null;
        }
        WlanCardInfo wlanCardInfo = (WlanCardInfo) mNotification.getCardInfo();
        if (wlanCardInfo != null) {
            return wlanCardInfo.wlanList;
        }
        return null;
    }

    public void setItemConnectedClickState(boolean isOnConnectedClick) {
        mItemConnectedClick = isOnConnectedClick;
    }

    private BroadcastReceiver mWifiScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context c, Intent intent) {
            CommonLogger.d(TAG, "WlanSceneService mWifiScanReceiver onReceive");
            // Each broadcast reruns the check on the current scan list and replaces
            // mWifiCheckResult before either branch runs.
            mWifiCheckResult = getWifiCheckResult();
            if (mIsInMirafen) {
                // When mIsInMirafen is set, the receiver unregisters after the first result, so it
                // handles only one result per slide to visible. The mIsTopActivity path below can
                // still run on the same result.
                unregisterWifiScanReceiver();
                if (isWifiCheckResultSuccess() && mWifiCheckResult.getWifiConnectInfoList() != null) {
                    wifiConnectInfoList = mWifiCheckResult.getWifiConnectInfoList();
                    CommonLogger.d(TAG, "updateCard");
                    List<WifiSsidItem> list = getWifiSsidList();
                    showCardAndNotification(true, false, list);
                }
            }
            // mIsTopActivity is set by goMirafenOrMainUi and cleared by assistantOnStop, so
            // results are applied only between those calls.
            if (mWifiCheckResult != null && mIsTopActivity) {
                obtainWifiConnectInfoList(false);
            }
        }

    };


    private void cancelWlanNotification() {
        // Both ids are cancelled even when only one notification was posted.
        NotificationHelper.cancel("WLAN", WLAN_NOTIFY_ID);
        NotificationHelper.cancel("WLAN", WLAN_SECONDARY_NOTIFY_ID);
    }


    public void registerWifiScanReceiver() {
        // The receiver gets the system's scan-results broadcast and stays registered until
        // unregisterWifiScanReceiver.
        mContext.registerReceiver(mWifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    public void unregisterWifiScanReceiver() {
        try {
            if (mWifiScanReceiver != null) {
                // Unregistering a receiver that is not registered throws; that is caught and
                // printed, so this can be called any number of times.
                mContext.unregisterReceiver(mWifiScanReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.vivo.assistant.action.DELETE_NOTIFICATION".equals(intent.getAction())) {
                // Delete: the cooldown becomes two hours from now and the deleted flag is set.
                mIsNotifitionDeleted = true;
                mLimitNotifitionTime = LIMIT_NOTIFITION_TIME;
                PreferenceHelper.getInstance().put(NOTIFITION_LAST_TIME, System.currentTimeMillis());
            }
            if (NOTIFITION_ACTION.equals(intent.getAction())) {
                String wlanName = intent.getStringExtra(WLAN_NAME);
                String reportCode = intent.getStringExtra(REPORT_CODE);
                CommonLogger.d(TAG, "onReceive wlanName = " + wlanName + "onReceive reportCode = " + reportCode);
                Intent quickIntent = intent.getParcelableExtra("quickIntent");
                // A nested quick intent means a found notification: the connect flow starts with
                // source "nt", then the status bar collapses and the notifications are cancelled.
                if (quickIntent != null) {
                    WifiSsidItem item = intent.getParcelableExtra("wifiItem");
                    ArrayMap<String, String> param = new ArrayMap<>();
                    param.put("src", "nt");
                    param.put("con_ty", "onek_c");
                    startWlanQuickApp(item, param);
                    updatePageFromParam("page_from", "nt#nt_c#");
                    ClickReporter.reportClick(reportCode, intent.getStringExtra(CLICK_LOC));
                    collapseStatusBar(context);
                    cancelWlanNotification();
                } else {
                    // Connected-notification tap: without an SSID the current connection is marked
                    // state 2, with one the floor activity opens.
                    if (TextUtils.isEmpty(wlanName)) {
                        WifiSsidItem curIntem = getConnectWifi();
                        if (curIntem != null) {
                            resetConnectState(curIntem, 2);
                        }
                    } else {
                        WlanUtils.gotoFloorActivity(context, "auto_c", false, wlanName);
                    }
                    // Sets the card's delay time to now plus the controller's time offset.
                    long time = System.currentTimeMillis() + SceneCardController.getTimeOffset();
                    SceneCardController.getInstance().setDelayTime("WLAN", time);
                    ClickReporter.reportClick(reportCode, "查看更多精彩内容");
                }
            }
        }
    };
    private boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager)  context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network location alone reads as off and removes the card
        // in startScan and updateCard.
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        CommonLogger.d(TAG, "isGpsOpen: gps:" + isGps);
        return isGps;
    }
}
