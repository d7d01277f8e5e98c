/*
 * Connects the Norsabex flight SDK to the assistant and turns what the SDK sends back into cards,
 * donations and reports. startNorsabex registers five services in NorsabexServiceManager, links
 * night mode changes to the UI service, and initialises the SDK with two objects. The module
 * callback receives views, auth state, data reports and exceptions. The device ability object
 * answers the SDK's questions about the device and app. The singleton's shared state is views (the
 * last raw list from the SDK), cardIds (ids of the cards last built), pageName (used in click
 * reports) and the started flag, which pairs startNorsabex with stopNorsabex.
 */
package flight.norsabex;

import android.content.Context;
import android.os.FtBuild;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.api.IBindCallback;
import com.norsabex.flightsdk.business.api.IDevAbility;
import com.norsabex.flightsdk.business.api.IModuleCallback;
import com.norsabex.flightsdk.business.api.INorsabexCallback;
import com.vivo.railwaysdk.business.data.DataReportBean;
import com.norsabex.flightsdk.business.data.NorsabexFenceData;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.controller.storage.KVStorageManager;
import com.norsabex.flightsdk.event.data.JiJianMode;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.flight.FlightApplication;
import com.vivo.assistant.flight.norsabex.auth.INorsabexAuthService;
import com.vivo.assistant.flight.norsabex.function.INorsabexStateService;
import com.vivo.assistant.flight.norsabex.guide.INorsabexGuideService;
import com.vivo.assistant.flight.norsabex.storage.INorsabexStorage;
import com.vivo.assistant.flight.norsabex.ui.IUIService;
import com.vivo.assistant.flight.norsabex.ui.NorsabexUiService;
import com.vivo.assistant.vbs.beans.scene.flight.FlightBindInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import app.service2.SdkServiceRegistry;
import app.log3.DeviceIdUtils;
import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.agreement.ErrorBuryingPoint;
import flight6.FlightDataReport;
import flight6.FlightNotificationReporter;
import app.card6.TicketSourceUtils;
import app.card6.FlightUtils;
import flight.repository.FlightRepository;
import app.travel.util.UiVersionUtils;
import task.SafeRunnable;
import app.store.AppStoreJumper;
import zenleria.FfpmReporter;
import app.calendar2.ComponentUtils;
import app.auth.UiAuthUtils;
import app.flight.aipoll.NorsabexPollEvent;
import app.flight3.FlightObriVikManager;
import flight4.FlightDataManager;
import app.service4.NorsabexServiceManager;
import app.norsabex.NorsabexAuthServiceImpl;
import app.briletec.NorsabexStateServiceImpl;
import flight.guide.NorsabexGuideServiceImpl;
import app.lanmedor.NorsabexStorage;
import telvavia.CardManagerImpl;
import app.flight.sms.DonateDataHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton that wires the Norsabex SDK into the assistant. It registers the Norsabex services,
 * initialises the SDK with its callbacks, and tracks which card ids were last shown.
 */
public class NorsabexManager {
    private static final String TAG = "NorsabexInit";
    /**
     * The prefix joined with the VAID forms one device key, used for the repository bind lookup,
     * for the stored pref value and for queryDevId, so all three use the same string.
     */
    private static final String STATE_BIND_KEY_HEAD = "vaid_";

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    public static volatile NorsabexManager instance = null;
    /**
     * Holds the raw list from the last callbackViews, before duplicates are filtered out. It stays
     * null until the first callback, and isRecentCard reads it.
     */
    public List<Map<String, NorsabexUiView>> views;
    /**
     * Rebuilt by filterDuplicateViews and then passed to createNorsabexCard. A copy-on-write set
     * lets other code iterate it while it is being rewritten.
     */
    public Set<String> cardIds = new CopyOnWriteArraySet();
    public Context context;
    /**
     * Guards start and stop so that services are registered and unregistered only once per cycle.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    public NightModeSettings nightModeSettings;
    /**
     * Starts empty. It is sent with every button_click report, so it holds whatever page
     * setPageName set last.
     */
    public String pageName = "";

    /**
     * Stores the context and creates the night mode helper that startNorsabex and stopNorsabex
     * register and unregister.
     */
    public NorsabexManager(Context context) {
        this.context = context;
        if (nightModeSettings == null) {
            nightModeSettings = new NightModeSettings();
        }
    }

    /**
     * Does work only while the SDK reports it is not bound. It reads the stored bind info for this
     * device key, and only if that says bound does it ask the SDK to confirm. On a confirmed bind
     * the callback writes the device key to the "umertrip_auth_vaid" pref, and otherwise it writes
     * an empty string. A failure only logs, so the pref keeps its old value. startNorsabex runs
     * this as an IO task.
     */
    public final void queryBindState() {
        if (!NorsabexSdk.isNorsabexBind()) {
            FlightBindInfo flightBindInfo = new FlightRepository().queryBindInfo(STATE_BIND_KEY_HEAD + DeviceIdUtils.getVaid(this.context));
            JoviLog.debug(TAG, "queryNorsabexBindState bindInfo:" + flightBindInfo);
            // The negated condition passes only when the info, its data and its bind flag are all
            // non-null and true.
            if (!(flightBindInfo == null || flightBindInfo.getData() == null || !flightBindInfo.getData().isBind())) {
                NorsabexSdk.queryBindState(new IBindCallback() {

                    @Override
                    public void callbackState(boolean isBind, String str) {
                        JoviLog.debug(NorsabexManager.TAG, "isBind: " + isBind + " ,msg: " + str);
                        if (isBind) {
                            JoviLog.debug(NorsabexManager.TAG, "======write Bind VAID======");
                            GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info", "umertrip_auth_vaid", NorsabexManager.STATE_BIND_KEY_HEAD + DeviceIdUtils.getVaid(NorsabexManager.this.context));
                        } else {
                            GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info", "umertrip_auth_vaid", "");
                        }
                    }

                    @Override
                    public void callbackFailure(String str) {
                        JoviLog.debug(NorsabexManager.TAG, "callbackFailure msg: " + str);
                    }
                }, "assistantProcessStart");
            }
        }
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore the context passed in.
     */
    public static final NorsabexManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NorsabexManager.class) {
                if (instance == null) {
                    instance = new NorsabexManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing below ROM 14. Otherwise it runs once, until stopNorsabex clears the started
     * flag.
     */
    public void startNorsabex() {
        if (!VersionSupportUtils.isRom14OrAbove()) {
            JoviLog.debug(TAG, "romVersion is less than 14");
            return;
        }
        JoviLog.debug(TAG, "startNorsabex init:" + this.started.get());
        // The flag is set before any registration. A second call made while this block runs sees
        // true and returns.
        if (!this.started.get()) {
            this.started.set(true);
            NorsabexServiceManager.getInstance().register(INorsabexAuthService.class, new NorsabexAuthServiceImpl());
            NorsabexServiceManager.getInstance().register(INorsabexStateService.class, new NorsabexStateServiceImpl());
            NorsabexServiceManager.getInstance().register(INorsabexGuideService.class, new NorsabexGuideServiceImpl());
            NorsabexServiceManager.getInstance().register(INorsabexStorage.class, new NorsabexStorage());
            NorsabexServiceManager.getInstance().register(IUIService.class, new NorsabexUiService());
            // The UI service is fetched back from the registry so the night mode observer is bound
            // to the instance just registered.
            IUIService uiService = (IUIService) NorsabexServiceManager.getInstance().getService(IUIService.class);
            this.nightModeSettings.registerNightModeObserver(this.context, uiService);
            NorsabexSdk.init(FlightApplication.application, BusinessType.ASSISTANT, new IModuleCallback() {

                @Override
                public void callbackEnableState(boolean enabled) {
                }

                @Override
                public void callbackViews(List<Map<String, NorsabexUiView>> list) {
                    NorsabexManager.this.views = list;
                    IUIService uiService = (IUIService) NorsabexServiceManager.getInstance().getService(IUIService.class);
                    // The branches are checked in this order: no UI service, empty list, SDK
                    // disabled, SDK unbound, and only then are cards built. Each failing case
                    // donates a reason string ("uiService == null", "list is empty", "unenabled",
                    // "unbind") instead of building cards.
                    if (uiService == null) {
                        JoviLog.warn(NorsabexManager.TAG, "uiService is null");
                        // The donation tag is "NORSABEX_V2" when the aiengine meta version reaches
                        // 2, and "NORSABEX" otherwise. Every donation in this class uses the same
                        // choice.
                        DonateDataHelper.donateData(NorsabexManager.this.context, 100, null, VersionSupportUtils.isAppMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2) ? "NORSABEX_V2" : "NORSABEX", "uiService == null", null);
                        return;
                    } else if (list == null || list.size() <= 0) {
                        JoviLog.warn(NorsabexManager.TAG, "there is no data,pls check");
                        // Lets the UI service remove its cards before the empty result is stored.
                        uiService.checkICardBeanWhenNoNorsabex();
                        try {
                            INorsabexStorage storage = (INorsabexStorage) NorsabexServiceManager.getInstance().getService(INorsabexStorage.class);
                            // Storage may have been unregistered by stopNorsabex, so it is
                            // registered again rather than skipping the save.
                            if (storage == null) {
                                JoviLog.error(NorsabexManager.TAG, "iNorsabexService == null");
                                NorsabexServiceManager.getInstance().register(INorsabexStorage.class, new NorsabexStorage());
                                storage = (INorsabexStorage) NorsabexServiceManager.getInstance().getService(INorsabexStorage.class);
                            }
                            // A null list becomes an empty list, so storage saves an empty list
                            // rather than null.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            storage.saveNorsabexView(list);
                        } catch (Exception e) {
                            JoviLog.error(NorsabexManager.TAG, "catch DonateDataHelper.donateData : " + e);
                        } finally {
                            JoviLog.warn(NorsabexManager.TAG, "finally DonateDataHelper.donateData");
                            Context context = NorsabexManager.this.context;
                            DonateDataHelper.donateData(context, 100, null, VersionSupportUtils.isAppMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2) ? "NORSABEX_V2" : "NORSABEX", "list is empty", null);
                        }
                    } else if (!NorsabexSdk.isNorsabexEnabled()) {
                        JoviLog.warn(NorsabexManager.TAG, "the business is off,pls online");
                        Context context2 = NorsabexManager.this.context;
                        DonateDataHelper.donateData(context2, 100, null, VersionSupportUtils.isAppMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2) ? "NORSABEX_V2" : "NORSABEX", "unenabled", null);
                    } else if (!NorsabexSdk.isNorsabexBind()) {
                        JoviLog.warn(NorsabexManager.TAG, "the business unbind,pls bind first");
                        Context context3 = NorsabexManager.this.context;
                        DonateDataHelper.donateData(context3, 100, null, VersionSupportUtils.isAppMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2) ? "NORSABEX_V2" : "NORSABEX", "unbind", null);
                    } else {
                        JoviLog.debug(NorsabexManager.TAG, "callbackViews:" + list.size());
                        // The filter runs first because it refreshes cardIds, and
                        // createNorsabexCard receives both the filtered list and those ids.
                        uiService.createNorsabexCard(NorsabexManager.this.filterDuplicateViews(list), NorsabexManager.this.cardIds);
                    }
                }

                @Override
                public void callbackAuthState(boolean authState) {
                    JoviLog.debug(NorsabexManager.TAG, "callbackAuthState: " + authState);
                    if (!authState) {
                        IUIService uiService = (IUIService) NorsabexServiceManager.getInstance().getService(IUIService.class);
                        if (uiService != null) {
                            uiService.checkICardBeanWhenNoNorsabex();
                            DonateDataHelper.donateData(NorsabexManager.this.context, 100, new ArrayList(), VersionSupportUtils.isAppMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2) ? "NORSABEX_V2" : "NORSABEX", "no data", null);
                        }
                        NorsabexManager.this.restoreFlightCards();
                        DonateDataHelper.donateData(NorsabexManager.this.context, 100, new ArrayList(), VersionSupportUtils.isAppMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2) ? "NORSABEX_V2" : "NORSABEX", "callbackAuthState", null);
                        FlightDataManager.getInstance().requestUpdateCardInfo("callbackAuthState bind or unbind suggestion widget");
                        JoviLog.debug(NorsabexManager.TAG, "donateNorsabexData empty data");
                    }
                }

                @Override
                public void callbackConnectDie() {
                }

                @Override
                public void callbackServiceDisconnect() {
                }

                @Override
                public void callbackServiceConnected() {
                }

                @Override
                public void callbackDataReport(DataReportBean dataReportBean) {
                    JoviLog.debug(NorsabexManager.TAG, "callbackDataReport");
                    // action must not be null, because a switch on a null String throws
                    // NullPointerException. Actions not listed fall to default and are not
                    // reported.
                    String action = dataReportBean.getAction();
                    switch (action) {
                        case "delete_multi":
                        case "delete_single":
                            // The five fields are joined with commas, for example
                            // "delete_single,<api>,<scene>,<code>,<cardId>", all sent as one error
                            // detail.
                            ErrorBuryingPoint.reportError("FLIGHT", "norsabexDelete", "client", dataReportBean.getAction() + "," + dataReportBean.getApi() + "," + dataReportBean.getScene() + "," + dataReportBean.getCode() + "," + dataReportBean.getCardId());
                            break;
                        case "api_request":
                            FlightDataReport.reportRequestFailure(dataReportBean.getApi(), dataReportBean.getScene(), "", dataReportBean.getDesc());
                            break;
                        case "notification_create":
                            FlightNotificationReporter.reportNotificationCreate(NorsabexManager.this.context, dataReportBean.getCardId());
                            break;
                        case "api_response":
                            FlightDataReport.reportRequestFailureWithCode(dataReportBean.getApi(), dataReportBean.getScene(), "", dataReportBean.getCode(), dataReportBean.getDesc());
                            break;
                        case "button_click": {
                            String cardId = dataReportBean.getCardId();
                            // The recent flag is looked up in the raw views list. A card id that
                            // is not there reports false.
                            FlightDataReport.reportNorsabexFlightCardClickEvent(NorsabexManager.this.pageName, dataReportBean.getDesc(), "1#com.norsabex.android.msky.app", cardId, NorsabexManager.this.isRecentCard(cardId));
                            break;
                        }
                        default:
                            break;
                    }
                }

                @Override
                public void callbackException(int i, Exception exc) {
                    // Codes 1 to 4 each map to a separate event id, and any other code is not
                    // reported. Each report carries the exception message, the installed app's
                    // version code and the device VAID.
                    if (i == 1) {
                        FfpmReporter.reportFfpmWithThreeExData("10004_54", 2, 1, "", exc.getMessage(), String.valueOf(ComponentUtils.getVersionCode(NorsabexManager.this.context, "com.norsabex.android.msky.app")), DeviceIdUtils.getVaid(NorsabexManager.this.context));
                    } else if (i == 2) {
                        FfpmReporter.reportFfpmWithThreeExData("10004_56", 2, 1, "", exc.getMessage(), String.valueOf(ComponentUtils.getVersionCode(NorsabexManager.this.context, "com.norsabex.android.msky.app")), DeviceIdUtils.getVaid(NorsabexManager.this.context));
                    } else if (i == 3) {
                        FfpmReporter.reportFfpmWithThreeExData("10004_57", 2, 1, "", exc.getMessage(), String.valueOf(ComponentUtils.getVersionCode(NorsabexManager.this.context, "com.norsabex.android.msky.app")), DeviceIdUtils.getVaid(NorsabexManager.this.context));
                    } else if (i == 4) {
                        FfpmReporter.reportFfpmWithThreeExData("10004_58", 2, 1, "", exc.getMessage(), String.valueOf(ComponentUtils.getVersionCode(NorsabexManager.this.context, "com.norsabex.android.msky.app")), DeviceIdUtils.getVaid(NorsabexManager.this.context));
                    }
                }
            }, new IDevAbility() {

                @Override
                public void downloadNorsabex() {
                    JoviLog.debug(NorsabexManager.TAG, "downloadNorsabex");
                    // Opens the app store detail page for the app with auto-download turned on.
                    AppStoreJumper.INSTANCE.jumpToDetailAutoDownload(NorsabexManager.this.context, "", "com.norsabex.android.msky.app", "", "", true, "");
                }

                @Override
                public JiJianMode getJiJianModeParams() {
                    return FlightUtils.getJiJianMode();
                }

                @Override
                public NorsabexFenceData getNorsabexFenceData() {
                    return NorsabexPollEvent.getInstance().getFenceData();
                }

                @Override
                public float queryRomVersion() {
                    float romVersion = FtBuild.getRomVersion();
                    JoviLog.debug(NorsabexManager.TAG, "rom version:" + romVersion);
                    return romVersion;
                }

                @Override
                public boolean isAppAuth() {
                    return UiAuthUtils.isGuideAgreed(NorsabexManager.this.context);
                }

                @Override
                public void jumpToScheduleAllActivity(String str, String str2, String str3) {
                    ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).startScheduleAllActivity(str, str2, str3);
                }

                @Override
                public int queryUIVersion() {
                    return UiVersionUtils.getInstance().getUiVersion();
                }

                @Override
                public String queryDevId() {
                    // Returns the same prefixed key that queryBindState looks up, so the SDK and
                    // the repository use the same device identity.
                    return NorsabexManager.STATE_BIND_KEY_HEAD + DeviceIdUtils.getVaid(NorsabexManager.this.context);
                }

                @Override
                public boolean isAboveRom14Version() {
                    return VersionSupportUtils.isRom14OrAbove();
                }

                @Override
                public boolean isSupportNewUI() {
                    return VersionSupportUtils.isNewUiSupported(NorsabexManager.this.context, "card");
                }

                @Override
                public void registerDevConfigChange(INorsabexCallback iNorsabexCallback) {
                    IUIService uiService = (IUIService) NorsabexServiceManager.getInstance().getService(IUIService.class);
                    if (uiService == null) {
                        JoviLog.warn(NorsabexManager.TAG, "registerDevConfigChange uiService is null");
                        return;
                    }
                    JoviLog.debug(NorsabexManager.TAG, "registerDevConfigChange");
                    uiService.setNorsabexCallback(iNorsabexCallback);
                }

                @Override
                public void unregisterDevConfigChange(INorsabexCallback iNorsabexCallback) {
                    // Clears the stored callback whatever argument is passed, so it also removes a
                    // callback registered by someone else.
                    IUIService uiService = (IUIService) NorsabexServiceManager.getInstance().getService(IUIService.class);
                    if (uiService == null) {
                        JoviLog.warn(NorsabexManager.TAG, "unregisterDevConfigChange uiService is null");
                        return;
                    }
                    JoviLog.debug(NorsabexManager.TAG, "unregisterDevConfigChange");
                    uiService.setNorsabexCallback(null);
                }
            });
            // Logs only whether the SDK's KV store already holds a bind state. Nothing depends on
            // it.
            JoviLog.debug(TAG, "is containsNorsabexBindKey : " + KVStorageManager.getKVStorage("norsabex").containsKey("norsabexBindState"));
            // The bind check needs both the guide agreement and the status bar AI setting. It runs
            // as an IO task instead of on the calling thread.
            if (UiAuthUtils.isGuideAgreed(this.context) && UiAuthUtils.isStatusBarAiEnabled(this.context)) {
                SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {

                    @Override
                    public void catchRun() {
                        NorsabexManager.this.queryBindState();
                    }
                });
            } else {
                // When the conditions are not met, the bind state cached in the SDK store is only
                // logged and not refreshed.
                JoviLog.debug(TAG, "is Norsabex bind : " + KVStorageManager.getKVStorage("norsabex").getBoolean("norsabexBindState"));
            }
        }
    }

    /**
     * Undoes startNorsabex only when it is started. IUIService is unregistered last because its
     * card wrapper is fetched from the registry, so it must still be registered here.
     */
    public void stopNorsabex() {
        JoviLog.debug(TAG, "stopNorsabex :" + this.started.get());
        if (this.started.get()) {
            this.started.set(false);
            NorsabexServiceManager.getInstance().unregister(INorsabexAuthService.class);
            NorsabexServiceManager.getInstance().unregister(INorsabexStateService.class);
            NorsabexServiceManager.getInstance().unregister(INorsabexGuideService.class);
            NorsabexServiceManager.getInstance().unregister(INorsabexStorage.class);
            // The UI service is cast and used directly here, so it must still be in the registry
            // when stop runs.
            CardManagerImpl.getInstance().removeWrapper(((IUIService) NorsabexServiceManager.getInstance().getService(IUIService.class)).getCardWrapper());
            this.nightModeSettings.unregisterNightModeObserver(this.context);
            NorsabexServiceManager.getInstance().unregister(IUIService.class);
        }
    }

    // Keeps only the first view per card id and records the ids in cardIds.
    public List<Map<String, NorsabexUiView>> filterDuplicateViews(List<Map<String, NorsabexUiView>> list) {
        // Clearing first makes cardIds hold only the ids from this list. Maps without an
        // "assistant_main" view are dropped, and later maps that repeat an id are skipped.
        // Example: [A(id1), B(id2), C(id1), D(no main view)] returns [A, B] and leaves cardIds as
        // {id1, id2}.
        this.cardIds.clear();
        ArrayList arrayList = new ArrayList();
        for (Map<String, NorsabexUiView> map : list) {
            JoviLog.debug(TAG, "map : " + map.toString());
            NorsabexUiView norsabexUiView = map.get("assistant_main");
            if (norsabexUiView == null) {
                JoviLog.debug(TAG, "there is no data ");
            } else if (this.cardIds.contains(norsabexUiView.getCardId())) {
                JoviLog.debug(TAG, "contains flight:" + norsabexUiView.getCardId());
            } else {
                JoviLog.debug(TAG, "distinctByFlightId flightId:" + norsabexUiView.getCardId());
                this.cardIds.add(norsabexUiView.getCardId());
                arrayList.add(map);
            }
        }
        return arrayList;
    }

    /**
     * Scans the raw views list in order and returns the recent flag of the first "assistant_main"
     * view whose id matches. TextUtils.equals treats two nulls as equal. When nothing matches, the
     * result is false.
     */
    public boolean isRecentCard(String cardId) {
        for (Map<String, NorsabexUiView> map : this.views) {
            NorsabexUiView norsabexUiView = map.get("assistant_main");
            if (norsabexUiView == null) {
                JoviLog.debug(TAG, "there is no data ");
            } else if (TextUtils.equals(cardId, norsabexUiView.getCardId())) {
                JoviLog.debug(TAG, "match cardId");
                return norsabexUiView.isRecentCategory();
            }
        }
        return false;
    }

    /**
     * Resends the obriVik notification for each local, non-sync flight card that has a notification
     * type. Each send is posted to the work handler 2000 ms later. Card info is cast to
     * FlightTicket, so other card info types do not fit here.
     */
    public void restoreFlightCards() {
        List<ICardBean> flightCardBeans = FlightUtils.getFlightCardBeans();
        // A null or empty card list ends the method early, so no notification is posted.
        if (flightCardBeans == null || flightCardBeans.size() == 0) {
            JoviLog.debug(TAG, "restoreNotManualFlightCards no flight card");
            return;
        }
        Iterator<ICardBean> it = flightCardBeans.iterator();
        while (it.hasNext()) {
            FlightTicket flightTicket = (FlightTicket) it.next().getCardInfoSerializable();
            // Tickets from a sync source are skipped, so only locally created flight cards are
            // restored.
            if (flightTicket != null && !TicketSourceUtils.isSyncSource(flightTicket)) {
                FlightObriVikManager.getInstance();
                final String obriVikNotificationType = FlightObriVikManager.getObriVikNotificationType(flightTicket);
                // An empty type means the ticket has no notification to resend.
                if (!TextUtils.isEmpty(obriVikNotificationType)) {
                    // Each ticket gets its own runnable holding that ticket and its type. All are
                    // posted during the loop with the same 2000 ms delay, so they run close
                    // together, in card order, on the work handler.
                    FlightDataManager.getInstance().getWorkHandler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            JoviLog.debug(NorsabexManager.TAG, "restoreNotManualFlightCards send obrivik: " + obriVikNotificationType);
                            FlightObriVikManager.getInstance().sendNotificationDirect(flightTicket, obriVikNotificationType);
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * The value stored here is the page name attached to later button_click reports.
     */
    public void setPageName(String pageName) {
        JoviLog.debug(TAG, "setPageName: " + pageName);
        this.pageName = pageName;
    }
}
