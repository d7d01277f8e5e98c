/*
 * Implements IFlightModuleService, through which the host drives the flight module.
 * startFlightService and stopFlightService bring up and tear down the Norsabex link, the scene
 * service, location listening, the broadcast receivers and the package listener, and
 * onFlightSwitchChange and updateOpeartionConfig route switch and remote-config changes into them.
 * The Norsabex online state lives in the default preference key_norsabex_offline:
 * startFlightService reads it, and updateOpeartionConfig both reads and writes it.
 * changeBindStatus moves a stored authorisation id to the current device id through
 * FlightRepository, capped per day and retried on a background handler with growing delays. Card
 * actions look cards up by FLIGHT_ plus a notification type.
 */
package com.vivo.assistant.flight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.torviria.widget.dialog.e_2;
import com.norsabex.flightsdk.business.api.IBindCallback;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.FlightBroadcastReceiver;
import com.vivo.assistant.FlightUninstallBroadcastReceiver;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.component.utils.KeyValuePair;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;
import com.vivo.assistant.vbs.beans.scene.flight.FlightBindChangeInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import app.flight.adapter.FlightCardAdapter;
import app.flight.aipoll.NorsabexPollEvent;
import telvavia.CardManagerImpl;
import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;
import flight5.FlightAieResultLogic;
import flight4.FlightDataManager;
import flight2.FlightBizMockHelper;
import flight3.FlightSceneService;
import app.log3.DateFormatUtils;
import app.log3.DeviceIdUtils;
import app.log3.JoviLog;
import app.log3.NetUtils;
import app.pad.flight.PadFlightManager;
import app.prefs.GenericPrefs;
import app.agreement.ErrorBuryingPoint;
import app.agreement.SceneEventReporter;
import flight.repository.FlightRepository;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.flight.sms.DonateDataHelper;
import app.store.AppStoreJumper;
import app.flight3.FlightObriVikManager;
import app.travel3.FlightTicketDao;
import flight.norsabex.NorsabexManager;
import app.jalrarex.NorsabexCardUtil;
import norsabex.event.NorsabexDefaultEvent;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FlightModuleService implements IFlightModuleService {
    public final static String FLIGHT_PACKAGE_NAME = "com.vivo.assistant.flight";
    /**
     * Delays in milliseconds for successive bind-change attempts, indexed by retryTime. The first
     * attempt runs at once, and later ones wait 5 s, 20 s, 60 s and 120 s, each counted from when
     * it is scheduled. That allows five attempts at most before checkAndBindChange logs the limit.
     */
    private static final long[] INTERVALS =  {
            0, 5 * 1000, 20 * 1000, 60 * 1000, 120 * 1000,
    };

    private Context mContext;
    private FlightSceneService mFlightSceneService;
    private FlightBroadcastReceiver mReceiver;
    private FlightUninstallBroadcastReceiver mPackageBroadcastReceiver;
    private static final String TAG = "FlightModuleService";
    /**
     * Index into INTERVALS for the next bind-change attempt; changeBindStatus resets it to 0 and
     * each scheduled attempt advances it by one.
     */
    private int retryTime = 0;
    /**
     * Default-preference key holding the yyyy:MM:dd date on which the daily bind-change counter
     * was last reset; it is read with a default of 0:0:0.
     */
    private static final String CHANGE_BIND_REQUEST_LAST_TIMES = "express_request_last_times";
    private HandlerThread mHandlerThread;
    /**
     * Handler on the business thread built by initDataHandleThread; checkAndBindChange posts every
     * attempt here, so it must exist before the first attempt.
     */
    private Handler mFlightBindDataHandleHandler;
    /**
     * Count of changeBindStatus calls today, held only in memory and compared against mRetryTimes;
     * it is reset when the stored date differs from today.
     */
    private AtomicInteger mRequestTimesRecord = new AtomicInteger();
    private int mRetryTimes = 3;
    private FlightRepository mRepository;
    /**
     * Tag passed to queryBindState after a successful bind change.
     */
    private static final String NORSABEX_BIND_TRANSFER = "NorsabexBindTransfer";
    /**
     * Remote-config key whose value switches the Norsabex online state, where 1 means on.
     */
    private static final String NORSABEX_ONLINE_SWITCH = "2023UmetripSwitch";
    /**
     * Reacts to a broadcast for any of a fixed list of seven package names, whatever the action,
     * by refreshing flight cards and ObriVik data; the SDK UI is refreshed only while Norsabex is
     * bound. It is added at the end of startFlightService and removed in stopFlightService under
     * the module package name.
     */
    private PackageRecord.PackageListener mPackageListener = new PackageRecord.PackageListener() {
        @Override
        public void onPackageBroadcastReceived(String action, String packageName) {
            if (TextUtils.equals(packageName, "com.vivo.doubletimezoneclock") || TextUtils.equals(packageName, "com.vivo.suggestion") || TextUtils.equals(packageName, "com.vivo.mirafen") || TextUtils.equals(packageName, "com.vivo.aiengine") || TextUtils.equals(packageName, "com.android.systemui") || TextUtils.equals(packageName, "com.vivo.nightpearl") || TextUtils.equals(packageName, "com.vivo.hybrid")) {
                JoviLog.debug("FlightModuleService", "onPackageBroadcastReceived refresh UI");
                FlightDataManager.getInstance().requestUpdateCardInfo("newUi");
                FlightDataManager.getInstance().updateObriVikForNewUi("hb");
                if(NorsabexSdk.isNorsabexBind()){
                    NorsabexSdk.refreshUI();
                }
            }
        }
    };

    public FlightModuleService(Context context) {
        mContext = context;
    }

    @Override
    public String packageName() {
        return FLIGHT_PACKAGE_NAME;
    }

    @Override
    public boolean startModuleWork(Context context) {
        return false;
    }

    /**
     * Forwards to the scene service, which is assigned only in startFlightService, so this relies
     * on that method having run first.
     */
    @Override
    public void process(Object result){
        mFlightSceneService.processSmsEntity(result);
    }

    @Override
    public void sendAieAnalyseResult(String aieResultStr) {
        FlightAieResultLogic.getInstance().receiveAieResult(aieResultStr);
    }

    /**
     * Builds the unbind hint dialog from string and drawable resources and shows it as a system
     * alert window, but only when the dialog has a window. Any exception while building or showing
     * it is logged and not rethrown.
     */
    @Override
    public void showUnBindHintDialog(Context context) {
        try {
            e_2 builder = new e_2(context);
            builder.M(context.getString(R.string.norsabex_unbind_push_title_show));
            builder.x(context.getString(R.string.norsabex_unbind_push_message_show));
            builder.H(R.string.has_known, (dialog, which) ->
                    dialog.dismiss()
            );
            builder.t(R.drawable.app_icon_norsabex);
            Dialog dialog = builder.c();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
            }
        } catch (Exception e) {
            JoviLog.error(TAG,"showUnBindHintDialog exception: "+e.getMessage());
        }
    }

    @Override
    public void onMainActivityRefresh() {
        FlightDataManager.getInstance().cancelExpiredNotification(10);
    }

    @Override
    public void onUpgrade() {
        FlightDataManager.getInstance().onUpgrade();
    }

    /**
     * Reverses startFlightService: it reports the flight switch off, stops Norsabex, releases
     * scene-service location and services, unregisters both receivers, resets presenter state and
     * removes the package listener.
     */
    @Override
    public void stopFlightService(Context context) {
        JoviLog.debug("FlightModuleService", "stopFlightService");
        NorsabexDefaultEvent.getInstance().sendSwitchEvent("switch_assistant_flight",false);
        NorsabexManager.getInstance(context).stopNorsabex();
        // mFlightSceneService stays null until startFlightService runs, so a stop that arrives
        // first skips this step.
        if (mFlightSceneService != null) {
            mFlightSceneService.unregisterLocationListener();
            mFlightSceneService.pauseServices();
        }
        unRegisterBroadCast(context);
        FlightDataManager.getInstance().resetPresenterState();
            PackageRecord.removePackageListener("com.vivo.assistant.flight");
    }

    @Override
    public boolean stopModuleWork(Context context) {
        return false;
    }



    /**
     * The selected flag is stored before starting because startFlightService reads
     * isFlightSelected to decide whether Norsabex keeps running; ObriVik is told only after the
     * service has been started or stopped.
     */
    @Override
    public void onFlightSwitchChange(boolean selected) {
        FlightDataManager.getInstance().setFlightSelected(selected);
        if (selected) {
            JoviLog.debug("FlightModuleService", "onFlightSwitchChange flight switch on");
            startFlightService(mContext);
        } else {
            JoviLog.debug("FlightModuleService", "onFlightSwitchChange flight switch off");
            stopFlightService(mContext);
        }
        FlightObriVikManager.getInstance().onFlightSwitchChanged(selected);
    }

    /**
     * Norsabex is started up front and stopped again in the else branch below when the flight
     * switch is off, the stored state is offline or the ROM check fails. Only the full condition
     * leaves it running.
     */
    @Override
    public void startFlightService(Context context) {
        JoviLog.debug("FlightModuleService", "startFlightService");
        // Later calls such as changeBindStatus and updateOpeartionConfig use mContext, so the
        // context passed here replaces the one from the constructor.
        mContext = context;
        NorsabexManager.getInstance(mContext).startNorsabex();
        // Assigned before registerLocationChangeIfNeed because that method's background task reads
        // mFlightSceneService.
        mFlightSceneService = FlightSceneService.getInstance(mContext);
        registerLocationChangeIfNeed();
        mFlightSceneService.stopServices();
        NorsabexPollEvent.getInstance().register();
        registerBroadcast(mContext);
        FlightDataManager.getInstance().initFlightCards("card_pre");
        PadFlightManager.getInstance().registerPushListener();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // key_norsabex_offline defaults to false, so Norsabex counts as online until
        // updateOpeartionConfig stores a remote off value.
        boolean isNorsabexOffline=preferences.getBoolean("key_norsabex_offline",false);
        boolean isNorsabexOnline =!isNorsabexOffline ;
        JoviLog.debug("FlightModuleService", "isFlightSelect is:"+ FlightDataManager.getInstance().isFlightSelected+",isNorsabexOnline is:"+isNorsabexOnline);
        if (FlightDataManager.getInstance().isFlightSelected&&isNorsabexOnline&&VersionSupportUtils.isRom14Version()){
            NorsabexDefaultEvent.getInstance().sendSwitchEvent("switch_assistant_flight", true);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Both ObriVik preferences default to true, and the ObriVik flight switch event is
            // sent true only when the main switch and the flight notification preference are both
            // on.
            boolean isMainSwitchChecked = defaultSharedPreferences.getBoolean("obrivik_notification_selector", true);
            boolean isObriVikFlightChecked = defaultSharedPreferences.getBoolean("obrivik_flight_notification", true);
            JoviLog.debug("FlightModuleService","isMainSwithChecked: "+isMainSwitchChecked+ " ,isObriVikFlightChecked: "+isObriVikFlightChecked);
            NorsabexDefaultEvent.getInstance().sendSwitchEvent("switch_obrivik_flight", isMainSwitchChecked?isObriVikFlightChecked:false);
            // A missing flight_select key is treated as no stored choice. With the main switch on,
            // the ObriVik flight notification is turned on, the module is marked selected, ObriVik
            // is told and the suggestion side is notified. When the key exists, this branch is
            // skipped.
            if (isMainSwitchChecked&& !PreferenceManager.getDefaultSharedPreferences(mContext).contains("flight_select")){
                JoviLog.info("FlightModuleService", "ADD Default data !!!");
                SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_flight_notification", true);
                FlightDataManager.getInstance().setFlightSelected(true);
                FlightObriVikManager.getInstance().onFlightSwitchChanged(true);
                SwitchStateController.notifySuggestionChange(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "flight_select", true);
            }
        } else {
            JoviLog.debug("FlightModuleService", "disable norsabex flight");
            NorsabexDefaultEvent.getInstance().sendSwitchEvent("switch_assistant_flight", false);
            NorsabexManager.getInstance(mContext).stopNorsabex();
        }
            // Added after both branches, so package broadcasts still refresh cards when Norsabex
            // was stopped above.
            PackageRecord.addPackageListener(FLIGHT_PACKAGE_NAME, mPackageListener);
    }



    /**
     * Receivers are created only when null, so they are reused across starts until
     * unRegisterBroadCast clears them. Both are registered on the registry's application context,
     * the same one unRegisterBroadCast uses. On versions that ComponentUtils reports as above
     * Android 13, RECEIVER_EXPORTED is passed so broadcasts from other apps are delivered.
     */
    private void registerBroadcast(@androidx.annotation.NonNull Context context) {
        JoviLog.debug(TAG, "registerBroadCast");
        IntentFilter filter = new IntentFilter();
        if(mReceiver == null) {
            mReceiver = new FlightBroadcastReceiver();
        }
        if(mPackageBroadcastReceiver == null) {
            mPackageBroadcastReceiver = new FlightUninstallBroadcastReceiver();
        }
        filter.addAction("com.vivo.intelliengine.cancel_flight_notification");
        filter.addAction("com.vivo.intelliengine.remind_travel_flight_check_in_overdue");
        filter.addAction("com.vivo.intelliengine.remind_travel_depart");
        filter.addAction("com.vivo.intelliengine.remind_travel_arrival");
        filter.addAction("com.vivo.intelliengine.remind_travel_start_obrivik_notification");
        filter.addAction("com.vivo.intelliengine.remind_travel_reach_airport_obrivik_notification");
        filter.addAction("com.vivo.intelliengine.remind_travel_start_notification");
        filter.addAction("com.vivo.intelliengine.remind_travel_after_arrival");
        filter.addAction("com.vivo.intelliengine.remind_flight_baggage_list");
        filter.addAction("com.vivo.assistant.action.action_flight_umtrip_request");
        filter.addAction("com.viov.intelliengine.norsabex_flight_auth_guide_notification");
        filter.addAction("com.viov.intelliengine.norsabex_flight_auth_jump");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        filter.addAction("com.vivo.intelliengine.airport_fence");
        filter.addAction("com.vivo.intelliengine.airport_fence_leave_airport");
        filter.addAction("com.vivo.intelliengine.airport_assistant_leave_airport");
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mReceiver, filter);
        }

        // Package add, remove and replace broadcasts carry a package: URI, so the filter needs the
        // package data scheme or none of them would match.
        IntentFilter filterPackage = new IntentFilter();
        filterPackage.addAction(Intent.ACTION_PACKAGE_ADDED);
        filterPackage.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filterPackage.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filterPackage.addDataScheme("package");
        if (ComponentUtils.isAboveAndroid13()){
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mPackageBroadcastReceiver, filterPackage, Context.RECEIVER_EXPORTED);
        }else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mPackageBroadcastReceiver, filterPackage);
        }
    }

    /**
     * Runs the ticket query as a CPU task off the caller's thread. Location listening is switched
     * on when any undeleted ticket of type 0, 2 or 4 starts at or after the corrected current
     * time, or when Norsabex is both bound and enabled (&& binds tighter than ||).
     */
    private void registerLocationChangeIfNeed() {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                String selection = "ticket_type IN (0, 2, 4)  AND start_time >= " + FlightDataManager.getInstance().getCorrectedTime() + " AND " + "deleted = 0";
                List<FlightTicket> list = FlightTicketDao.queryTickets(selection);
                if (list.size() > 0 || NorsabexSdk.isNorsabexBind() && NorsabexSdk.isNorsabexEnabled()) {
                    JoviLog.debug("FlightModuleService", "mFlightSceneService.registerLocationChange()");
                    mFlightSceneService.registerLocationListener();
                }
            }
        });

    }

    /**
     * Each receiver is unregistered only if present, and its field is then cleared, so a repeated
     * stop does nothing and the next registerBroadcast creates fresh receivers.
     */
    private void unRegisterBroadCast(@androidx.annotation.NonNull Context context) {
        JoviLog.debug(TAG, "unRegisterBroadCast");
        if (mReceiver != null) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mPackageBroadcastReceiver != null) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(mPackageBroadcastReceiver);
            mPackageBroadcastReceiver = null;
        }
    }

    /**
     * Static accessor for the given instance's scene service; it returns null before that
     * instance's startFlightService has run.
     */
    public static FlightSceneService getFlightSceneService(FlightModuleService flightModuleService) {
        return flightModuleService.mFlightSceneService;
    }

    /**
     * Fetches the business handler thread on every call but builds the handler only once, and only
     * while the thread is alive; otherwise the existing handler field is left as it was.
     */
    private void initDataHandleThread() {
        mHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.buiness.express", "expressHandler");
        if (mFlightBindDataHandleHandler == null && mHandlerThread != null && mHandlerThread.isAlive()) {
            mFlightBindDataHandleHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    /**
     * Limits bind-change runs to mRetryTimes per day, and each run that proceeds restarts the
     * retry sequence at INTERVALS[0].
     */
    @Override
    public void changeBindStatus() {
        String todayStr = DateFormatUtils.formatWithPatternSafe(System.currentTimeMillis(), "yyyy:MM:dd");
        String lastTimeStr = (String) GenericPrefs.getDefaultPref(mContext,
                CHANGE_BIND_REQUEST_LAST_TIMES, "0:0:0");
        if (CalendarUtil.isDateChanged(todayStr, lastTimeStr)) {
            GenericPrefs.putDefaultPref(mContext,
                    CHANGE_BIND_REQUEST_LAST_TIMES, todayStr);
            mRequestTimesRecord.set(0);
        }
        // Example: on a new day the counter is reset to 0, so the first three calls read 0, 1 and
        // 2 and proceed, while the fourth reads 3 and returns.
        if (mRequestTimesRecord.getAndIncrement() >= mRetryTimes) {
            JoviLog.debug(TAG, "checkAndSyncSwitchStatus request 3 times");
            return;
        }
        initDataHandleThread();
        retryTime = 0;
        checkAndBindChange();
    }

    /**
     * Schedules one attempt on the bind handler after INTERVALS[retryTime] and advances retryTime.
     * A failed bind change calls back in from the handler thread to schedule the next attempt.
     * Network state is sampled here, when the attempt is scheduled, not when it runs.
     */
    public void checkAndBindChange() {
        mRepository = new FlightRepository();
        boolean isMonetConnected = NetUtils.isMonetConnected(mContext);
        boolean isWifiConnected = NetUtils.isWifiConnected(mContext);
        boolean isHasNetWork = isMonetConnected || isWifiConnected;
        JoviLog.info(TAG, "changeBindStatus----" + retryTime);
        if (retryTime < INTERVALS.length) {
            long intervalTime = INTERVALS[retryTime];
            // The attempt ends without a retry when there is no network, Norsabex is already
            // bound, no previous id is stored in the guide_info preferences, or the stored id
            // equals the current one. Only a failed or unexpected server answer leads to the next
            // retry.
            mFlightBindDataHandleHandler.postDelayed(() -> {
                JoviLog.info(TAG, "changeBindStatus-retryTime----" + intervalTime);
                //1、判断是否存在网
                if (isHasNetWork) {
                    //2、判断当前绑定状态
                    if (NorsabexSdk.isNorsabexBind()) {
                        JoviLog.info(TAG, "not past auth vaid id!!");
                        return;
                    }
                    Object pastVaid = GenericPrefs.getPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info", "umertrip_auth_vaid", "");
                    if (pastVaid.equals("")) {
                        return;
                    }
                    //判断传递的vaid标识和现在的标识是否一致
                    String currentVaid = "vaid_" + DeviceIdUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
                    String pastVaidId = GenericPrefs.getPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info", "umertrip_auth_vaid", "").toString();

                    if (currentVaid.equals(pastVaidId)) {
                        return;
                    }
                    //false时传递绑定vaid，并且清楚传递过的标识，主动调用绑定接口
                    JoviLog.info(TAG, "=======start Bind Change=============");
                    // Success means a response whose data is the string 0. The stored id is then
                    // cleared, so later runs stop at the empty check; Norsabex data is resynced
                    // and the bind state queried, and the callback only logs the result.
                    FlightBindChangeInfo bindChangeInfo = mRepository.queryBindChange(pastVaidId, currentVaid);
                    if (bindChangeInfo != null && bindChangeInfo.getData() != null && bindChangeInfo.getData().equals("0")) {
                        JoviLog.info(TAG, "bindChangeSuccess!!!");
                        GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info", "umertrip_auth_vaid", "");
                        NorsabexSdk.syncNorsabexNetData("pushUpdate");
                        NorsabexSdk.queryBindState(new IBindCallback() {
                            @Override
                            public void callbackState(boolean isBind, String msg) {
                                JoviLog.debug(TAG, "isBind: " + isBind +" ,msg: " + msg);
                            }

                            @Override
                            public void callbackFailure(String msg) {
                                JoviLog.debug(TAG, "callbackFailure msg: " + msg );
                            }
                        }, NORSABEX_BIND_TRANSFER);
                    } else {
                        JoviLog.info(TAG, "bindChangeFail!!!");
                        // This call only schedules the next delayed attempt; once retryTime
                        // reaches INTERVALS.length, the call logs the limit and stops.
                        checkAndBindChange();
                    }

                } else {
                    JoviLog.info(TAG, "does not have network!!!!");
                }
            }, intervalTime);
            retryTime++;
        } else {
            JoviLog.info(TAG, "max Retry Count!!!");
        }
    }

    @Override
    public void donateNorsabexData(Context context, int appType, List<String> list, String anchor) {
        DonateDataHelper.donateData(context, appType, list, anchor, "donateNorsabexData", null);
    }

    @Override
    public void updateFlightDataToSuggest(String eventType) {
        JoviLog.debug(TAG, "updateFlightDataToSuggest : " + eventType);
        FlightDataManager.getInstance().requestUpdateCardInfo(eventType);
    }

    @Override
    public String getAdapterName() {
        return FlightCardAdapter.class.getName();
    }

    @Override
    public void updateFlightChangeInfo(String flightChangeParams) {
        FlightBizMockHelper.getInstance().updateFlightChangeInfo(flightChangeParams);
    }

    /**
     * @Description 根据key获取航旅锁屏卡片view内容
     * @return 卡片的view
     */
    @Override
    public View getNorsabexLockScreenCardViewByKey(String key) {
        // Looks up the card in the assistant_lock_card group and returns the first view of the
        // resulting NorsabexUiView as a plain View.
        NorsabexUiView norsabexUiView = NorsabexCardUtil.getInstance().findCardView("assistant_lock_card", key);
        return  (View) norsabexUiView.getViews().get(0);
    }

    @Override
    public View getNorsabexFlipCardViewByKey(String key) {
        // Same lookup as the lock-screen variant, but in the assistant_flip_card group, and the
        // found object is logged.
        NorsabexUiView norsabexUiView = NorsabexCardUtil.getInstance().findCardView("assistant_flip_card", key);
        JoviLog.debug(TAG,"getNorsabexFlipCardViewByKey norsabexUiView : "+norsabexUiView);
        return  (View) norsabexUiView.getViews().get(0);
    }

    /**
     * Card ids are FLIGHT_ plus the notification type, so type 3 gives FLIGHT_3. A found card is
     * deleted through the presenter, and a page event is reported only if the card carries ticket
     * info. A missing card is reported as an error built from the event type and a resource
     * string.
     */
    @Override
    public void deleteCard(int notificationType, String eventType) {
        String cardId = "FLIGHT_" + notificationType;
        ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, cardId);
        if (iCardBean != null) {
            FlightDataManager.getInstance().getPresenter().deleteCard(iCardBean, true, 1);
            if ((FlightTicket) iCardBean.getCardInfoSerializable() != null) {
                SceneEventReporter.reportPageEvent("tofu/fl",
                        iCardBean.getReportCardCode(), iCardBean.getCardId(), eventType);
            }
        } else {
            JoviLog.debug(TAG, "iCardBean is null");
            ErrorBuryingPoint.reportError("sche"
                    , eventType + ResourceUtils.getString(R.string.notranslate_delete_card_fail)
                    , "client", cardId);
        }
    }

    @Override
    public void jumpToAppStoreDetail(Context context, String focus, String packageName, String appName, String versionName, boolean autoDownload) {
        AppStoreJumper.INSTANCE.jumpToDetailAutoDownload(context,focus,packageName,appName,versionName,
                autoDownload,"");
    }

    /**
     * @Description 根据航班信息跳到详情页面详情
     */
    @Override
    public void jumpToDetail(String eventType, int notificationType) {
        // Uses the same FLIGHT_ id scheme as deleteCard. When the card exists, its ticket is
        // passed to scheduleTicketAlarm with the detail labels; when it is missing, nothing
        // happens beyond the log.
        String cardId = "FLIGHT_" + notificationType;
        ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, cardId);
        JoviLog.debug(TAG,"jumpToDetail typeKey="+eventType+", cardId= "+notificationType+", iCardBean is null");
        if (iCardBean != null) {
            FlightTicket flightCardInfo = (FlightTicket) iCardBean.getCardInfoSerializable();
            FlightDataManager.getInstance().scheduleTicketAlarm(flightCardInfo, "detail", "detail",
                    false, null, "flight_card_detail");
        }
    }

    /**
     * Handles only the NORSABEX_ONLINE_SWITCH key. Example: a push of 0 while key_norsabex_offline
     * is false differs from the local state, so offline is stored as true, the SDK disabled,
     * Norsabex stopped and flight cards restored. A push of 1 in that same state returns early.
     * Every push for this key is reported before that comparison.
     */
    @Override
    public void updateOpeartionConfig(String config) {
        JoviLog.debug(TAG, "updateOpeartionConfig config=" + config);
        if(TextUtils.isEmpty(config)) {
            JoviLog.debug(TAG, "config is empty");
            return;
        }
        KeyValuePair keyValues = (KeyValuePair) GsonTool.fromJsonType(config, new TypeToken<KeyValuePair>() {
        }.getType());
        if(null == keyValues) {
            JoviLog.debug(TAG, "keyValues is empty");
            return;
        }
        if(TextUtils.equals(keyValues.getKey(), NORSABEX_ONLINE_SWITCH)) {
            String norsabexState = String.valueOf(keyValues.getValue());
            JoviLog.debug(TAG, "norsabexState:" + norsabexState);
            //1表示开关打开
            boolean isNorsabexSelected = TextUtils.equals("1", norsabexState);
            boolean isNorsabexOnline =!(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("key_norsabex_offline",false));
            ErrorBuryingPoint.reportError("FLIGHT", "onPush","client" ,  norsabexState+",isNorsabexOnline:"+isNorsabexOnline);
            if(isNorsabexSelected == isNorsabexOnline){
                JoviLog.debug(TAG, "online and local norsabex state is same");
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("key_norsabex_offline",!isNorsabexSelected).apply();
            if (isNorsabexSelected) {
                // Going online restarts Norsabex only when the flight switch is on and the ROM
                // check passes, the same condition startFlightService uses; otherwise only the
                // stored state changes.
                if (FlightDataManager.getInstance().isFlightSelected && VersionSupportUtils.isRom14Version()) {
                    NorsabexManager.getInstance(mContext).startNorsabex();
                    NorsabexSdk.enableNorsabex(true);
                }
            } else {
                NorsabexSdk.enableNorsabex(false);
                NorsabexManager.getInstance(mContext).stopNorsabex();
                NorsabexManager.getInstance(mContext).restoreFlightCards();
            }
        }
    }

    /**
     * True only when Norsabex is both enabled and bound.
     */
    @Override
    public boolean isNorsabexEnableAndBind() {
        return NorsabexSdk.isNorsabexEnabled() && NorsabexSdk.isNorsabexBind();
    }

}
