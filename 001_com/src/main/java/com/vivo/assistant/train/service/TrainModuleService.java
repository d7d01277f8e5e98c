/*
 * Implements the train module's service interface for the rest of the assistant, mostly by
 * forwarding calls to ticket, order, card and SDK singletons after unwrapping Object arguments
 * that must be TrainTicket or SceneInfoEntity. startTrainService and stopTrainService form the
 * lifecycle. Start stores mContext, creates the repository, registers broadcast receivers,
 * observers and a package listener, and pushes switch states to the two railway SDKs through their
 * default-event singletons; stop undoes these. mServiceEnable records whether the service is
 * running, so repeated starts or stops return early and push-order callbacks are dropped while it
 * is off. Remote operation-config updates flip the same stored offline preferences and
 * secure-setting values that trainCompatibleNotify derives at start.
 */
package com.vivo.assistant.train.service;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.FtBuild;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import account.AccountManager2;

import train.card3.BrasaVikAdapter;

import app.store.AppStoreJumper;

import app.auth.UiAuthUtils;

import railway.event.RailwayDefaultEvent;
import cardevent.DateChangeHandler;

import railway4.RailwayCardData;

import chinarailwaycardview.SydeToCardManager;

import app.railway.init.SydeToManager;
import app.railway.controller.RailwayController;

import railway.sdk.SydeToSdk;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.KeyValuePair;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.train.business.logic.TrainSmsLogic;
import com.vivo.assistant.train.controller.TrainBroadcastReceiver;
import com.vivo.assistant.train.controller.TrainLocalBroadcastReceiver;
import com.vivo.assistant.train.suggestion.RailwayDonateDataHelper;
import com.vivo.assistant.train.suggestion.TrainRecvService;
import com.vivo.assistant.train.ui.StationSelectActivity;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;

import app.log3.JoviLog;
import app.log3.NetUtils;
import app.log3.SystemUtil2;

import app.calendar2.ComponentUtils;

import ctrip.CtripRepository;

import train.ctrip.CtripDataManager;

import app.offline.OfflineHelper;

import railway.RailwaySdk;

import app.railway.widget.RailwayWidgetCard;

import app.railway3.RailwayManager;

import railway.service2.RailwayInit;

import app.service2.SdkServiceRegistry;

import railway2.SydeToDefaultEvent;

import ticket.TrainTicketSourceUtils;

import tongcheng.TongChengOrderDataManager;

import train.TrainTicketDao;

import trainmonitor.TrainStateMonitor;

import train2.TrainPayloadFacade;

import trainreminder.TrainReminderManager;

import trainticket.TrainAuthHelper;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;

import app.train.TrainBeanUtils;
import app.train.TrainDonateDataHelper;
import app.train.TrainStationInfoConverter;

import utils.AssistantDeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 火车票模块对外接口
 */

public class TrainModuleService implements ITrainModuleService {

    private static final String TAG = "TrainModule--TrainModuleService";
    /**
     * Returned by packageName and also used as the key under which mPackageListener is added in
     * startTrainService and removed in stopTrainService.
     */
    private static final String TRAIN_PACKAGE_NAME = "com.vivo.assistant.train";
    /**
     * Settings.Global key holding the version code recorded by the last start that ran while the
     * offline window was open; a missing entry reads as 0.
     */
    private static final String LAST_OPEN_APP_VERSION = "com.vivo.assistant.last_open_app_version";
    private TrainBroadcastReceiver mReceiver;
    private TrainLocalBroadcastReceiver mLocalReceiver;
    /**
     * Null until startTrainService stores its argument; shieldGuotieData, handleTrainSwitchChange,
     * trainCompatibleNotify and updateOpeartionConfig read it, so they depend on a prior start.
     */
    private Context mContext;
    /**
     * True between a completed start and the next stop; it makes startTrainService and
     * stopTrainService return early on repeats and gates the three order-push handlers.
     */
    private boolean mServiceEnable = false;
    /**
     * Created lazily in startTrainService and kept across stops; isCtripBind and
     * getCtripBindUpdateInfo dereference it directly.
     */
    private CtripRepository mCtripRepository;
    /**
     * Tracked apart from mServiceEnable because stopTrainService can leave mGTOfflineReceiver
     * registered; startTrainService checks it so the receiver is not registered twice.
     */
    private boolean isGTOfflineBroadcastIsRegistered = false;

    /**
     * Handles the two actions added in registerGTOfflineReceiver; an intent without an action
     * returns before any work.
     */
    private BroadcastReceiver mGTOfflineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            JoviLog.d(TAG, "mReceiver,action = " + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                // Runs the authorization check only while the pending-notification flag is set,
                // clearing the flag first so one set flag yields one check; startTrainService sets
                // the flag when the stored last version is below 121350.
                case "com.vivo.assistant.action_gt_offline_notify_not_12306_authorization":
                    String openId = AccountManager2.getInstance().getOpenId();
                    if (AuthGuideNotificationManager.getInstance(context).isSendItNowGtOfflineNotify()) {
                        AuthGuideNotificationManager.getInstance(context).setIsSendItNowGtOfflineNotify(false);
                        TrainAuthHelper.checkAuthorization(context, openId);
                    }
                    break;
                // A login always triggers an authorization check for the current open id, with no
                // flag involved.
                case "com.vivo.assistant.ACTION_ACCOUNT_LOGIN":
                    String openId1 = AccountManager2.getInstance().getOpenId();
                    TrainAuthHelper.checkAuthorization(context, openId1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Refreshes the train UI with "newUi" whenever a package broadcast names one of the seven
     * listed package names; the action string is not inspected, so any package event for those
     * names qualifies.
     */
    private PackageRecord.PackageListener mPackageListener = new PackageRecord.PackageListener() {
        @Override
        public void onPackageBroadcastReceived(String action, String packageName) {
            if (TextUtils.equals(packageName, "com.vivo.doubletimezoneclock")
                    || TextUtils.equals(packageName, "com.vivo.suggestion")
                    || TextUtils.equals(packageName, "com.vivo.mirafen")
                    || TextUtils.equals(packageName, "com.vivo.aiengine")
                    || TextUtils.equals(packageName, "com.android.systemui")
                    || TextUtils.equals(packageName, "com.vivo.nightpearl")
                    || TextUtils.equals(packageName, "com.vivo.hybrid")) {
                JoviLog.d(TAG, "train onPackageBroadcastReceived refresh UI");
                TrainDataManager.getInstance().refreshUi("newUi");
            }
        }
    };

    /**
     * The context argument is not kept; mContext is assigned only in startTrainService.
     */
    public TrainModuleService(Context context) {
    }

    @Override
    public String packageName() {
        return TRAIN_PACKAGE_NAME;
    }

    @Override
    public String getAdapterName() {
        return BrasaVikAdapter.class.getName();
    }

    /**
     * Anything that is not a TrainTicket, null included since instanceof is false for null, starts
     * no activity.
     */
    @Override
    public void startStationSelectActivity(Context context, Object object, String pkgName) {
        if (object instanceof TrainTicket) {
            TrainTicket ticket = (TrainTicket) object;
            StationSelectActivity.startStationSelectActivity(context, ticket, pkgName);
        }
    }

    @Override
    public int getSeatCount(String s) {
        return TrainTicketHelper.getSeatCount(s);
    }

    /**
     * Returns false for non-ticket input, null included; for a ticket the result comes from the
     * source check.
     */
    @Override
    public boolean isFromCtripOrder(Object obj) {
        if (obj instanceof TrainTicket) {
            TrainTicket ticket = (TrainTicket) obj;
            return TrainTicketSourceUtils.isFromOrder(ticket);
        }
        JoviLog.d(TAG, "isFromCtripOrder,return false");
        return false;
    }

    /**
     * Copies each TrainTicket into a List<Object> so the result matches the interface's element
     * type; order is kept and the two logged sizes are always equal.
     */
    @Override
    public List<Object> queryTicketList(String start, String end) {
        List<TrainTicket> trainTicketList = TrainTicketDao.queryTickets(start, end);
        List<Object> trainObjectList = new ArrayList<>();
        for (TrainTicket trainTicket : trainTicketList) {
            Object object = trainTicket;
            trainObjectList.add(object);
        }
        JoviLog.d(TAG, "queryTickets,trainTicketList.size = " + trainTicketList.size()
                + ",trainObjectList.size = " + trainObjectList.size());
        return trainObjectList;
    }

    @Override
    public void listenCtripOrTongChengUnbind(String account) {
        TrainTicketHelper.listenCtripOrTongChengUnbind(account);
    }

    @Override
    public Object queryTicketByTripInfo(String tripInfo) {
        return TrainTicketDao.queryTicketByTripInfo(tripInfo);
    }

    @Override
    public String getFormatSeatOrGateInfo(String input) {
        return TrainTicketHelper.joinPassengerNames(input);
    }

    @Override
    public List<Integer> getSpecialCharIndex(String target, String input) {
        return TrainTicketHelper.getSpecialCharIndex(target, input);
    }

    @Override
    public String getTicketOrTrainState(Object obj) {
        // Non-ticket input yields an empty string, while getTrainEndTimeStr below yields "--" for
        // the same case.
        if (obj instanceof TrainTicket) {
            TrainTicket ticket = (TrainTicket) obj;
            return TrainTicketHelper.getTicketOrTrainState(ticket);
        }
        JoviLog.d(TAG, "getTrainEndTimeStr,return empty string");
        return "";
    }

    @Override
    public String getTrainEndTimeStr(Object obj) {
        if (obj instanceof TrainTicket) {
            TrainTicket ticket = (TrainTicket) obj;
            return TrainTicketHelper.getTrainEndTimeStr(ticket);
        }
        JoviLog.d(TAG, "getTrainEndTimeStr,return --");
        return "--";
    }

    @Override
    public void requestUpdateAllBrasaVikInfo(String type) {
        // Cards are refreshed with the fixed argument "main", then a refresh event with code 1, an
        // empty string and the device's default time-zone ID (for example "Asia/Shanghai") goes to
        // the railway SDK.
        TrainDataManager.getInstance().requestUpdateAllCards("main");
        RailwayDefaultEvent.getInstance().sendRefreshEvent(1, "", TimeZone.getDefault().getID(), true);
    }

    @Override
    public void saveTrainEndCityToDb(int id, String endCity) {
        // The selection is built as "_id = " plus the id, so id 7 gives "_id = 7". An empty or
        // null endCity leaves contentValues without entries, and the update is still issued.
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(endCity)) {
            contentValues.put("train_end_city", endCity);
        }
        TrainTicketDao.updateTicketInfo("_id = " + id, contentValues);
    }

    @Override
    public boolean isHaveRailwayGuide(Context context) {
        return TrainBeanUtils.hasRailwayGuide(context);
    }

    @Override
    public String stationToCity(String station) {
        return TrainStationInfoConverter.stationToCity(station);
    }

    /**
     * Registers mReceiver on the app context for the reminder, notification and polling actions
     * below, and mLocalReceiver through LocalBroadcastManager, which delivers only broadcasts sent
     * inside this process. Both receivers are created once and reused, so a stop/start cycle
     * registers the same instances again. The method has no registration check of its own;
     * startTrainService reaches it only while mServiceEnable is false.
     */
    private void registerBroadcast() {
        JoviLog.d(TAG, "registerBroadCast");
        IntentFilter intentFilter = new IntentFilter();
        if (mReceiver == null) {
            mReceiver = new TrainBroadcastReceiver();
        }

        intentFilter.addAction("com.vivo.intelliengine.delete_train_card");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_obrivik_arrival_start_station");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_obrivik_start_check_ticket");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_start_notification");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_start_obrivik_notification");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_depart");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_arrival");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_ticket_entrance");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_baggage_list");
        intentFilter.addAction("com.vivo.assistant.action.CLICK_NOTIFICATION");
        intentFilter.addAction("com.vivo.assistant.action.DELETE_NOTIFICATION");
        intentFilter.addAction("com.vivo.assistant.action_railway_polling_2");
        intentFilter.addAction("com.viov.intelliengine.remind_train_auth_jump");
        intentFilter.addAction("com.viov.intelliengine.remind_train_auth_guide_notification");
        intentFilter.addAction("com.vivo.intelliengine.remind_train_status_update_wait_go");

        // When the helper reports that a flag is required, the three-argument overload registers
        // with RECEIVER_EXPORTED so broadcasts from other apps can reach the receiver; otherwise
        // the two-argument overload is used.
        if (ComponentUtils.isReceiverFlagRequired()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                    .registerReceiver(mReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                    .registerReceiver(mReceiver, intentFilter);
        }

        if (mLocalReceiver == null) {
            mLocalReceiver = new TrainLocalBroadcastReceiver();
        }
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.vivo.intelliengine.delete_train_obrivik_notification");
        LocalBroadcastManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                .registerReceiver(mLocalReceiver, localIntentFilter);
    }

    /**
     * Uses the same flag-dependent registration as registerBroadcast, then sets the registered
     * marker that startTrainService and stopTrainService both consult.
     */
    private void registerGTOfflineReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.action_gt_offline_notify_not_12306_authorization");
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        if (ComponentUtils.isReceiverFlagRequired()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                    .registerReceiver(mGTOfflineReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                    .registerReceiver(mGTOfflineReceiver, intentFilter);
        }
        isGTOfflineBroadcastIsRegistered = true;
    }

    /**
     * Derives two secure-setting values from the stored offline preferences and from the ROM
     * support type the SDK reports for the current ROM version. Example: key_12306_offline false,
     * support type 1 and key_railway_offline true hit case3 and write 1 and 0. Both preferences
     * true write 0 and 0 whatever the ROM. Both false with support type 2 hit case7 and write 0
     * and 1.
     */
    private void trainCompatibleNotify() {
        boolean is12306Switch = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("key_12306_offline", false);
        boolean isRailwaySwitch = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("key_railway_offline", false);
        if (is12306Switch) {
            if (isRailwaySwitch) {
                JoviLog.d(TAG, "trainCompatibleNotify case1");
                SystemUtil2.putSecureInt(mContext, "mt_12306_is_online", 0);
                SystemUtil2.putSecureInt(mContext, "mt_crgecent_is_online ", 0);
            } else {
                JoviLog.d(TAG, "trainCompatibleNotify case2");
                SystemUtil2.putSecureInt(mContext, "mt_12306_is_online", 0);
                SystemUtil2.putSecureInt(mContext, "mt_crgecent_is_online ", 1);
            }
        } else {
            if (SydeToSdk.getRomSupportType(mContext, FtBuild.getRomVersion()) == 1) {
                if (isRailwaySwitch) {
                    JoviLog.d(TAG, "trainCompatibleNotify case3");
                    SystemUtil2.putSecureInt(mContext, "mt_12306_is_online", 1);
                    SystemUtil2.putSecureInt(mContext, "mt_crgecent_is_online ", 0);
                } else {
                    JoviLog.d(TAG, "trainCompatibleNotify case4");
                    SystemUtil2.putSecureInt(mContext, "mt_12306_is_online", 1);
                    SystemUtil2.putSecureInt(mContext, "mt_crgecent_is_online ", 1);
                }
            } else {
                if (isRailwaySwitch) {
                    // The support type is queried again here; only 1 and 3 are told apart, and any
                    // other value ends in case6 or case7.
                    if (SydeToSdk.getRomSupportType(mContext, FtBuild.getRomVersion()) == 3) {
                        JoviLog.d(TAG, "trainCompatibleNotify case5");
                        SystemUtil2.putSecureInt(mContext, "mt_12306_is_online", 1);
                        SystemUtil2.putSecureInt(mContext, "mt_crgecent_is_online ", 0);
                    } else {
                        JoviLog.d(TAG, "trainCompatibleNotify case6");
                        SystemUtil2.putSecureInt(mContext, "mt_12306_is_online", 0);
                        SystemUtil2.putSecureInt(mContext, "mt_crgecent_is_online ", 0);
                    }
                } else {
                    JoviLog.d(TAG, "trainCompatibleNotify case7");
                    SystemUtil2.putSecureInt(mContext, "mt_12306_is_online", 0);
                    SystemUtil2.putSecureInt(mContext, "mt_crgecent_is_online ", 1);
                }
            }
        }
    }

    /**
     * Sends the status-bar AI switch state under "event_assistant_switch" to both SDK event
     * singletons; a null context sends nothing.
     */
    private void updateSDKJoviSwitchState(Context context) {
        if (null == context) {
            JoviLog.v(TAG, "updateSDKJoviSwitchState context is null");
            return;
        }
        boolean isJoviOpen = UiAuthUtils.isStatusBarAiEnabled(context);
        JoviLog.d(TAG, "updateSDKJoviSwitchState isJoviOpen=" + isJoviOpen);
        SydeToDefaultEvent.getInstance().sendSwitchEvent(
                "event_assistant_switch", isJoviOpen);
        RailwayDefaultEvent.getInstance().sendSwitchEvent("event_assistant_switch", isJoviOpen);
    }

    @Override
    public void handlePackageChanged(Intent intent) {
        TrainDataManager.getInstance().handlePackageChanged(intent);
    }

    @Override
    public boolean startModuleWork(Context mContext) {
        return false;
    }

    /**
     * Enables both SDK managers on every call, before the running check, so a repeated start still
     * re-enables them. The rest runs only while the service is off. It creates the repository
     * once, pushes the assistant switch state and marks the service running. It then starts the
     * data manager, registers receivers, handles the offline window, and registers observers, the
     * state monitor and reminders.
     */
    @Override
    public void startTrainService(Context mContext) {
        this.mContext = mContext;
        SydeToManager.getInstance(mContext).enable();
        RailwayInit.getInstance(mContext).enable();
        if (mServiceEnable) {
            JoviLog.d(TAG, "startTrainService,mServiceEnable = false,return");
            return;
        }
        JoviLog.d(TAG, "startTrainService");
        if (mCtripRepository == null) {
            mCtripRepository = new CtripRepository();
        }
        updateSDKJoviSwitchState(mContext);
        mServiceEnable = true;

        TrainDataManager.getInstance().onServiceStart();

        registerBroadcast();

        // While the offline window has not expired, this registers the offline receiver once,
        // records the app version and checks authorization. Example: an unset stored version reads
        // as 0, which is below 121350, so the pending-notification flag is set; a stored 121400
        // clears it.
        if (!OfflineHelper.INSTANCE.isExpired()) {
            if (!isGTOfflineBroadcastIsRegistered) {
                JoviLog.d(TAG, "registerGTOfflineReceiver");
                registerGTOfflineReceiver();
            }
            int lastOpenAppVersion = Settings.Global.getInt(mContext.getContentResolver(), LAST_OPEN_APP_VERSION, 0);
            int versionCode = ComponentUtils.getVersionCode(mContext, mContext.getPackageName());
            JoviLog.d(TAG, "lastOpenAppVersion=" + lastOpenAppVersion + ",versionCode=" + versionCode + ",GT_OFFLINE_VERSION=121350");
            AuthGuideNotificationManager.getInstance(mContext).setIsSendItNowGtOfflineNotify(lastOpenAppVersion < 121350);
            // Writes only on change, so the next start compares against this start's version code.
            if (lastOpenAppVersion != versionCode) {
                Settings.Global.putInt(mContext.getContentResolver(), LAST_OPEN_APP_VERSION, versionCode);
            }

            String openId = AccountManager2.getInstance().getOpenId();
            TrainAuthHelper.checkAuthorization(mContext, openId);
        }

        TrainDataManager.getInstance().registerReceivers();
        TrainDataManager.getInstance().registerObservers();
        CtripDataManager.getInstance().registerObserver();
        TrainStateMonitor.getInstance().start();
        TrainReminderManager.getInstance().registerReceiver();
        TrainReminderManager.getInstance().registerObserver();
        // Seeds TimeManager with the current mobile and Wi-Fi connection states of the app
        // context.
        TimeManager.setNetworkState(NetUtils.isMonetConnected(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()), NetUtils.isWifiConnected(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));

        // With an unsupported SDK the method returns here, skipping the train switch events, the
        // preference listener, trainCompatibleNotify and the package listener. The receivers and
        // observers registered above stay registered.
        if (!com.vivo.assistant.component.utils.VersionSupportUtils.isSdkSupported()) {
            return;
        }

        // Both values are negated offline flags, so true means the source is not marked offline.
        // Railway cards are enabled when the train scene is selected and at least one source is
        // not offline. For example, key_railway_offline true with key_12306_offline false still
        // enables them.
        boolean isRailwaySwitch = !PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("key_railway_offline", false);
        boolean is12306Switch = !PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("key_12306_offline", false);
        if (TrainDataManager.getInstance().isTrainSelect && (isRailwaySwitch || is12306Switch)) {
            TrainDataManager.getInstance().enableRailwayCards();
            RailwayDefaultEvent.getInstance().sendSwitchEvent("event_train_switch", true);
            SydeToDefaultEvent.getInstance().sendSwitchEvent("event_train_switch", true);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean isMainSwithChecked = sharedPreferences.getBoolean("obrivik_notification_selector", true);
            boolean isObriVikTrainChecked = sharedPreferences.getBoolean("obrivik_train_notification", true);
            JoviLog.d(TAG, "isMainSwithChecked: " + isMainSwithChecked + " ,isObriVikTrainChecked: " + isObriVikTrainChecked);
            // The core-train switch sent to both SDKs is on only if both the main notification
            // selector and the train notification preference, each defaulting to true, are on.
            RailwayDefaultEvent.getInstance().sendSwitchEvent("event_core_train_switch", isMainSwithChecked && isObriVikTrainChecked);
            SydeToDefaultEvent.getInstance().sendSwitchEvent(
                    "event_core_train_switch", isMainSwithChecked && isObriVikTrainChecked);
        } else {
            JoviLog.d(TAG, "disable railway train");
            // Disables both SDK managers again, undoing the enable calls at the top of the method,
            // and both SDKs receive the train switch as off.
            SydeToManager.getInstance(mContext).disable();
            RailwayInit.getInstance(mContext).disable();

            RailwayDefaultEvent.getInstance().sendSwitchEvent("event_train_switch", false);
            SydeToDefaultEvent.getInstance().sendSwitchEvent(
                    "event_train_switch", false);
        }
        TrainRecvService.getInstance().registerOnSharedPreferenceChangeListener();
        trainCompatibleNotify();
        // refresh the train UI when related packages change
        PackageRecord.addPackageListener(TRAIN_PACKAGE_NAME, mPackageListener);
    }

    @Override
    public boolean stopModuleWork(Context mContext) {
        return false;
    }

    /**
     * Skipped when the service is not running, so receivers are not unregistered twice;
     * Context.unregisterReceiver throws IllegalArgumentException for an unregistered receiver.
     * Otherwise it sends the train switch off and the current assistant switch state, disables
     * both SDK managers, clears the running flag, then unregisters what startTrainService
     * registered.
     */
    @Override
    public void stopTrainService(Context context) {
        if (!mServiceEnable) {
            JoviLog.d(TAG, "stopTrainService,mServiceEnable = false,return");
            return;
        }
        JoviLog.d(TAG, "stopTrainService");
        RailwayDefaultEvent.getInstance().sendSwitchEvent("event_train_switch", false);
        SydeToDefaultEvent.getInstance().sendSwitchEvent(
                "event_train_switch", false);
        updateSDKJoviSwitchState(context);
        RailwayInit.getInstance(context).disable();
        SydeToManager.getInstance(context).disable();
        mServiceEnable = false;
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                .unregisterReceiver(mLocalReceiver);
        TrainDataManager.getInstance().unregisterReceivers();
        TrainDataManager.getInstance().unregisterObservers();
        CtripDataManager.getInstance().unregisterObserver();
        TrainStateMonitor.getInstance().stop();
        TrainReminderManager.getInstance().unregisterReceiver();
        TrainReminderManager.getInstance().unregisterObserver();
        TrainRecvService.getInstance().unregisterOnSharedPreferenceChangeListener();
        PackageRecord.removePackageListener(TRAIN_PACKAGE_NAME);
        // The offline receiver stays registered through a stop unless the offline window has
        // expired or AI cards are disabled, so it keeps handling login and notification actions
        // while the module is stopped.
        if (isGTOfflineBroadcastIsRegistered
                && (OfflineHelper.INSTANCE.isExpired() || !UiAuthUtils.isAiCardEnabled(mContext))) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(mGTOfflineReceiver);
            isGTOfflineBroadcastIsRegistered = false;
        }
    }

    @Override
    public void shieldGuotieData() {
        // Sets the railway business state to 1 and donates data with the value 100. It uses the V2
        // helper and tag "CRGT_V2" when isAppVersionSupported accepts level 2 for the checked app,
        // and the older helper with "CRGT" otherwise. Both donations read mContext.
        RailwaySdk.setBusinessState(1);
        if (VersionSupportUtils.isAppVersionSupported("com.vivo.aiengine",
                "aiengine.order.donate.version", 2)) {
            RailwayDonateDataHelper.donateData(mContext, 100, "CRGT_V2", null);
        } else {
            TrainDonateDataHelper.donateData(mContext, 100, null, "CRGT");
        }
    }

    /**
     * The four card-view getters share one pattern: fetch card data for a surface key,
     * "assistant_flip_dev" or "assistant_lock_screen_dev", and return the first view cast to View.
     * Null card data, a null or empty view list, or any exception, such as a ClassCastException on
     * the cast, yields null.
     */
    @Override
    public View getSydeToFlipCardViewByKey(String cardKey) {
        try {
            RailwayCardData railwayCardData = SydeToCardManager.getInstance().getCardData("assistant_flip_dev", cardKey);
            if (railwayCardData != null) {
                if (railwayCardData.getViews() != null && railwayCardData.getViews().size() > 0) {
                    return (View) railwayCardData.getViews().get(0);
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getRailwayFlipCardViewByKey exception", e);
        }
        return null;
    }

    @Override
    public View getSydeToLockScreenCardViewByKey(String cardKey) {
        try {
            RailwayCardData railwayCardData = SydeToCardManager.getInstance().getCardData("assistant_lock_screen_dev", cardKey);
            if (railwayCardData != null) {
                if (railwayCardData.getViews() != null && railwayCardData.getViews().size() > 0) {
                    return (View) railwayCardData.getViews().get(0);
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getRailwayLockScreenCardViewByKey exception", e);
        }
        return null;
    }

    /**
     * Same lookup as the SydeTo getters above, but reads a RailwayWidgetCard from RailwayManager.
     */
    @Override
    public View getRailwayFlipCardViewByKey(String cardKey) {
        try {
            RailwayWidgetCard railwayCardData = RailwayManager.getInstance().getCardData("assistant_flip_dev", cardKey);
            if (railwayCardData != null) {
                if (railwayCardData.getViews() != null && railwayCardData.getViews().size() > 0) {
                    return (View) railwayCardData.getViews().get(0);
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getRailwayFlipCardViewByKey exception", e);
        }
        return null;
    }

    @Override
    public View getRailwayLockScreenCardViewByKey(String cardKey) {
        try {
            RailwayWidgetCard railwayCardData = RailwayManager.getInstance().getCardData("assistant_lock_screen_dev", cardKey);
            if (railwayCardData != null) {
                if (railwayCardData.getViews() != null && railwayCardData.getViews().size() > 0) {
                    return (View) railwayCardData.getViews().get(0);
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getRailwayLockScreenCardViewByKey exception", e);
        }
        return null;
    }

    @Override
    public boolean isRailwayAvaiableAndBind() {
        // Short-circuit: the bind check runs only when the SDK reports itself available.
        return RailwaySdk.isRailwayAvailable() && RailwaySdk.isRailwayBind();
    }

    @Override
    public boolean isSydeToAvaiableAndBind() {
        return SydeToSdk.isSydeToAvailable() && SydeToSdk.isSydeToBound();
    }

    @Override
    public void onGetTongChengOrder(String orderJsonStr) {
        // Push orders that arrive while the service is stopped are logged and dropped, not queued.
        if (!mServiceEnable) {
            JoviLog.d(TAG, "onGetTongChengOrder,Service is off,return");
            return;
        }
        TongChengOrderDataManager.getInstance().handlePushOrder(orderJsonStr);
    }

    @Override
    public void onGetPushCtripOrder(String orderJsonStr) {
        if (!mServiceEnable) {
            JoviLog.d(TAG, "onGetPushCtripOrder,Service is off,return");
            return;
        }
        CtripDataManager.getInstance().handlePushOrder(orderJsonStr);
    }

    @Override
    public void onGetQueryCtripOrder(ArrayList entryPointInfoList) {
        if (!mServiceEnable) {
            JoviLog.d(TAG, "onGetQueryCtripOrder,Service is off,return");
            return;
        }
        CtripDataManager.getInstance().handleQueryOrder(entryPointInfoList);
    }

    @Override
    public void onGetBindPush(int bind) {
        JoviLog.d(TAG, "onGetBindPush  bind: " + bind);
        // 0- 解绑 1- 绑定
        if (bind == 0) {
            // Unbind path: records the unbind for the "tong_cheng" account, then walks the cached
            // tickets. Type 1 tickets go through the SMS unbind logic, types 3 and 5 are set to 3,
            // saved and their cards updated, and other types are left alone. Cards refresh once
            // after the loop; a null or empty list returns before that refresh. Bind values other
            // than 0 and 1 are only logged.
            listenCtripOrTongChengUnbind("tong_cheng");
            ArrayList<TrainTicket> trainNotifySmsData = TrainDataManager.getInstance().getTrainTickets();
            if (trainNotifySmsData == null || trainNotifySmsData.size() == 0) {
                return;
            }
            for (TrainTicket trainSms : trainNotifySmsData) {
                if (trainSms.ticketType == 1) {
                    TrainSmsLogic.handleTongChengUnbind(trainSms);
                } else if (trainSms.ticketType == 3
                        || trainSms.ticketType == 5) {
                    trainSms.ticketType = 3;
                    TrainDataManager.getInstance().saveTicket(trainSms);
                    TrainDataManager.getInstance().updateTicketCard(trainSms);
                }
            }
            TrainDataManager.getInstance().refreshCards();
        } else if (bind == 1) {
            // Binding starts an order query with the argument true.
            TongChengOrderDataManager.getInstance().queryOrder(true);
        }
    }


    @Override
    public Object getTrainData(String name) {
        return TrainPayloadFacade.decodeTrainScene(name);
    }

    @Override
    public void processSms(Object messageObject) {
        // SMS scene data creates cards only when the train scene is selected; objects that are not
        // SceneInfoEntity are ignored without a log.
        if (!TrainDataManager.getInstance().isTrainSelect) {
            JoviLog.d(TAG, "processSms,isTrainSelect = false,not create train card");
            return;
        }
        if (messageObject instanceof SceneInfoEntity) {
            SceneInfoEntity messageData = (SceneInfoEntity) messageObject;
            TrainDataManager.getInstance().processSms(messageData);
        }
    }

    @Override
    public void handleDateChange() {
        DateChangeHandler.getInstance().handleDateChange();
    }

    @Override
    public void handleTrainSwitchChange(boolean isOpen) {
        // The data manager hears the change first, then the service starts or stops with the
        // stored mContext. The start and stop guards make a repeated switch value harmless.
        TrainDataManager.getInstance().onTrainSwitchChange(isOpen);
        if (isOpen) {
            JoviLog.d(TAG, "onTrainSwitchChange Train switch on");
            startTrainService(mContext);
        } else {
            JoviLog.d(TAG, "onTrainSwitchChange Train switch off");
            stopTrainService(mContext);
        }
    }

    @Override
    public void handleDeleteBrasaVik(Object object, boolean shouldExposureCard) {
        // Non-ticket objects are ignored; the exposure flag is passed through unchanged.
        if (object instanceof TrainTicket) {
            TrainTicket ticket = (TrainTicket) object;
            JoviLog.d(TAG, "handleDeleteBrasaVik,ticketId = " + ticket.ticketId);
            TrainDataManager.getInstance().deleteBrasaVik(ticket, shouldExposureCard);
        }
    }

    @Override
    public void onAccountLoginIn() {
        JoviLog.d(TAG, "onAccountLoginIn");
        // Account-state events reach the SDKs only when the SDK is supported, while the order
        // query and the login hook run on every login.
        if (VersionSupportUtils.isSdkSupported()) {
            RailwayDefaultEvent.getInstance().sendSwitchEvent("event_vivo_account_state", true);
            SydeToDefaultEvent.getInstance().sendSwitchEvent(
                    "event_vivo_account_state", true);
        }
        TongChengOrderDataManager.getInstance().queryOrder(true);
        TrainAuthHelper.onAccountLogin();
    }

    @Override
    public void onAccountLoginOut() {
        JoviLog.d(TAG, "onAccountLoginOut");
        // As with login, the SDK events depend on SDK support, while order data is cleared
        // asynchronously and the logout hook runs on every logout.
        if (VersionSupportUtils.isSdkSupported()) {
            RailwayDefaultEvent.getInstance().sendSwitchEvent("event_vivo_account_state", false);
            SydeToDefaultEvent.getInstance().sendSwitchEvent(
                    "event_vivo_account_state", false);
        }
        CtripDataManager.getInstance().clearOrderDataAsync();
        TrainAuthHelper.onAccountLogout();
    }


    @Override
    public boolean isCtripBind() {
        // Depends on mCtripRepository, which exists only after startTrainService has run at least
        // once.
        return mCtripRepository.isBound();
    }

    @Override
    public String getCtripBindUpdateInfo(String userOpenId) {
        return mCtripRepository.getBindUpdateInfo(userOpenId);
    }

    @Override
    public void onUpgrade() {
        TrainDataManager.getInstance().onUpgrade();
    }

    @Override
    public void jumpToAppStoreDetail(Context context, String pkgName, String appName, String sourceType, String thirdParam, boolean autoDownload, String extraInfo) {
        // A null context only logs a warning and opens nothing.
        if (context != null) {
            AppStoreJumper.INSTANCE.jumpToDetailAutoDownload(context, pkgName, appName, sourceType, thirdParam, autoDownload, extraInfo);
        } else {
            JoviLog.warn(TAG, "context is null");
        }
    }

    @Override
    public void updateOpeartionConfig(String keyValueJson) {
        JoviLog.d(TAG, "updateOpeartionConfig config=" + keyValueJson);
        // Applies a remote switch carried as a JSON KeyValuePair. Empty JSON, a null parse result,
        // an empty key or an unknown key all end without changes. For the two known keys the value
        // is parsed as an int: -1, which is also the fallback after NumberFormatException, aborts;
        // 1 means on and any other number means off.
        if (TextUtils.isEmpty(keyValueJson)) {
            JoviLog.d(TAG, "config is empty");
            return;
        }
        KeyValuePair newKeyValues = (KeyValuePair) GsonTool.fromJson(keyValueJson, new TypeToken<KeyValuePair>() {
        }.getType());
        if (newKeyValues == null) {
            JoviLog.d(TAG, "keyValues is empty");
            return;
        }
        KeyValuePair keyValuePair = newKeyValues;
        if (TextUtils.isEmpty(keyValuePair.getKey())) {
            JoviLog.d(TAG, "key is empty");
            return;
        }
        switch (keyValuePair.getKey()) {
            case "RailwaySwitch": {
                int railwayState = -1;
                try {
                    railwayState = Integer.parseInt(String.valueOf(keyValuePair.getValue()));
                } catch (NumberFormatException e) {
                    JoviLog.warn(TAG, "NumberFormatException e:" + e.getMessage());
                }
                if (railwayState == -1) {
                    JoviLog.d(TAG, "railwayState is empty");
                    return;
                }
                JoviLog.d(TAG, "railwayState:" + railwayState);
                boolean railwaySwitchState = 1 == railwayState;
                // The stored preference is an offline flag, so a remote 1 matches when
                // key_railway_offline is false. Example: a value "0" with key_railway_offline
                // false differs. The flag becomes true, the railway SDK and its init are disabled,
                // controller data is cleared, and 0 is written to the secure setting.
                if (railwaySwitchState == !PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("key_railway_offline", false)) {
                    JoviLog.d(TAG, "online and local railway state is same");
                    return;
                }
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("key_railway_offline", !railwaySwitchState).apply();
                // Turning on re-enables the SDK only when the train scene is selected and the SDK
                // is supported; the preference and the secure setting are updated in either case.
                if (railwaySwitchState) {
                    if (TrainDataManager.getInstance().isTrainSelect && VersionSupportUtils.isSdkSupported()) {
                        RailwayInit.getInstance(mContext).enable();
                        RailwaySdk.enableRailway(true);
                    }
                } else {
                    RailwaySdk.enableRailway(false);
                    RailwayInit.getInstance(mContext).disable();
                    RailwayController.getInstance(mContext).clearData();
                }
                // The parsed number is written unchanged, so a remote 2 stores 2 even though it
                // counts as off.
                SystemUtil2.putSecureInt(mContext, "mt_crgecent_is_online ", railwayState);
                break;

            }
            // Mirrors the case above, but uses key_12306_offline, the SydeTo SDK and manager,
            // manager-level clearData, and the mt_12306_is_online setting.
            case "12306Switch": {
                int railway12306State = -1;
                try {
                    railway12306State = Integer.parseInt(String.valueOf(keyValuePair.getValue()));
                } catch (NumberFormatException e) {
                    JoviLog.warn(TAG, "NumberFormatException 12306 e:" + e.getMessage());
                }
                if (railway12306State == -1) {
                    JoviLog.d(TAG, "railwayState is empty");
                    return;
                }
                JoviLog.d(TAG, "railway12306State:" + railway12306State);
                boolean railwaySwitchState = 1 == railway12306State;
                if (railwaySwitchState == !PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("key_12306_offline", false)) {
                    JoviLog.d(TAG, "online and local railway state is same");
                    return;
                }
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("key_12306_offline", !railwaySwitchState).apply();
                if (railwaySwitchState) {
                    if (TrainDataManager.getInstance().isTrainSelect && VersionSupportUtils.isSdkSupported()) {
                        SydeToManager.getInstance(mContext).enable();
                        SydeToSdk.enableSydeTo(true);
                    }
                } else {
                    SydeToSdk.enableSydeTo(false);
                    SydeToManager.getInstance(mContext).disable();
                    SydeToManager.getInstance(mContext).clearData();
                }
                SystemUtil2.putSecureInt(mContext, "mt_12306_is_online", railway12306State);
                break;
            }
        }
    }
}
