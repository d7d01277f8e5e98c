/*
 * Runs as a long-lived Android service that starts and stops the assistant's background work when
 * the status-bar AI setting or the user's guide agreement changes. Startup and shutdown go through
 * message codes on a main-looper handler (MainHandler), and other work runs on handler threads: a
 * service thread (ServiceHandler) and a broadcast thread, created on first use, that decodes
 * system and local broadcasts. startControlFlow registers the numbered AssistantService instances,
 * receivers, the push SDK and a daily recycle alarm. stopControlFlow undoes most of that.
 * Broadcasts are handled in BroadcastTask and then fanned out to every registered
 * AssistantService, and push subscription retries are counted in fields shared across these
 * threads.
 */
package com.vivo.assistant.services;

import app.card.ScheduleHistoryManager;
import card.ScheduleManager;
import app.agreement.ErrorBuryingPoint;
import app.auth.UiAuthUtils;
import app.calendar2.ComponentUtils;
import app.database.AssistantDatabaseSdk;
import app.log3.JoviLog;
import app.log3.NetUtils;
import app.notification5.NotificationUtils;
import app.permission.PermissionVipcServer;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.transit.AppUtils;
import app.transit.CommuteReporter;
import app.transit.VersionInfoUtils;
import app.util4.XFlipDeviceUtil;
import app.pririrex.VipcManager;
import account.AccountManager2;
import assistant.AssistantService;
import task.SafeRunnable;
import meeting3.MeetingManager;
import upgrade.VersionUpgradeManager;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.map.mecp.MecpSDKInitializer;
import com.baidu.mapcom.SDKInitializer;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.carmode.ICarModuleService;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.ScreenManager;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;
import com.vivo.assistant.services.scene.TimerDataReport;
import com.vivo.assistant.services.scene.dispatch.CtripDataDispatcher;
import com.vivo.assistant.services.scene.dispatch.PushDataDispatcher;
import com.vivo.assistant.services.scene.hotel.HotelServerOrderManager;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneySceneService;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.info.TodaySportRecordCount;
import com.vivo.assistant.settings.moniter.LvSwitchMoniterHelper;
import com.vivo.assistant.ui.schedule.obrivik.lockObrivik.LockScreenCardManager;
import com.vivo.push.PushManager;
import com.vivo.vipc.producer.api.ProducerManager;

import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives onAIEnableChanged callbacks from StatusBarAICardManager once onCreate registers it, and
 * implements ManagerService so callers can register or unregister assistant services by numeric
 * type.
 */
public class AssistantManagerService extends Service implements ManagerService, StatusBarAICardManager.AIEnableListener {
    private static final String TAG = "AssistantManagerService";
    /**
     * Static, so other code can read it without a service reference; startControlFlow sets it true
     * at its end and stopControlFlow sets it false.
     */
    public static boolean serviceRunning = false;
    private Context context;
    private ActivityManager activityManager;
    private Handler broadcastHandler;
    private HandlerThread broadcastThread;
    private Handler mainHandler;
    /**
     * Caps consecutive push turn-on retries; pushRetryCount is reset to 0 when the network drops,
     * so this limit applies per network session.
     */
    private int maxPushRetryCount = 10;
    /**
     * Caps total push retry attempts for the life of this instance; pushSubscribeCount is never
     * reset, so once it reaches 100 pushRegisterTask stops resubscribing even after reconnects.
     */
    private int maxPushSubscribeCount = 100;
    /**
     * Posted with a 10-second delay from the push turn-on callback; it resubscribes only while
     * both counters are below their caps. For example, after 10 failed attempts on one connection
     * it only logs and returns.
     */
    private Runnable pushRegisterTask = new Runnable() {
        public void run() {
            if (AssistantManagerService.this.pushRetryCount >= AssistantManagerService.this.maxPushRetryCount || AssistantManagerService.this.pushSubscribeCount >= AssistantManagerService.this.maxPushSubscribeCount) {
                JoviLog.debug(AssistantManagerService.TAG, "pushRegisterTask push retry more than 10 mPushSubscribeCount：" + AssistantManagerService.this.pushSubscribeCount);
                return;
            }
            AssistantManagerService.this.subscribePush();
        }
    };
    private SystemEventReceiver systemEventReceiver = null;
    private LocalEventReceiver localEventReceiver = null;
    /**
     * Seeded when the instance is built, from mobile or Wi-Fi being connected, so the first
     * CONNECTIVITY_CHANGE is compared against the state at creation, not against false.
     */
    private boolean hasNet = NetUtils.isMonetConnected(VivoAssistantApplication.appContext) || NetUtils.isWifiConnected(VivoAssistantApplication.appContext);
    /**
     * Counted up only by failed push turn-on callbacks while hasNet is true. It is cleared when
     * connectivity is lost.
     */
    private int pushRetryCount = 0;
    private int pushSubscribeCount = 0;
    private Handler serviceHandler;
    private HandlerThread serviceThread;
    /**
     * Guards startControlFlow and stopControlFlow so repeated enable or disable messages do not
     * register or unregister things twice.
     */
    private boolean controlFlowStarted = false;
    /**
     * Set from the push turn-on callback (true only on code 0) and read on the broadcast thread,
     * so subscribePush skips turnOnPush once it has succeeded.
     */
    private AtomicBoolean pushSdkTurnedOn = new AtomicBoolean(false);
    /**
     * Maps an AssistantService type number to its instance. Entries are added on the main thread
     * under a lock on this map, and unregisterService leaves them in place.
     */
    private ArrayMap<Integer, AssistantService> services = new ArrayMap();


    /**
     * Serves both the service thread and the broadcast thread. Only the service handler is sent
     * the numbered messages below; the broadcast handler is used just to run posted Runnables.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent from case 1000 when VersionInfoUtils reports a version change, so meeting
                // cleanup and the flight and train upgrade hooks run once per upgrade rather than
                // on every start.
                case 3:
                    MeetingManager.getInstance().performStartupCleanup();
                    AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class).onUpgrade();
                    AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).onUpgrade();
                    return;
                // Sent 5 seconds after onCreate. It reports the switch state only when the
                // status-bar AI is enabled, and does nothing otherwise.
                case 106:
                    if (UiAuthUtils.isStatusBarAiEnabled(AssistantManagerService.this.getApplicationContext())) {
                        LvSwitchMoniterHelper.reportSwitchState(AssistantManagerService.this.getApplicationContext(), true);
                        return;
                    }
                    return;
                // First message of onCreate. It caches the map SDK choice and screen metrics, then
                // checks for a version change before recordVersionInfo stores the current version,
                // because reversing the order would hide the change.
                case 1000:
                    AppUtils.getMapSdkChoice();
                    AppUtils.initScreenMetrics(AssistantManagerService.this.context);
                    if (!(AssistantManagerService.this.serviceHandler == null || !VersionInfoUtils.hasVersionChanged(AssistantManagerService.this.context) || AssistantManagerService.this.serviceHandler == null)) {
                        AssistantManagerService.this.serviceHandler.sendEmptyMessage(3);
                    }
                    VersionInfoUtils.recordVersionInfo(AssistantManagerService.this.context);
                    return;
                // Sent from startControlFlow on the service thread; getInstance may return null,
                // in which case nothing is processed.
                case 1001:
                    LuckyMoneySceneService lmss = LuckyMoneySceneService.getInstance(AssistantManagerService.this.context);
                    if (lmss != null) {
                        lmss.process();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Runs on the main looper, so start and stop of the control flow, service registration and
     * receiver registration are all serialized on the main thread.
     */
    private final class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent from onCreate, onStartCommand and onAIEnableChanged; startControlFlow
                // itself ignores repeats via controlFlowStarted.
                case 100:
                    JoviLog.debug(AssistantManagerService.TAG, "onAIEnableChanged: startControlFlow," + Thread.currentThread().getName());
                    AssistantManagerService.this.startControlFlow();
                    return;
                case 101:
                    JoviLog.debug(AssistantManagerService.TAG, "onAIEnableChanged: stopControlFlow," + Thread.currentThread().getName());
                    AssistantManagerService.this.stopControlFlow();
                    return;
                // arg1 is the service type from registerService; getInstance returns null for
                // types it cannot build, and such types are skipped without adding to the map.
                case 102:
                    AssistantService service = AssistantService.getInstance(AssistantManagerService.this.context, msg.arg1);
                    if (service != null) {
                        synchronized (AssistantManagerService.this.services) {
                            service.register();
                            AssistantManagerService.this.services.put(Integer.valueOf(msg.arg1), service);
                        }
                        return;
                    }
                    return;
                // Sent before every start request so the map SDK is initialized first;
                // initSDKAndCheckLoading itself does nothing until the guide is agreed.
                case 103:
                    AssistantManagerService.this.initSDKAndCheckLoading();
                    return;
                case 104:
                    JoviLog.debug(AssistantManagerService.TAG, "jovi config delayCount=" + msg.arg1);
                    // arg1 is a countdown: sendDelayedMessage(104, 3) cycles through arg1 3, 2, 1
                    // and acts at 0, deferring the config notification by three passes through the
                    // main queue. A plain sendEmptyMessage(104) has arg1 0 and acts at once.
                    if (msg.arg1 > 0) {
                        AssistantManagerService.this.sendDelayedMessage(msg.what, msg.arg1 - 1);
                        return;
                    } else {
                        // The config-change notification is handed to the IO pool so listeners do
                        // not run on the main thread.
                        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                            public void run() {
                                AppFrameApplication.getInstance().notifyJoviConfigChanged();
                            }
                        });
                        return;
                    }
                case 105:
                    JoviLog.debug(AssistantManagerService.TAG, "register broadcast delayCount" + msg.arg1);
                    // Same countdown as case 104: startControlFlow sends arg1 3, so receivers are
                    // registered only after three extra passes through the main queue.
                    if (msg.arg1 > 0) {
                        AssistantManagerService.this.sendDelayedMessage(msg.what, msg.arg1 - 1);
                        return;
                    } else {
                        AssistantManagerService.this.registerReceivers();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Registered for system and app broadcasts in registerReceivers; onReceive returns quickly by
     * handing each intent to the broadcast thread.
     */
    private class SystemEventReceiver extends BroadcastReceiver {
        private SystemEventReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // ensureBroadcastHandler creates the broadcast thread on the first broadcast if
                // subscribePush has not already done so.
                AssistantManagerService.this.ensureBroadcastHandler().post(new BroadcastTask(intent));
                // serviceHandler is null after stopControlFlow, so upgrade intents are then
                // ignored while other broadcasts still reach BroadcastTask.
                if (AssistantManagerService.this.serviceHandler != null) {
                    VersionUpgradeManager.getInstance().handleUpgradeIntent(intent, AssistantManagerService.this.serviceHandler);
                }
            }
        }
    }

    /**
     * Runs on the broadcast thread. It handles the few actions the manager cares about itself,
     * then forwards every intent to all registered services; any exception is logged by the
     * surrounding catch.
     */
    private class BroadcastTask extends SafeRunnable {
        private Intent intent;

        public BroadcastTask(Intent intent) {
            this.intent = intent;
        }

        /**
         * Called after the switch for every action except those that kill the process first. An
         * exception from one service stops delivery to the rest of the services for that intent.
         */
        private void dispatchBroadcastToServices(Intent intent) {
            if (intent != null) {
                try {
                    for (AssistantService service : AssistantManagerService.this.services.values()) {
                        if (service != null) {
                            service.onBroadcastReceive(intent);
                        }
                    }
                } catch (Exception e) {
                    JoviLog.debugIfEnabled("Send boradcast error!");
                }
            }
        }

        @Override
        public void catchRun() {
            try {
                String action = this.intent.getAction();
                Calendar instance;
                int hour;
                switch (action) {
                    // Saves step data before killing the process so the count survives the
                    // restart; the process ends here, so the intent never reaches the services.
                    case "android.intent.action.LOCALE_CHANGED":
                        JoviLog.info(AssistantManagerService.TAG, "ACTION_LOCALE_CHANGED trigger killProcess");
                        SportSceneService.getInstance(AssistantManagerService.this.context).saveStepData();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    // PACKAGE_RESTARTED is never added to a filter in registerReceivers, so only
                    // the other four package actions arrive through this receiver. The filter uses
                    // the package scheme, so getData carries the package name as its
                    // scheme-specific part.
                    case "android.intent.action.PACKAGE_ADDED":
                    case "android.intent.action.PACKAGE_REMOVED":
                    case "android.intent.action.PACKAGE_RESTARTED":
                    case "android.intent.action.PACKAGE_REPLACED":
                    case "android.intent.action.PACKAGE_DATA_CLEARED":
                        JoviLog.debug(AssistantManagerService.TAG, "BroadcastReceiver onReceive : " + action);
                        PackageRecord.dispatchPackageBroadcast(action, this.intent.getData().getSchemeSpecificPart(), this.intent);
                        AssistantManagerService.this.onPackageChanged(AssistantManagerService.this.context, this.intent.getData().getSchemeSpecificPart());
                        break;
                    // A manual clock change invalidates the cached time offset and today's sport
                    // totals, so both are recomputed and schedule views are refreshed with a
                    // time_changed reason.
                    case "android.intent.action.TIME_SET":
                        TimeManager.resetTimeOffset();
                        TimeManager.startGetStandardTime();
                        TodaySportRecordCount.getInstance().calAllTodayRecord(AssistantManagerService.this.context);
                        SportSceneService.getInstance(AssistantManagerService.this.context).saveStepData();
                        SportSceneService.getInstance(AssistantManagerService.this.context).initData();
                        SportSceneService.getInstance(AssistantManagerService.this.context).setFirstPushTime(true);
                        ScheduleManager.getInstance().postRefreshFrom("time_changed");
                        ScheduleHistoryManager.getInstance().scheduleRefreshDelayed();
                        break;
                    // Same as TIME_SET, except the sport data reset runs on the CPU pool and train
                    // info is also refreshed for the new zone.
                    case "android.intent.action.TIMEZONE_CHANGED":
                        TimeManager.resetTimeOffset();
                        TimeManager.startGetStandardTime();
                        TodaySportRecordCount.getInstance().calAllTodayRecord(AssistantManagerService.this.context);
                        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                            public void run() {
                                SportSceneService.getInstance(AssistantManagerService.this.context).saveStepData();
                                SportSceneService.getInstance(AssistantManagerService.this.context).initData();
                                SportSceneService.getInstance(AssistantManagerService.this.context).setFirstPushTime(true);
                            }
                        });
                        ScheduleManager.getInstance().postRefreshFrom("timezone_changed");
                        ScheduleHistoryManager.getInstance().scheduleRefreshDelayed();
                        AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).requestUpdateAllBrasaVikInfo("time_change");
                        break;
                    // Sent by the daily alarm from scheduleDailyRecycleAlarm; the process dies
                    // only if killProcessIfNeeded's conditions hold, otherwise the intent falls
                    // through to the services.
                    case "com.vivo.assistant.process_recycle":
                        killProcessIfNeeded();
                        break;
                    // Compares the fresh connection state with hasNet to act only on transitions.
                    // Staying online or staying offline changes nothing except the flight rebind
                    // below.
                    case "android.net.conn.CONNECTIVITY_CHANGE":
                        boolean hasNetTemp;
                        boolean isMobleNetConnected = NetUtils.isMonetConnected(AssistantManagerService.this.context);
                        boolean isWifiNetConnected = NetUtils.isWifiConnected(AssistantManagerService.this.context);
                        if (isMobleNetConnected || isWifiNetConnected) {
                            hasNetTemp = true;
                        } else {
                            hasNetTemp = false;
                        }
                        JoviLog.debug(AssistantManagerService.TAG, "connect ConnectivityManager hasNetTemp = " + hasNetTemp + " hasNet = " + AssistantManagerService.this.hasNet);
                        // The flight service rebind runs on every connectivity broadcast that
                        // finds a network, not only on a transition to online.
                        if (hasNetTemp) {
                            IFlightModuleService service = AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class);
                            if (service != null) {
                                service.changeBindStatus();
                            }
                        }
                        // Online to offline clears pushRetryCount so the next connection gets a
                        // fresh set of up to 10 push retries.
                        if (AssistantManagerService.this.hasNet) {
                            if (!hasNetTemp) {
                                AssistantManagerService.this.hasNet = false;
                                AssistantManagerService.this.pushRetryCount = 0;
                                break;
                            }
                        } else if (hasNetTemp) {
                            AssistantManagerService.this.hasNet = true;
                            instance = Calendar.getInstance();
                            if (instance != null) {
                                // Calendar field 11 is HOUR_OF_DAY, giving 0 to 23.
                                hour = instance.get(11);
                                // Skips the account refresh only when the hour is 6 or 7; for
                                // example at 07:30 hour is 7, both tests fail and no refresh is
                                // made, while at 05:59 it runs.
                                if (hour <= 5 || hour >= 8) {
                                    if (AssistantManagerService.this.isOtherAppOnTop()) {
                                        // When another app is in front, the refresh is delayed by
                                        // 5000 to 14999 ms (nextInt(10000) returns 0 to 9999, plus
                                        // 5000). It runs at once only when this app is on top or
                                        // no task is reported.
                                        AssistantManagerService.this.mainHandler.postDelayed(new Runnable() {
                                            public void run() {
                                                AccountManager2.getInstance().refreshAccountInfo(false, null, true);
                                            }
                                        }, new Random().nextInt(10000) + 5000);
                                    } else {
                                        AccountManager2.getInstance().refreshAccountInfo(false, null, true);
                                    }
                                }
                            }
                            // Resubscribes after every reconnect. It returns early if the push SDK
                            // is already on, and pushSubscribeCount still bounds retries.
                            AssistantManagerService.this.subscribePush();
                            break;
                        }
                        break;
                    default:
                        break;
                }
                // Reached for every action that did not kill the process, including the ones
                // handled above, so services also see time, package and connectivity changes.
                dispatchBroadcastToServices(this.intent);
            } catch (Exception e) {
                JoviLog.errorWithThrowable(AssistantManagerService.TAG, "Error:", e);
            }
        }
    }

    /**
     * Receives in-app broadcasts from LocalBroadcastManager and routes them through the same
     * BroadcastTask path, though none of its actions match the switch cases except
     * process_recycle.
     */
    private class LocalEventReceiver extends BroadcastReceiver {
        private LocalEventReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            AssistantManagerService.this.ensureBroadcastHandler().post(new BroadcastTask(intent));
        }
    }

    /**
     * Binding is not supported; the service is only started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Order matters here: handlers are created before any message is sent, the service thread is
     * started before message 1000, and the listener is registered so later AI setting changes are
     * seen.
     */
    public void onCreate() {
        JoviLog.info(TAG, "onCreate");
        super.onCreate();
        // When the app is crashing, nothing is set up, so mainHandler stays null;
        // onAIEnableChanged checks for that, and onDestroy returns early in the same case.
        if (SdkServiceRegistry.getService(ISdkContext.class).isCrashing()) {
            JoviLog.info(TAG, "onCreate is crashing ，do not start control flow");
            return;
        }
        // Uses the application context rather than the service itself for later SharedPreferences,
        // receivers and system services.
        this.context = VivoAssistantApplication.getAppFrameApplication();
        this.mainHandler = new MainHandler(Looper.getMainLooper());
        this.serviceThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.service", "com.vivo.assistant.service");
        this.serviceHandler = new ServiceHandler(this.serviceThread.getLooper());
        // Message 1000 records version info on the service thread without waiting for the enable
        // check.
        this.serviceHandler.sendEmptyMessage(1000);
        StatusBarAICardManager.getInstance().registerListener(this);
        this.mainHandler.sendEmptyMessage(103);
        // Starts the control flow only when the AI card is enabled and the guide is agreed.
        // Otherwise message 104 still notifies config listeners.
        if (StatusBarAICardManager.getInstance().isEnabled() && UiAuthUtils.isGuideAgreed(this.context)) {
            this.mainHandler.sendEmptyMessage(100);
        } else {
            JoviLog.info(TAG, "no start easy");
            this.mainHandler.sendEmptyMessage(104);
        }
        // The alarm report and device state listener need the guide agreement; onStartCommand sets
        // up the alarm report later when permission is granted.
        if (UiAuthUtils.isGuideAgreed(this.context)) {
            TimerDataReport.getInstance().initAlarmReport();
            XFlipDeviceUtil.getInstance().registerXflipStateListener(this.context);
        }
        // Delayed by 5000 ms so the switch state report happens after startup work.
        this.serviceHandler.sendEmptyMessageDelayed(106, 5000L);
    }

    /**
     * Lazily creates the broadcast thread and handler; only main and broadcast-thread callers
     * reach it. onDestroy clears both fields so a later call would create a new thread.
     */
    private Handler ensureBroadcastHandler() {
        if (this.broadcastHandler == null) {
            this.broadcastThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.broadcast", "com.vivo.assistant.broadcast");
            this.broadcastHandler = new ServiceHandler(this.broadcastThread.getLooper());
        }
        return this.broadcastHandler;
    }

    /**
     * Every catch only logs or sets a flag, so a failure never stops startup. Native link or
     * missing class failures set the database SDK's load-failed flag.
     */
    private void initSDKAndCheckLoading() {
        if (UiAuthUtils.isGuideAgreed(this.context)) {
            JoviLog.info(TAG, "initSDKAndCheckLoading");
            try {
                SDKInitializer.initialize(this.context, "YOUR_BAIDU_MAP_API_KEY");
            } catch (UnsatisfiedLinkError e) {
                AssistantDatabaseSdk.sqlcipherLoadFailed = true;
                JoviLog.info(TAG, "SDKInitializer.initialize UnsatisfiedLinkError:" + e.getMessage());
            } catch (NoClassDefFoundError e2) {
                AssistantDatabaseSdk.sqlcipherLoadFailed = true;
                JoviLog.info(TAG, "SDKInitializer.initialize NoClassDefFoundError:" + e2.getMessage());
            } catch (Exception e3) {
                JoviLog.errorWithThrowable(TAG, "SDKInitializer.initialize Exception", e3);
            } catch (Throwable th) {
                JoviLog.errorWithThrowable(TAG, "SDKInitializer.initialize Throwable", th);
            }
        }
    }

    /**
     * Registers the same SystemEventReceiver under four filters, each with its own export and
     * permission rules, then the local receivers. systemEventReceiver is reused if already built.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        if (this.systemEventReceiver == null) {
            this.systemEventReceiver = new SystemEventReceiver();
        }
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.DATE_CHANGED");
        intentFilter.addAction("android.intent.action.ACTION_SHUTDOWN");
        intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.addAction("com.vivo.RECEIVE_SOIP_SMS");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("com.vivo.assistant.OTHER_SCENE_INFO");
        intentFilter.addAction("com.android.vivo.SEND_SMS_FROM_EXCEL");
        intentFilter.addAction("com.vivo.assistant.parking_car_test");
        intentFilter.addAction("com.vivo.cancel.parking.card");
        intentFilter.addAction("com.vivo.cancel.parking.wd");
        intentFilter.addAction("com.vivo.assistant.obrivik.switch.scan");
        intentFilter.addAction("com.vivo.per.hour.localweather.read");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction("com.vivo.tripinfo.read");
        intentFilter.addAction("com.vivo.intelliengine.hotel_notification_rm");
        intentFilter.addAction("com.vivo.intelliengine.hotel_update_schedule_triggered_time");
        intentFilter.addAction("com.vivo.intelliengine.sport_update_triggered_time");
        intentFilter.addAction("com.vivo.assistant.boarding_gate_change");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_ticket");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_ticket_time");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_flight_check_in_overdue");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_train_check_in_begin");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_train_after_start");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_depart");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_arrival");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_ticket_space");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_ticket_event_arrival");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_after_arrival");
        intentFilter.addAction("com.vivo.intelliengine.cancel_travel_notification");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_baggage_list");
        intentFilter.addAction("com.vivo.intelliengine.remind_travel_ticket_entrance");
        intentFilter.addAction("com.vivo.weather.data.change");
        intentFilter.addAction("com.vivo.assistant.desktop_info");
        intentFilter.addAction("com.vivo.assistant.rom_brush");
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        // On Android 13 and later a runtime receiver must declare whether it is exported; flag 2
        // is Context.RECEIVER_EXPORTED, so other apps and the system can deliver these actions.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.systemEventReceiver, intentFilter, 2);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.systemEventReceiver, intentFilter);
        }
        // A fresh filter is used because the recycle action is registered with different export
        // flags from the first group.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.process_recycle");
        if (ComponentUtils.isAboveAndroid13()) {
            // 4 = Context.RECEIVER_NOT_EXPORTED: only this app's own recycle alarm may deliver it
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.systemEventReceiver, intentFilter, 4);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.systemEventReceiver, intentFilter);
        }
        // Alarm and commute actions require senders to hold the app's alarm permission, so other
        // apps without it cannot trigger them.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.lbs.per_day_loc");
        intentFilter.addAction("com.vivo.inteliengine.work_day_commute_service");
        intentFilter.addAction("com.vivo.inteliengine.work_day__go_home_commute_service");
        intentFilter.addAction("com.vivo.assistant.commute.tag.init");
        intentFilter.addAction("com.vivo.inteliengine.work_day_commute_card_cancel");
        intentFilter.addAction("com.vivo.inteliengine.work_day_commute_open_map");
        intentFilter.addAction("android.intent.action.SCHEDULE_OUTDATED");
        intentFilter.addAction("android.intent.action.SCHEDULE_TRIGGER");
        intentFilter.addAction("com.vivo.assistant.schedule_obrivik");
        intentFilter.addAction("com.vivo.assistant.schedule_copilot");
        intentFilter.addAction("com.vivo.assistant.retry_regonition");
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.systemEventReceiver, intentFilter, "com.vivo.assistant.SET_ALARM", null, 2);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.systemEventReceiver, intentFilter, "com.vivo.assistant.SET_ALARM", null);
        }
        // Package broadcasts only match a filter that declares the package data scheme, which is
        // why this filter has its own addDataScheme call.
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addAction("android.intent.action.PACKAGE_DATA_CLEARED");
        intentFilter.addDataScheme("package");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.systemEventReceiver, intentFilter);
        // Local receivers are registered last, after all system filters.
        registerLocalReceivers();
    }

    /**
     * Any of seven fixed package names triggers the same UI version check, since their install or
     * update can change which UI features are shown; other packages are ignored.
     */
    private void onPackageChanged(Context context, String pkg) {
        if (TextUtils.equals(pkg, "com.vivo.doubletimezoneclock")) {
            SwitchStateController.notifyUiVersionChange(context);
        } else if (TextUtils.equals(pkg, "com.vivo.suggestion")) {
            SwitchStateController.notifyUiVersionChange(context);
        } else if (TextUtils.equals(pkg, "com.vivo.mirafen")) {
            SwitchStateController.notifyUiVersionChange(context);
        } else if (TextUtils.equals(pkg, "com.vivo.aiengine")) {
            SwitchStateController.notifyUiVersionChange(context);
        } else if (TextUtils.equals(pkg, "com.android.systemui")) {
            SwitchStateController.notifyUiVersionChange(context);
        } else if (TextUtils.equals(pkg, "com.vivo.nightpearl")) {
            SwitchStateController.notifyUiVersionChange(context);
        } else if (TextUtils.equals(pkg, "com.vivo.hybrid")) {
            SwitchStateController.notifyUiVersionChange(context);
        }
    }

    /**
     * Writes the launch time only once: a stored value of 0 (the default when absent) means no
     * launch has been recorded yet.
     */
    private void recordFirstLaunchTime() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        if (sp.getLong("first_launch_time", 0) == 0) {
            sp.edit().putLong("first_launch_time", System.currentTimeMillis()).apply();
        }
    }

    /**
     * Always builds a new LocalEventReceiver, so calling this twice without
     * unregisterLocalReceivers would leave the earlier instance registered.
     */
    private void registerLocalReceivers() {
        this.localEventReceiver = new LocalEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.update_leave_office_time_alarm");
        filter.addAction("com.vivo.assistant.SMS_PARSER_OUT");
        filter.addAction("com.vivo.assistant.process_recycle");
        filter.addAction("com.vivo.assistant.fence.place_changed");
        filter.addAction("com.vivo.assistant.ACTON_UPDATE_MAIN_UI");
        filter.addAction("com.vivo.assistant.MIRAFEN_STATE");
        filter.addAction("com.vivo.assistant.MAIN_ACTIVITY_ONSTOP");
        filter.addAction("com.vivo.assistant.MAIN_ACTIVITY_DESTROY");
        filter.addAction("com.vivo.assistant.commute.bus.station.arrive");
        filter.addAction("com.vivo.assistant.lbs.updated");
        filter.addAction("com.vivo.assistant.lbs.home_office_fence");
        filter.addAction("com.vivo.assistant.lbs.city_change");
        filter.addAction("com.vivo.assistant.scenic.location");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.localEventReceiver, filter);
    }

    // Replaces any pending message of the same kind; arg1 carries the remaining delay count.
    private void sendDelayedMessage(int what, int argv1) {
        // The message is sent without a delay; the wait comes from the countdown in arg1 being
        // walked down through the main queue.
        Message msg = this.mainHandler.obtainMessage(what);
        msg.what = what;
        msg.arg1 = argv1;
        // Removing earlier copies first means a restart restarts the countdown instead of running
        // two countdowns in parallel.
        this.mainHandler.removeMessages(what);
        this.mainHandler.sendMessage(msg);
    }

    /**
     * Sets a daily RTC alarm at a random time between 01:00 and 04:59 the next day, spreading
     * process recycle across devices. Any failure is logged and the alarm is skipped.
     */
    private void scheduleDailyRecycleAlarm() {
        try {
            AlarmManager am = (AlarmManager) this.context.getSystemService("alarm");
            Intent intent = new Intent();
            intent.setAction("com.vivo.assistant.process_recycle");
            PendingIntent pi = PendingIntent.getBroadcast(this.context, 0, intent, 352321536);
            long currMillis = System.currentTimeMillis();
            Random ran = new Random();
            // nextInt(4) returns 0 to 3, so the hour is 1 to 4; minutes and seconds are 0 to 59
            // and milliseconds 0 to 999.
            int h = ran.nextInt(4) + 1;
            int m = ran.nextInt(60);
            int s = ran.nextInt(60);
            int ms = ran.nextInt(1000);
            JoviLog.debug(TAG, "H=" + h + " ,M=" + m + " ,S=" + s);
            // Offset from now to the chosen time tomorrow; for example at 22:00 with h=3, m=15 it
            // is about 5 hours 15 minutes.
            long interval = TimeManager.buildTomorrowCalendar(h, m, s, ms).getTimeInMillis() - currMillis;
            // Guards against a non-positive offset by pushing the first trigger one day (86400000
            // ms) later.
            if (interval <= 0) {
                interval += 86400000;
            }
            // Type 1 is AlarmManager.RTC, which does not wake the device, and the alarm repeats
            // every 24 hours from the first trigger.
            am.setRepeating(1, System.currentTimeMillis() + interval, 86400000, pi);
        } catch (Exception e) {
            JoviLog.error(TAG, "set alarm failed! err=" + e.getMessage());
        }
    }

    /**
     * Main-thread start of all background work. Receivers are registered later by message 105,
     * after three passes through the main queue, and services by message 102.
     */
    private void startControlFlow() {
        JoviLog.info(TAG, "start easy now");
        // Sent before the guard, so a repeated start still notifies config listeners after the
        // countdown.
        sendDelayedMessage(104, 3);
        if (this.controlFlowStarted) {
            JoviLog.info(TAG, "already startControlFlow,abandon!");
            return;
        }
        this.controlFlowStarted = true;
        try {
            MecpSDKInitializer.initialize(VivoAssistantApplication.getAppFrameApplication());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "catch Exception", e);
        }
        TimeManager.startGetStandardTime();
        // stopControlFlow nulls serviceHandler and destroys its thread, so a later start must
        // create them again before messages are sent.
        if (this.serviceHandler == null) {
            this.serviceThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.service", "com.vivo.assistant.service");
            this.serviceHandler = new ServiceHandler(this.serviceThread.getLooper());
        }
        // Replacing an existing alarm keeps one daily recycle alarm per start.
        scheduleDailyRecycleAlarm();
        registerAllService();
        // Receivers are registered through the countdown rather than directly, so they come after
        // the services queued just above as message 102.
        sendDelayedMessage(105, 3);
        this.serviceHandler.sendEmptyMessage(1001);
        recordFirstLaunchTime();
        // Push initialization failure is logged and the rest of startup continues.
        try {
            PushManager.getInstance(getApplicationContext()).initialize();
            subscribePush();
        } catch (Exception e2) {
            JoviLog.error(TAG, "PushSDK initialize error:" + e2);
        }
        VersionUpgradeManager.getInstance().registerAutoUpgrade(this.serviceHandler);
        CommuteReporter.scheduleReport();
        PushDataDispatcher.getInstance().registerPushObserver();
        HotelServerOrderManager.getInstance().registerHotelOrderListener();
        CtripDataDispatcher.getInstance().registerOrderObserver();
        LockScreenCardManager.getInstance().attachContext(this.context);
        SwitchStateController.notifyUiVersionChange(this.context);
        // Set last so it is true only after every step above has been attempted.
        serviceRunning = true;
    }

    /**
     * Always notifies config listeners through message 104 with arg1 0, even if already stopped.
     */
    private void stopControlFlow() {
        this.mainHandler.sendEmptyMessage(104);
        JoviLog.info(TAG, "stop easy now");
        // Unregisters services and receivers, stops the push observer, then clears and destroys
        // the service thread. Any error in the handler step is swallowed so serviceRunning is
        // still cleared.
        if (this.controlFlowStarted) {
            this.controlFlowStarted = false;
            unregisterAllService();
            unregisterReceivers();
            PushDataDispatcher.getInstance().unRegisterPushObserver();
            try {
                // Pending service messages are dropped before the handler is nulled, so queued
                // work such as message 1001 does not run after stop.
                this.serviceHandler.removeCallbacksAndMessages(null);
                this.serviceHandler = null;
                SdkServiceRegistry.getService(IHandlerThread.class).destroyBusinessHandlerThread("com.vivo.assistant.service");
            } catch (Exception e) {
            }
            serviceRunning = false;
            return;
        }
        JoviLog.info(TAG, "already stopControlFlow,abandon!");
    }

    /**
     * Teardown runs only when not crashing, which mirrors onCreate, where nothing was set up in
     * that case.
     */
    public void onDestroy() {
        super.onDestroy();
        if (SdkServiceRegistry.getService(ISdkContext.class).isCrashing()) {
            JoviLog.info(TAG, "onDestroy is crashing ，do not start control flow");
            return;
        }
        // stopControlFlow runs only while the AI card is still enabled; if it was disabled,
        // onAIEnableChanged has already queued message 101.
        if (StatusBarAICardManager.getInstance().isEnabled()) {
            stopControlFlow();
        }
        // Clearing the main handler drops any pending countdown or start messages; mainHandler is
        // then null, which onAIEnableChanged checks.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler = null;
        // The broadcast thread exists only if a broadcast or push subscription created it.
        if (this.broadcastHandler != null) {
            this.broadcastHandler.removeCallbacksAndMessages(null);
            SdkServiceRegistry.getService(IHandlerThread.class).destroyBusinessHandlerThread("com.vivo.assistant.broadcast");
            if (this.broadcastThread != null) {
                this.broadcastThread = null;
            }
            this.broadcastHandler = null;
        }
        StatusBarAICardManager.getInstance().unregisterListener(this);
        XFlipDeviceUtil.getInstance().stopMonitor();
        VersionUpgradeManager.getInstance().stopTimer();
    }

    public void onLowMemory() {
        super.onLowMemory();
    }

    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Every path returns 2, which is Service.START_NOT_STICKY, so the system does not restart the
     * service with a null intent after killing it.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            try {
                // Only a start carrying extras with from_permission true starts the flow; any
                // other start, or an exception reading extras, returns at once.
                if (intent.getExtras() == null) {
                    return 2;
                }
                if (!intent.getBooleanExtra("from_permission", false)) {
                    return 2;
                }
            } catch (Exception e) {
                return 2;
            }
            // Initialises the SDK first (103), then starts the control flow (100), mirroring the
            // order used in onCreate and onAIEnableChanged.
            this.mainHandler.sendEmptyMessage(103);
            this.mainHandler.sendEmptyMessage(100);
            TimerDataReport.getInstance().initAlarmReport();
            ICarModuleService carModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ICarModuleService.class);
            if (carModuleService != null) {
                carModuleService.setAssistantGranted(UiAuthUtils.isGuideAgreed(this));
            }
        }
        // Reached for a null intent and after the permission start.
        return 2;
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Queues four fixed service types; each becomes a message 102 so AssistantService instances
     * are built on the main thread.
     */
    @Override
    public void registerAllService() {
        registerService(3);
        registerService(4);
        registerService(5);
        registerService(7);
    }

    @Override
    public void registerService(int serviceType) {
        // Invalid types are dropped before a message is queued.
        if (!AssistantService.isVaild(serviceType)) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 102;
        msg.arg1 = serviceType;
        // Registration happens later on the main thread, so the services map is not updated when
        // this returns.
        this.mainHandler.sendMessage(msg);
    }

    /**
     * Each registered type is unregistered, but entries stay in the map, so a later start replaces
     * them through message 102.
     */
    @Override
    public void unregisterAllService() {
        JoviLog.debug(TAG, "unregisterAllService.");
        try {
            // Catches any exception from iteration or unregister so the caller's teardown
            // continues.
            for (Integer type : this.services.keySet()) {
                int intValue = type;
                JoviLog.debug(TAG, "unregisterService:" + intValue);
                unregisterService(intValue);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "unregisterAllService", e);
        }
    }

    @Override
    public void unregisterService(int serviceType) {
        if (!AssistantService.isVaild(serviceType)) {
            return;
        }
        // Looks up by the boxed type; an unregistered or never registered type yields null and
        // nothing happens.
        AssistantService service = this.services.get(serviceType);
        if (service != null) {
            service.unregister();
        }
    }

    /**
     * Runs on the listener's calling thread. It updates notifications and permission state, then
     * queues the start or stop on the main handler so it is serialized.
     */
    public void onAIEnableChanged(boolean enable) {
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_notification_selector", enable);
        JoviLog.info(TAG, "AI Setting Changed: enable= " + enable);
        // Disabling clears notifications and unregisters all VIPC modules, while enabling leaves
        // both alone.
        if (!enable) {
            new NotificationUtils(this.context).clearNotifications();
        }
        ProducerManager.getInstance(this.context).notifyLiveDataChanged("biz_permission", 110000);
        PermissionVipcServer.getInstance(this.context).dispatch(110000, "StatusBarAICardManager");
        if (!enable) {
            VipcManager.getInstance().unregisterAllModules(0);
        }
        // mainHandler is null before onCreate sets it, when onCreate stopped early on a crash, or
        // after onDestroy.
        if (this.mainHandler != null) {
            // Each message is removed before being sent so rapid toggles leave at most one pending
            // start or stop of each kind.
            if (enable) {
                this.mainHandler.removeMessages(103);
                this.mainHandler.sendEmptyMessage(103);
                this.mainHandler.removeMessages(100);
                this.mainHandler.sendEmptyMessage(100);
                return;
            }
            this.mainHandler.removeMessages(101);
            this.mainHandler.sendEmptyMessage(101);
        }
    }

    // Triggered by the daily recycle alarm: kills the process while another app is in the foreground.
    public void killProcessIfNeeded() {
        boolean screenOn = !ScreenManager.getInstance().isScreenOff();
        boolean otherAppOnTop = isOtherAppOnTop();
        JoviLog.debug(TAG, "rcl:" + screenOn + "&&" + otherAppOnTop);
        // Requires the screen to be on and this app not in front, so the user is not looking at
        // the assistant when it dies.
        if (screenOn && otherAppOnTop) {
            JoviLog.debug(TAG, "alarm reboot trigger killProcess");
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(2131234411), "client", "");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Any exception while unregistering is swallowed; the local receiver is unregistered only if
     * one was built.
     */
    private void unregisterReceivers() {
        try {
            if (this.systemEventReceiver != null) {
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(this.systemEventReceiver);
            }
            if (this.localEventReceiver != null) {
                unregisterLocalReceivers();
            }
        } catch (Exception e) {
        }
    }

    private void unregisterLocalReceivers() {
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.localEventReceiver);
    }

    /**
     * Caches the ActivityManager on first use; called from the broadcast thread and the main
     * thread.
     */
    private boolean isOtherAppOnTop() {
        if (this.activityManager == null) {
            this.activityManager = (ActivityManager) this.context.getSystemService("activity");
        }
        // getRunningTasks(1) asks for only the top task; an empty or null result counts as not
        // another app.
        List<ActivityManager.RunningTaskInfo> info = this.activityManager.getRunningTasks(1);
        if (info == null || info.isEmpty()) {
            return false;
        }
        // Compares the top activity's package with this app's package.
        return !info.get(0).topActivity.getPackageName().equals(this.context.getPackageName());
    }

    /**
     * All turn-on attempts are posted to the broadcast thread, so checks of pushSdkTurnedOn and
     * the retry counters are ordered with the retry task.
     */
    private void subscribePush() {
        ensureBroadcastHandler().post(new SafeRunnable() {
            @Override
            public void catchRun() {
                JoviLog.debug(AssistantManagerService.TAG, "onSubscribePush isPushSdkTurnOnSucc:" + AssistantManagerService.this.pushSdkTurnedOn.get() + ",hasNet:" + AssistantManagerService.this.hasNet);
                // Skips turnOnPush once a success code has been seen; an earlier failure leaves
                // the flag false so the next attempt tries again.
                if (!AssistantManagerService.this.pushSdkTurnedOn.get()) {
                    // The callback may run on another thread, which is why pushSdkTurnedOn is
                    // atomic.
                    PushManager.getInstance(AssistantManagerService.this.getApplicationContext()).turnOnPush(code -> {
                        JoviLog.debug(AssistantManagerService.TAG, "PushSDK try turnOnPush code:" + code);
                        // Only code 0 counts as success, and any other code clears the flag.
                        AssistantManagerService.this.pushSdkTurnedOn.set(code == 0);
                        ErrorBuryingPoint.reportError("VPUSH", "register", "client", "code:" + code);
                        // Retries only while online and on failure; for example code 1 with hasNet
                        // true increments both counters and schedules pushRegisterTask 10 seconds
                        // later, while the same failure offline waits for the next reconnect.
                        if (AssistantManagerService.this.hasNet && code != 0 && !AssistantManagerService.this.pushSdkTurnedOn.get()) {
                            AssistantManagerService.this.pushRetryCount = AssistantManagerService.this.pushRetryCount + 1;
                            AssistantManagerService.this.pushSubscribeCount = AssistantManagerService.this.pushSubscribeCount + 1;
                            JoviLog.debug(AssistantManagerService.TAG, "onSubscribePush retry count:" + AssistantManagerService.this.pushRetryCount);
                            // pushRegisterTask checks the caps before calling subscribePush again,
                            // so the chain ends after 10 retries on one connection or 100 in
                            // total.
                            AssistantManagerService.this.ensureBroadcastHandler().postDelayed(AssistantManagerService.this.pushRegisterTask, 10000);
                        }
                    });
                }
            }
        });
    }
}
