/*
 * Routes scene events to per-scene services and module services, owning a singleton that wires
 * preferences, broadcasts and SMS-parsed scene data to them. Scene services are created and
 * registered through messages on a main-looper handler and kept in two maps: one keyed by scene
 * id, one keyed by each model's scene type. A lazily created business thread runs the same handler
 * class, so SMS scene entities are handled off the main thread. Preference changes are forwarded
 * to a notification switch manager, and onBroadcastReceive dispatches each system or app action to
 * the matching scene or module. The creation messages (3) from the constructor are queued before
 * any later registration messages (4), so services exist by the time they register.
 */
package com.vivo.assistant.services.scene;

import app.card.ScheduleHistoryManager;
import card.ScheduleManager;
import app.calendar2.ComponentUtils;
import app.dornenor.DorneNorSuggestion;
import app.log3.JoviLog;
import app.log3.NetUtils;
import app.notification5.NotificationUtils;
import app.offline.StateHolder;
import app.permission.PermissionVipcServer;
import app.service.LbsInfoManager;
import app.service2.SdkServiceRegistry;
import app.travel2.MapAppStateManager;
import app.util4.HybridWrapper;
import app.pririrex.VipcManager;
import assistant.AssistantService;
import veldevia.MirafenUtils;
import appcontext.AppContextHolder;
import settings.vipc.SettingsVipcServer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.film.IFilmModuleService;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.notification.NotificationSwitchManager;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.ObriVikSwitchControl;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.services.ManagerService;
import com.vivo.assistant.services.scene.bus.BusSceneService;
import com.vivo.assistant.services.scene.car.BtDeviceManager;
import com.vivo.assistant.services.scene.car.ParkingCarManager;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecommendSceneService;
import com.vivo.assistant.services.scene.commute.CommuteSceneService;
import com.vivo.assistant.services.scene.game.GameSceneService;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.services.scene.iot.IoTSceneService;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneySceneService;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.stepreport.StepsReportHelp;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * A process-wide singleton implementing ManagerService; getType returns the type passed to the
 * first getInstance call.
 */
public class SceneManagerService extends AssistantService implements ManagerService {
    /**
     * Used both as the name of the business handler thread and as the key that destroys it, so the
     * two must stay the same.
     */
    private static final String BUSINESS_PACKAGE_NAME = "com.vivo.assistant.scene";
    private static final String ENVELOP_FIRST_SET_KEY = "envelope_first_set";
    private static final int MSG_BASE = 0;
    /**
     * Message codes for MainHandler; 3, 4, 5 and 6 go to the main-looper handler, 2 goes to the
     * business-thread handler.
     */
    private static final int MSG_INIT_SERVICE = 3;
    private static final int MSG_REGISTER_SERVICE = 4;
    private static final int MSG_REGISTER_MODEL_SERVICE = 5;
    private static final int MSG_UNREGISTER_MODEL_SERVICE = 6;
    private static final int MSG_SCENE_INFO_RECEIVE = 2;
    private static final String TAG = "SceneManagerService";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SceneManagerService mInstance = null;
    private NotificationSwitchManager mAINotificationService;
    private Context mContext;
    private Handler mHandler;
    private Handler mMainHandler;
    private SharedPreferences mSharedPreferences = null;
    /**
     * Switch keys whose changes are forwarded as "select_update" to the notification manager;
     * envelope keys are handled separately before this list is checked.
     */
    private String[] spListenerArray = new String[]{"work_select", "outdoor_select", "flight_select", "train_select", "film_select", "sport_select", "hotel_select", "parking_select", "main_switch", "auto_select", "express_select", "jovi_advice_city_switch_select", "tourist_select", "schedule_select", "tong_cheng_trip_select"};
    private SharedPreferences.OnSharedPreferenceChangeListener mSPListener;
    private HandlerThread mThread;
    private int mType;
    /**
     * Scene services keyed by scene id; writes happen under a lock on the map, but reads elsewhere
     * take no lock.
     */
    private ArrayMap<Integer, SceneService> mServices = new ArrayMap();
    /**
     * The models' scene services, keyed by IModel.getSceneServiceType (not by the ids above).
     */
    private ArrayMap<Integer, SceneService> mModelServices = new ArrayMap();

    /**
     * AppConfigStorage lists the scene types of the models whose function opened or closed.
     */
    private BroadcastReceiver mSupportedChangeReceiver = new BroadcastReceiver() {
        // Posts the unregister messages before the register ones, so for a type in both lists the
        // main looper first removes its service and then creates a fresh one.
        public void onReceive(Context context, Intent intent) {
            ArrayList<Integer> register = intent.getIntegerArrayListExtra("register_service_list");
            ArrayList<Integer> unregister = intent.getIntegerArrayListExtra("unregister_service_list");
            // A missing extra leaves the list null, and the loop condition then skips it without
            // error.
            for (int i = 0; unregister != null && i < unregister.size(); i++) {
                SceneManagerService.this.mMainHandler.obtainMessage(MSG_UNREGISTER_MODEL_SERVICE, unregister.get(i), 0).sendToTarget();
            }
            for (int i = 0; register != null && i < register.size(); i++) {
                SceneManagerService.this.mMainHandler.obtainMessage(MSG_REGISTER_MODEL_SERVICE, register.get(i), 0).sendToTarget();
            }
        }
    };

    /**
     * Used on two loopers. mMainHandler runs on the main looper and handles messages 3 (create a
     * scene service), 4 (register it), 5 and 6 (create and register, or unregister, a model's).
     * The handler from getHandlerIfNeed runs on the business thread and handles message 2, so
     * onSmsReceive runs off the main thread. The literals match MSG_SCENE_INFO_RECEIVE,
     * MSG_INIT_SERVICE, MSG_REGISTER_SERVICE and the model messages.
     */
    public final class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        /**
         * The whole dispatch is in a try block, so a failing cast or a service error is logged and
         * the looper keeps running.
         */
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 2:
                        Object entityObject = msg.obj;
                        if (entityObject != null) {
                            SceneInfoEntity entity = (SceneInfoEntity) entityObject;
                            if (entity != null) {
                                SceneManagerService.this.onSmsReceive(entity);
                                return;
                            }
                            return;
                        }
                        return;
                    case 3:
                        // Creating a scene service also creates the business thread on first use,
                        // because it is given the handler from getHandlerIfNeed.
                        SceneService sceneService = (SceneService) SceneService.getInstance(SceneManagerService.this.mContext, SceneManagerService.this.getHandlerIfNeed(), msg.arg1);
                        if (sceneService != null) {
                            synchronized (SceneManagerService.this.mServices) {
                                // A second message 3 for the same id replaces the stored service
                                // with whatever SceneService.getInstance returns.
                                SceneManagerService.this.mServices.put(Integer.valueOf(msg.arg1), sceneService);
                            }
                            return;
                        }
                        return;
                    case 4:
                        // Looks up the service made by message 3; if that message has not run yet,
                        // or creation returned null, nothing is registered.
                        SceneService mService = (SceneService) SceneManagerService.this.mServices.get(msg.arg1);
                        if (mService != null) {
                            mService.register();
                        }
                        return;
                    case 5:
                        // A model whose service is also one of the ids above (hotel, sport,
                        // schedule) leaves it to that id.
                        IModel model = ModuleController.getModelBySceneType(msg.arg1);
                        if (model != null && !SceneManagerService.this.mModelServices.containsKey(msg.arg1)) {
                            SceneService modelService = model.createSceneService(SceneManagerService.this.mContext, SceneManagerService.this.getHandlerIfNeed());
                            // The containsValue check keeps a service already held under a scene
                            // id from being registered twice.
                            if (modelService != null && !SceneManagerService.this.mServices.containsValue(modelService)) {
                                SceneManagerService.this.mModelServices.put(msg.arg1, modelService);
                                modelService.register();
                            }
                        }
                        return;
                    case 6:
                        // Removing first means a repeated message 6 for the same type finds
                        // nothing and does no second unregister.
                        SceneService removed = SceneManagerService.this.mModelServices.remove(msg.arg1);
                        if (removed != null) {
                            removed.unregister();
                        }
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                JoviLog.error(SceneManagerService.TAG, "Handle message error -> " + e);
            }
        }
    }

    /**
     * The context and type from the first call are kept; arguments of later calls are ignored once
     * the instance exists.
     */
    public static SceneManagerService getInstance(Context context, int type) {
        if (mInstance == null) {
            synchronized (SceneManagerService.class) {
                if (mInstance == null) {
                    mInstance = new SceneManagerService(context, type);
                }
            }
        }
        return mInstance;
    }

    /**
     * The instance made by getInstance(Context, int), or null while none has been made.
     */
    public static SceneManagerService getInstance() {
        return mInstance;
    }

    /**
     * Asks the order server for the trip orders (hotel, flight, train), which carry the links of
     * their services (a hotel's app and quick-app urls). Called when a hotel or flight card moves
     * into the board; the order manager keeps its five-minute gap between requests.
     */
    public void getServiceLinkUrl() {
        CtripNetworkOrderManager.getInstance().getAllOrders(false);
    }

    /**
     * Returns null for ids that fail isVaild or whose service has not been created yet by message
     * 3.
     */
    private SceneService getService(int sceneId) {
        if (SceneService.isVaild(sceneId)) {
            return (SceneService) this.mServices.get(Integer.valueOf(sceneId));
        }
        return null;
    }

    /**
     * The main handler is built first because registerAllService, called last, posts its creation
     * messages to it.
     */
    private SceneManagerService(Context context, int type) {
        this.mContext = context;
        this.mMainHandler = new MainHandler(Looper.getMainLooper());
        this.mType = type;
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        // Sends the "init" action to the notification switch manager, which also creates that
        // manager.
        startNotificationService("init", "", false);
        this.mSPListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Envelope keys are consumed here and never reach the switch list below.
                if (SceneManagerService.this.checkAndHandleEnveloperPreference(sharedPreferences, key)) {
                    return;
                }
                boolean bSelectChangeKey = false;
                // The loop has no break, but the keys are distinct, so at most one entry matches.
                for (int i = 0; i < SceneManagerService.this.spListenerArray.length; i++) {
                    if (SceneManagerService.this.spListenerArray[i].equals(key)) {
                        bSelectChangeKey = true;
                    }
                }
                if (bSelectChangeKey) {
                    // A key that was removed reads as false here and is forwarded as off.
                    boolean value = sharedPreferences.getBoolean(key, false);
                    JoviLog.debug(SceneManagerService.TAG, "key = " + key + ",isUse = " + value);
                    switch (key) {
                        case "jovi_advice_city_switch_select":
                            JoviLog.debug(SceneManagerService.TAG, "CITY_KEY CHANGE");
                            // Turning the city advice on also turns city_select back on when it
                            // was stored as false; when city_select is missing its default true
                            // leaves it alone.
                            if (!sharedPreferences.getBoolean("city_select", true) && value) {
                                SharedPreferences.Editor spEditor = SceneManagerService.this.mSharedPreferences.edit();
                                spEditor.putBoolean("city_select", true);
                                spEditor.apply();
                            }
                            CityRecommendSceneService.getInstance(context).setEnable(value);
                            break;
                        case "work_select":
                            CommuteSceneService.getInstance(SceneManagerService.this.mContext).reStartCommute(value);
                            break;
                        case "main_switch":
                            // Turning the main switch off unregisters all modules and cancels the
                            // weather notifications with ids 0, 1 and 2; turning it on does
                            // neither.
                            if (!value) {
                                VipcManager.getInstance().unregisterAllModules(0);
                            }
                            if (!value) {
                                NotificationUtils utils = new NotificationUtils(SceneManagerService.this.mContext);
                                utils.cancelNotification("WEATHER", 0);
                                utils.cancelNotification("WEATHER", 1);
                                utils.cancelNotification("WEATHER", 2);
                                break;
                            }
                            break;
                        case "express_select":
                            SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_express_notification", value);
                            SettingsVipcServer.getInstance(AppContextHolder.getContext()).dispatchSettings("express_select");
                            break;
                        case "auto_select":
                            JoviLog.debug(SceneManagerService.TAG, "auto select value = " + value);
                            // The leave-office time broadcast is posted to a CPU task rather than
                            // run on the listener's thread.
                            SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                                public void run() {
                                    LbsInfoManager.getInstance().broadcastLeaveOfficeTimeUpdate();
                                }
                            });
                            break;
                        case "hotel_select":
                        case "schedule_select":
                        case "flight_select":
                        case "train_select":
                        case "film_select":
                            // These five keys are also dispatched to the permission server with
                            // the changed key.
                            PermissionVipcServer.getInstance(AppFrameApplication.getInstance().getApplicationContext()).dispatch(110001, key);
                            break;
                    }
                    // Runs for every listed key, including those with no case above, such as
                    // outdoor_select or parking_select.
                    SceneManagerService.this.startNotificationService("select_update", key, value);
                }
            }
        };
        JoviLog.debug(TAG, "register SP");
        this.mSharedPreferences.registerOnSharedPreferenceChangeListener(this.mSPListener);
        LocalBroadcastManager.getInstance(this.mContext).registerReceiver(this.mSupportedChangeReceiver, new IntentFilter("com.vivo.assistant.action.sceneservice.supported.change"));
        registerAllService();
    }

    /**
     * Returns true only for the three envelope keys, which tells the listener to stop there. On
     * the first change of envelope_select the stored envelope_first_set is true (or missing), so
     * it is set to false with commit and nothing is forwarded; every later change is sent as
     * "select_update" with the current value, defaulting to true.
     */
    private boolean checkAndHandleEnveloperPreference(SharedPreferences sharedPreferences, String key) {
        if ("envelope_select".equals(key)) {
            boolean bEnveloperPreference = sharedPreferences.getBoolean("envelope_select", true);
            JoviLog.debug(TAG, "checkAndHandleEnveloperPreference main = " + bEnveloperPreference);
            if (this.mSharedPreferences.getBoolean("envelope_first_set", true)) {
                SharedPreferences.Editor editor = this.mSharedPreferences.edit();
                editor.putBoolean("envelope_first_set", false);
                editor.commit();
            } else {
                startNotificationService("select_update", key, bEnveloperPreference);
            }
            return true;
        } else if ("envelope_location".equals(key)) {
            // The location and ring keys are only logged; returning true still keeps them out of
            // the switch handling.
            JoviLog.debug(TAG, "checkAndHandleEnveloperPreference = " + sharedPreferences.getBoolean("envelope_location", false));
            return true;
        } else if (!"envelope_ring_default_open".equals(key)) {
            return false;
        } else {
            JoviLog.debug(TAG, "checkAndHandleEnveloperPreference ring = " + sharedPreferences.getBoolean("envelope_ring_default_open", true));
            return true;
        }
    }

    /**
     * Called on the business thread from message 2. Scene 1 goes to the train module, 2 to the
     * flight module and 6 to the film module as JSON; scene 3 uses service 5 and scene 4 uses
     * service 4. Any other scene type is only logged.
     */
    private void onSmsReceive(SceneInfoEntity entity) {
        JoviLog.debug(TAG, "onSmsReceive,scene_type = " + entity.getScene());
        int sceneType = entity.getScene();
        SceneService sceneService = null;
        switch (sceneType) {
            case 1:
                AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).processSms(entity);
                break;
            case 2:
                AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class).process(entity);
                break;
            case 3:
                sceneService = getService(5);
                break;
            case 4:
                sceneService = getService(4);
                break;
            case 6:
                AppFrameApplication.getInstance().getServiceManager().findService(IFilmModuleService.class).process(GsonTool.toJson(entity));
                break;
        }
        if (sceneService != null) {
            // Scenes 3 and 4 are processed only if their services were created and pass isVaild.
            sceneService.process(entity);
        }
    }

    /**
     * Not synchronized. Callers are the handler messages and onBroadcastReceive. mHandler is
     * created only here and kept until unregisterAllService clears it with its thread.
     */
    private Handler getHandlerIfNeed() {
        // Reuses the existing handler; only the first call after startup or after
        // unregisterAllService builds a new business thread.
        Handler mreturnHandler = this.mHandler;
        if (mreturnHandler != null) {
            return mreturnHandler;
        }
        this.mThread = ((IHandlerThread) SdkServiceRegistry.getService(IHandlerThread.class)).generateBusinessHandlerThread(BUSINESS_PACKAGE_NAME, BUSINESS_PACKAGE_NAME);
        this.mHandler = new MainHandler(this.mThread.getLooper());
        return this.mHandler;
    }

    /**
     * Dispatches on the action string; exceptions from any branch are caught at the end and logged
     * with their stack trace.
     */
    public void onBroadcastReceive(Intent intent) {
        if (intent == null) {
            JoviLog.debug(TAG, "onBroadcastReceive,intent is null,return");
            return;
        }
        try {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                JoviLog.debug(TAG, "onBroadcastReceive,action is null,return");
                return;
            }
            JoviLog.debug(TAG, "onBroadcastReceive,action = " + action);
            SceneService mpackageName;
            switch (action) {
                case "android.intent.action.PACKAGE_ADDED":
                case "android.intent.action.PACKAGE_REMOVED":
                    // Package added or removed is passed to the map app state, train, hotel and
                    // suggestion handlers in that order.
                    MapAppStateManager.getInstance().handlePackageBroadcast(intent);
                    AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).handlePackageChanged(intent);
                    HotelSceneService.getInstance(this.mContext).refreshHotelNotificationOnPackageChanged(intent);
                    DorneNorSuggestion.getInstance().onPackageRemoved(intent);
                    return;
                case "android.intent.action.PACKAGE_DATA_CLEARED":
                    JoviLog.debug(TAG, "ACTION_PACKAGE_DATA_CLEARED, pkgName:" + intent.getData().getSchemeSpecificPart());
                    return;
                case "android.intent.action.PACKAGE_REPLACED":
                    VipcManager.getInstance().dispatchIntent(intent);
                    return;
                case "android.intent.action.SCHEDULE_OUTDATED":
                    ScheduleManager.getInstance().postRefreshFrom("schedule_outdated");
                    ScheduleHistoryManager.getInstance().scheduleRefreshDelayed();
                    return;
                case "android.intent.action.SCHEDULE_TRIGGER":
                    ScheduleManager.getInstance().postTriggerCard();
                    return;
                case "android.intent.action.SCREEN_OFF":
                    JoviLog.debug(TAG, "Hybrid disconnect");
                    HybridWrapper.getInstance(AppFrameApplication.getInstance().getApplicationContext()).disconnect(AppFrameApplication.getInstance().getApplicationContext());
                    StateHolder.INSTANCE.setFlag(0);
                    return;
                case "com.vivo.assistant.ACTON_UPDATE_MAIN_UI":
                    boolean z;
                    int update_status = intent.getIntExtra("update_status", 0);
                    JoviLog.debug(TAG, "Constant.BroadCastName.ACTION_UPDATE_MAIN_UI! flash=" + update_status);
                    // A positive update_status refreshes the flight and train modules; zero (the
                    // default when the extra is absent) skips them.
                    if (update_status > 0) {
                        AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class).onMainActivityRefresh();
                        AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).requestUpdateAllBrasaVikInfo("main");
                    }
                    // Each of the commute, envelope and hotel steps is gated on its switch, which
                    // defaults to true when the key is missing; the bus scene always gets the
                    // intent.
                    if (this.mSharedPreferences != null) {
                        z = this.mSharedPreferences.getBoolean("work_select", true);
                    } else {
                        z = false;
                    }
                    if (z) {
                        CommuteSceneService.getInstance(this.mContext).process(intent);
                    }
                    if (this.mSharedPreferences != null) {
                        z = this.mSharedPreferences.getBoolean("envelope_select", true);
                    } else {
                        z = false;
                    }
                    if (z) {
                        LuckyMoneySceneService.getInstance(this.mContext).process(null, 1);
                    }
                    if (this.mSharedPreferences != null) {
                        z = this.mSharedPreferences.getBoolean("hotel_select", true);
                    } else {
                        z = false;
                    }
                    if (z) {
                        HotelSceneService.getInstance(this.mContext).moveInMainPage();
                    }
                    BusSceneService.getInstance(this.mContext).process(intent);
                    return;
                case "com.vivo.assistant.SMS_PARSER_OUT":
                    try {
                        // The parsed entity is handed to the business thread as message 2; a bad
                        // extra or failed cast is caught here so the outer handler is not reached.
                        Serializable dataEntityObject = intent.getSerializableExtra("SceneInfoEntity");
                        if (dataEntityObject != null) {
                            SceneInfoEntity entity = (SceneInfoEntity) dataEntityObject;
                            Message scene_msg = new Message();
                            scene_msg.what = 2;
                            scene_msg.obj = entity;
                            getHandlerIfNeed().sendMessage(scene_msg);
                        }
                    } catch (Exception e) {
                        JoviLog.error(TAG, "process broadcast error! " + e.getMessage());
                    }
                    return;
                case "com.vivo.assistant.lbs.city_change":
                    BusSceneService.getInstance(this.mContext).process(intent);
                    // The bus scene gets the city change at once, while the city recommendation
                    // runs as a single task on another thread.
                    SdkServiceRegistry.getService(IThread.class).postSingleTask(new Runnable() {
                        public void run() {
                            CityRecommendSceneService.getInstance(SceneManagerService.this.mContext).process(intent);
                        }
                    });
                    return;
                case "com.vivo.assistant.lbs.updated":
                case "com.vivo.assistant.commute.tag.init":
                case "com.vivo.inteliengine.work_day__go_home_commute_service":
                case "com.vivo.inteliengine.work_day_commute_open_map":
                case "com.vivo.inteliengine.work_day_commute_service":
                case "com.vivo.inteliengine.work_day_commute_card_cancel":
                    boolean keyValue;
                    // All these commute actions are dropped when work_select is stored as false.
                    if (this.mSharedPreferences != null) {
                        keyValue = this.mSharedPreferences.getBoolean("work_select", true);
                    } else {
                        keyValue = false;
                    }
                    if (keyValue) {
                        CommuteSceneService.getInstance(this.mContext).process(intent);
                        return;
                    }
                    return;
                case "com.vivo.assistant.commute.bus.station.arrive":
                    // Bus-station arrival reaches the commute scene without checking work_select.
                    CommuteSceneService.getInstance(this.mContext).process(intent);
                    return;
                case "com.vivo.assistant.scenic.location":
                    JoviLog.debug(TAG, "ACTION_SCENIC_SPOT_LOACTION_CHANGE");
                    SdkServiceRegistry.getService(IThread.class).postSingleTask(new Runnable() {
                        public void run() {
                            CityRecommendSceneService.getInstance(SceneManagerService.this.mContext).process(intent);
                        }
                    });
                    return;
                case "com.vivo.assistant.fence.place_changed":
                    // Arriving home starts the smart-home device scan (its scene registers the
                    // IOT_START_SCANNING receiver); leaving stops it.
                    IoTSceneService.getInstance().process(intent);
                    return;
                case "com.vivo.assistant.parking_car_test":
                    // This test action only works on debuggable builds with Mirafen installed.
                    if (!ComponentUtils.isDebuggable(this.mContext)) {
                        return;
                    }
                    if (MirafenUtils.isMirafenInstalled(this.mContext)) {
                        test(intent);
                        return;
                    } else {
                        JoviLog.debug(TAG, "mirafen in not installed, cant test.");
                        return;
                    }
                case "com.vivo.assistant.obrivik.switch.scan":
                    // Rebuilds the scan parameters and then the settings report, both from the
                    // current context.
                    ObriVikSwitchControl.buildScanParams(this.mContext);
                    SuggestionKeyReport.buildSettingBuryPoint(this.mContext);
                    return;
                case "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED":
                case "android.bluetooth.device.action.ACL_CONNECTED":
                case "android.bluetooth.device.action.ACL_DISCONNECTED":
                case "com.vivo.cancel.parking.card":
                case "com.vivo.cancel.parking.wd":
                    // Bluetooth connection changes and parking cancels go straight to service 11
                    // from the map, without the isVaild check that getService applies.
                    mpackageName = (SceneService) this.mServices.get(Integer.valueOf(11));
                    if (mpackageName != null) {
                        mpackageName.process(intent);
                        return;
                    }
                    return;
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    // The connected and Wi-Fi states are read once and passed to TimeManager
                    // before the standard time is fetched.
                    boolean isNetConnect = NetUtils.isMonetConnected(VivoAssistantApplication.appContext);
                    boolean isWifiConnect = NetUtils.isWifiConnected(VivoAssistantApplication.appContext);
                    TimeManager.setNetworkState(isNetConnect, isWifiConnect);
                    TimeManager.setNetworkState(isNetConnect, isWifiConnect);
                    JoviLog.debug(TAG, "isNetConnect " + isNetConnect + ",isWifiConnect = " + isWifiConnect);
                    // In the background the fetch is delayed by 5000 plus a random 0 to 9999 ms,
                    // so between 5000 and 14999 ms; for example a draw of 3200 gives 8200 ms. In
                    // the foreground it starts at once.
                    if (ComponentUtils.isAppInBackground(this.mContext)) {
                        this.mMainHandler.postDelayed(new Runnable() {
                            public void run() {
                                TimeManager.startGetStandardTime();
                            }
                        }, (long) (new Random().nextInt(10000) + 5000));
                        return;
                    } else {
                        TimeManager.startGetStandardTime();
                        return;
                    }
                case "com.vivo.intelliengine.hotel_notification_rm":
                    JoviLog.debug(TAG, "Constant.BroadCastName.HOTEL_NOTIFICATION_RM");
                    // Both hotel actions go to service 4; a missing or invalid service drops the
                    // intent.
                    mpackageName = getService(4);
                    if (mpackageName != null) {
                        mpackageName.process(intent);
                        return;
                    }
                    return;
                case "com.vivo.intelliengine.hotel_update_schedule_triggered_time":
                    JoviLog.debug(TAG, "Constant.BroadCastName.HOTEL_UPDATE_SCHEDULE_TRIGGERED_TIME");
                    mpackageName = getService(4);
                    if (mpackageName != null) {
                        mpackageName.process(intent);
                        return;
                    }
                    return;
                case "com.vivo.intelliengine.sport_update_triggered_time":
                    JoviLog.debug(TAG, "Constant.BroadCastName.SPORT_UPDATE_SCHEDULE_TRIGGERED_TIME");
                    // Sport trigger times go to service 10, and the leave-office alarm below goes
                    // to service 7.
                    mpackageName = getService(10);
                    if (mpackageName != null) {
                        mpackageName.process(intent);
                        return;
                    }
                    return;
                case "android.intent.action.DATE_CHANGED":
                    JoviLog.debug(TAG, "clear step data from DATE_CHANGED action");
                    // A date change resets the step report and sport step data, and also notifies
                    // the bus scene and the train module.
                    StepsReportHelp.getInstance().resetSteps();
                    SportSceneService.getInstance(this.mContext).clearStepData();
                    BusSceneService.getInstance(this.mContext).process(intent);
                    AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).handleDateChange();
                    return;
                case "android.intent.action.ACTION_SHUTDOWN":
                    // Saves the step data at shutdown.
                    SportSceneService.getInstance(this.mContext).saveStepData();
                    return;
                case "com.vivo.assistant.MAIN_ACTIVITY_DESTROY":
                case "com.vivo.assistant.MAIN_ACTIVITY_ONSTOP":
                    BusSceneService.getInstance(this.mContext).process(intent);
                    return;
                case "com.vivo.assistant.schedule_copilot":
                    ScheduleManager.getInstance().postRefreshMeetingCards();
                    return;
                case "com.vivo.assistant.schedule_obrivik":
                    ScheduleManager.getInstance().postRefreshSchedules();
                    return;
                case "com.vivo.assistant.update_leave_office_time_alarm":
                    mpackageName = getService(7);
                    if (mpackageName != null) {
                        mpackageName.process(intent);
                        return;
                    }
                    return;
                case "com.vivo.per.hour.localweather.read":
                case "com.vivo.tripinfo.read":
                case "com.vivo.weather.data.change":
                    JoviLog.debug(TAG, "receive weather alarm");
                    AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class).doWeatherProcess(intent);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "onBroadcastReceive,Exception:", e);
        }
    }

    /**
     * Only "init" and "select_update" build an intent; any other action is ignored. The
     * notification manager is created on first use and then reused for every later intent.
     */
    private void startNotificationService(String intent_action, String keyUpdate, boolean isChecked) {
        Intent intent = null;
        if ("init".equals(intent_action)) {
            intent = new Intent(this.mContext, NotificationSwitchManager.class);
            intent.setAction("init");
        } else if ("select_update".equals(intent_action)) {
            intent = new Intent(this.mContext, NotificationSwitchManager.class);
            intent.setAction(intent_action);
            intent.putExtra("key_update", keyUpdate);
            intent.putExtra("use_state", isChecked);
        }
        if (intent != null) {
            if (this.mAINotificationService == null) {
                this.mAINotificationService = new NotificationSwitchManager(this.mContext);
            }
            this.mAINotificationService.postIntent(intent);
        }
    }

    public int getType() {
        return this.mType;
    }

    public void onTrimMemory(int level) {
    }

    /**
     * Registers only scenes 10, 30, 5, 8 and 4, each open function's model service (later
     * switches come through the broadcast) and the game scene. Each registration is posted to the main looper, so
     * it runs after any earlier init messages.
     */
    public void register() {
        register(10);
        register(30);
        register(5);
        register(8);
        register(4);
        for (IModel model : ModuleController.getModels()) {
            if (ModuleController.isFunctionOpen(model.getFunctionSelectKey())) {
                // Sends message 5 for each model whose function switch is open; its handler skips
                // types already in the model map.
                this.mMainHandler.obtainMessage(MSG_REGISTER_MODEL_SERVICE, model.getSceneServiceType(), 0).sendToTarget();
            }
        }
        // The game card has no model; its manager reads the game_select switch itself.
        GameSceneService.getInstance(this.mContext, getHandlerIfNeed()).register();
    }

    public void registerAllService() {
        JoviLog.debug(TAG, "registerAllService");
        // Each call posts a creation message in this order; the main looper runs them after the
        // constructor returns. Scene 100 is added only on debuggable builds.
        registerService(1);
        registerService(2);
        registerService(5);
        registerService(6);
        registerService(7);
        registerService(8);
        registerService(10);
        registerService(11);
        registerService(19);
        registerService(22);
        registerService(29);
        registerService(30);
        registerService(4);
        if (ComponentUtils.isDebuggable(this.mContext)) {
            registerService(100);
        }
    }

    public void registerService(int sceneId) {
        // Ids failing isVaild are dropped here, so no creation message is sent for them.
        if (SceneService.isVaild(sceneId)) {
            Message register_msg = Message.obtain();
            register_msg.what = MSG_INIT_SERVICE;
            register_msg.arg1 = sceneId;
            this.mMainHandler.sendMessage(register_msg);
        }
    }

    /**
     * Every unregister of an id is gated on isVaild(10), even for services 30, 5 and 4. Scene 8
     * from register() is not unregistered here. The model services are unregistered on the main
     * looper.
     */
    public void unregister() {
        if (SceneService.isVaild(10)) {
            SceneService sportService = (SceneService) this.mServices.get(Integer.valueOf(10));
            if (sportService != null) {
                sportService.unregister();
            }
            SceneService healthService = (SceneService) this.mServices.get(Integer.valueOf(30));
            if (healthService != null) {
                healthService.unregister();
            }
            SceneService busService = (SceneService) this.mServices.get(Integer.valueOf(5));
            if (busService != null) {
                busService.unregister();
            }
            SceneService hotelService = (SceneService) this.mServices.get(Integer.valueOf(4));
            if (hotelService != null) {
                hotelService.unregister();
            }
        }
        for (int i = 0; i < this.mModelServices.size(); i++) {
            this.mMainHandler.obtainMessage(MSG_UNREGISTER_MODEL_SERVICE, this.mModelServices.keyAt(i), 0).sendToTarget();
        }
    }

    public void unregisterAllService() {
        JoviLog.debug(TAG, "unregisterAllService");
        try {
            // Removing through the iterator lets entries be dropped during the loop without a
            // concurrent modification error.
            Iterator<Integer> mServiceIterator = this.mServices.keySet().iterator();
            while (mServiceIterator.hasNext()) {
                Integer sceneId = (Integer) mServiceIterator.next();
                JoviLog.debug(TAG, "unregisterService:" + sceneId.intValue());
                if (!SceneService.isVaild(sceneId.intValue())) {
                    return;
                }
                SceneService mService = (SceneService) this.mServices.get(sceneId);
                if (mService != null) {
                    mService.unregister();
                }
                mServiceIterator.remove();
            }
            ((IHandlerThread) SdkServiceRegistry.getService(IHandlerThread.class)).destroyBusinessHandlerThread(BUSINESS_PACKAGE_NAME);
            this.mThread = null;
            this.mHandler = null;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "unregisterAllService", e);
        }
    }

    public void unregisterService(int sceneId) {
        // An invalid id is logged and ignored.
        if (!SceneService.isVaild(sceneId)) {
            JoviLog.debug(TAG, "unregisterService,type = " + sceneId + "is valid");
            return;
        }
        SceneService service = (SceneService) this.mServices.get(Integer.valueOf(sceneId));
        if (service != null) {
            // The service is unregistered before it leaves the map; the removal takes the same
            // lock as message 3 uses for puts.
            service.unregister();
            synchronized (this.mServices) {
                this.mServices.remove(Integer.valueOf(sceneId));
            }
        }
    }

    public void register(int sceneId) {
        // Posts message 4, which only registers a service already created by message 3 for this
        // id.
        if (SceneService.isVaild(sceneId)) {
            Message register_msg = Message.obtain();
            register_msg.what = MSG_REGISTER_SERVICE;
            register_msg.arg1 = sceneId;
            this.mMainHandler.sendMessage(register_msg);
        }
    }

    // Test hook: simulates Bluetooth connect/disconnect parking events or forwards raw data to the park module.
    private void test(Intent intent) {
        int eventType = 0;
        String locType = null;
        String bleName = null;
        String bleMac = null;
        String data = null;
        try {
            // Extras are read inside a try; eventType defaults to -1 when absent, which matches no
            // case below.
            eventType = intent.getIntExtra("eventType", -1);
            locType = intent.getStringExtra("locType");
            bleName = intent.getStringExtra("devName");
            bleMac = intent.getStringExtra("devAddr");
            data = intent.getStringExtra("data");
        } catch (Exception e) {
            JoviLog.error(TAG, "test:" + e.getMessage());
        }
        JoviLog.debug(TAG, "locType:" + locType + ", devName:" + bleName + ", devAddr:" + bleMac + ", eventType:" + eventType + "\n" + " data:" + data);
        // With no data, the extras simulate a Bluetooth event: 0 is a connect and 1 a disconnect.
        // Any non-empty data string is sent instead to the park module's test API.
        if (TextUtils.isEmpty(data)) {
            if (!TextUtils.isEmpty(locType)) {
                // A non-empty locType overwrites the parking manager's location type before the
                // event is simulated.
                ParkingCarManager.getInstance().locationType = locType;
            }
            switch (eventType) {
                case 0:
                    BtDeviceManager.getInstance(getHandlerIfNeed()).checkConnect(null, bleName, bleMac);
                    ParkingCarManager.getInstance().checkDispose(bleMac);
                    return;
                case 1:
                    // The parking check runs only when the disconnect check returns true; a shown
                    // parking card is disposed of first.
                    if (BtDeviceManager.getInstance(getHandlerIfNeed()).checkDisConnect(null, bleName, bleMac)) {
                        if (ParkingCarManager.getInstance().isParkShow()) {
                            ParkingCarManager.getInstance().checkDispose(bleMac);
                        }
                        ParkingCarManager.getInstance().checkParking(bleName, bleMac, 2);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if (((IParkModuleService) AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class)) != null) {
            AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class).testApi(data);
            return;
        } else {
            return;
        }
    }
}
