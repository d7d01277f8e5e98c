/*
 * Starts and stops the railway card feature and connects the railway SDK to the assistant's card
 * UI. startRailway is guarded by serviceStarted. It registers service implementations in
 * ServiceRegistry, hooks night mode to the UI service and initialises the SDK with two anonymous
 * callback objects. SDK events then drive poll registration, alarms, card creation or removal, and
 * data donation. stopRailway undoes the registrations and the polling. filterDistinctByRailwayId
 * refills the shared railwayIds set before the UI builds cards, and restoreLocalBrasaVik falls
 * back to locally stored tickets when the SDK is unbound or has no cards.
 */
package railway.service2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.FtBuild;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import train.TrainTicketDao;

import train.sdk.api.BusinessCallback;
import train.sdk.api.ScheduleController;
import train.sdk.api.StateCallback;
import train.sdk.api.TrainSdkCallback;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.railwaysdk.business.data.DataReportBean;
import com.dorrelix.trainsdk.common.BusinessType;
import com.dorrelix.trainsdk.event.data.JiJianMode;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.railway.auth.IRailwayAuthService;
import com.vivo.assistant.train.railway.function.IRailwayStateService;
import com.vivo.assistant.train.railway.guide.IRailwayGuideService;
import com.vivo.assistant.train.railway.storage.IRailwayStorage;
import com.vivo.assistant.train.railway.ui.IRailwayUIService;
import com.vivo.assistant.train.railway.ui.RailwayUiService;
import com.vivo.assistant.train.service.TrainApplication;
import com.vivo.assistant.train.suggestion.RailwayDonateDataHelper;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.agreement.DataReporter;
import app.agreement.ErrorBuryingPoint;
import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.railway.controller.RailwayController;
import app.railway.impl.RailwayStorageService;
import app.railway.widget.RailwayWidgetCard;
import app.railway3.RailwayManager;
import app.resource.ResourceUtils;
import app.train.TrainDonateDataHelper;
import app.train.ticket.TrainAlarmManager;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import app.travel.util.TrainUiUtils;
import app.travel.util.UiVersionUtils;
import app.util3.Logger;

import account.AccountManager2;

import zenleria.FfpmReporter;

import railway.RailwaySdk;
import railway.auth.RailwayAuthImpl;
import railway.event.RailwayPollEvent;
import railway.sdk.SydeToSdk;

import railway3.RailwayStateStub;

import railwayguide.RailwayGuideImpl;

import railway.service.ServiceRegistry;

import train.obrivik.TrainObriVikManager;

/**
 * One instance per process, shared through getInstance; its public fields are also read and
 * written by the SDK callbacks created in startRailway.
 */
public class RailwayInit {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public static volatile RailwayInit instance = null;
    /**
     * Only the context from the first getInstance call is kept; it is used for preferences,
     * guide-agreement checks, the night mode observer and donation calls.
     */
    public Context context;
    public NightModeSettings nightModeSettings;
    /**
     * Overwritten by each isFavorite call; an id that matches no case leaves it unchanged, so the
     * previous answer is returned again.
     */
    public boolean switchOn = false;
    /**
     * Card ids kept by the latest filterDistinctByRailwayId run and passed to the UI service with
     * the filtered list; a copy-on-write set allows iteration while the SDK thread refills it.
     */
    public Set<String> railwayIds = new CopyOnWriteArraySet();
    /**
     * Stops overlapping restores; it is set before the gate checks and cleared on every exit,
     * including those inside the delayed task.
     */
    public boolean restoring = false;
    /**
     * Atomic flag shared by startRailway, stopRailway and callbackViews; cards are only built
     * while it is true.
     */
    public AtomicBoolean serviceStarted = new AtomicBoolean(false);

    public RailwayInit(Context context) {
        this.context = context;
        if (this.nightModeSettings == null) {
            this.nightModeSettings = new NightModeSettings();
        }
    }

    /**
     * Lazily creates the singleton under the class lock; the second null check stops two racing
     * callers from both constructing one.
     */
    public static RailwayInit getInstance(Context context) {
        if (instance == null) {
            synchronized (RailwayInit.class) {
                if (instance == null) {
                    instance = new RailwayInit(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the first map for each card id and drops later duplicates, as well as null maps and
     * maps without the expected entry. For example, cards with ids A, B, A give a two-map list and
     * railwayIds becomes {A, B}.
     */
    public List<Map<String, RailwayWidgetCard>> filterDistinctByRailwayId(@NonNull List<Map<String, RailwayWidgetCard>> viewInfo2s) {
        // Cleared before the empty check, so an empty or null input also leaves railwayIds empty.
        railwayIds.clear();
        List<Map<String, RailwayWidgetCard>> iCardViewInfo2s = new ArrayList();
        // Returns null rather than an empty list for null or empty input, even though the
        // parameter is marked non-null.
        if (viewInfo2s == null || viewInfo2s.size() == 0) {
            return null;
        }

        for (Map<String, RailwayWidgetCard> map : viewInfo2s) {
            if (map == null) {
                JoviLog.debug("RailwayInit", "map is null ");
                continue;
            }

            RailwayWidgetCard viewInfo2 = map.get("assistant_nor_dev");
            if (viewInfo2 == null) {
                JoviLog.debug("RailwayInit", "there is no data ");
                continue;
            }

            // Membership in the shared set is the duplicate test, so the set ends up holding
            // exactly the ids of the returned maps.
            if (railwayIds.contains(viewInfo2.getCardId())) {
                JoviLog.debug("RailwayInit", "contains railwayId:" + viewInfo2.getCardId());
                continue;
            }

            JoviLog.debug("RailwayInit", "distinctByRailwayId railwayId:" + viewInfo2.getCardId());
            railwayIds.add(viewInfo2.getCardId());
            iCardViewInfo2s.add(map);
        }
        return iCardViewInfo2s;
    }

    /**
     * Restores notifications and status-bar card data from locally saved train tickets. Callers
     * use it when the SDK has no cards to show: unbound, or no data while logged out.
     */
    public void restoreLocalBrasaVik() {
        JoviLog.debug("RailwayInit", "restoreLocalBrasaVik no train card");
        if (restoring) {
            JoviLog.debug("RailwayInit", "restoreLocalBrasaVik is already running");
            return;
        }
        restoring = true;

        // All three gates must pass: train switch selected, status-bar AI card enabled and guide
        // agreed; otherwise the flag is reset at once.
        boolean isTrainSwitchOpen = TrainDataManager.getInstance().isTrainSelect;
        if (!isTrainSwitchOpen
                || !ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).isStatusBarAICardEnable()
                || !UiAuthUtils.isGuideAgreed(context)) {
            JoviLog.debug("RailwayInit", "restoreLocalBrasaVik is close");
            restoring = false;
            return;
        }

        // The ticket query runs 2000 ms later on the train data handler thread; restoring stays
        // true until then, so repeat calls in that window return early.
        TrainDataManager.getInstance().getHandlerInstance().postDelayed(new Runnable() {
            public void run() {
                // Loads saved, non-deleted tickets of the selected types; the second argument is
                // passed through as false.
                ArrayList<TrainTicket> trainTickets = TrainTicketDao.queryTicketsBySelection("ticket_type IN (1, 3, 5)  AND deleted = 0", false);
                if (trainTickets == null || trainTickets.size() == 0) {
                    JoviLog.debug("RailwayInit", "restoreLocalBrasaVik no train card");
                    restoring = false;
                    return;
                }

                for (TrainTicket localTrainTicket : trainTickets) {
                    // Only tickets that have not ended yet are restored
                    if (localTrainTicket == null || localTrainTicket.endTime < System.currentTimeMillis()) {
                        continue;
                    }

                    // A notification is sent only when the helper yields a non-empty type, but
                    // every unexpired ticket still has its info pushed by updateBrasaVikInfoToHb.
                    String obriVikType = TrainTicketHelper.getObriVikNotificationType(localTrainTicket);
                    if (!TextUtils.isEmpty(obriVikType)) {
                        JoviLog.debug("RailwayInit", "restoreLocalBrasaVik send obrivik: " + obriVikType);
                        TrainObriVikManager.getInstance().sendObriVikNotification(localTrainTicket, obriVikType);
                    }

                    TrainDataManager.getInstance().updateBrasaVikInfoToHb(localTrainTicket);
                }

                restoring = false;
            }
        }, 2000);
    }

    /**
     * Idempotent start: does nothing on unsupported ROM versions or when already started, so
     * repeated calls register services and init the SDK only once until stopRailway runs.
     */
    public void startRailway() {
        if (!VersionSupportUtils.isRomVersionSupported()) {
            JoviLog.debug("RailwayInit", "romVersion is less than 14");
            return;
        }

        JoviLog.debug("RailwayInit", "startRailway init:" + serviceStarted.get());
        // The flag is checked and then set as two separate steps, not as one compare-and-set.
        if (serviceStarted.get()) {
            return;
        }
        serviceStarted.set(true);


        // Each call registers fresh implementations for these four interfaces; stopRailway
        // unregisters the same four.
        ServiceRegistry.getInstance().register(IRailwayAuthService.class, new RailwayAuthImpl());
        ServiceRegistry.getInstance().register(IRailwayStateService.class, new RailwayStateStub());
        ServiceRegistry.getInstance().register(IRailwayGuideService.class, new RailwayGuideImpl());
        ServiceRegistry.getInstance().register(IRailwayStorage.class, new RailwayStorageService());

        // The UI service is registered only when none exists, and stopRailway never removes it, so
        // one instance survives stop/start cycles.
        IRailwayUIService oldUiService = ServiceRegistry.getInstance().get(IRailwayUIService.class);
        if (oldUiService == null) {
            ServiceRegistry.getInstance().register(IRailwayUIService.class, new RailwayUiService());
        }

        // Read back from the registry so the night mode observer gets whichever UI service is
        // registered, new or existing.
        IRailwayUIService uiService = ServiceRegistry.getInstance().get(IRailwayUIService.class);
        nightModeSettings.registerNightModeObserver(context, uiService);

        // Captured once here; every SDK callback below clears views through this same storage
        // instance.
        IRailwayStorage storage = ServiceRegistry.getInstance().get(IRailwayStorage.class);
        // Initialises the SDK with two callback objects: the first reacts to connection, bind,
        // enable, view and error events, and the second answers the SDK's queries about settings
        // and state.
        RailwaySdk.init(TrainApplication.application, BusinessType.ASSISTANT, new TrainSdkCallback() {
            public void callbackServiceConnected() {
            }

            public void callbackServiceDisconnect() {
            }

            public void callbackConnectDie() {
            }

            // Bound: starts polling, sets the poll alarm, dismisses the guide card and starts the
            // notification timer for the current open id. Unbound: stops polling and cancels the
            // alarm.
            public void callbackAuthState(boolean isBind) {
                JoviLog.debug("RailwayInit", "callbackAuthState isBind:" + isBind);
                if (isBind) {
                    RailwayPollEvent.getInstance().register();
                    TrainAlarmManager.setRailwayPoll2Alarm();

                    TrainDataManager.getInstance().dismissCrgecentGuideCardView(false);
                    JoviLog.debug("RailwayInit", "callbackAuthState mContext = " + context);
                    // The timer needs a context, so it is skipped when none was stored.
                    if (context != null) {
                        String user_open_id = AccountManager2.getInstance().getOpenId();
                        TrainAlarmManager.startNotificationTimer(context, user_open_id);
                    }

                } else {
                    RailwayPollEvent.getInstance().unregister();
                    TrainAlarmManager.cancelRailwayPoll2Alarm();
                }

                // Checked on every auth callback, whatever isBind says: when the SDK still reports
                // unbound, SDK cards are cleared and local tickets are restored in their place.
                if (!RailwaySdk.isRailwayBind()) {
                    JoviLog.warn("RailwayInit", "the business unbind,pls bind first");
                    storage.removeAllRailwayView();
                    restoreLocalBrasaVik();

                    // The newer donation helper is used when the version check on the AI engine
                    // metadata passes, the older one otherwise; the same pattern repeats in
                    // callbackViews.
                    if (VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2)) {
                        RailwayDonateDataHelper.donateData(context, 100, "CRGT_V2", null);
                    } else {
                        TrainDonateDataHelper.sendDonateData(context, 100, null, "CRGT");
                    }
                }

            }

            // Polling follows the isOnline flag, while views are removed only when the SDK itself
            // reports the business disabled.
            public void callbackEnableState(boolean isOnline) {
                JoviLog.debug("RailwayInit", "callbackEnableState isOnline:" + isOnline);
                if (isOnline) {
                    RailwayPollEvent.getInstance().register();
                } else {
                    RailwayPollEvent.getInstance().unregister();
                }

                if (!RailwaySdk.isRailwayEnabled()) {
                    JoviLog.warn("RailwayInit", "the business is off,pls online");
                    storage.removeAllRailwayView();
                }
            }

            // Checks run in a fixed order, and the first that fails returns early: UI service
            // missing, service stopped, no data, business disabled, unbound. Only input that
            // passes all of them reaches card creation.
            public void callbackViews(List<Map<String, RailwayWidgetCard>> viewsMap) {

                IRailwayUIService uiService = ServiceRegistry.getInstance().get(IRailwayUIService.class);
                if (uiService == null) {
                    JoviLog.warn("RailwayInit", "uiService is null");
                    return;
                }

                // After stopRailway, late view callbacks create no cards; the UI only checks its
                // state for the no-railway case and donation still runs.
                if (!serviceStarted.get()) {
                    JoviLog.warn("RailwayInit", "mIsServiceStarted.get() is false, return");
                    uiService.checkICardBeanWhenNoRailway();

                    if (VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2)) {
                        RailwayDonateDataHelper.donateData(context, 100, "CRGT_V2", null);
                    } else {
                        TrainDonateDataHelper.sendDonateData(context, 100, null, "CRGT");
                    }
                    return;
                }

                //noData
                if (viewsMap == null || viewsMap.size() <= 0) {
                    JoviLog.warn("RailwayInit", "there is no data,pls check");
                    uiService.checkICardBeanWhenNoRailway();
                    storage.removeAllRailwayView();
                    if (!AccountManager2.getInstance().isLoggedIn()) {
                        restoreLocalBrasaVik();
                    }

                    if (VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2)) {
                        RailwayDonateDataHelper.donateData(context, 100, "CRGT_V2", null);
                    } else {
                        TrainDonateDataHelper.sendDonateData(context, 100, null, "CRGT");
                    }
                    return;
                }

                //switchOff
                if (!RailwaySdk.isRailwayEnabled()) {
                    JoviLog.warn("RailwayInit", "the business is off,pls online");
                    storage.removeAllRailwayView();

                    if (VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2)) {
                        RailwayDonateDataHelper.donateData(context, 100, "CRGT_V2", null);
                    } else {
                        TrainDonateDataHelper.sendDonateData(context, 100, null, "CRGT");
                    }
                    return;
                }

                //unBind
                if (!RailwaySdk.isRailwayBind()) {
                    JoviLog.warn("RailwayInit", "the business unbind,pls bind first");
                    storage.removeAllRailwayView();
                    return;
                }

                //requestSuccess
                JoviLog.debug("RailwayInit", "callbackViews:" + viewsMap.size());
                // Filtering runs first because it refills railwayIds, which the UI then receives
                // together with the filtered list.
                uiService.createRailwayCard(filterDistinctByRailwayId(viewsMap), railwayIds);
            }

            // Two independent checks on the report's action: one sends an error point for the
            // accurate-AI event, the other records API failures for the listed query and unbind
            // actions, with the standard current time.
            public void onDataReported(DataReportBean dataReportBean) {
                if ((dataReportBean != null) && (TextUtils.equals(dataReportBean.getAction(), "event_ai_accurate"))) {
                    JoviLog.debug("RailwayInit", "callbackDataReport dataReportBean:" + dataReportBean.getDesc());
                    ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client", "ai_type=" + dataReportBean.getDesc());
                }
                if ((dataReportBean != null) && (!TextUtils.isEmpty(dataReportBean.getAction())) && (TextUtils.equals(dataReportBean.getAction(), "queryBindStatus") || TextUtils.equals(dataReportBean.getAction(), "queryAllTrainInfo")
                        || TextUtils.equals(dataReportBean.getAction(), "doUserUnbind")
                        || TextUtils.equals(dataReportBean.getAction(), "queryTrainInfoByPoll2")
                        || TextUtils.equals(dataReportBean.getAction(), "queryRailwayDataByRealTime")
                        || TextUtils.equals(dataReportBean.getAction(), "queryRailwayDataByMin")
                        || TextUtils.equals(dataReportBean.getAction(), "queryToken"))) {
                    DataReporter.reportApiFailure("crgecent", dataReportBean.getAction(), String.valueOf(TimeManager.getStandardCurrentTime()), dataReportBean.getDesc());
                }
            }

            // Maps SDK exception types to a sub id and reason pair for reporting. Types outside 8
            // to 23 leave both null, so nothing is reported; for example, type 11 selects the pair
            // under that case and reports it with arguments 3 and 0.
            public void callbackException(int type, Exception exception) {
                String subId = null;
                String reason = null;
                switch (type) {
                    case 8:
                        subId = "10004_63";
                        reason = "10004_63_9";
                        break;
                    case 9:
                        subId = "10004_63";
                        reason = "10004_63_1";
                        break;
                    case 10:
                        subId = "10004_63";
                        reason = "10004_63_8";
                        break;
                    case 11:
                        subId = "10004_62";
                        reason = "10004_62_1";
                        break;
                    case 12:
                        subId = "10004_62";
                        reason = "10004_62_3";
                        break;
                    case 13:
                        subId = "10004_62";
                        reason = "10004_62_5";
                        break;
                    case 14:
                        subId = "10004_62";
                        reason = "10004_62_6";
                        break;
                    case 15:
                        subId = "10004_63";
                        reason = "10004_63_2";
                        break;
                    case 16:
                        subId = "10004_63";
                        reason = "10004_63_3";
                        break;
                    case 17:
                        subId = "10004_63";
                        reason = "10004_63_4";
                        break;
                    case 18:
                        subId = "10004_63";
                        reason = "10004_63_5";
                        break;
                    case 19:
                        subId = "10004_63";
                        reason = "10004_63_6";
                        break;
                    case 20:
                        subId = "10004_63";
                        reason = "10004_63_7";
                        break;
                    case 21:
                        subId = "10004_62";
                        reason = "10004_62_2";
                        break;
                    case 22:
                        subId = "10004_62";
                        reason = "10004_62_4";
                        break;
                    case 23:
                        subId = "10004_62";
                        reason = "10004_62_7";
                        break;
                }

                JoviLog.debug("RailwayInit", "callbackException subType:" + subId + "/reason:" + reason);
                // Both strings must be non-empty before reporting, which filters out unmapped
                // types.
                if (!TextUtils.isEmpty(subId) && !TextUtils.isEmpty(reason))
                    FfpmReporter.reportFfpm(subId, 3, 0, reason);
            }
        }, new ScheduleController() {

            @Override
            public float getFontScale() {
                return FtBuild.getRomVersion();
            }

            // The version is read twice: once for the log line and once for the returned value.
            public int queryUIVersion(){
                JoviLog.debug("RailwayInit", "railway query ui version ="+UiVersionUtils.getInstance().getUiVersion());
                return UiVersionUtils.getInstance().getUiVersion();
            }

            @Override
            public void jumpToScheduleAllActivity(String chooseNo, String trainTime, String source) {
                ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).startScheduleAllActivity(chooseNo, trainTime, source);
            }

            @Override
            public void setSelectedDate(String selectedDate) {

            }

            @Override
            public void saveSelection(String query, String arrival) {

            }

            // Returns the encoded account open id.
            @Override
            public String getTrainType() {
                return AccountManager2.getInstance().getEncodedOpenId();
            }


            @Override
            public JiJianMode getJiJianModeParams() {
                return RailwayManager.buildJiJianMode();
            }

            // Answers the SDK's setting and state queries by id: preference switches default to
            // true, while the offline flag defaults to false and is inverted. The result is also
            // kept in switchOn.
            @Override
            public boolean isFavorite(String id) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                JoviLog.debug("RailwayInit", "ICrgtDevAbility action is " + id);
                switch (id) {
                    case "event_train_switch":
                        switchOn = sp.getBoolean("train_select", true);
                        break;
                    case "event_core_switch":
                        switchOn = sp.getBoolean("obrivik_notification_selector", true);
                        break;
                    case "event_core_train_switch":
                        switchOn = sp.getBoolean("obrivik_train_notification", true);
                        break;
                    case "event_authorized_switch":
                        switchOn = UiAuthUtils.isGuideAgreed(context);
                        break;
                    case "event_vivo_account_state":
                        switchOn = AccountManager2.getInstance().isLoggedIn();
                        break;
                    case "event_crgt_bind_state":
                        switchOn = RailwaySdk.isRailwayBind();
                        break;
                    case "event_crgt_enabled":
                        switchOn = !sp.getBoolean("key_railway_offline", false);
                        break;
                    case "event_assistant_switch":
                        switchOn = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).isStatusBarAICardEnable();
                        break;
                }
                return switchOn;
            }

            @Override
            public boolean isTrainEnabled(String orderId) {
                List<CrgecentTrainBean> trainBeans = RailwayController.getInstance(context).queryAllDatas();
                boolean needShow = TrainUiUtils.needShowGuotieChinaTips(context, findRailwayBean(orderId), trainBeans);
                JoviLog.debug("RailwayInit", "isNeedShow12306Tips: " + orderId + ",needGuotieShowChinaTips:" + needShow);
                return needShow;
            }

            // Looks up the bean whose recognizeId equals orderId. Returns null when no data is
            // stored, but a new empty bean when data exists and nothing matches.
            public final CrgecentTrainBean findRailwayBean(String orderId) {
                List<CrgecentTrainBean> railwayBeans = RailwayController.getInstance(context).queryAllDatas();
                if (railwayBeans == null || railwayBeans.isEmpty()) {
                    JoviLog.debug("RailwayInit", "getRailwayBean railwayBeans is empty");
                    return null;
                }
                for (CrgecentTrainBean crgecentBean : railwayBeans) {
                    if (TextUtils.equals(crgecentBean.recognizeId, orderId)) {
                        return crgecentBean;
                    }
                }
                return new CrgecentTrainBean();
            }

            @Override
            public boolean isLoading() {
                // Only states 1 and 3 count as enabled
                int loginState = SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion());
                return loginState == 1 || loginState == 3;
            }

            @Override
            public boolean isSelected() {
                return SydeToSdk.isSydeToBound();
            }

            // Forwards the SDK's business callback to the UI service. Without a registered UI
            // service the callback is dropped and only a warning is logged.
            @Override
            public void setBusinessListener(BusinessCallback businessCallback) {
                IRailwayUIService uiService = ServiceRegistry.getInstance().get(IRailwayUIService.class);
                if(uiService==null){
                    JoviLog.warn("RailwayInit", "registerDevConfigChange uiService is null");
                    return;
                }
                JoviLog.debug("RailwayInit", "registerDevConfigChange iRailwayCallback : " + businessCallback);
                uiService.setRailwayCallback(businessCallback);
            }
        });

        SharedPreferences sp = context.getSharedPreferences("crgt_sp", Context.MODE_PRIVATE);
        String result = sp.getString("crgt_bind_result", null);
        Logger.logDebug("RailwayInit", "getBindResult result :" + result);
        // Without a stored bind result, query the bind state first and sync afterwards
        if (TextUtils.isEmpty(result)) {
            // The bind query is delayed by 1000 ms on the train data handler; both the failure and
            // the state callbacks then sync poll registration, so it runs whichever way the query
            // ends.
            TrainDataManager.getInstance().getHandlerInstance().postDelayed(new Runnable() {

                public void run() {
                    JoviLog.debug("RailwayInit", "start queryBindState");
                    RailwaySdk.queryBindState(new StateCallback() {
                        public void callbackFailure(String msg) {
                            JoviLog.debug("RailwayInit", "callbackFailure msg: " + msg);
                            syncProcessRegistration();
                        }

                        public void callbackState(boolean isBind, String msg) {
                            JoviLog.debug("RailwayInit", "isBind: " + isBind + " ,msg: " + msg);
                            syncProcessRegistration();
                        }
                    });
                }
            }, 1000L);
        } else {
            syncProcessRegistration();
        }
        // Set on every successful start, whether or not a bind result was stored.
        TrainAlarmManager.setRailwayPoll2Alarm();
    }

    /**
     * Polling is registered only when the SDK reports the business both bound and enabled; any
     * other state unregisters it.
     */
    public final void syncProcessRegistration() {
        if (RailwaySdk.isRailwayBind() && RailwaySdk.isRailwayEnabled()) {
            JoviLog.debug("RailwayInit", "process start register");
            RailwayPollEvent.getInstance().register();
        } else {
            JoviLog.debug("RailwayInit", "process start unRegister");
            RailwayPollEvent.getInstance().unregister();
        }
    }

    /**
     * Reverses startRailway; it is a no-op unless started. Clearing the flag first makes late
     * callbackViews calls skip card creation.
     */
    public void stopRailway() {
        JoviLog.debug("RailwayInit", "stopRailway :" + serviceStarted.get());
        if (!serviceStarted.get()) {
            return;
        }
        serviceStarted.set(false);
        // The UI service is left registered, so startRailway reuses it next time.
        ServiceRegistry.getInstance().unregister(IRailwayAuthService.class);
        ServiceRegistry.getInstance().unregister(IRailwayStateService.class);
        ServiceRegistry.getInstance().unregister(IRailwayGuideService.class);
        ServiceRegistry.getInstance().unregister(IRailwayStorage.class);
        nightModeSettings.unregisterNightModeObserver(context);

        // Polling and the poll alarm are stopped whatever the current bind state.
        RailwayPollEvent.getInstance().unregister();
        TrainAlarmManager.cancelRailwayPoll2Alarm();
    }

    /** Turns the railway service on: the train switch's name for startRailway. */
    public void enable() {
        startRailway();
    }

    /** Turns the railway service off: the train switch's name for stopRailway. */
    public void disable() {
        stopRailway();
    }
}
