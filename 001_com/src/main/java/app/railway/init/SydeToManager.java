/*
 * Starts and stops a railway card business built on SydeToSdk. startRailway registers auth, state,
 * guide, storage and UI services in ServiceRegistry, ties night-mode changes to the UI service,
 * and initializes the SDK with a listener and a host. The listener turns SDK events into card
 * creation, card removal, data donation and reports, while the host answers the SDK's questions
 * about device, account, theme and settings. The serviceStarted flag lets start and stop run once
 * per change, and callbackViews reads it to stop showing cards after a stop. When the SDK returns
 * no cards and no account is logged in, restoreLocalBrasaVik reshows local train tickets.
 */
package app.railway.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.FtBuild;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.agreement.DataReporter;
import app.agreement.ErrorBuryingPoint;
import app.auth.SignatureChecker;
import app.auth.UiAuthUtils;
import app.log3.DeviceIdUtils;
import app.railway.controller.RailwayController;
import org.brivirel.card.sdk.utils.LogUtils;
import app.train.TrainDonateDataHelper;
import app.train.auth.SydeToAuthStub;
import trainguide.SydeToGuideServiceImpl;
import app.train.notify2.TrainNotificationReporter;
import app.train.railway.NoopRailwayStateService;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.switchstate.SwitchChangeEvent;
import com.vivo.assistant.train.sydeto.auth.ISydeToAuthService;
import com.vivo.assistant.train.sydeto.function.ISydeToStateService;
import com.vivo.assistant.train.sydeto.guide.ISydeToGuideService;
import com.vivo.assistant.train.sydeto.storage.ISydeToStorage;
import com.vivo.assistant.train.sydeto.ui.SydeToUiService;
import com.vivo.assistant.train.sydeto.ui.ISydeToUIService;
import com.vivo.assistant.train.data.request_body.DevicePlayload;
import com.vivo.assistant.train.service.TrainApplication;
import com.vivo.assistant.train.suggestion.RailwayDonateDataHelper;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.railwaysdk.business.data.ChinaRailwayOperationBean;
import com.vivo.railwaysdk.business.data.DataReportBean;
import com.vivo.railwaysdk.common.BusinessType;
import com.dorrelix.trainsdk.event.data.JiJianMode;

import account.AccountManager2;
import datacallback.RailwayHost;
import datacallback.RailwayListener;
import datacallback.RailwayOperationListener;
import datacallback.RailwayStateCallback;
import event.EventDispatcher;
import hdfp.HdfpHelper;
import dfp.DfpProvider;
import logicmanager.LogicManagers;
import railway.RailwaySdk;
import railway.sdk.SydeToSdk;
import railway.service.ServiceRegistry;
import railway4.RailwayCardData;
import train.TrainTicketDao;
import train.report.TrainDataReport;
import train.obrivik.TrainObriVikManager;
import train2.TrainPayloadFacade;
import sydeto.storage.SydeToStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理中铁SDK的启动与停止
 */
public class SydeToManager {

    private static final String TAG = "SydeToInit";

    /**
     * Set once by getInstance using double-checked locking; volatile so a thread reading it sees
     * the fully built object.
     */
    public static volatile SydeToManager instance;
    /**
     * Shared result slot for isSupported: each matched action overwrites it, and an unmatched
     * action returns whatever the previous call stored, or false before any match.
     */
    public boolean switchEnabled = false;
    public NightModeSettings nightModeSettings; // 日夜间
    /**
     * Kept from the first getInstance call; later calls with another Context still get this one.
     */
    public Context context;
    /**
     * The same thread-safe set instance goes to createSydeToCard with every card batch.
     */
    public Set<String> changedKeys = new CopyOnWriteArraySet<>();
    /**
     * True between a startRailway and the next stopRailway; both methods check it to skip repeats,
     * and callbackViews checks it to clear cards once stopped.
     */
    public AtomicBoolean serviceStarted = new AtomicBoolean(false);

    /**
     * Creates the night-mode settings holder that startRailway registers and stopRailway
     * unregisters.
     */
    public SydeToManager(Context context) {
        this.context = context;
        if (nightModeSettings == null) {
            nightModeSettings = new NightModeSettings();
        }
    }

    /**
     * The outer null check skips locking once the instance exists; the inner one stops two threads
     * that both saw null from building two instances. After the first call the context argument is
     * ignored.
     */
    public static SydeToManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SydeToManager.class) {
                if (instance == null) {
                    instance = new SydeToManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取风控数据
     */
    public final String buildHdfpParams(String nonce) {
        // Builds a JSON object with the nonce and the current time in milliseconds, passes its
        // string to the DfpProvider and returns the result. It returns an empty string when
        // HdfpHelper gives no provider, or when any exception is thrown before fetchDfp returns,
        // because hdfpParams is then never reassigned.
        String hdfpParams = "";
        DfpProvider hdfpManager = HdfpHelper.getHdfpSdk(context);
        if (hdfpManager == null) {
            LogUtils.debug(TAG, "checkDeviceAuthenticity hdfpManager is null");
            return hdfpParams;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("nonce", nonce);
            jsonObject.putOpt("time", System.currentTimeMillis());
            hdfpParams = hdfpManager.fetchDfp(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.error(TAG, "checkDeviceAuthenticity JSONException:" + e.getMessage());
        }

        return hdfpParams;
    }

    /**
     * 恢复本地的火车票卡片
     */
    public void restoreLocalBrasaVik() {
        LogUtils.debug(TAG, "restoreLocalBrasaVik no train card");
        // All three must hold: train selected, status-bar card enabled, and isGuideAgreed true.
        boolean canUseTrain = TrainDataManager.getInstance().isTrainSelect && ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).
                isStatusBarAICardEnable() && UiAuthUtils.isGuideAgreed(context);
        if (canUseTrain) {
            // The query and notifications run on the train data handler after 2000 ms (2 * 1000),
            // not on the calling thread; each call posts its own delayed run.
            TrainDataManager.getInstance().getHandlerInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Selects tickets whose ticket_type is 1, 3 or 5 and whose deleted column is
                    // 0.
                    String selection = "ticket_type IN (1, 3, 5)  AND deleted = 0";
                    ArrayList<TrainTicket> trainTickets = TrainTicketDao.queryTicketsBySelection(selection, false);
                    // A null or empty result ends the run without touching any ticket.
                    if (trainTickets == null || trainTickets.size() == 0) {
                        LogUtils.debug(TAG,  "restoreLocalBrasaVik no train card");
                        return;
                    }
                    for (TrainTicket ticket : trainTickets) {
                        if (ticket != null) {
                            // A ticket with an empty notification type gets no notification, but
                            // updateBrasaVikInfoToHb still receives its info.
                            String obriVikNotificationType = TrainTicketHelper.getObriVikNotificationType(ticket);
                            if (!TextUtils.isEmpty(obriVikNotificationType)) {
                                LogUtils.debug(TAG,  "restoreLocalBrasaVik send obrivik: "+ obriVikNotificationType);
                                TrainObriVikManager.getInstance().sendObriVikNotification(ticket, obriVikNotificationType);
                            }
                            TrainDataManager.getInstance().updateBrasaVikInfoToHb(ticket);
                        }
                    }
                }
            }, 2 * 1000);
        } else {
            LogUtils.debug(TAG,"restoreLocalBrasaVik is close");
        }
    }

    /**
     * 开启中铁业务
     */
    public void startRailway() {
        // 判断系统版本
        if (!VersionSupportUtils.isRom14OrAbove()) {
            LogUtils.debug(TAG, "romVersion is less than 14");
            return;
        } else {
            LogUtils.debug(TAG, "startRailway init:" + serviceStarted.get());
        }
        // Returns on a repeat call while started. The flag is set before any registration or SDK
        // init, so the work below runs once per start.
        if (serviceStarted.get()) {
            return;
        }
        serviceStarted.set(true);

        // 如果是14以上版本，才能注册
        // 注册服务service
        ServiceRegistry.getInstance().register(ISydeToAuthService.class, new SydeToAuthStub());
        ServiceRegistry.getInstance().register(ISydeToStateService.class, new NoopRailwayStateService());
        ServiceRegistry.getInstance().register(ISydeToGuideService.class, new SydeToGuideServiceImpl());
        ServiceRegistry.getInstance().register(ISydeToStorage.class, new SydeToStorage());
        // The UI service is registered only if absent, and stopRailway never unregisters it, so
        // one UI service instance is kept across stop and restart.
        if (ServiceRegistry.getInstance().get(ISydeToUIService.class) == null) {
            ServiceRegistry.getInstance().register(ISydeToUIService.class, new SydeToUiService());
        }
        // Read back from the registry so the night-mode observer gets whichever UI service is
        // registered, new or kept from an earlier start.
        ISydeToUIService uiService = (ISydeToUIService) ServiceRegistry.getInstance().get(ISydeToUIService.class);
        // 注册日夜间模式监控
        nightModeSettings.registerNightModeObserver(context, uiService);
        // Captured once here; the listener callbacks below keep using this reference even after
        // stopRailway unregisters the storage service.
        ISydeToStorage iSydeToStorage = (ISydeToStorage) ServiceRegistry.getInstance().get(ISydeToStorage.class);
        // 启动中铁SDK
        SydeToSdk.init(TrainApplication.application, BusinessType.ASSISTANT,
                new RailwayListener() {

                    /**
                     * 异常返回
                     */
                    @Override
                    public void callbackException(int i, Exception exception) {
                    }

                    // Connection loss does nothing here, and neither do the exception,
                    // enable-state, service-connected or service-disconnected callbacks.
                    @Override
                    public void callbackConnectDie() {

                    }

                    /**
                     * 没装12306 app的情况
                     */
                    @Override
                    public void callbackFinished() {
                        // Does nothing when no ITrainContextInterface is available; otherwise it
                        // calls notifyInstall12306APP with a tag string and true.
                        ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().
                                getContextInterface(ITrainContextInterface.class);
                        LogUtils.info(TAG, "callbackNoInstall12306App trainContextInterface=" + trainContextInterface);
                        if (trainContextInterface != null) {
                            trainContextInterface.notifyInstall12306APP("callbackNoInstall12306App", true);
                        }
                    }

                    /**
                     * 绑定操作回调
                     */
                    @Override
                    public void callbackAuthState(boolean authyed) {
                        // A true value sets the authorized flag in TrainDataManager and posts a
                        // SwitchChangeEvent tagged "bind". A false value posts one tagged "unbind"
                        // and leaves the flag as it was.
                        LogUtils.debug(TAG, "callbackAuthState:" + authyed);
                        String from = "unbind";
                        if (authyed) {
                            from = "bind";
                            TrainDataManager.getInstance().setSydeToAuthorized(true);
                        }
                        //权限变更信息
                        EventDispatcher.getDefault().post(new SwitchChangeEvent(from));
                    }

                    /**
                     * bing switch状态监听
                     */
                    @Override
                    public void callbackEnableState(boolean enable) {
                    }

                    /**
                     * 角卡信息回调
                     */
                    @Override
                    public void callbackViews(List<Map<String, RailwayCardData>> cardData) {
                        // Looks the UI service up on every call, not the one captured at start,
                        // and returns early if none is registered.
                        ISydeToUIService uiService = (ISydeToUIService) ServiceRegistry.getInstance().get(ISydeToUIService.class);
                        if (uiService == null) {
                            LogUtils.warn(TAG, "uiService is null");
                            return;
                        }
                       // Cards arriving after stopRailway are not shown. This branch removes the
                       // last card and donates, but leaves the stored views as they are.
                       if (!serviceStarted.get()) {
                           LogUtils.warn(TAG, "mIsServiceStarted.get() is false, return");
                           // 不展示中铁
                           uiService.checkICardBeanWhenNoSydeTo();// 移除最后对卡片
                           // The donation with 100 and "12306" runs only when VersionSupportUtils
                           // reports aiengine's donate version supported at level 4. The same
                           // guarded call ends every branch that shows no card.
                           if (VersionSupportUtils.isAppVersionSupported("com.vivo.aiengine",
                                   "aiengine.order.donate.version", 4)) {
                               RailwayDonateDataHelper.donateData(context, 100, "12306", null);
                           }
                           return ;
                       }
                        // Cards are shown only when the list is non-empty, the SDK's remote switch
                        // is on and a travel card is bound, checked in that order. Each failed
                        // check removes all stored views and then donates.
                        if (cardData != null && cardData.size() > 0) {
                            // 判断中铁SDK远程开关
                            if (!SydeToSdk.isSydeToEnabled()) {
                                LogUtils.warn(TAG, "the business is off,pls online");
                                iSydeToStorage.removeAllSydeToView();
                                if (VersionSupportUtils.isAppVersionSupported("com.vivo.aiengine",
                                        "aiengine.order.donate.version", 4)) {
                                    RailwayDonateDataHelper.donateData(context, 100, "12306", null);
                                }
                                //这里是中铁SDK远程后台开关关闭, 不展示中铁卡片, 删除已展示对卡
                                return;
                            }
                            // 判断是否绑定出行卡
                            if (!SydeToSdk.isSydeToBound()) {
                                LogUtils.warn(TAG, "the business unbind,pls bind first");
                                iSydeToStorage.removeAllSydeToView();
                                if (VersionSupportUtils.isAppVersionSupported("com.vivo.aiengine",
                                        "aiengine.order.donate.version", 4)) {
                                    RailwayDonateDataHelper.donateData(context, 100, "12306", null);
                                }
                                //未绑定出行卡，不显示中铁卡片
                                return;
                            }
                            LogUtils.debug(TAG, "callbackViews:" + cardData.size());
                            //展示卡片
                            uiService.createSydeToCard(cardData, changedKeys);
                        } else {
                            // With no data, the last card and stored views are removed. When no
                            // account is logged in, local tickets are reshown after
                            // restoreLocalBrasaVik's 2-second delay.
                            LogUtils.warn(TAG, "there is no data,pls check");
                            uiService.checkICardBeanWhenNoSydeTo();// 移除最后对卡片
                            iSydeToStorage.removeAllSydeToView();
                            // restoreLocalBrasaVik still applies its own train-select, status-bar
                            // and guide-agreement checks before posting anything.
                            if (!AccountManager2.getInstance().isLoggedIn()) {
                                restoreLocalBrasaVik();
                            }
                           if (VersionSupportUtils.isAppVersionSupported("com.vivo.aiengine",
                                   "aiengine.order.donate.version", 4)) {
                               RailwayDonateDataHelper.donateData(context, 100, "12306", null);
                           }
                        }
                    }

                    /**
                     * 回调卡片上报
                     */
                    @Override
                    public void callbackReport(DataReportBean reportBean) {
                        LogUtils.debug(TAG, "train 12306 callbackDataReport");
                        // Routes by action string, so reportBean and its action must be non-null.
                        // card_click and button_click share one report call, and actions not
                        // listed are dropped. The network cases join desc and card id with "#":
                        // desc "query" and card id "c1" give "query#c1".
                        switch (reportBean.getAction()) {
                            case "notification_create":
                                TrainNotificationReporter.reportObriVikNotificationCreate(reportBean.getCardId(), "", "tr", 0L, 0L, "core_nt");
                                break;
                            case "card_click":
                                TrainDataReport.reportCardButtonClick(reportBean.getCardId(), reportBean.getInfo(), reportBean.getSource(), reportBean.getAction());
                                break;
                            case "button_click":
                                TrainDataReport.reportCardButtonClick(reportBean.getCardId(), reportBean.getInfo(), reportBean.getSource(), reportBean.getAction());
                                break;
                            case "net_erquest":
                                DataReporter.reportInterfaceInfo(reportBean.getSource(),"", reportBean.getInfo(), reportBean.getDesc() + "#" + reportBean.getCardId());
                                break;
                            case "net_response":
                                // Responses go to reportInterfaceError with desc passed once on
                                // its own and once joined to the card id.
                                DataReporter.reportInterfaceError(reportBean.getSource(),"", reportBean.getInfo(), reportBean.getDesc(), reportBean.getDesc() + "#" + reportBean.getCardId());
                                break;
                        }
                    }

                    @Override
                    public void callbackServiceConnected() {
                    }

                    @Override
                    public void callbackServiceDisconnect() {
                    }

                    /**
                     * 12306 app版本不支持的情况
                     */
                    @Override
                    public void callbackDone() {
                        // Follows the same pattern as callbackFinished but calls
                        // notifyUpdate12306APP, and is skipped when no train context interface is
                        // available.
                        ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().
                                getContextInterface(ITrainContextInterface.class);
                        LogUtils.info(TAG, "callbackNotSupported12306AppVersion trainContextInterface=" + trainContextInterface);
                        if (trainContextInterface != null) {
                            trainContextInterface.notifyUpdate12306APP("callbackNotSupported12306AppVersion", true);
                        }
                    }
                }, new RailwayHost() {

                    // Returns FtBuild's ROM version as the float value.
                    @Override
                    public float getScreenScale() {
                        float romVersion = FtBuild.getRomVersion();
                        return romVersion;
                    }

                    @Override
                    public String getStringParam(String nonce) {
                        // 获取包名的SHA-256签名
                        String shaSign = SignatureChecker.getSignatureHash(context, context.getPackageName(), "SHA-256");
                        // Runs before buildHdfpParams below, so HdfpHelper is initialized before
                        // getHdfpSdk is called.
                        HdfpHelper.init(context);
                        // This JSON is only checked for emptiness; buildHdfpParams builds its own
                        // nonce-and-time JSON for the fingerprint.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.putOpt("nonce", nonce);
                            jsonObject.putOpt("time", System.currentTimeMillis());
                        } catch (JSONException e) {
                            LogUtils.error(TAG, "checkDeviceAuthenticity JSONException:" + e.getMessage());
                        }
                        String appInfo = jsonObject.toString();
                        if (TextUtils.isEmpty(appInfo)) {
                            LogUtils.debug(TAG, "checkDeviceAuthenticity appInfo is empty");
                            return "";
                        }
                        try {
                            // A missing fingerprint ends the call with an empty string and an
                            // error point, so no payload is built without it.
                            String deviceFingerprintWithJson = buildHdfpParams(nonce);
                            if (TextUtils.isEmpty(deviceFingerprintWithJson)) {
                                LogUtils.debug(TAG, "deviceFingerprintWithJson is empty");
                                ErrorBuryingPoint.reportError("CHAINTRAIN", "hdfpCheck", "client", "deviceFingerprintWithJson is empty");
                                return "";
                            }
                            LogUtils.debug(TAG, "checkDeviceAuthenticity nonce:" + nonce);
                            // The payload combines the nonce, fixed client and package strings,
                            // the app's SHA-256 signature hash, the device VAID, the fingerprint,
                            // a fixed encoded string, and the account token and open id.
                            String clientData = TrainPayloadFacade.encodeDevicePayload(new DevicePlayload(nonce, "vivoClient",
                                    "com.vivo.assistant", shaSign, DeviceIdUtils.getVaid(context), deviceFingerprintWithJson,
                                    "IBkgIP8PABIAAAAASXwoGe-EFv5RAQ8oze3czP9pDSafTnY97nie9-DAJboHphdrwBagZVUD2_iVBugmzOnWzeg2vX1dx5Dubq2FJCro2tL3tIXgq_spzFfKyOXXgtSF-58hfKBUGBlkX-JffSs95BuGO57BOV-UGoW9qKSRTSlVkxbpejbRxpmWVbc2PLu3SWG3aangbXGVDpLDkQA5nz5noO_o6c3aWyMHT1LXVRtsc8yB0OC7axMhJlDfSdYcBzvcotwSrYnchUOOajnVquIOC4_ApT26CV8xNeHbwPnhnjGoi_Ay2J0VaXTLW7H9o8dX7uYE-Poc_DJncE6tskpqxInnCSkzpdh9yg==",
                                    AccountManager2.getInstance().getVivoToken(), AccountManager2.getInstance().getOpenId()));
                            // An empty encoded payload leads to one retry. A second fingerprint is
                            // fetched with the same nonce, but only its emptiness is checked,
                            // because the retry payload reuses the first fingerprint.
                            if (!TextUtils.isEmpty(clientData)) {
                                LogUtils.debug(TAG, "checkDeviceAuthenticity data is not empty");
                                return clientData;
                            } else {
                                String hdfpParams = buildHdfpParams(nonce);
                                if (!TextUtils.isEmpty(hdfpParams)) {
                                    LogUtils.debug(TAG, "checkDeviceAuthenticity hdfpParams is not empty");
                                    String clientDataRetry = TrainPayloadFacade.encodeDevicePayload(new DevicePlayload(nonce, "vivoClient",
                                            "com.vivo.assistant", shaSign, DeviceIdUtils.getVaid(context), deviceFingerprintWithJson,
                                            "IBkgIP8PABIAAAAASXwoGe-EFv5RAQ8oze3czP9pDSafTnY97nie9-DAJboHphdrwBagZVUD2_iVBugmzOnWzeg2vX1dx5Dubq2FJCro2tL3tIXgq_spzFfKyOXXgtSF-58hfKBUGBlkX-JffSs95BuGO57BOV-UGoW9qKSRTSlVkxbpejbRxpmWVbc2PLu3SWG3aangbXGVDpLDkQA5nz5noO_o6c3aWyMHT1LXVRtsc8yB0OC7axMhJlDfSdYcBzvcotwSrYnchUOOajnVquIOC4_ApT26CV8xNeHbwPnhnjGoi_Ay2J0VaXTLW7H9o8dX7uYE-Poc_DJncE6tskpqxInnCSkzpdh9yg==",
                                            AccountManager2.getInstance().getVivoToken(), AccountManager2.getInstance().getOpenId()));
                                    LogUtils.debug(TAG, "checkDeviceAuthenticity vivoClient is empty:" + TextUtils.isEmpty(clientDataRetry));
                                    // The retry result is returned even when it is empty.
                                    return clientDataRetry;
                                } else {
                                    LogUtils.debug(TAG, "checkDeviceAuthenticity hdfpParams is empty");
                                    ErrorBuryingPoint.reportError("CHAINTRAIN", "hdfpCheck", "client", "hdfpParams is empty");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from fingerprinting or encoding is reported as "hdfp
                            // excp" with its message and falls through to the empty return.
                            LogUtils.error(TAG, "checkDeviceAuthenticity VDFPException:" + e.getMessage());
                            ErrorBuryingPoint.reportError("CHAINTRAIN", "hdfpCheck", "client", "hdfp excp:" + e.getMessage());
                        }
                        // Every path that produces no payload returns an empty string.
                        return "";
                    }

                    /**
                     * 返回打开的开关
                     *
                     * @return 打开记住的开关
                     */
                    @Override
                    public boolean isSupported(String action) {

                        // Maps each known action to one source: login state, guide agreement, bind
                        // state, status-bar card state, or a stored boolean preference.
                        // Preferences default to true, except key_12306_offline, which defaults to
                        // false and is inverted.
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        LogUtils.debug(TAG, "ISydeToDevAbility action is " + action);
                        // The action must be non-null to switch on it. An unlisted action leaves
                        // switchEnabled unchanged and returns the previous answer: after
                        // event_train_switch yields true, an unknown action also returns true.
                        switch (action) {
                            case "event_vivo_account_state":
                                switchEnabled = AccountManager2.getInstance().isLoggedIn();
                                break;
                            case "event_core_train_switch":
                                switchEnabled = sharedPreferences.getBoolean("obrivik_train_notification", true);
                                break;
                            case "event_authorized_switch":
                                switchEnabled = UiAuthUtils.isGuideAgreed(context);
                                break;
                            case "event_12306_enabled":
                                switchEnabled = !sharedPreferences.getBoolean("key_12306_offline", false);
                                break;
                            case "event_core_switch":
                                switchEnabled = sharedPreferences.getBoolean("obrivik_notification_selector", true);
                                break;
                            case "event_12306_bind_state":
                                switchEnabled = SydeToSdk.isSydeToBound();
                                break;
                            case "event_train_switch":
                                switchEnabled = sharedPreferences.getBoolean("train_select", true);
                                break;
                            case "event_assistant_switch":
                                switchEnabled = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).
                                        isStatusBarAICardEnable();
                                break;
                        }
                        return switchEnabled;
                    }

                    // Returns the account open id; getPackageName and getChannel below return the
                    // device VAID and the account token.
                    @Override
                    public String getAppVersion() {
                        return AccountManager2.getInstance().getOpenId();
                    }

                    /**
                     * 记录回调
                     */
                    @Override
                    public void setOperationListener(RailwayOperationListener iRailwayCallback) {
                        // Hands the SDK's operation listener to the registered UI service. If no
                        // UI service is registered, the listener is not kept for later.
                        ISydeToUIService uiService = (ISydeToUIService) ServiceRegistry.getInstance().get(ISydeToUIService.class);
                        if (uiService == null) {
                            LogUtils.warn(TAG, "registerDevConfigChange uiService is null");
                            return;
                        }
                        LogUtils.debug(TAG, "registerDevConfigChange iRailwayCallback : " + iRailwayCallback);
                        uiService.setRailwayCallback(iRailwayCallback);

                    }

                    /**
                     * 获取运营配置
                     */
                    @Override
                    public ChinaRailwayOperationBean getDefaultOperation() {
                        // Reads the "trainOperationBtn" function config and parses its value as
                        // JSON into a ChinaRailwayOperationBean. Returns null when the config map
                        // is null or has no non-null entry for that key.
                        ArrayMap<String, ConfigModel> functionConfigs =
                                LogicManagers.getFunctionConfigsManager().loadFunctionConfig();
                        if (functionConfigs != null && functionConfigs.containsKey("trainOperationBtn") && functionConfigs.get("trainOperationBtn") != null) {
                            LogUtils.debug(TAG, "trainOperationBtn value is :" + functionConfigs.get("trainOperationBtn").getValue());
                            return (ChinaRailwayOperationBean) GsonTool.fromJsonType(functionConfigs.get("trainOperationBtn").getValue(),
                                    new TypeToken<ChinaRailwayOperationBean>() {
                                    }.getType());
                        }else{
                            return null;
                        }
                    }

                    @Override
                    public String getPackageName() {
                         return  DeviceIdUtils.getVaid(context);
                    }

                    @Override
                    public String getChannel() {
                         return  AccountManager2.getInstance().getVivoToken();
                    }

                    @Override
                    public JiJianMode getJiJianModeParams() {
                        JiJianMode jijianMode = new JiJianMode();
                        // Icon color mode -1 or 0 turns the flag off and any other value, such as
                        // 2, turns it on. The raw mode and three icon colors are copied from
                        // ThemeIconManager, and backColorBright and monoStyle are always false.
                        jijianMode.setJiJianMode(ThemeIconManager.getInstance().getIconColorMode() != -1 && ThemeIconManager.getInstance().getIconColorMode() != 0);
                        jijianMode.setMode(ThemeIconManager.getInstance().getIconColorMode());
                        jijianMode.setBackColor(ThemeIconManager.getInstance().getIconBackColor());  // 获取背景色
                        jijianMode.setMainColor(ThemeIconManager.getInstance().getIconMainColor());
                        jijianMode.setForeColor(ThemeIconManager.getInstance().getIconForeColor());  // 获取图标前景色
                        jijianMode.setBackColorBright(false);
                        jijianMode.setMonoStyle(false);
                        return jijianMode;
                    }

                    @Override
                    public void jumpToScheduleAllActivity(String action, String notifyString, String notifyKey) {
                        // Passes the three arguments unchanged to startScheduleAllActivity, or
                        // does nothing when no train context interface is available.
                        ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().
                                getContextInterface(ITrainContextInterface.class);
                        LogUtils.info(TAG, "jumpToScheduleAllActivity trainContextInterface=" + trainContextInterface);
                        if (trainContextInterface != null) {
                            trainContextInterface.startScheduleAllActivity(action, notifyString, notifyKey);
                        }
                    }
                });

        // 没有绑定缓存时查询绑定状态
        if (!SydeToSdk.hasBindCache()) {
            // A query is posted to the train data handler only when the SDK has no cached bind
            // state. A bound result calls donateGuotieData, while unbound results and failures are
            // only logged.
            TrainDataManager.getInstance().getHandlerInstance().post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "start queryBindState");
                    SydeToSdk.querySydeToBindState(new RailwayStateCallback() {
                        @Override
                        public void callbackState(boolean isBind, String msg) {
                            LogUtils.debug(TAG, "China RailwaySdk.queryBindState isBind: " + isBind + " ,msg: " + msg);
                            if (isBind) {
                                donateGuotieData();
                            }
                        }
                        @Override
                        public void callbackFailure(String msg) {
                            LogUtils.debug(TAG, "China RailwaySdk callbackFailure msg: " + msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets the RailwaySdk business state to 1 first. It then donates through
     * RailwayDonateDataHelper with "CRGT_V2" when aiengine's donate version is supported at level
     * 2, and otherwise through TrainDonateDataHelper with "CRGT". Both paths pass 100 and null.
     */
    public void donateGuotieData() {
        LogUtils.debug(TAG, "stopGuotieData");
        RailwaySdk.setBusinessState(1);
        if (VersionSupportUtils.isAppVersionSupported("com.vivo.aiengine",
                "aiengine.order.donate.version", 2)) {
            RailwayDonateDataHelper.donateData(context, 100, "CRGT_V2", null);
        } else {
            TrainDonateDataHelper.sendDonateData(context, 100, null, "CRGT");
        }
    }

    /**
     * 停止中铁业务
     */
    public void stopRailway() {
        // Unregisters four services and the night-mode observer but not the UI service. Nothing
        // here calls into SydeToSdk.
        LogUtils.debug(TAG, "stopRailway :" + serviceStarted.get());
        // Returns when not started, so a stop without a start, or a second stop, unregisters
        // nothing.
        if (!serviceStarted.get()) {
            return;
        }
        // The flag is cleared before unregistering, so a callbackViews that runs after this point
        // takes its not-started branch.
        serviceStarted.set(false);
        // 注销服务
        ServiceRegistry.getInstance().unregister(ISydeToAuthService.class);
        ServiceRegistry.getInstance().unregister(ISydeToStateService.class);
        ServiceRegistry.getInstance().unregister(ISydeToGuideService.class);
        ServiceRegistry.getInstance().unregister(ISydeToStorage.class);
        nightModeSettings.unregisterNightModeObserver(context); // 移除日夜间模式监控
    }

    // the train module switches the business on and off through these
    public void enable() {
        startRailway();
    }

    /**
     * Like stopRailway, does nothing unless the business is started.
     */
    public void disable() {
        stopRailway();
    }

    /**
     * Drops the train beans kept locally, as when 12306 goes offline.
     */
    public void clearData() {
        // Delegates to the RailwayController for this manager's context; the started flag and
        // registered services are left as they are.
        RailwayController.getInstance(context).clearData();
    }

}
