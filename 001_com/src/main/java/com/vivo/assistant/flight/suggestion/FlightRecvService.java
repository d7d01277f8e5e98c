/*
 * Builds flight card content for combined widgets, for a copilot request and for a headset voice
 * request, through three wrapper fields that callers reach on this object. Widget build requests
 * pass through LV_BUSINESS_TEMP_SERVICE. They take the new-UI path when "lv" is supported and the
 * old 2x2 or 4x2 path otherwise. Each path writes a bundle into the bean before it reports a
 * status code to the callback. Dynamic updates call onWidgetResumeRefreshNewCard with action 2,
 * which may post a 3000 ms message to mHandler. That message rebuilds the card with action 3,
 * which posts nothing further. mLock serializes the build requests, and mLastResumeTime and
 * mResumeTime keep per-card timing between calls.
 */
package com.vivo.assistant.flight.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.os.FtBuild;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import core.widget.CombWdBeanManager;

import com.norsabex.flightsdk.business.data.EnvironmentConfig;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import business.BusinessWrapperFactory;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.business.utils.VibrancyEffectUtil;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.controller.policy.NorsabexPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.norsabex.flightsdk.controller.storage.KVStorageManager;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.recservice.headset.inter.IHeadSetWrapper;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.assistant.vbs.beans.scene.flight.FlightIntegrateData;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.ui.ICardBean;

import app.service2.SdkServiceRegistry;

import app.util3.Logger;

import app.flight.sms.FlightNormalTemplate;
import app.flight.sms.FlightSmsTemp;
import app.flight.sms.FlightNorsabexTemplate;
import app.flight.sms.NorsabexUIHelper;
import app.flight.sms.SuggestUtils;
import app.flight.sms.NorsabexCardBuilder;

import app.travel.util.CardSortUtils;
import app.jalrarex.NorsabexCardUtil;
import app.train.card.FlightProtocolHelper;
import app.utils.AppUtils;
import app.prefs.GenericPrefs;
import telvavia.CardManagerImpl;
import flight6.FlightDataReport;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Flight card provider for combined widgets on two hosts ("com.vivo.mirafen" and
 * "com.evmerel.launcher2"), for copilot requests and for headset broadcast text. Flight widget beans
 * are found by service ids "100107" and "100108".
 */
@Keep
public class FlightRecvService {
    private static final String TAG = "FlightRecvService";
    /**
     * earStatus values read from the headset skill params; each one selects a group of broadcast
     * text templates in headSetWrapper.
     */
    private static final String BOARDING_OPEN = "boardingOpen";
    private static final String BOARDING_URGE = "boardingUrge";
    private static final String CANCEL = "cancel";
    private static final String DELAY = "delay";
    private static final String BOARD_GATE_CHANGE = "boardGateChange";
    private static final String CAROUSEL_CHANGE = "carouselChange";
    private static final String TERMINAL_CHANGE = "terminalChange";
    /**
     * Held for the whole of each 2x2, 4x2 and copilot build request, so those requests run one at
     * a time and their bundle writes into beans do not overlap.
     */
    private final Object mLock = new Object();
    /**
     * Time of the last accepted dynamic-update refresh per widget unique id.
     * onDynamicUpdateService is the only writer, and it uses this map to drop refreshes that come
     * within 3000 ms of the previous one.
     */
    private HashMap<String, Long> mLastResumeTime = new HashMap<>();
    private Context mContext;
    /**
     * Vibrancy support as last read, at construction or at the start of each old-path build;
     * updateBean rebuilds when the current value differs from it.
     */
    private boolean isSupportVibrancy;
    /**
     * Keyed by "<cardId>_<PolicyType>", this holds the time a card was first seen on resume in the
     * ticket-bought or terminal-change state. It lives in memory, and handleResumeTimeByStatus
     * seeds it from prefs.
     */
    private Map<String, Long> mResumeTime = new ConcurrentHashMap<>();
    /**
     * Carousel timer. Each message's what is the widget sceneType (1 = mirafen, 2 = launcher2) and
     * its obj is the widget unique id. Messages are posted 3000 ms after a resume refresh.
     */
    private Handler mHandler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.flight", "travelHandler").getLooper(), new Handler.Callback() {

        // Finds the bean whose unique id matches the message and rebuilds it with action 3. It
        // stops at the first match, and only a non-empty bundle is stored and pushed to the host
        // through onBusinessUpdate. Action 3 schedules no further message, so each resume gives at
        // most one carousel step.
        public final void refreshMatchingBeans(final int sceneType, final String uniqueId, @NotNull final List<CombWdBean> beans) {
            for (CombWdBean combBean : beans) {
                if (combBean != null && TextUtils.equals(uniqueId, combBean.getUniqueId())) {
                    Bundle bundle = onWidgetResumeRefreshNewCard(sceneType, 3, combBean);
                    if (bundle == null || bundle.isEmpty()) {
                        Logger.debug(TAG, "onCarousel3s bundle is null");
                    } else {
                        // The bean is stamped with the refresh time and gets the new bundle before
                        // the update is sent, so the pushed bean carries both.
                        combBean.setChangedTime(System.currentTimeMillis());
                        combBean.setBundle("TEMP_JSON", bundle);
                        WdBusinessWrapper wdBusinessWrapper = getLV_BUSINESS_TEMP_SERVICE();
                        wdBusinessWrapper.onBusinessUpdate(sceneType, combBean);
                    }
                    break;
                }
            }
        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            int what = msg.what;
            // The posts in onWidgetResumeRefreshNewCard put the widget unique id here as a String.
            String uniqueId = (String) msg.obj;
            Logger.debug(TAG, "handleMessage what:" + what + ",uniqueId:" + uniqueId);
            List<CombWdBean> launcher2Beans;
            List<CombWdBean> mirafen2Beans;
            // what 1 and 2 choose the host whose flight beans are searched; any other value is
            // logged and ignored.
            switch (what) {
                case 1:
                    mirafen2Beans = CombWdBeanManager.INSTANCE
                            .getCombWdBeansByBusinessAndServiceId("com.vivo.mirafen",
                                    Arrays.asList("100107", "100108"));
                    refreshMatchingBeans(what, uniqueId, mirafen2Beans);
                    break;
                case 2:
                    launcher2Beans = CombWdBeanManager.INSTANCE
                            .getCombWdBeansByBusinessAndServiceId("com.evmerel.launcher2",
                                    Arrays.asList("100107", "100108"));
                    refreshMatchingBeans(what, uniqueId, launcher2Beans);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which adds nothing
            // here because none is overridden.
            return false;
        }
    });

    public FlightRecvService(Context context) {
        mContext = context;
        // The vibrancy support read at construction is the first baseline for updateBean's change
        // check.
        isSupportVibrancy = VibrancyEffectUtil.isSupportVibrancyEffect(context);
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public String getServiceId() {
            return "flight";
        }

        @Override
        public void onCombWidgetCreate(int sceneType, CombWdBean data) {
            Logger.debug(TAG, "onCombWidgetCreate");
        }

        @Override
        public void onDynamicUpdateService(final int sceneType, CombWdBean comb) {
            Logger.debug(TAG, "onDynamicUpdateService");
            if (comb == null) {
                Logger.warn(TAG, "dynamicUpdateService bean is null");
                return;
            }
            String serviceId = WdBusinessService.getAieId(comb.getUniqueId());
            if (!isFlightService(serviceId)) {
                Logger.warn(TAG, "dynamicUpdateService bean is not flight service");
                return;
            }
            if (!VersionSupportUtils.isVersionSupported(mContext, "lv")) {
                updateBean(sceneType, comb);
                return;
            }
            // With no stored time the default 0 makes the gap the full current epoch time, so a
            // card's first update always passes. abs turns a clock stepped backwards into a
            // positive gap.
            long temp = Math.abs(System.currentTimeMillis() - mLastResumeTime.getOrDefault(comb.getUniqueId(), 0L));
            if (temp < 3000) {
                Logger.debug(TAG, "onDynamicUpdateService less than 3s");
                return;
            }
            // The timestamp is stored before the build, so a build that fails still opens a new 3
            // s window.
            mLastResumeTime.put(comb.getUniqueId(), System.currentTimeMillis());
            // Action 2 marks a resume refresh. Besides building, it may record resume time,
            // schedule the carousel message and ask the SDK to refresh.
            Bundle bundle = onWidgetResumeRefreshNewCard(sceneType, 2, comb);
            if (bundle == null || bundle.isEmpty()) {
                Logger.debug(TAG, "onDynamicUpdateService bundle is null");
                return;
            }
            comb.setChangedTime(System.currentTimeMillis());
            comb.setBundle("TEMP_JSON", bundle);
        }

        @Override
        public void onCombWidgetHide(int sceneType, CombWdBean data) {
            Logger.debug(TAG, "onCombWidgetHide sceneType:" + sceneType);
        }

        @Override
        public void onCombWidgetDestroy(int sceneType, CombWdBean data) {
            Logger.debug(TAG, "onCombWidgetDestroy sceneType:" + sceneType);
            // Drops pending carousel messages for this host, since their what equals the
            // sceneType.
            mHandler.removeMessages(sceneType);
        }

        @Override
        public void enable() {
            Logger.debug(TAG, "enable");
            super.enable();
        }

        @Override
        public void disable(int scene, CombWdBean data) {
            List<CombWdBean> launcher2Beans = CombWdBeanManager.INSTANCE
                    .getCombWdBeansByBusinessAndServiceId("com.evmerel.launcher2",
                            Arrays.asList("100107", "100108"));
            List<CombWdBean> mirafen2Beans = CombWdBeanManager.INSTANCE
                    .getCombWdBeansByBusinessAndServiceId("com.vivo.mirafen",
                            Arrays.asList("100107", "100108"));
            Logger.debug(TAG, "disable launcher2Beans size:" + launcher2Beans.size()
                    + ",mirafen2Beans size:" + mirafen2Beans.size());
            if (launcher2Beans.isEmpty()) {
                mHandler.removeMessages(2);
            }
            if (mirafen2Beans.isEmpty()) {
                mHandler.removeMessages(1);
            }
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean bean) {
            if (VersionSupportUtils.isVersionSupported(context, "lv")) {
                String cardId = WdBusinessService.getCardId(bean.getUniqueId());
                if (TextUtils.isEmpty(cardId)) {
                    Logger.debug(TAG, "isCustomBusinessSupport cardId is empty");
                    return false;
                }
                // The test ignores case, so "FLIGHT_12" counts as an SMS flight card and skips the
                // Norsabex lookup.
                if (cardId.toLowerCase().contains("flight")) {
                    return true;
                }
                NorsabexFlightBean norsabexFlightBean = NorsabexCardUtil.getInstance().findFlightBean(cardId, NorsabexController.getInstance(mContext).queryAllDatas());
                if (norsabexFlightBean == null) {
                    Logger.debug(TAG, "isCustomBusinessSupport norsabexFlightBean is null");
                    return false;
                }
                // Mode 2 with an empty Bundle, the same call that handleResumeTimeByStatus makes.
                PolicyType flightStatus = NorsabexPolicy.onPolicyChoose(mContext, 2, norsabexFlightBean.getCardId(), Bundle.EMPTY);
                if (flightStatus == null) {
                    Logger.debug(TAG, "isCustomBusinessSupport flightStatus is null");
                    return true;
                }
                boolean isNotSupport22 = flightStatus == PolicyType.CHECKEDIN
                        || flightStatus == PolicyType.SECURITYCHECKED
                        || flightStatus == PolicyType.BOARDSTART
                        || flightStatus == PolicyType.BOARDURGE
                        || flightStatus == PolicyType.BOARDEND
                        || flightStatus == PolicyType.BOARDED
                        || flightStatus == PolicyType.INFLIGHT
                        || flightStatus == PolicyType.ARRIVE
                        || flightStatus == PolicyType.GATECHANGE
                        || flightStatus == PolicyType.CANCEL
                        || flightStatus == PolicyType.TERMINALCHANGE;
                // For example, a size-22 bean whose flight is BOARDED is refused, while a size-42
                // bean for the same flight is accepted.
                if (isNotSupport22 && bean.getCardSize() == 22) {
                    Logger.debug(TAG, "isCustomBusinessSupport isNotSupport22 :" + isNotSupport22);
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isDynamicUpdateService() {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            List<CombWdBean> combWdBeans = CombWdBeanManager.INSTANCE
                    .getCombWdBeansByBusinessAndServiceIds(
                            Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"),
                            Arrays.asList("100108", "100107"));
            if (combWdBeans.isEmpty()) {
                return true;
            }
            return false;
        }

        @Override
        public String getBusinessReportParams(String cardId, int format, String type, CombWdBean wdBean, Bundle extras) {
            if (wdBean != null) {
                Logger.debug(TAG, "buryScene = " + format);
                if (format == 1 || format == 2 || format == 11 || format == 12) {
                    if (TextUtils.equals("create_type", type)) {
                        return FlightDataReport.getCreateTypeByCardId(wdBean);
                    }
                    if (TextUtils.equals("pendant", type)) {
                        return FlightDataReport.getPendantCreateType(wdBean);
                    }
                    return "";
                }
                if (format == 10) {
                    return getFlightJsonString(wdBean);
                }
            }
            return "";
        }

        @Override
        public void getBusiness2X2TempData(final String cardId, final CombWdBean bean, final String resumeFlag, final IBusinessCallback callback) {
            synchronized (mLock) {
                String aieId = WdBusinessService.getAieId(bean.getUniqueId());
                Logger.debug(TAG, "getBusiness2X2TempData aieId:" + aieId + ",cardId:" + cardId);
                if (!TextUtils.isEmpty(aieId)) {
                    if (TextUtils.isEmpty(cardId)) {
                        Logger.debug(TAG, "getBusiness2X2TempData cardId is empty");
                        ResultDispatcher.INSTANCE.invokeCallback(callback, 616, "4x2 cardId is empty", "FLIGHT");
                        return;
                    }
                    LvExecuteResult lvExecuteResult = new LvExecuteResult();
                    // "lv" support picks the builder: the new-UI path is shared with 4x2, and the
                    // old path builds a size-22 view.
                    if (VersionSupportUtils.isVersionSupported(mContext, "lv")) {
                        handleNewUiTemp(cardId, aieId, bean, resumeFlag, callback, lvExecuteResult);
                    } else {
                        getOld22Temp(cardId, bean, resumeFlag, callback);
                    }
                } else {
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", bean.getUniqueId());
                }
            }
        }

        @Override
        public void getBusiness4X2TempData(final String cardId, final CombWdBean bean, final String resumeFlag, final IBusinessCallback callback) {
            synchronized (mLock) {
                String aieId = WdBusinessService.getAieId(bean.getUniqueId());
                Logger.debug(TAG, "getBusiness4X2TempData aieId:" + aieId + ",cardId:" + cardId);
                if (!TextUtils.isEmpty(aieId)) {
                    if (TextUtils.isEmpty(cardId)) {
                        Logger.debug(TAG, "getBusiness4X2TempData cardId is empty");
                        ResultDispatcher.INSTANCE.invokeCallback(callback, 616, "4x2 cardId is empty", "FLIGHT");
                        return;
                    }
                    LvExecuteResult lvExecuteResult = new LvExecuteResult();
                    if (VersionSupportUtils.isVersionSupported(mContext, "lv")) {
                        handleNewUiTemp(cardId, aieId, bean, resumeFlag, callback, lvExecuteResult);
                    } else {
                        getOld42Temp(cardId, bean, resumeFlag, callback);
                    }
                } else {
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", bean.getUniqueId());
                }
            }
        }

        // New-UI build with action 1. Cards whose id does not contain "flight" come from the
        // Norsabex data set, and the rest come from SMS flight tickets. On success the result is
        // stored under "TEMP_JSON".
        public final void handleNewUiTemp(String cardId, String aieId, CombWdBean bean, String resumeFlag, IBusinessCallback callback, LvExecuteResult lvExecuteResult) {
            Logger.debug(TAG, "handleNewUiTemp cardId=" + cardId + ",aieId=" + aieId);
            Bundle bundle = null;
            // Ids without "flight" in any case are looked up among all Norsabex data; no match
            // reports 616 with the card id.
            if (!cardId.toLowerCase().contains("flight")) {
                NorsabexFlightBean norsabexFlightBean = NorsabexCardUtil.getInstance().findFlightBean(cardId, NorsabexController.getInstance(mContext).queryAllDatas());
                if (norsabexFlightBean == null) {
                    Logger.debug(TAG, "handleNewUiTemp cardId isn't exist");
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 616, "4x2 cardId isn't exist:" + cardId, "FLIGHT");
                    return;
                }
                // The aieId is derived again from the bean. Both callers derive their aieId
                // argument the same way, so the two values agree.
                bundle = NorsabexCardBuilder.createNorsabexView(mContext, WdBusinessService.getAieId(bean.getUniqueId()),
                        1, norsabexFlightBean, lvExecuteResult);
                // On this branch an empty bundle counts as failure as well as null.
                // dispatchResultWithDefault receives lvExecuteResult so the builder's own outcome
                // can feed the reported result.
                if (bundle == null || bundle.isEmpty()) {
                    Logger.debug(TAG, "handleNewUiTemp norsabex bundle is null");
                    ResultDispatcher.INSTANCE.dispatchResultWithDefault(lvExecuteResult, callback, "FLIGHT",
                            502, "umetripcard bundle is empty, temp type is JSON");
                    return;
                }
                bean.setBundle("TEMP_JSON", bundle);
            } else {
                // -1 marks a failed parse. "FLIGHT_7" gives 7, while "FLIGHT_x" throws and stays
                // -1. replace is case-sensitive, so only the exact "FLIGHT_" prefix is removed.
                int flightCardId = -1;
                try {
                    flightCardId = Integer.parseInt(cardId.replace("FLIGHT_", ""));
                } catch (Exception e) {
                    Logger.error(TAG, "handleNewUiTemp flightData is error:" + e.getMessage());
                }
                if (flightCardId == -1) {
                    Logger.debug(TAG, "handleNewUiTemp flightCardId is error: cardId=" + cardId);
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 616, "4x2 nor cardId isn't exist:" + cardId, "FLIGHT");
                    return;
                }
                FlightTicket flightTicket = SuggestUtils.getFlightCardData(flightCardId);
                if (flightTicket == null) {
                    Logger.debug(TAG, "handleNewUiTemp flightTicket is error: cardId=" + cardId);
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 616, "4x2 nor flightTicket isn't exist:" + cardId, "FLIGHT");
                    return;
                }
                // Action 1 and the bean's sceneType feed the SMS template. Only null counts as
                // failure here, so an empty bundle is still stored and reported as success.
                bundle = FlightNormalTemplate.getInstance(mContext).wrapperFlightNormalCard(cardId, aieId, bean.sceneType, 1, flightTicket, lvExecuteResult);
                if (bundle == null) {
                    Logger.debug(TAG, "handleNewUiTemp normal bundle is null");
                    ResultDispatcher.INSTANCE.dispatchResultWithDefault(lvExecuteResult, callback, "FLIGHT",
                            502, "norcard bundle is empty, temp type is JSON");
                    return;
                }
                bean.setBundle("TEMP_JSON", bundle);
            }
            Logger.debug(TAG, "contains data : " + bean);
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", "FLIGHT");
        }

        // Old 2x2 build, used when "lv" is not supported. It prefers the Norsabex SDK view and
        // falls back to the SMS flight template.
        public final void getOld22Temp(String cardId, CombWdBean bean, String resumeFlag, IBusinessCallback callback) {
            // Refreshes the vibrancy baseline that updateBean compares against.
            isSupportVibrancy = VibrancyEffectUtil.isSupportVibrancyEffect(mContext);
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            Logger.debug(TAG, "getOld22Temp " + bean + " aieId:" + aieId + ",cardId:" + cardId);
            EnvironmentConfig environmentConfig = new EnvironmentConfig();
            // The vibrancy bundle is attached only on ROM 16.0 or newer with the V3 space feature.
            // Its contentType is 1 for scene 2 and 2 for every other scene.
            if (FtBuild.getRomVersion() >= 16.0f) {
                if (VibrancyEffectUtil.isV3SpaceFeature()) {
                    Bundle vibrancyEffectBundle = new Bundle();
                    vibrancyEffectBundle.putBoolean("isSupportVibrancyEffect", true);
                    vibrancyEffectBundle.putInt("contentType", (bean.sceneType == 2) ? 1 : 2);
                    environmentConfig.setVibrancyEffectBundle(vibrancyEffectBundle);
                }
            }
            // 22 requests the 2x2 view from the SDK; a null view means the SDK has none for this
            // card, and the SMS template is used instead.
            NorsabexUiView norsabexUiView = NorsabexSdk.getUIView(22, cardId, environmentConfig);
            LvExecuteResult lvExecuteResult = new LvExecuteResult();
            Bundle bundle = null;
            // An SDK view is stored under "TEMP_VIEW" and the SMS template under "TEMP_NORMAL".
            // The bundle is stored before the null check, so a null result is still written under
            // that key.
            if (norsabexUiView != null) {
                bundle = FlightNorsabexTemplate.getInstance(mContext).wrapperFlightNorsabexCard(cardId, aieId, resumeFlag, norsabexUiView, bean.sceneType, lvExecuteResult);
                bean.setBundle("TEMP_VIEW", bundle);
            } else {
                bundle = FlightSmsTemp.getInstance(mContext).
                        buildFlightCardBundle(cardId, aieId, resumeFlag, SuggestUtils.shouldShowFlightGuide(cardId, mContext), lvExecuteResult);
                bean.setBundle("TEMP_NORMAL", bundle);
            }
            // The failure message quotes the bean's temp type, so the log shows which key the null
            // bundle went under.
            if (bundle == null) {
                Logger.debug(TAG, "getOld22Temp bundle is null");
                ResultDispatcher.INSTANCE.dispatchResultWithDefault(lvExecuteResult, callback, "FLIGHT",
                        502, "2x2 card bundle is empty,card type is " + bean.getTempType());
                return;
            }
            Logger.debug(TAG, "getOld22Temp data : " + bean);
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", "FLIGHT");
        }

        public final void getOld42Temp(String cardId, CombWdBean bean, String resumeFlag, IBusinessCallback callback) {
            // Old 4x2 build: the same steps as getOld22Temp with view size 42, plus its own
            // empty-aieId check that reports 600 before any SDK call.
            isSupportVibrancy = VibrancyEffectUtil.isSupportVibrancyEffect(mContext);
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            Logger.debug(TAG, "getOld42Temp " + bean + " aieId:" + aieId + ",cardId:" + cardId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "4X2 card aieId is empty", "FLIGHT");
                return;
            }
            EnvironmentConfig environmentConfig = new EnvironmentConfig();
            if (FtBuild.getRomVersion() >= 16.0f) {
                if (VibrancyEffectUtil.isV3SpaceFeature()) {
                    Bundle vibrancyEffectBundle = new Bundle();
                    vibrancyEffectBundle.putBoolean("isSupportVibrancyEffect", true);
                    vibrancyEffectBundle.putInt("contentType", (bean.sceneType == 2) ? 1 : 2);
                    environmentConfig.setVibrancyEffectBundle(vibrancyEffectBundle);
                }
            }
            NorsabexUiView norsabexUiView = NorsabexSdk.getUIView(42, cardId, environmentConfig);
            // The view is logged here, unlike in the 2x2 build, to trace which branch a 4x2 card
            // takes.
            Logger.debug(TAG, "getOld42Temp norsabexUiView " + norsabexUiView);
            LvExecuteResult lvExecuteResult = new LvExecuteResult();
            Bundle bundle = null;

            if (norsabexUiView != null) {
                bundle = FlightNorsabexTemplate.getInstance(mContext).wrapperFlightNorsabexCard(cardId, aieId, resumeFlag, norsabexUiView, bean.sceneType, lvExecuteResult);
                bean.setBundle("TEMP_VIEW", bundle);
            } else {
                bundle = FlightSmsTemp.getInstance(mContext).
                        buildFlightCardBundle(cardId, aieId, resumeFlag, SuggestUtils.shouldShowFlightGuide(cardId, mContext), lvExecuteResult);
                bean.setBundle("TEMP_NORMAL", bundle);
            }
            if (bundle == null) {
                Logger.debug(TAG, "getOld42Temp bundle is null");
                ResultDispatcher.INSTANCE.dispatchResultWithDefault(lvExecuteResult, callback, "FLIGHT",
                        502, "4x2 card bundle is empty, temp type is " + bean.getTempType());
                return;
            }
            // The 200 result is sent only after the bundle has been stored on the bean, so the
            // host can read it once notified.
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", "FLIGHT");
        }

        public final void updateBean(int sceneType, CombWdBean bean) {
            // Version code of the suggestion app; a value below 1 alone forces a rebuild.
            int serviceCode = AppUtils.getTargetAssistantVersion(mContext, "com.vivo.suggestion");
            boolean jiJianModeNoChange = serviceCode < 1;

            boolean vibrancyNoChange = (isSupportVibrancy == VibrancyEffectUtil.isSupportVibrancyEffect(mContext));
            // A rebuild happens when forceUpdate is set, when that version code is below 1, or
            // when vibrancy support changed since the last build. If none holds, it only logs.
            if (bean.getExtra().getBoolean("forceUpdate", false)
                || jiJianModeNoChange || !vibrancyNoChange) {
                // Aligns the bean's scene with the caller, because the old builders read
                // bean.sceneType for the vibrancy contentType and the SMS template.
                if (bean.sceneType != sceneType) bean.sceneType = sceneType;
                // Size 22 goes to the 2x2 request; every other size goes to the 4x2 one. Both take
                // the card id from CombWdChecker and pass a null callback.
                if (bean.getCardSize() == 22) {
                    String cardId = CombWdChecker.getCardId(bean.getUniqueId());
                    getBusiness2X2TempData(cardId, bean, "norsabexResumeFlag", null);
                } else {
                    String cardId = CombWdChecker.getCardId(bean.getUniqueId());
                    getBusiness4X2TempData(cardId, bean, "norsabexResumeFlag", null);
                }
                bean.setChangedTime(System.currentTimeMillis());
                // Clearing the flag means the next dynamic update rebuilds only if the version or
                // vibrancy condition still holds.
                bean.getExtra().putBoolean("forceUpdate", false);
                // Pushed even when the build failed, since the null callback gives no result to
                // check.
                onBusinessUpdate(sceneType, bean);
            } else {
                Logger.debug(TAG, "dynamicUpdateService jiJianModeNoChange vibrancyNoChange");
            }
        }
    });

    @Keep
    private final ICopilotWrapper copilotWrapper = new ICopilotWrapper() {
        @Override
        public void getBusinessTempData(String aieId, CombWdBean combWdBean, String flag, IBusinessCallback callback) {
        synchronized (mLock) {
            if (null != combWdBean) {
                String cardId = combWdBean.getUniqueId();
                String serviceId = WdBusinessService.getAieId(cardId);
                Logger.debug(TAG, "copilot getBusinessTempData " + combWdBean + " aieId:" + serviceId + ",cardId:" + aieId);
                // An empty service id fails at once with -404, before any view is built.
                if (TextUtils.isEmpty(serviceId)) {
                    if (callback != null) {
                        callback.businessCallback(-404, "Fail", "FLIGHT");
                    }
                } else {
                    EnvironmentConfig environmentConfig = new EnvironmentConfig();
                    // Turns off the min-size option, which the widget builders leave at the config
                    // default; no vibrancy bundle is attached here.
                    environmentConfig.setSupportMin(false);

                    NorsabexUiView norsabexUiView = NorsabexSdk.getUIView(combWdBean.getCardSize(), aieId, environmentConfig);
                    Logger.debug(TAG, "copilot getBusinessTempData norsabexUiView " + norsabexUiView);
                    LvExecuteResult lvExecuteResult = new LvExecuteResult();
                    Bundle bundle = null;

                    // Same storage rule as the old widget builds: an SDK view goes under
                    // "TEMP_VIEW" and the SMS template under "TEMP_NORMAL".
                    if (norsabexUiView != null) {
                        bundle = FlightNorsabexTemplate.getInstance(mContext).wrapperFlightNorsabexCard(aieId, serviceId, flag, norsabexUiView, combWdBean.sceneType, lvExecuteResult);
                        combWdBean.setBundle("TEMP_VIEW", bundle);
                    } else {
                        bundle = FlightSmsTemp.getInstance(mContext).
                                buildFlightCardBundle(aieId, serviceId, flag, SuggestUtils.shouldShowFlightGuide(aieId, mContext), lvExecuteResult);
                        combWdBean.setBundle("TEMP_NORMAL", bundle);
                    }
                    if (bundle == null) {
                        Logger.debug(TAG, "copilot getBusinessTempData bundle is null");
                        if (callback != null) {
                            callback.businessCallback(-404, "Fail", "FLIGHT");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.businessCallback(200, "SUCCESS", "FLIGHT");
                    }
                }

            } else {
                // A null bean gets no callback at all, only this log line.
                Logger.debug(TAG, "copilot getBusinessTempData null callback:" + callback);
            }
        }
        }

        /** Dynamic jumps of the flight card need no handling here; they are only logged. */
        @Override
        public void onDynamicJump(int sceneType, String extra) {
            // Logged only; a dynamic jump triggers no rebuild or callback from this class.
            Logger.debug(TAG, "onDynamicJump " + sceneType + "," + extra);
        }
    };

    @Keep
    private final IHeadSetWrapper headSetWrapper = (String taskId, String skillParams, IBusinessCallback headSetCallback) -> {
        if (TextUtils.isEmpty(taskId)) {
            ResultDispatcher.INSTANCE.invokeCallback(headSetCallback, 600,
                    "aieId is empty", "FLIGHT");
            return "";
        }
        String retContent = "";
        try {
            String flightCardId = taskId;
            NorsabexFlightBean norsabexFlightBean = FlightBeanUtils.getNorsabexBeanByCardId(taskId);
            // A taskId that matches no Norsabex card is treated as "FLIGHT_<n>", and only the
            // number is kept.
            if (norsabexFlightBean == null) {
                flightCardId = taskId.replace("FLIGHT_", "");
            }
            Logger.debug(TAG, "headSet flightCardId is " + flightCardId);
            // skillParams nests a JSON string inside JSON, e.g.
            // {"skillParams":"{\"earStatus\":\"delay\"}"} gives earStatus "delay". A missing inner
            // field makes optString return "", and parsing "" throws, which leads to 603.
            JSONObject newSkillParams = new JSONObject(skillParams);
            String paramsSkill = newSkillParams.optString("skillParams");
            JSONObject newParamsSkill = new JSONObject(paramsSkill);
            String earStatus = newParamsSkill.optString("earStatus");
            Logger.debug(TAG, "headSet flightCardId is " + flightCardId + ", earStatus=" + earStatus);
            if (TextUtils.isEmpty(earStatus)) {
                ResultDispatcher.INSTANCE.invokeCallback(headSetCallback, 601,
                        "skill params is empty", "FLIGHT");
                return "";
            }
            // The bundle carries the matched card's fields, and isCorrectStatus is true only when
            // a card matched.
            Bundle broadcastContent = getBroadcastContent(mContext, flightCardId, earStatus, headSetCallback);
            boolean isCorrectStatus = broadcastContent.getBoolean("isCorrectStatus", false);
            Logger.debug(TAG, "headSet isCorrectStatus=" + isCorrectStatus);

            if (!isCorrectStatus) {
                Logger.debug(TAG, " isCorrectStatus is false.");
                ResultDispatcher.INSTANCE.invokeCallback(headSetCallback, 607,
                        "skill params is invalid", "FLIGHT");
                return "";
            }

            // Each field defaults to "" when absent, so the emptiness checks below choose among
            // the templates.
            String flightNum = broadcastContent.getString("flightNumber", "");
            String boardingGate = broadcastContent.getString("boardingGate", "");
            String boardingGateTime = broadcastContent.getString("boardingTime", "");
            String time = broadcastContent.getString("remainingMin", "");
            String baggageNum = broadcastContent.getString("carousel", "");
            String startTerminal = broadcastContent.getString("startTerminal", "");

            if (TextUtils.isEmpty(flightNum)) {
                Logger.warn(TAG, " flightNumber is empty.");
                ResultDispatcher.INSTANCE.invokeCallback(headSetCallback, 672,
                        "flightNumber is empty.", "FLIGHT");
                return "";
            }

            // Each status uses the fullest template its fields allow. boardingOpen with gate and
            // time uses template one, with a gate only template two, and otherwise template three.
            // remainingMin is read but no template takes it. An unknown status leaves the text
            // empty, and the callback reports -404.
            switch (earStatus) {
                case BOARDING_OPEN:
                    if (!TextUtils.isEmpty(boardingGateTime) && !TextUtils.isEmpty(boardingGate)) {
                        retContent = String.format(mContext.getString(R.string.flight_boarding_open_broadcast_content_one), flightNum, boardingGate, boardingGateTime);
                    } else if (!TextUtils.isEmpty(boardingGate)) {
                        retContent = String.format(mContext.getString(R.string.flight_boarding_open_broadcast_content_two), flightNum, boardingGate);
                    } else {
                        retContent = String.format(mContext.getString(R.string.flight_boarding_open_broadcast_content_three), flightNum);
                    }
                    break;
                case BOARDING_URGE:
                    // Urge never uses the boarding time and shares boardingOpen's templates two
                    // and three.
                    if (!TextUtils.isEmpty(boardingGate)) {
                        retContent = String.format(mContext.getString(R.string.flight_boarding_open_broadcast_content_two), flightNum, boardingGate);
                    } else {
                        retContent = String.format(mContext.getString(R.string.flight_boarding_open_broadcast_content_three), flightNum);
                    }
                    break;
                case CANCEL:
                    // Cancel and delay take only the flight number, which is known to be non-empty
                    // by now.
                    retContent = String.format(mContext.getString(R.string.flight_cancel_broadcast_content), flightNum);
                    break;
                case DELAY:
                    retContent = String.format(mContext.getString(R.string.flight_delay_broadcast_content), flightNum);
                    break;
                case BOARD_GATE_CHANGE:
                    // Gate, carousel and terminal changes each fall back to a "final" template
                    // that omits the value when it is empty.
                    if (!TextUtils.isEmpty(boardingGate)) {
                        retContent = String.format(mContext.getString(R.string.flight_board_gate_change_broadcast_content), flightNum, boardingGate);
                    } else {
                        retContent = String.format(mContext.getString(R.string.flight_board_gate_change_broadcast_content_final), flightNum);
                    }

                    break;
                case CAROUSEL_CHANGE:
                    if (!TextUtils.isEmpty(baggageNum)) {
                        retContent = String.format(mContext.getString(R.string.flight_carousel_change_broadcast_content), flightNum, baggageNum);
                    } else {
                        retContent = String.format(mContext.getString(R.string.flight_carousel_change_broadcast_content_final), flightNum);
                    }

                    break;
                case TERMINAL_CHANGE:
                    if (!TextUtils.isEmpty(startTerminal)) {
                        retContent = String.format(mContext.getString(R.string.flight_terminal_change_broadcast_content), flightNum, startTerminal);
                    } else {
                        retContent = String.format(mContext.getString(R.string.flight_terminal_change_broadcast_content_final), flightNum);
                    }

                    break;
            }

            if (null != headSetCallback) {
                // Success is judged by non-empty text, so an earStatus with no case above ends as
                // -404 rather than a format error.
                if (!TextUtils.isEmpty(retContent)) {
                    headSetCallback.businessCallback(200, "SUCCESS", "FLIGHT");
                } else {
                    headSetCallback.businessCallback(-404, "earStatus is error", "FLIGHT");
                }
            }
        } catch (Exception e) {
            // Catches JSON parse errors and the NumberFormatException that getBroadcastContent
            // throws when a non-numeric id is compared with an SMS flight card.
            ResultDispatcher.INSTANCE.invokeCallback(headSetCallback, 603,
                    "parse skillparams failed", "FLIGHT");
            Logger.error(TAG, "onReceive Exception:" + e.getMessage());
        }

        // Holds the formatted text only on success; every failure path returns "".
        return retContent;
    };

    /**
     * Looks up the flight among Norsabex and SMS flight cards. It fills the broadcast fields and
     * sets isCorrectStatus on a match. On no match it reports 672 and returns an empty bundle.
     */
    private Bundle getBroadcastContent(Context context, String flightCardId, String earStatus, IBusinessCallback headSetCallback) {
        // Stays empty on every miss, so the headset wrapper reads isCorrectStatus as false.
        Bundle bundle = new Bundle();
        // Norsabex cards are fetched first and the SMS flight cards are appended to the same list;
        // the arguments 1 and 2 are the same for both queries.
        List<ICardBean> norsabexBeanList = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
        List<ICardBean> beanList = CardManagerImpl.getInstance().getCards(1, 2, "FLIGHT");
        norsabexBeanList.addAll(beanList);

        // The lookup runs over the filtered list that CardSortUtils returns. Norsabex cards come
        // first in the list passed to it.
        List<ICardBean> sortICardBeanList = CardSortUtils.filterFlightCards(norsabexBeanList);
        if (sortICardBeanList.isEmpty()) {
            Logger.debug(TAG, "getBroadcastContent sortICardBeanList is null.");
            ResultDispatcher.INSTANCE.invokeCallback(headSetCallback, 672,
                    "database is null", "FLIGHT");
            return bundle;
        }
        for (ICardBean cardBean : sortICardBeanList) {
            // Norsabex cards match on the card id inside their stored UI JSON, and other cards
            // match on their numeric card id. The first match returns.
            if (cardBean == null) continue;
            if (TextUtils.equals(cardBean.getTypeKey(), "NORSABEX")) {
                String moduleUiData = cardBean.getString("key_string_module_ui_data");
                // Each Norsabex card's UI JSON is parsed during the scan, before its id is
                // compared.
                NorsabexFlightBean norsabexFlightBean = GsonTool.fromJson(moduleUiData, NorsabexFlightBean.class);
                if (TextUtils.equals(norsabexFlightBean.getCardId(), flightCardId)) {
                    bundle.putString("flightNumber", norsabexFlightBean.getFlightNo());
                    bundle.putString("boardingGate", norsabexFlightBean.getBoardingGate());
                    bundle.putBoolean("isCorrectStatus", true);
                    bundle.putString("boardingTime", norsabexFlightBean.getBoardingOpenTime());
                    bundle.putString("carousel", norsabexFlightBean.getCarousel());
                    bundle.putString("startTerminal", norsabexFlightBean.getDeptTerminal());
                    Logger.debug(TAG, "getBroadcastContent NorsabexFlight flightNum=" + norsabexFlightBean.getFlightNo()
                            + ", boardingGate=" + norsabexFlightBean.getBoardingGate()
                            + ", boardingOpenTime=" + norsabexFlightBean.getBoardingOpenTime()
                            + ", status=" + norsabexFlightBean.getFlightStatus()
                            + ", boardingStatus=" + norsabexFlightBean.getBoardingStatus()
                            + ", boardingGateChange=" + norsabexFlightBean.boardingGateChange
                            + ", carouselChange=" + norsabexFlightBean.carouselChange
                            + ", carousel=" + norsabexFlightBean.getCarousel()
                            + ", startTerminal=" + norsabexFlightBean.getDeptTerminal());
                    return bundle;
                }
            } else {
                // flightCardId must parse as an int here. A non-numeric id that reaches an SMS
                // card throws, and the headset wrapper catches the exception.
                if (cardBean.getCardId() == Integer.parseInt(flightCardId)) {
                    // Ticket fields come from SuggestUtils for the parsed id. Only the boarding
                    // time comes from the card's own protocol JSON.
                    FlightTicket flightTicket = SuggestUtils.getFlightCardData(Integer.parseInt(flightCardId));
                    if (flightTicket == null) {
                        ResultDispatcher.INSTANCE.invokeCallback(headSetCallback, 672,
                                "flightTicket is null", "FLIGHT");
                        return bundle;
                    }
                    bundle.putString("flightNumber", flightTicket.flightNumber);
                    bundle.putString("boardingGate", flightTicket.boardingGate);
                    bundle.putBoolean("isCorrectStatus", true);
                    String moduleUiData = cardBean.getString("key_string_module_ui_data");
                    FlightProtocolBean flightProtocolBean = GsonTool.fromJson(moduleUiData, FlightProtocolBean.class);
                    // A failure here drops only boardingTime; the ticket fields are still
                    // returned.
                    try {
                        FlightIntegrateData data = FlightProtocolHelper.buildFromProtocolBean(flightProtocolBean, "com.vivo.assistant");
                        bundle.putString("boardingTime", data.boardingOpenTime);
                        Logger.debug(TAG, "getBroadcastContent NormalFlight boardingTime=" + data.boardingOpenTime);
                    } catch (Exception e) {
                        Logger.error(TAG, "getBroadcastContent exception=" + e.getMessage());
                    }
                    bundle.putString("carousel", flightTicket.baggageNumber);
                    bundle.putString("startTerminal", flightTicket.startTerminal);
                    Logger.debug(TAG, "getBroadcastContent NormalFlight flightNum=" + flightTicket.flightNumber
                            + ", boardingGate=" + flightTicket.boardingGate
                            + ", status=" + flightTicket.flightStatus
                            + ", boardingStatus=" + flightTicket.flightSubStatus
                            + ", boardingGateChange=" + flightTicket.boardingGateChange
                            + ", carouselChange=" + flightTicket.baggageNumberChange
                            + ", baggageNumber=" + flightTicket.baggageNumber
                            + ", startTerminal=" + flightTicket.startTerminal);
                    return bundle;
                }
            }

        }

        // Reached when the list held cards but none matched; the bundle is returned without
        // isCorrectStatus.
        ResultDispatcher.INSTANCE.invokeCallback(headSetCallback, 672,
                "flight data is null", "FLIGHT");
        return bundle;
    }

    /**
     * Builds the format-10 report JSON: stype "fly", sid from the unique id, cd_status from the
     * sub-bundle under the bean's current temp type, and cr_ty from dataSource when present.
     * cd_status is "none" when that sub-bundle is missing or has no performanceStatus. The result
     * is an empty string when the bean or its bundle is null, or on any exception.
     */
    private String getFlightJsonString(CombWdBean wdBean) {
        try {
            if (wdBean != null && wdBean.getBundle() != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("stype", "fly");
                jsonObject.put("sid", CombWdChecker.getAieServiceId(wdBean.getUniqueId()));
                Bundle tempBundle = wdBean.getBundle().getBundle(wdBean.getTempType());
                if (tempBundle != null && tempBundle.containsKey("performanceStatus")) {
                    jsonObject.put("cd_status", tempBundle.getString("performanceStatus"));
                } else {
                    Logger.error(TAG, "getFlightJsonString temp bundle is null or no performance status");
                    jsonObject.put("cd_status", "none");
                }
                if (tempBundle != null && tempBundle.containsKey("dataSource")) {
                    jsonObject.put("cr_ty", tempBundle.getString("dataSource"));
                }
                return jsonObject.toString();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "error is ", e);
        }
        return "";
    }

    /**
     * For ticket-bought and terminal-change states, stores in "norsabex" KV storage the
     * milliseconds since the card was first resumed in that state. Errors are logged and then
     * ignored.
     */
    private void handleResumeTimeByStatus(String cardId, NorsabexFlightBean bean) {
        try {
            // The cardId argument appears only in the log; every key below uses bean.getCardId().
            PolicyType flightStatus = NorsabexPolicy.onPolicyChoose(mContext, 2, bean.getCardId(), Bundle.EMPTY);
            Logger.debug(TAG, "onWidgetResumeRefreshNewCard cardId：" + cardId + ",flightStatus:" + flightStatus);
            if (flightStatus == null) return;
            if (TextUtils.equals(flightStatus.name(), PolicyType.TICKETBUYED.name()) ||
                    TextUtils.equals(flightStatus.name(), PolicyType.TERMINALCHANGE.name())) {
                Logger.debug(TAG, "onWidgetResumeRefreshNewCard buy ticket resume mBuyTicketResumeTime:" + mResumeTime);
                // The start time is loaded once per key while the process lives, taken from the
                // default prefs under the same key or set to now when nothing is saved there.
                // Example: a first resume at 10000 ms with nothing saved stores start 10000, and a
                // resume at 70000 writes 60000 to the "norsabex" KV storage.
                if (mResumeTime.getOrDefault(bean.getCardId() + "_" + flightStatus, 0L) == 0) {
                    Long saveLong = (Long) GenericPrefs.getDefaultPref(BusinessWrapperFactory.getBusinessWrapperByBusinessType(BusinessType.ASSISTANT).getContext(), bean.getCardId() + "_" + flightStatus, 0L);
                    mResumeTime.put(bean.getCardId() + "_" + flightStatus, saveLong == 0L ? System.currentTimeMillis() : saveLong);
                }
                // Written on every resume in these states, so the stored value grows with each
                // resume.
                KVStorageManager.getKVStorage("norsabex").putLong(bean.getCardId() + "_" + flightStatus, System.currentTimeMillis() - mResumeTime.getOrDefault(bean.getCardId() + "_" + flightStatus, 0L));
            } else {
                // Any other state removes the in-memory and stored entries under the key built
                // from the current state.
                if (mResumeTime.containsKey(bean.getCardId() + "_" + flightStatus)) {
                    mResumeTime.remove(bean.getCardId() + "_" + flightStatus);
                    KVStorageManager.getKVStorage("norsabex").remove(bean.getCardId() + "_" + flightStatus);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "handleResumeTimeByStatus exception:" + e);
        }
    }

    /**
     * The two widget service ids that this class handles, the same pair it queries from
     * CombWdBeanManager.
     */
    private boolean isFlightService(String serviceId) {
        return TextUtils.equals(serviceId, "100107") || TextUtils.equals(serviceId, "100108");
    }

    /**
     * Rebuilds one card for an action: 2 for a dynamic-update resume and 3 for a carousel step.
     * Every failure returns Bundle.EMPTY rather than null, so callers test isEmpty. Only action 2
     * records resume time, schedules the 3000 ms carousel message and may ask the SDK to refresh
     * its UI.
     */
    private Bundle onWidgetResumeRefreshNewCard(int sceneType, int action, CombWdBean wdBean) {

        String cardId = WdBusinessService.getCardId(wdBean.getUniqueId());
        Logger.debug(TAG, "onWidgetResumeRefreshNewCard sceneType:" + sceneType + ",cardId:" + cardId);
        // Bundle.EMPTY is shared and immutable; callers only test it and never write into it.
        Bundle result = Bundle.EMPTY;
        if (TextUtils.isEmpty(cardId)) {
            Logger.debug(TAG, "onWidgetResumeRefreshNewCard cardId is empty");
            return result;
        }
        // The card id is split the same way as in handleNewUiTemp: ids without "flight" are
        // Norsabex cards, and the rest are "FLIGHT_<n>" SMS cards.
        if (!cardId.toLowerCase().contains("flight")) {
            NorsabexFlightBean norsabexFlightBean = NorsabexCardUtil.getInstance().findFlightBean(cardId, NorsabexController.getInstance(mContext).queryAllDatas());
            if (norsabexFlightBean == null || TextUtils.isEmpty(norsabexFlightBean.getCardId())) {
                Logger.debug(TAG, "onWidgetResumeRefreshNewCard norsabexFlightBean is null");
                return result;
            }
            // The LvExecuteResult is not read afterwards, so a failure shows only as a null or
            // empty bundle.
            result = NorsabexCardBuilder.createNorsabexView(mContext, WdBusinessService.getAieId(wdBean.getUniqueId()), action, norsabexFlightBean, new LvExecuteResult());
            if (action == 2) {
                handleResumeTimeByStatus(WdBusinessService.getCardId(wdBean.getUniqueId()), norsabexFlightBean);
                // The message carries the scene as what and the unique id as obj, which are
                // exactly what handleMessage and onCombWidgetDestroy key on.
                if (NorsabexUIHelper.isNeedCarousel(norsabexFlightBean)) {
                    Message m = Message.obtain();
                    m.what = sceneType;
                    m.obj = wdBean.getUniqueId();
                    mHandler.sendMessageDelayed(m, 3000L);
                }
                Logger.debug(TAG, "onWidgetResumeRefreshNewCard notificationType:" + norsabexFlightBean.getNotificationType() + ",uiStatus:" + norsabexFlightBean.getUiStatus());
                // The SDK UI is refreshed when the stored notification type differs from the type
                // the policy assigns to the current UI status, or when an in-flight card has
                // reached its destination time.
                if (!(TextUtils.equals(norsabexFlightBean.getNotificationType(), NorsabexPolicy.getPolicyNotification(PolicyType.fromName(norsabexFlightBean.getUiStatus()))))
                        || (TextUtils.equals(norsabexFlightBean.getNotificationType(), PolicyType.INFLIGHT.name()) && (System.currentTimeMillis() >= FlightBeanUtils.getDestTimeInMillis(norsabexFlightBean)))) {
                    NorsabexSdk.refreshUI();
                }
            }
        } else {
            int flightCardId = -1;
            try {
                // Same "FLIGHT_" parse as handleNewUiTemp; -1 means the id could not be read.
                flightCardId = Integer.parseInt(cardId.replace("FLIGHT_", ""));
            } catch (Exception e) {
                Logger.error(TAG, "wrapperFlightNormalTemp flightData is error:" + e.getMessage());
            }
            if (flightCardId == -1) {
                Logger.debug(TAG, "wrapperFlightNormalTemp flightCardId is error: cardId=" + cardId);
                return result;
            }
            FlightTicket normalFlightBean = SuggestUtils.getFlightCardData(flightCardId);
            if (normalFlightBean == null) {
                Logger.debug(TAG, "wrapperFlightNormalTemp flightTicket is error: cardId=" + cardId);
                return result;
            }
            result = FlightNormalTemplate.getInstance(mContext).wrapperFlightNormalCard(cardId, WdBusinessService.getAieId(wdBean.getUniqueId()), sceneType, action, normalFlightBean, new LvExecuteResult());
            // SMS cards may schedule the carousel too, but they get no resume-time tracking or SDK
            // refresh.
            if (action == 2 && NorsabexUIHelper.isNorNeedCarousel(normalFlightBean)) {
                Message m = Message.obtain();
                m.what = sceneType;
                m.obj = wdBean.getUniqueId();
                mHandler.sendMessageDelayed(m, 3000L);
            }
        }
        // A builder may return null, and that null is mapped to Bundle.EMPTY to keep the non-null
        // contract.
        if (result == null) {
            Logger.debug(TAG, "onWidgetResumeRefreshNewCard bundle is null");
            return Bundle.EMPTY;
        }

        return result;
    }

    /**
     * Accessor through which the Handler callback, and any code holding this object, reaches the
     * widget wrapper.
     */
    public WdBusinessWrapper getLV_BUSINESS_TEMP_SERVICE() {
        return LV_BUSINESS_TEMP_SERVICE;
    }

}
