/*
 * Receives widget requests from host packages (the code singles out launcher2 and mirafen) through
 * the IRemoteCallback handlers, checks them, and turns each into a RecRequestWrapper. Each request
 * is then sent locally through feedbackRecServiceList or handed to the aiengine dispatcher through
 * dispatchNewChannelOS5. One lazily built instance holds the shared state: a registration flag, a
 * readiness flag, a 3-second gap timer for AIE requests and a 3-hour throttle timer for
 * support-service registration. Construction starts registration and helper services, and a task
 * delayed by 3 seconds then sets the readiness flag, restores cached widget data from preferences
 * and registers the supported service list. Most handlers return a Bundle with replay_code and
 * replay_msg and move network work onto an IO task, while the anonymous WdBusinessService pushes
 * business updates and auth changes back into the host dispatchers.
 */
package com.vivo.assistant.recservice.suggestion;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.android.internal.util.ArrayUtils;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.service.IServiceContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.bean.RspCostConstant;
import com.vivo.assistant.corewidget.strategy.AbstractDispatcherStrategy;
import com.vivo.assistant.corewidget.strategy.AieDispatcherStrategy;
import com.vivo.assistant.corewidget.strategy.DispatcherFactory;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;
import com.vivo.assistant.datachannel.donate.RecIdMappingUtils;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport;
import com.vivo.assistant.recservice.suggestion.connect.api.ICombRemoteService;
import com.vivo.assistant.recservice.suggestion.data.ResponseDataV5;
import com.vivo.assistant.recservice.suggestion.data.SuggestionData;
import com.vivo.assistant.recservice.suggestion.data.ViewClickBean;
import com.vivo.assistant.recservice.suggestion.data.request.CombRequest;
import com.vivo.assistant.recservice.suggestion.register.CoreSkillGather;
import com.vivo.assistant.recservice.suggestion.register.IntentRegisterHelper;
import com.vivo.assistant.recservice.suggestion.scenes.AirPortRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.HealthService;
import com.vivo.assistant.recservice.suggestion.scenes.WeatherRecvService;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.assistant.recservice.suggestion.utils.CombWdUtils;
import com.vivo.assistant.recservice.suggestion.utils.ReduceServiceDialog;
import com.vivo.assistant.recservice.suggestion.utils.ReduceServiceUtils;
import com.vivo.assistant.recservice.utils.DataConvertUtils;
import com.vivo.assistant.vcorewdsdk.entity.ItemInfo;
import com.vivo.assistant.vcorewdsdk.entity.RequestData;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.daltetra.BroadcastIntentHolder;
import app.cloud.CloudServiceManager;
import app.calendar2.ComponentUtils;
import app.calendar2.PrefsUtils;
import com.vivo.analytics.util.LogUtil;
import thread.MainThreadRunner;
import app.prefs.GenericPrefs;
import app.agreement.DataReporter;
import app.agreement.ErrorBuryingPoint;
import app.service2.SdkServiceRegistry;
import task.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that implements the remote callback entry points; handlers that return a Bundle put
 * replay_code 200 when the request is accepted and a negative code when input is rejected.
 */
public class CombWdService implements IRemoteCallback {
    /**
     * Action of the broadcast Intent that tryRegisterRecService wraps in a pending intent and
     * sends with the rec-widget-notify request.
     */
    public static final String COMBWD_PENDING_INTENT_ACTION = "com.vivo.assistant.combwd.rec.action";
    /**
     * Fallback JSON for the rec-vSuggest-registerSupportService request, holding one
     * bizSupportInfo entry with a businessId and its supportServiceList. tryFeedBackSupportService
     * uses it only when gathering the current services returns null and no list is stored under
     * INTENT_REGISTER_SERVICES.
     */
    private static final String DEFAULT_SERVICES_LIST = "{\n" +
            "    \"bizSupportInfo\": [\n" +
            "        {\n" +
            "            \"businessId\": \"v_suggest_cp_component_suggestion\",\n" +
            "            \"supportServiceList\": [\"100024\",\"100025\",\"100026\",\"100027\",\"100028\",\"100029\",\"100034\",\"100035\",\"100036\",\"100037\",\"100042\",\"100043\",\"100044\",\"100045\",\"100095\",\"100094\",\"100096\",\"100097\",\"100098\",\"100099\",\"100100\",\"100101\",\"100102\",\"100103\",\"100104\",\"100105\",\"100106\",\"100107\",\"100108\",\"100109\",\"100110\",\"100111\",\"100112\",\"100113\",\"100114\",\"100115\",\"100116\",\"100117\",\"100118\",\"100119\",\"100120\",\"100121\",\"100122\",\"100123\",\"100124\",\"100125\",\"100126\",\"100127\",\"100128\",\"100129\",\"100130\",\"100131\",\"100132\",\"100133\",\"100134\",\"100135\",\"100136\",\"100137\",\"100138\",\"100141\",\"100142\",\"100149\",\"100150\",\"100151\",\"100152\",\"100153\",\"100154\",\"100155\",\"100156\",\"100168\",\"100169\",\"100170\",\"100171\",\"100178\",\"100179\",\"100180\",\"100181\",\"100182\",\"100183\",\"100184\",\"100185\",\"100186\",\"100187\",\"100188\",\"100189\",\"100190\",\"100191\",\"100192\",\"100193\",\"100194\",\"100195\",\"100196\",\"100197\",\"100198\",\"100199\",\"100200\",\"100201\",\"100202\",\"100203\",\"100204\",\"100205\",\"100208\",\"100148\",\"100147\",\"100228\",\"100227\",\"100225\",\"100226\",\"100147\",\"100247\",\"100248\",\"100350\",\"100351\",\"100352\",\"100353\"]\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    /**
     * Default-preferences key that holds the last gathered support-service JSON as text;
     * tryFeedBackSupportService writes it after each successful gathering and reads it as a cache
     * or a fallback.
     */
    public static final String INTENT_REGISTER_SERVICES = "intent_register_services";

    /**
     * Minimum gap between non-forced support-service registrations: 3 * 60 * 60 * 1000 =
     * 10,800,000 ms, which is 3 hours. The int product fits in an int before it is widened to
     * long.
     */
    private static final long REGISTERSUPPORTSERVICE_THRESHOLD = 3 * 60 * 60 * 1000;
    /**
     * 3000 ms does two jobs: it is the delay before init's deferred task, and it is the minimum
     * gap between two AIE requests in lifeCycleToAie.
     */
    private static final long REQUEST_TIME_THRESHOLD = 3000;
    private static final String TAG = "Lv_CombWdService";
    public static final String COMBWD_PENDING_MOCK_INTENT_ACTION =
            "com.vivo.assistant.combwd.lvsimulation.rec.action";

    /**
     * Becomes true only when the rec-widget-notify registration answers code 200. While it is
     * false, tryRegisterRecService sends the request again on every call, including the call made
     * by each onLifeCycle.
     */
    private final AtomicBoolean mIsIntentRegister = new AtomicBoolean(false);
    /**
     * Readiness flag that init's delayed task sets. Until then, tryRecoverCombWd and
     * onWidgetExceptionFb return without doing any work.
     */
    private final AtomicBoolean mLvProcessRecord = new AtomicBoolean(false);
    /**
     * Wall-clock time of the last AIE request started by lifeCycleToAie. It starts at 0, so the
     * first request that reaches the gap check passes it.
     */
    private long mLastRequestTime;
    private final Context mContext;
    /**
     * Holds the last click time as a one-element array, so ComponentUtils.isFastClick gets a
     * reference whose element it can read or change in place. Only lifecycle 1 consults it.
     */
    private final long[] mLastClickTime = new long[]{0};
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CombWdService sInstance;
    /**
     * Time of the last non-forced support-service registration. It is 0 at start, so the first
     * such call is not throttled. It is stamped before the IO work runs, so a registration that
     * fails still blocks the next non-forced try for 3 hours.
     */
    private long mLastregisterSupportServiceTime;
    /**
     * Business adapter with service id os5Lv. It reports that it is not lazily loaded and accepts
     * every bean in isCustomBusinessSupport. It turns auth changes into click feedback for a guide
     * bean, and it pushes business updates into the host dispatcher and the remote service.
     */
    private final WdBusinessWrapper wdBusinessWrapper = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "os5Lv";
        }

        @Override
        public boolean isLazyLoading() {
            return false;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean serviceBean) {
            return true;
        }

        @Override
        public void onAuthStateChanged(String serviceId, boolean authState) {
            // Runs the base handling first, then sends at most one feedback request for the auth
            // change.
            super.onAuthStateChanged(serviceId, authState);
            LogUtil.debug(TAG, "onAuthStateChanged serviceKey:" + serviceId + ",isAuth:" + authState);
            // Launcher2 is checked first. When it holds a guide bean, feedback goes out for
            // launcher2 alone and the method returns, so mirafen is examined only when launcher2
            // has no guide bean.
            AbstractDispatcherStrategy dispatcherStrategyLauncher =
                    DispatcherFactory.Companion.getDispatcher("com.evmerel.launcher2");
            CombWdBean mGuideCombWdBean = findGuideService(dispatcherStrategyLauncher.getCombWdBeans());
            if (mGuideCombWdBean != null) {
                // The changed serviceId travels as the subData of the click feedback, and
                // buildFbData sets subClickType 2 beside it.
                JSONObject clickFbData = buildFbData("com.evmerel.launcher2", serviceId, mGuideCombWdBean);
                RecRequestWrapper recRequestWrapper = IntentionKitHelper.createAssistantRequest("rec-widget-click",
                        clickFbData, null, null);
                LogUtil.debug(TAG, "launcher2 onAuthStateChanged json:" + recRequestWrapper);
                feedbackRecServiceList(recRequestWrapper);
                return;
            }

            AbstractDispatcherStrategy dispatcherStrategyMiraFen =
                    DispatcherFactory.Companion.getDispatcher("com.vivo.mirafen");
            CombWdBean mMiraFenGuideCombWdBean =
                    findGuideService(dispatcherStrategyMiraFen.getCombWdBeans());

            if (mMiraFenGuideCombWdBean != null) {
                JSONObject clickFbData = buildFbData("com.vivo.mirafen", serviceId, mMiraFenGuideCombWdBean);
                RecRequestWrapper recRequestWrapper = IntentionKitHelper.createAssistantRequest("rec-widget-click",
                        clickFbData, null, null);
                LogUtil.debug(TAG, "mirafen onAuthStateChanged json:" + recRequestWrapper);
                feedbackRecServiceList(recRequestWrapper);
            }
        }

        // Scans in list order and returns the first non-null bean whose uniqueId contains 100208.
        // Null beans are skipped, but a bean with pageType 0 ends the scan with null, so a match
        // after it is never found. Example: [A(pageType 1, id a), B(pageType 0), C(pageType 1, id
        // 100208)] gives null; without B it gives C.
        private CombWdBean findGuideService(CopyOnWriteArrayList<CombWdBean> combWdBeans) {
            if (combWdBeans == null || combWdBeans.isEmpty()) {
                LogUtil.warn(TAG, "isGuideService mSuggestionBean isEmpty");
                return null;
            }
            for (CombWdBean combWdBean: combWdBeans) {
                if (combWdBean == null) {
                    continue;
                }
                if (combWdBean.getPageType() == 0) {
                    break;
                }
                if (!TextUtils.isEmpty(combWdBean.getUniqueId()) && combWdBean.getUniqueId().
                        contains("100208")) {
                    return combWdBean;
                }
            }
            return null;
        }

        // Builds the click-feedback JSON for an auth change. It copies the guide bean's request,
        // screen, priority and identity fields and fixes widget type 2, widget size 42 and the
        // assistant's own package. It returns null when the Gson text cannot be parsed back into a
        // JSONObject.
        private JSONObject buildFbData(String hostPackage, String subData,
                                       CombWdBean serviceBean) {
            ViewClickBean.BizExtra bizExtra = new ViewClickBean.BizExtra();
            bizExtra.setSubClickType(2);
            bizExtra.setSubData(subData);
            ViewClickBean.Builder builder = new ViewClickBean.Builder();
            ViewClickBean viewClickBean = builder.setHostPackage(hostPackage)
                    .setRequestId(serviceBean.getRequestId())
                    .setScreenId(serviceBean.getScreenId())
                    .setPriority(serviceBean.getPriority())
                    .setWidgetType(2)
                    .setWidgetSize(42)
                    .setPackageName("com.vivo.assistant")
                    .setType(serviceBean.getType())
                    .setUniqueId(serviceBean.getUniqueId())
                    .setUserId(serviceBean.getUserId())
                    .setTitle(serviceBean.getTitle())
                    .setCardSize(serviceBean.getCardSize())
                    .setBizExtra(GsonTool.toJson(bizExtra))
                    .setTrackerId(serviceBean.getTrackerId())
                    .build();
            // The builder result is serialised with Gson and reparsed into org.json, because the
            // request factory is given a JSONObject.
            try {
                return new JSONObject(GsonTool.toJson(viewClickBean));
            } catch (JSONException e) {
                LogUtil.error(TAG, "buildFbData e:" + e.getMessage());
            }
            return null;
        }

        // Accepts only host types 1 and 2: type 1 selects the mirafen dispatcher and type 2 the
        // launcher2 dispatcher. If no remote service is registered, the update is reported as
        // failure 404 and dropped before any bean is changed.
        @Override
        public void onBusinessUpdate(int hostType, CombWdBean serviceBean) {
            if (hostType != 1 && hostType != 2) {
                LogUtil.debug(TAG, "onBusinessUpdate sceneType isn't match:" + hostType);
                return;
            }
            if (serviceBean == null) {
                LogUtil.debug(TAG, "onBusinessUpdate data is null");
                return;
            }
            ICombRemoteService remoteService = SdkServiceRegistry.getService(ICombRemoteService.class);
            if (remoteService == null) {
                LogUtil.error(TAG, "onBusinessUpdate remoteService is null");
                DataReporter.reportWidgetFailure(mContext, 8, hostType,
                        404, "remoteService == null",
                        "updateSuggestionData", "", "", "",
                        0L, 0);
                return;
            }
            // The bean update runs on an IO task, so this callback returns before the dispatcher
            // and the remote service see the change.
            SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
                @Override
                public void catchRun() {
                    //  透传数据，默认改变时间，交由调用方改变一次更改时间
                    boolean isChangeUpdateTime = serviceBean.getExtra().getBoolean(
                            "changeTimeOnBusinessUpdate", true);
                    // The extra flag defaults to true, so the changed time is stamped unless the
                    // caller stores false under changeTimeOnBusinessUpdate.
                    if (isChangeUpdateTime) {
                        serviceBean.setChangedTime(System.currentTimeMillis());
                    }
                    LogUtil.debug(TAG, "onBusinessUpdate begin update data:" + serviceBean);
                    AbstractDispatcherStrategy strategy = DispatcherFactory.Companion.getDispatcher(
                            hostType == 1 ?
                                    "com.vivo.mirafen" :
                                    "com.evmerel.launcher2");
                    // The local dispatcher is updated before the remote service is told, and both
                    // receive the same bean object.
                    strategy.updateBean(serviceBean);
                    remoteService.onBusinessUpdate(hostType, serviceBean);
                }
            });
        }

        @Override
        public void onBusinessSuccessStart(String businessId, int responseFrom) {
            LogUtil.debug(TAG, "onBusinessSuccessStart serviceId:" + businessId + ",size:" + responseFrom);
        }
    });

    /**
     * Private so that getInstance is the only way in. init starts registration and helper services
     * during construction.
     */
    private CombWdService(Context context) {
        mContext = context;
        init();
    }

    /**
     * Double-checked lazy singleton. The context from the first call is kept, and contexts passed
     * on later calls are ignored.
     */
    public static CombWdService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CombWdService.class) {
                if (sInstance == null) {
                    sInstance = new CombWdService(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 检查请求的有效性
     *
     * @param pkg         请求包名
     * @param requestTag  请求类型
     * @param requestData 请求参数
     * @return Bundle 如果非法返回结果
     */
    private Bundle checkRequestValid(String pkg, String requestTag, Bundle requestData) {
        // Returns null when the request may proceed; otherwise it returns a Bundle with
        // replay_code -1 and a reason. The package check runs first, so a disallowed package that
        // also has a null bundle reports the package. requestTag only labels the logs and
        // messages.
        if (!CombWdChecker.isAllowReqPkg(pkg)) {
            LogUtil.debug(TAG, requestTag + " pkg isn't allowed");
            Bundle result = new Bundle();
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onClick pkg isn't allowed");
            return result;
        }
        if (requestData == null) {
            LogUtil.debug(TAG, requestTag + " bundle is null");
            Bundle result = new Bundle();
            result.putInt("replay_code", -1);
            result.putString("replay_msg", requestTag + " bundle is null");
            return result;
        }
        return null;
    }

    /**
     * 触发广义组件数据更新
     */
    private void combWidgetDateRefresh(String reqPkg, Bundle data, String clickData) {
        // Only click data that yields a non-empty sub data reaches the business side. The business
        // wrapper is looked up with the key onClick passes, and the whole incoming Bundle is
        // forwarded to it.
        String subContent = CombWdUtils.getSubData(clickData);
        if (TextUtils.isEmpty(subContent)) {
            return;
        }
        WdBusinessService wdBusinessService =
                WdBusinessManager.getInstance().getBusinessWrapperOrDefault(reqPkg);
        if (wdBusinessService != null) {
            wdBusinessService.onCombWidgetDateRefresh(data);
        }
    }

    /**
     * Order of start-up: registration and internal services start synchronously, then the cloud
     * and intent-register helpers initialise, and the rest waits 3000 ms on the global handler
     * thread.
     */
    private void init() {
        startService();
        CloudServiceManager.getInstance().init(mContext);
        IntentRegisterHelper.INSTANCE.init(mContext);
        Handler globalHandler = SdkServiceRegistry.getService(IHandlerThread.class).
                getGlobalHandlerThread().getThreadHandler();
        globalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟设置初始化为true
                mLvProcessRecord.set(true);
                // Recovery has to follow the flag, because tryRecoverCombWd returns early while
                // mLvProcessRecord is false.
                tryRecoverCombWd();
                // isCache is true when AIE app widgets are not supported. That makes
                // tryFeedBackSupportService gather the service list fresh instead of reading the
                // stored copy. isThreshold false keeps this start-up call under the 3-hour
                // throttle.
                boolean isBusiness = !VersionSupportUtils.isAieAppWidgetSupported(mContext);
                tryFeedBackSupportService(false, isBusiness, "init()");
            }
        }, REQUEST_TIME_THRESHOLD);
    }

    /**
     * When reasons are present, shows a reduce dialog on the main thread and sends the reduce
     * request only after the user picks an item. When reasons are empty, sends the reduce request
     * at once with no reason. aieServiceId is used only for name lookups and the log, while
     * serviceId is passed on to handleReduceService.
     */
    void doDislikeIntent(String aieServiceId, String pkg, ItemInfo itemInfo, String serviceId, int pos,
                                 String screenData, int sceneType, ArrayMap reasons,
                                 CombWdBean data) {
        if (!ArrayUtils.isEmpty(reasons)) {
            // The display name is resolved on the calling thread, before the dialog work is posted
            // to the main thread.
            String serviceName = ReduceServiceUtils.INSTANCE.getServiceName(mContext, aieServiceId);
            MainThreadRunner.post(new SafeRunnable() {
                @Override
                public void catchRun() {
                    String associatedItemId = data.getAssociatedServicesId();
                    LogUtil.debug(TAG, "show serviceId: " + aieServiceId + "  serviceName: "
                            + serviceName + ",associatedServicesId = " + associatedItemId);
                    ReduceServiceDialog dialog =
                            new ReduceServiceDialog(mContext, (selectedItem, feedbackContent) -> {
                                handleReduceService(pkg, itemInfo, serviceId, pos, screenData,
                                        sceneType, selectedItem);
                                if (ComponentUtils.isEmptyText(feedbackContent)) {
                                    return;
                                }
                                if (ComponentUtils.isEmptyText(data.getRequestId())) {
                                    return;
                                }
                                Map<String, String> params = getParamsMap(feedbackContent);
                                DataReporter.singleDelayEvent("053|10078",
                                        String.valueOf(System.currentTimeMillis()), null, params);
                            });
                    // An empty associated id still causes a second name lookup, with an empty
                    // service id, and its result is shown beside the main name.
                    String targetServiceId;
                    if (TextUtils.isEmpty(associatedItemId)) {
                        targetServiceId = "";
                    } else {
                        targetServiceId = associatedItemId;
                    }
                    dialog.show(serviceName, ReduceServiceUtils.INSTANCE.getServiceName
                                    (mContext, targetServiceId),
                            reasons);
                }

                // Event parameters: page is 1 for launcher2, 0 for mirafen and empty for any other
                // package; service_size is taken straight from the bean.
                @NonNull
                private Map<String, String> getParamsMap(String feedbackContent) {
                    Map<String, String> params = new HashMap<>();
                    params.put("service_id", serviceId);
                    params.put("request_id", data.getRequestId());
                    params.put("content", feedbackContent);
                    params.put("service_size", data.getServiceSize());
                    params.put("page", pkg.equals("com.evmerel.launcher2") ? "1" : pkg.equals("com.vivo.mirafen") ? "0" : "");
                    return params;
                }


            });
            return;
        }
        // With empty reasons the dialog is skipped, and the empty selectedItem means no reason
        // extra is set on the item.
        handleReduceService(pkg, itemInfo, serviceId, pos, screenData, sceneType, "");
    }

    /**
     * Sends a lose-interest request to the aiengine dispatcher, using the host's screen data with
     * the single item as its block list. The host's dispatcher strategy builds the request, which
     * is tagged requestReason 2 and dispatched with the final flag true. Any exception, including
     * screen data Gson cannot parse, is reported as a type-1 widget position failure with the
     * service id and position, then logged.
     */
    private void handleReduceService(String pkg, ItemInfo itemInfo, String serviceId, int pos,
                                     String screenData, int sceneType, String selectedItem) {
        try {
            // The reason is attached only when one was picked; an empty selection leaves the item
            // unchanged.
            if (!ComponentUtils.isEmptyText(selectedItem)) {
                itemInfo.setExtraValue("reason", selectedItem);
            }
            ArrayList<ItemInfo> reduceList = new ArrayList<>();
            reduceList.add(itemInfo);
            RequestData requestData = GsonTool.fromJson(screenData, RequestData.class);
            // setBlockList sets the list to this one-item list, so each call reports exactly one
            // item.
            requestData.setBlockList(reduceList);
            LogUtil.debug(TAG, "reduceList " + GsonTool.toJson(reduceList));
            RequestDTO requestDTO = new RequestDTO.Builder<RequestData>()
                    .setServiceId(2)
                    .setAction("content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_LOSE_INTEREST")
                    .setRequestPkg(pkg)
                    .setSchema("biz_assistant_ipc_schema")
                    .setRequestTime(System.currentTimeMillis())
                    .setExtra("")
                    .setData(requestData)
                    .build();
            // Each reduce gets a fresh random request id; no id from the caller is reused.
            requestDTO.setRequestId(RequestDTO.randomId(mContext));
            LogUtil.debug(TAG, "onReduceService pkg:" + pkg + ",begin request");
            AbstractDispatcherStrategy dispatcherStrategy = DispatcherFactory.Companion.getDispatcher(pkg);
            RecRequestWrapper recRequestWrapper = dispatcherStrategy.createRecRequest(requestDTO);
            // If the host strategy returns a null wrapper, nothing is sent and no failure is
            // reported.
            if (recRequestWrapper != null) {
                AieDispatcherStrategy aieDispatcherStrategy = (AieDispatcherStrategy)
                        DispatcherFactory.Companion.getDispatcher("com.vivo.aiengine");
                Bundle bundle = new Bundle();
                bundle.putString("requestReason", "2");
                recRequestWrapper.setExtra(bundle);
                aieDispatcherStrategy.dispatchNewChannelOS5(mContext, recRequestWrapper, null, pkg, "", true);
            }
        } catch (Exception e) {
            DataReporter.reportWidgetPosition(mContext, 1,
                    sceneType, e.getMessage(), serviceId, pos);
            LogUtil.error(TAG, "handleReduceService e:" + e.getMessage());
        }
    }

    /**
     * Runs the host lifecycle against the AIE side on an IO task. Lifecycle 1, or any lifecycle
     * while the host dispatcher holds no beans, may start a new suggestion request; lifecycle 2
     * sends an exposure report; lifecycle 4 clears the host's stored suggestions. The blocks are
     * separate ifs, so lifecycle 2 with no beans can both request and report. Any early return in
     * the request block also skips the blocks after it.
     */
    private void lifeCycleToAie(int lifecycle, String packageName,
                                List<CombWdBean> lifeLocal,
                                String screenData) {
        //  不要放在主线程执行
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every lifecycle needs screen data, including 4. With empty screenData, even
                    // the clear step is skipped.
                    if (TextUtils.isEmpty(screenData)) {
                        LogUtil.debug(TAG, "lifeCycleToAie screenData is empty");
                        return;
                    }
                    AbstractDispatcherStrategy strategy =
                            DispatcherFactory.Companion.getDispatcher(packageName);
                    boolean isDataEmpty = strategy.getCombWdBeans().isEmpty();
                    LogUtil.debug(TAG, "lifeCycleToAie pkg:" + packageName
                            + ",cycleStatus:" + lifecycle + ",isDataEmpty:" + isDataEmpty);
                    //  1.触发刷新
                    if (1 == lifecycle || isDataEmpty) {
                        // For launcher2 with beans already present, a request also needs
                        // CombWdChecker.isRequestThreshold to pass; an empty bean list bypasses
                        // that check.
                        if (TextUtils.equals(packageName, "com.evmerel.launcher2")) {
                            if (!isDataEmpty && !CombWdChecker.isRequestThreshold()) {
                                LogUtil.debug(TAG, "lifeCycleToAie don't allowed");
                                return;
                            }
                        }
                        // An empty bean list on lifecycle 3 starts no request, even though it
                        // entered this block through isDataEmpty.
                        if (isDataEmpty && 3 == lifecycle) {
                            LogUtil.debug(TAG, "lifeCycleToAie request limit pkg:" + packageName +
                                    ",cycleStatus:" + lifecycle);
                            return;
                        }
                        //  距离上次请求大于3s的可以放行
                        long limitTime = Math.abs(System.currentTimeMillis() -
                                mLastRequestTime);
                        // Math.abs means a clock that moved backwards still produces a positive
                        // gap. Example: last request at 10,000 ms and now 12,500 ms gives 2,500,
                        // which is below 3,000, so this call is dropped; at 13,000 ms it passes.
                        if (limitTime < REQUEST_TIME_THRESHOLD) {
                            LogUtil.debug(TAG, "lifeCycleToAie request limit pkg:" + packageName +
                                    ",time isn't allowed");
                            return;
                        }
                        // Only lifecycle 1 is further limited by the fast-click check on
                        // mLastClickTime.
                        if (1 == lifecycle &&
                                ComponentUtils.isFastClick(mLastClickTime)) {
                            LogUtil.debug(TAG, "lifeCycleToAie fast request limit pkg:" + packageName +
                                    ",time isn't allowed");
                            return;
                        }
                        // The gap timer is stamped before the request is built or checked. A
                        // request later rejected by isHasCombWdFiled, or one that gets a null
                        // wrapper, therefore still holds off the next request for 3 seconds.
                        mLastRequestTime = System.currentTimeMillis();
                        //  1.1 构造一次查询
                        RequestDTO requestDTO = new RequestDTO.Builder<RequestData>()
                                .setServiceId(2)
                                .setAction("content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_REQUEST")
                                .setRequestPkg(packageName)
                                .setSchema("biz_assistant_ipc_schema")
                                .setRequestTime(System.currentTimeMillis())
                                .setExtra("")
                                .setData(GsonTool.fromJson(screenData, RequestData.class))
                                .build();
                        requestDTO.setRequestId(RequestDTO.randomId(mContext));
                        LogUtil.debug(TAG, "lifeCycleToAie pkg:" + packageName + ",begin request requestId:"
                                + requestDTO.getRequestId());
                        // A request whose data has no combined-widget field is not sent.
                        boolean result = CombWdChecker.isHasCombWdFiled(requestDTO);
                        if (!result) {
                            LogUtil.debug(TAG, "lifeCycleToAie no lv widget pkg:" + packageName +
                                    ",requestId:" + requestDTO.getRequestId());
                            return;
                        }
                        RecRequestWrapper recRequestWrapper = strategy.createRecRequest(requestDTO);
                        if (recRequestWrapper != null) {
                            LogUtil.debug(CombWdService.TAG, "lifeCycleToAie requestId:" + recRequestWrapper.getRequestId());
                            Bundle bundle = new Bundle();
                            // requestReason 4 tags lifecycle requests; the other senders in this
                            // class use 1 for onRequestData, 2 for handleReduceService and 3 for
                            // onReduceApp.
                            bundle.putString("requestReason", "4");
                            recRequestWrapper.setExtra(bundle);
                            AieDispatcherStrategy aieDispatcherStrategy = (AieDispatcherStrategy)
                                    DispatcherFactory.Companion.getDispatcher("com.vivo.aiengine");
                            aieDispatcherStrategy.dispatchNewChannelOS5
                                    (mContext, recRequestWrapper, null, packageName,
                                            "", true);
                        }
                    }

                    //  3.广义组件景上报
                    if (2 == lifecycle) {
                        // Scene status is updated before the exposure data is built, and the
                        // report is skipped when fillExposureCombData returns empty text.
                        strategy.updateSceneStatus(lifeLocal);
                        String resumeData = CombWdChecker.fillExposureCombData(packageName, screenData, lifeLocal);
                        LogUtil.debug(TAG, "resumeData is:" + resumeData);
                        if (TextUtils.isEmpty(resumeData)) {
                            LogUtil.debug(TAG, "lifeCycleToAie resumeData is null");
                            return;
                        }
                        // A resume string that is not valid JSON throws here, and the outer catch
                        // only logs it.
                        JSONObject resumeJson = new JSONObject(resumeData);

                        RecRequestWrapper recRequestWrapper = IntentionKitHelper.createAssistantRequest("rec-widget-display",
                                resumeJson, null, null);
                        LogUtil.debug(TAG, "lifeCycleToAie resumeData:" + recRequestWrapper);
                        feedbackRecServiceList(recRequestWrapper);
                    }

                    if (4 == lifecycle) {
                        // The dispatcher is looked up again for the same package. This step is
                        // reached only when the earlier blocks did not return.
                        DispatcherFactory.Companion.getDispatcher(packageName).clearSuggestionData(packageName);
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "lifeCycleToAie:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Dispatches the lifecycle to the business side for each bean, on an IO task. Null beans,
     * beans with pageType 0, 4 or 5, and beans whose uniqueId maps to no business type are
     * skipped. Each bean has its own try, so one bean that fails does not stop the rest.
     */
    private void lifeCycleToBusiness(int sceneType, int lifecycle, List<CombWdBean> lifeLocal) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (lifeLocal == null || lifeLocal.isEmpty()) {
                        LogUtil.warn(TAG, "lifeCycleToBusiness lifeData is empty");
                        return;
                    }
                    LogUtil.debug(TAG, "lifeCycleToBusiness begin lifeData：" + lifeLocal.size());
                    String serviceId;
                    for (CombWdBean lifeServiceBean : lifeLocal) {
                        if (lifeServiceBean == null) {
                            continue;
                        }
                        try {
                            if (lifeServiceBean.getPageType() == 0
                                    || lifeServiceBean.getPageType() == 4
                                    || lifeServiceBean.getPageType() == 5) {
                                continue;
                            }
                            //  映射到对应的机器名
                            serviceId = CombWdChecker.getAieServiceId(lifeServiceBean.getUniqueId());
                            // The AIE service id taken from the uniqueId is mapped again, together
                            // with the bean, to the business type that WdBusinessManager
                            // dispatches on.
                            serviceId = RecIdMappingUtils.getBusinessType(serviceId, lifeServiceBean);
                            // An empty mapped id skips only this bean; later beans in the list
                            // are still dispatched.
                            if (TextUtils.isEmpty(serviceId)) {
                                LogUtil.debug(TAG, "lifeCycleToBusiness serviceId is empty");
                                continue;
                            }
                            try {
                                // servicePos is 1-based, so the third bean in lifeLocal gets 3.
                                // indexOf compares with equals, so two equal beans both get the
                                // first one's position. Skipped beans still count toward the
                                // positions of later beans.
                                lifeServiceBean.setServicePos(lifeLocal.indexOf(lifeServiceBean) + 1);
                            } catch (Exception e) {
                                LogUtil.errorWithThrowable(TAG, "error is", e);
                            }
                            WdBusinessManager.getInstance().dispatchLifeCycle(mContext, serviceId, sceneType, lifecycle, lifeServiceBean);
                        } catch (Exception e) {
                            LogUtil.errorWithThrowable(TAG, "lifeCycleToBusiness bean:" + lifeServiceBean, e);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "lifeCycleToBusiness:" + e);
                }
            }
        });
    }

    /**
     * Makes only the three getInstance calls and discards what they return.
     */
    private void startInternalServices() {
        WeatherRecvService.getInstance(mContext);
        HealthService.getInstance();
        AirPortRecvService.getInstance(mContext);
    }

    /**
     * Called from init during construction, before the delayed task. Registration is tried first.
     */
    private void startService() {
        LogUtil.info(TAG, "startService");
        tryRegisterRecService();
        startInternalServices();
    }

    /**
     * Rebuilds a response wrapper from cached SuggestionData. The data is set last, so if the data
     * string is not valid JSON, the code, message, ids and time are still set, the data is not,
     * and the wrapper is still returned.
     */
    private RecResponseWrapper wrapperResponse(SuggestionData suggestData) {
        RecResponseWrapper wrapper = new RecResponseWrapper();
        try {
            wrapper.setCode(suggestData.getCode());
            wrapper.setMsg(suggestData.getMsg());
            wrapper.setBusinessId(suggestData.getBusinessId());
            wrapper.setRequestPkg(suggestData.getRequestPkg());
            wrapper.setRequestId(suggestData.getRequestId());
            wrapper.setResponseTime(suggestData.getResponseTime());
            wrapper.setData(new JSONObject(suggestData.getData()));
        } catch (JSONException e) {
            LogUtil.error(TAG, "wrapperResponse error:" + e.getMessage());
        }
        return wrapper;
    }

    /**
     * Sends without a callback, so the outcome is only logged and reported.
     */
    public void feedbackRecServiceList(@NotNull RecRequestWrapper recRequest) {
        feedbackRecServiceList(recRequest, null);
    }

    /**
     * Returns an empty Bundle when no ICombRemoteService is registered. Otherwise it hands the
     * same Bundle to onAutoPageTime for the host package and returns it.
     */
    public Bundle updateOpeartionConfig(String reqPkg) {
        LogUtil.debug(TAG, "updateOpeartionConfig pkg:" + reqPkg);
        Bundle bundle = new Bundle();
        ICombRemoteService remoteService =
                SdkServiceRegistry.getService(ICombRemoteService.class);
        if (remoteService == null) {
            LogUtil.debug(TAG, "iCombRemoteService is null pkg:" + reqPkg);
            return bundle;
        }
        remoteService.onAutoPageTime(reqPkg, bundle);
        return bundle;
    }

    /**
     * 向五感进行主动请求
     *
     * @param recRequest 请求参数
     * @param callback   回调
     */
    public void feedbackRecServiceList(@NotNull RecRequestWrapper recRequest,
                                       IntentionKitHelper.FeedBackServiceCallback callback) {
        // Sends the request through requestLocal and maps the outcome onto callback.onSuccess. A
        // null response or onFailure gives (false, false), and code 200 gives (true, true). Any
        // other code gives (false, false) plus a failure report carrying that code. Both a null
        // response and onFailure are reported with code 404.
        IntentionKitHelper.getInstance(mContext).requestLocal(recRequest, new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onSuccess(RecResponseWrapper recResponseWrapper) {
                if (recResponseWrapper == null) {
                    LogUtil.warn(TAG, "feedbackRecServiceList resp is null");
                    DataReporter.reportWidgetFailure(mContext, 5, 0, 404,
                            "feedbackRecServiceList onSuccess resp is null", recRequest.getBusinessId(), recRequest.getRequestId(), "", "", 0L, 0);
                    if (callback != null) {
                        callback.onSuccess(false, false);
                    }
                    return;
                }
                int code = recResponseWrapper.getCode();
                String msg = recResponseWrapper.getMsg();
                LogUtil.info(TAG, "feedbackRecServiceList onSuccess code:" + code + ",msg:" + msg
                        + ",requestId:" + recResponseWrapper);
                if (code != 200) {
                    DataReporter.reportWidgetFailure(mContext, 5, 0, code,
                            "feedbackRecServiceList onSuccess:" + msg, recRequest.getBusinessId(), recResponseWrapper.getRequestId(),
                            "", "", 0L, 0);
                }
                if (callback != null) {
                    callback.onSuccess(code == 200, code == 200);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtil.info(TAG, "feedbackRecServiceList onFailure errorMsg:" + errorMsg + ",requestId:" + recRequest.getRequestId());
                DataReporter.reportWidgetFailure(mContext, 5, 0, 404,
                        "feedbackRecServiceList onFailure :" + errorMsg, recRequest.getBusinessId(), recRequest.getRequestId(), "", "", 0L, 0);
                if (callback != null) {
                    callback.onSuccess(false, false);
                }
            }
        });
    }

    @Override
    public Bundle onClick(String reqPkg, Bundle data) {
        LogUtil.debug(TAG, "onClick pkg:" + reqPkg + ",bundle = " + data);
        // The result is 200 whenever the click data text is non-empty, even when it fails to parse
        // as JSON and no feedback goes out.
        Bundle check = checkRequestValid(reqPkg, "onClick", data);
        if (check != null) {
            return check;
        }
        Bundle result = new Bundle();
        String clickData = data.getString("obj");
        if (TextUtils.isEmpty(clickData)) {
            LogUtil.debug(TAG, "onClick clickData is null");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onClick clickData is null");
            return result;
        }
        LogUtil.debug(TAG, "subClickType = " + CombWdUtils.getSubClickType(clickData));
        try {
            // The business refresh runs before the JSON parse, so it happens even for click data
            // that later fails to parse.
            combWidgetDateRefresh("todo", data, clickData);
            JSONObject clickJson = new JSONObject(clickData);
            RecRequestWrapper recRequestWrapper = IntentionKitHelper.createAssistantRequest("rec-widget-click", clickJson, null, null);
            LogUtil.debug(TAG, "onClick json:" + recRequestWrapper);
            feedbackRecServiceList(recRequestWrapper);
        } catch (JSONException e) {
            LogUtil.error(TAG, "onClick e:" + e.getMessage());
        }
        result.putInt("replay_code", 200);
        result.putString("replay_msg", "onClick success");
        return result;
    }

    @Override
    public Bundle onDataRefresh(String reqPkg, Bundle data) {
        // The request id comes from the arg key. The result and the dispatcher report are produced
        // right away, while the feedback is sent later on an IO task.
        Bundle check = checkRequestValid(reqPkg, "onDataRefresh", data);
        if (check != null) {
            return check;
        }
        Bundle result = new Bundle();
        String requestId = data.getString("arg");
        if (TextUtils.isEmpty(requestId)) {
            LogUtil.debug(TAG, "onDataRefresh requestId is null");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onDataRefresh requestId is null");
            return result;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("hostPackage", reqPkg);
                    jsonObject.put("requestId", requestId);
                    RecRequestWrapper recRequestWrapper = IntentionKitHelper.createAssistantRequest("rec-widget-dataRefresh",
                            jsonObject, null, null);
                    LogUtil.debug(TAG, "onDataRefresh recRequest:" + recRequestWrapper);
                    feedbackRecServiceList(recRequestWrapper);
                } catch (JSONException e) {
                    LogUtil.error(TAG, "onReduceService e:" + e.getMessage());
                }
            }
        });

        result.putInt("replay_code", 200);
        result.putString("replay_msg", "onDataRefresh success");
        // The dispatcher report uses the fixed values 5 and 0 and runs on the calling thread, so
        // it may happen before the IO task has run.
        MitaVoReport.reportLvRequestDispatcher(5, "rec-widget-dataRefresh", reqPkg, "", requestId, "0", 0);
        return result;
    }

    @Override
    public Bundle onLifeCycle(String reqPkg, Bundle data) {
        LogUtil.debug(TAG, "onLifeCycle begin:" + reqPkg);
        Bundle check = checkRequestValid(reqPkg, "onLifeCycle", data);
        if (check != null) {
            return check;
        }

        Bundle result = new Bundle();
        // sceneType is 2 for launcher2 and 1 for every other allowed package. Business dispatch
        // and AIE dispatch are both queued as IO tasks, in that order. Registration is retried
        // afterwards, and the result is 200 once the bundle passes the check.
        int sceneType = TextUtils.equals(reqPkg, "com.evmerel.launcher2") ? 2 : 1;
        // getInt returns 0 when arg is absent. That value matches none of the lifecycle values 1
        // to 4 tested here, but with an empty bean list it can still start a request in
        // lifeCycleToAie.
        int cycleStatus = data.getInt("arg");
        ArrayList<CombWdBean> lifeLocal = data.getParcelableArrayList("obj");
        String screenData = data.getString("screen");
        LogUtil.debug(TAG, "onLifeCycle cycleStatus:" + cycleStatus
                + ",lifeData:" + lifeLocal + "\n screenData:" + screenData);

        //  2.生命周期逻辑广播
        lifeCycleToBusiness(sceneType, cycleStatus, lifeLocal);
        //  2.生命周期逻辑通知AIE
        lifeCycleToAie(cycleStatus, reqPkg, lifeLocal, screenData);
        // getInstance returns this same instance, so this call keeps retrying rec-widget-notify
        // until one attempt succeeds.
        CombWdService.getInstance(mContext).tryRegisterRecService();
        result.putInt("replay_code", 200);
        result.putString("replay_msg", "onLifeCycle success");
        return result;
    }

    @Override
    public Bundle onReduceService(String reqPkg, Bundle data) {
        LogUtil.debug(TAG, "onReduceService pkg:" + reqPkg);
        // Rejections before parsing are reported as type-2 position failures, and missing item or
        // screen text gives replay_code -3. Errors after parsing starts are reported as type 1,
        // and the result is still 200.
        Bundle result = new Bundle();
        if (!CombWdChecker.isAllowReqPkg(reqPkg)) {
            LogUtil.debug(TAG, "onReduceService pkg isn't allowed");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onReduceService pkg isn't allowed");
            DataReporter.reportWidgetPosition(mContext, 2, 0, "pkg isn't allowed: " + reqPkg, "", 0);
            return result;
        }
        if (data == null) {
            LogUtil.debug(TAG, "onReduceService bundle is null");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onReduceService bundle is null");
            DataReporter.reportWidgetPosition(mContext, 2, 0, "service bundle is null", "", 0);

            return result;
        }
        int sceneType = TextUtils.equals(reqPkg, "com.evmerel.launcher2") ? 2 : 1;

        String serviceData = data.getString("obj");
        String screenData = data.getString("screen");
        LogUtil.debug(TAG, "reduceData " + serviceData + "\n screenData " + screenData);
        if (TextUtils.isEmpty(serviceData) || TextUtils.isEmpty(screenData)) {
            result.putInt("replay_code", -3);
            result.putString("replay_msg", "onReduceService reduceData is null");
            DataReporter.reportWidgetPosition(mContext, 2, sceneType, "reduce app data is null or screen data is null", "", 0);
            return result;
        }
        // id and uniqueId start as 0 and empty so the catch can report whatever was parsed before
        // an exception.
        int id = 0;
        String uniqueId = "";
        try {
            JSONObject jsonObject = new JSONObject(serviceData);
            LogUtil.debug(TAG, "reduceData " + jsonObject);
            CombWdBean combWdBean = GsonTool.fromJson(serviceData, CombWdBean.class);
            // The raw JSON is also copied into the bean's extra bundle, and the same text is
            // parsed a third time as the ItemInfo used in the block list.
            combWdBean.jsonToExtraBundle(jsonObject);
            ItemInfo itemInfo = GsonTool.fromJson(serviceData, ItemInfo.class);
            uniqueId = combWdBean.getUniqueId();
            // The page index serves as the position in reports and in the reduce request.
            id = combWdBean.getPageIndex();
            // With AIE support, the reduce reasons for the service are queried, and
            // doDislikeIntent runs when they arrive, which may show a dialog. Without it, the
            // reduce is sent at once with no reason.
            if (ReduceServiceUtils.INSTANCE.isAIESupport(mContext)){
                String serviceId = CombWdChecker.getAieServiceId(uniqueId);
                // Copies are needed because uniqueId and id are reassigned above, and a lambda can
                // capture only effectively final locals.
                String finalUniqueId = uniqueId;
                int finalPosition = id;
                IServiceContextInterface mContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IServiceContextInterface.class);
                mContextInterface.queryServiceReduceReason(serviceId, reasons -> doDislikeIntent(serviceId,
                        reqPkg, itemInfo, finalUniqueId, finalPosition, screenData, sceneType, reasons, combWdBean));
            } else {
                handleReduceService(reqPkg, itemInfo, uniqueId, id, screenData, sceneType, "");
            }
        } catch (Exception e) {
            DataReporter.reportWidgetPosition(mContext, 1, sceneType, e.getMessage(), uniqueId, id);
            LogUtil.error(TAG, "onReduceApp e:" + e.getMessage());
        }
        result.putInt("replay_code", 200);
        result.putString("replay_msg", "onReduceApp success");
        return result;
    }



    @Override
    public Bundle onReduceApp(String reqPkg, Bundle data) {
        LogUtil.debug(TAG, "onReduceApp pkg:" + reqPkg);
        Bundle result = new Bundle();
        // Unlike onReduceService, a disallowed package is reported with type 1 here, and empty
        // item or screen text gives replay_code -1 with the message Fail.
        if (!CombWdChecker.isAllowReqPkg(reqPkg)) {
            LogUtil.debug(TAG, "onReduceApp pkg isn't allowed");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onReduceApp pkg isn't allowed");
            DataReporter.reportWidgetPosition(mContext, 1, 0, "pkg isn't allowed: " + reqPkg, "", 0);
            return result;
        }

        int sceneType = TextUtils.equals(reqPkg, "com.evmerel.launcher2") ? 2 : 1;
        if (data == null) {
            LogUtil.debug(TAG, "onReduceApp bundle is null");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onReduceApp bundle is null");
            DataReporter.reportWidgetPosition(mContext, 1, sceneType, "app bundle is null", "", 0);
            return result;
        }
        String reduceData = data.getString("obj");
        String screenData = data.getString("screen");
        LogUtil.debug(TAG, "reduceData " + reduceData + "\nscreenData " + screenData);
        if (TextUtils.isEmpty(reduceData) || TextUtils.isEmpty(screenData)) {
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "Fail");
            DataReporter.reportWidgetPosition(mContext, 1, sceneType, "reduce app data is null or screen data is null", "", 0);
            return result;
        }
        String uniqueId = "";
        try {
            JSONObject jsonObject = new JSONObject(reduceData);
            LogUtil.debug(TAG, "reduceData " + jsonObject);
            // The item is parsed from the text itself. The JSONObject built just before serves
            // only the log and throws on text that is not JSON, which sends the call to the catch.
            ItemInfo itemInfo = GsonTool.fromJson(reduceData, ItemInfo.class);
            ArrayList<ItemInfo> reduceList = new ArrayList<>();
            reduceList.add(itemInfo);
            uniqueId = itemInfo.getUniqueId();
            RequestData requestData = GsonTool.fromJson(screenData, RequestData.class);
            requestData.setBlockList(reduceList);
            LogUtil.debug(TAG, "reduceList " + GsonTool.toJson(reduceList));
            RequestDTO requestDTO = new RequestDTO.Builder<RequestData>()
                    .setServiceId(2)
                    .setAction("content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_LOSE_INTEREST")
                    .setRequestPkg(reqPkg)
                    .setSchema("biz_assistant_ipc_schema")
                    .setRequestTime(System.currentTimeMillis())
                    .setExtra("")
                    .setData(requestData)
                    .build();
            requestDTO.setRequestId(RequestDTO.randomId(mContext));
            LogUtil.debug(TAG, "onReduceApp pkg:" + reqPkg + ",begin request requestId:"
                    + requestDTO.getRequestId());
            AbstractDispatcherStrategy dispatcherStrategy = DispatcherFactory.Companion.getDispatcher(reqPkg);
            RecRequestWrapper recRequestWrapper = dispatcherStrategy.createRecRequest(requestDTO);
            // requestReason 3 and the final flag false mark this request, unlike the flag true
            // used in handleReduceService. The app's preference is set to 0 and the suggestion
            // switch change is announced only after a non-null wrapper has been dispatched; with a
            // null wrapper, nothing is sent or changed.
            if (recRequestWrapper != null) {
                AieDispatcherStrategy aieDispatcherStrategy = (AieDispatcherStrategy)
                        DispatcherFactory.Companion.getDispatcher("com.vivo.aiengine");
                Bundle bundle = new Bundle();
                bundle.putString("requestReason", "3");
                recRequestWrapper.setExtra(bundle);
                aieDispatcherStrategy.dispatchNewChannelOS5
                        (mContext, recRequestWrapper, null, reqPkg, "", false);
                String packageName = itemInfo.getPackageName();
                PrefsUtils.putValue(packageName, 0);
                SwitchStateController.notifyAppSuggestionChange(mContext, packageName, 0, 2, 8);
            }
        } catch (Exception e) {
            // Position -1 is reported because this path reads no page index.
            DataReporter.reportWidgetPosition(mContext, 1, sceneType, e.getMessage(), uniqueId, -1);
            LogUtil.error(TAG, "onReduceApp e:" + e.getMessage());
        }

        result.putInt("replay_code", 200);
        result.putString("replay_msg", "onReduceApp success");
        return result;
    }

    /** 通过 reqPkg 获取同步信息 */
    public Bundle onRequestSyncData(String reqPkg, Bundle data) {
        // The Bundle is converted to a CombRequest, which must carry a request id. The host
        // dispatcher handles the sync on an IO task, and the caller gets 200 at once.
        String methodName = "onRequestSyncData";
        Bundle check = checkRequestValid(reqPkg, methodName, data);
        if (check != null) {
            return check;
        }
        Bundle result = new Bundle();
        CombRequest combRequest =
                DataConvertUtils.simpleConvertBundleToBean(data, CombRequest.class);
        if (combRequest == null || TextUtils.isEmpty(combRequest.getRequestId())) {
            LogUtil.debug(TAG, methodName + " request params is error");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", methodName +
                    " request params is error");
            return result;
        }

        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                LogUtil.debug(TAG, methodName + " pkg:" + reqPkg + ",begin request requestId:"
                        + combRequest.getRequestId());
                AbstractDispatcherStrategy dispatcherStrategyShare =
                        DispatcherFactory.Companion.getDispatcher(reqPkg);
                dispatcherStrategyShare.onRequestSyncData(combRequest);
            }
        });
        result.putInt("replay_code", 200);
        result.putString("replay_msg", "success");
        return result;
    }

    public Bundle onReportCostTime(String reqPkg, Bundle data) {
        String methodName = "onReportCostTime";
        Bundle check = checkRequestValid(reqPkg, methodName, data);
        if (check != null) {
            return check;
        }
        Bundle result = new Bundle();
        // The checks run in a fixed order, and the first missing piece decides the code: -1 for no
        // requestId, -2 for no costTime, then -3 to -6 when the cost text lacks the getEd2iktKey,
        // getRspikt, getRspdsp or getRspShow key. They are substring tests on the raw text, made
        // before any JSON parsing.
        try {
            String requestId = data.getString("requestId");
            String costTime = data.getString("costTime");
            LogUtil.debug(TAG, methodName + " start! pkg:" + reqPkg + ",requestId:"
                    + requestId + ",costTime:" + costTime);
            if (TextUtils.isEmpty(requestId)) {
                result.putInt("replay_code", -1);
                result.putString("replay_msg", "requestId is null");
                return result;
            } else if (TextUtils.isEmpty(costTime)) {
                result.putInt("replay_code", -2);
                result.putString("replay_msg", "costTime is null");
                return result;
            } else if (!costTime.contains(RspCostConstant.Companion.getEd2iktKey())) {
                result.putInt("replay_code", -3);
                result.putString("replay_msg", "AIE ED2 is null");
                return result;
            } else if (!costTime.contains(RspCostConstant.Companion.getRspikt())) {
                result.putInt("replay_code", -4);
                result.putString("replay_msg", "AIE RSP is null");
                return result;
            } else if (!costTime.contains(RspCostConstant.Companion.getRspdsp())) {
                result.putInt("replay_code", -5);
                result.putString("replay_msg", "ASSISTANT DSP is null");
                return result;
            } else if (!costTime.contains(RspCostConstant.Companion.getRspShow())) {
                result.putInt("replay_code", -6);
                result.putString("replay_msg", "SUGGESTION RSP is null");
                return result;
            }
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject params = new JSONObject();
                        String hostPackage = reqPkg;
                        params.put("hostPackage", hostPackage);
                        params.put("requestId", requestId);
                        JSONObject costTimeJson = new JSONObject(costTime);
                        JSONObject resultCostTime = new JSONObject();
                        //计算总耗时
                        long rspCost = costTimeJson.optLong(RspCostConstant.Companion.getEd2iktKey(), 0)
                                + costTimeJson.optLong(RspCostConstant.Companion.getRspikt(), 0)
                                + costTimeJson.optJSONObject(RspCostConstant.Companion.getRspdsp()).optLong(RspCostConstant.Companion.getTotal(), 0)
                                + costTimeJson.optJSONObject(RspCostConstant.Companion.getRspShow()).optLong(RspCostConstant.Companion.getTotal(), 0);
                        // rspCost adds the two top-level numbers and the total field of the two
                        // nested objects, counting missing numbers as 0. Example: 10 + 20 + 30 +
                        // 40 gives 100, which is stored beside the full cost JSON as detail. If
                        // either nested object is absent, calling optLong on it throws, and the
                        // catch below logs the error, so nothing is sent.
                        resultCostTime.put(RspCostConstant.Companion.getRspTotal(), rspCost);
                        resultCostTime.put(RspCostConstant.Companion.getRspDtl(), costTimeJson);
                        Bundle extra = new Bundle();
                        extra.putString(RspCostConstant.Companion.getRspCost(), resultCostTime.toString());
                        RecRequestWrapper recRequestWrapper = IntentionKitHelper.createAssistantRequest("rec-widget-perfdata", params, extra, null);
                        LogUtil.debug(TAG, "onReportCostTime recRequest:" + recRequestWrapper);
                        feedbackRecServiceList(recRequestWrapper);
                    } catch (Exception e) {
                        LogUtil.errorWithThrowable(TAG, methodName + " feedbackRecServiceList error", e);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.errorWithThrowable(TAG, methodName + " error", e);
        }
        // 200 is returned once the checks pass, before the report has been sent.
        result.putInt("replay_code", 200);
        result.putString("replay_msg", "success");
        return result;
    }

    @Override
    public Bundle onRequestData(String reqPkg, Bundle data) {
        Bundle check = checkRequestValid(reqPkg, "onDataRefresh", data);
        if (check != null) {
            return check;
        }
        Bundle result = new Bundle();
        // Here obj carries the request id and screen carries the screen data, and both must be
        // non-empty. The caller's id is kept as the request id rather than replaced by a random
        // one.
        String requestId = data.getString("obj");
        if (TextUtils.isEmpty(requestId)) {
            LogUtil.debug(TAG, "onPassiveRequest requestId is null");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onPassiveRequest requestId is null");
            return result;
        }
        String screenData = data.getString("screen");
        if (TextUtils.isEmpty(screenData)) {
            LogUtil.debug(TAG, "onPassiveRequest screenData is null");
            result.putInt("replay_code", -1);
            result.putString("replay_msg", "onPassiveRequest screenData is null");
            return result;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                RequestDTO requestDTO = new RequestDTO.Builder<RequestData>()
                        .setServiceId(2)
                        .setAction("content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_REQUEST")
                        .setRequestPkg(reqPkg)
                        .setSchema("biz_assistant_ipc_schema")
                        .setRequestTime(System.currentTimeMillis())
                        .setExtra("")
                        .setData(GsonTool.fromJson(screenData, RequestData.class))
                        .build();
                requestDTO.setRequestId(requestId);
                LogUtil.debug(TAG, "onPassiveRequest pkg:" + reqPkg + ",begin request requestId:"
                        + requestId);
                AbstractDispatcherStrategy dispatcherStrategyRequest = DispatcherFactory.Companion.getDispatcher(reqPkg);
                RecRequestWrapper recRequestWrapper = dispatcherStrategyRequest.createRecRequest(requestDTO);
                if (recRequestWrapper != null) {
                    LogUtil.debug(CombWdService.TAG, "onPassiveRequest requestId:" + recRequestWrapper.getRequestId());
                    AieDispatcherStrategy aieDispatcherStrategy = (AieDispatcherStrategy)
                            DispatcherFactory.Companion.getDispatcher("com.vivo.aiengine");
                    Bundle bundle = new Bundle();
                    // requestReason 1 marks this caller-driven request. The dispatcher report is
                    // made only when a wrapper was built.
                    bundle.putString("requestReason", "1");
                    recRequestWrapper.setExtra(bundle);
                    aieDispatcherStrategy.dispatchNewChannelOS5
                            (mContext, recRequestWrapper, null, reqPkg,
                                    "", true);
                    MitaVoReport.reportLvRequestDispatcher(3, "rec-widget-getServiceList",
                            reqPkg, requestDTO.getAction(), requestDTO.getRequestId(), "0", 0);
                }
            }
        });

        result.putInt("replay_code", 200);
        result.putString("replay_msg", "onPassiveRequest success");
        result.putString("replay_msg", "success");
        return result;
    }

    /**
     * 监听异常上报上报后的回调消息
     */
    public void onWidgetExceptionFb(String reqPkg, String requestId, boolean isNoService,
                                    List<CombWdBean> excpList) {
        // Sends a rec-widget-exception feedback for the listed beans on an IO task. The call is
        // dropped when the list is empty or when it arrives before init's delayed task has set
        // mLvProcessRecord. Nothing is sent when wrapperWdExcpRequest returns null.
        LogUtil.debug(TAG, "onWidgetExceptionFb pkg:" + reqPkg + ",requestId:" + requestId
                + ",isNoService:" + isNoService);
        if (excpList == null || excpList.isEmpty()) {
            LogUtil.debug(TAG, "onWidgetExceptionFb excpList isEmpty pkg:" + reqPkg + ",requestId:" + requestId);
            return;
        }
        if (!mLvProcessRecord.get()) {
            LogUtil.warn(TAG, "onWidgetExceptionFb is processing");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                JSONObject jsonObject = CombWdChecker.wrapperWdExcpRequest(reqPkg, isNoService, excpList);
                if (jsonObject == null) {
                    LogUtil.debug(TAG, "onWidgetExceptionFb jsonObject is null");
                    return;
                }
                RecRequestWrapper recRequestWrapper = IntentionKitHelper.createAssistantRequest("rec-widget-exception",
                        jsonObject, null, null);
                LogUtil.debug(TAG, "onWidgetExceptionFb recRequest:" + recRequestWrapper);
                feedbackRecServiceList(recRequestWrapper);
            }
        });
    }

    /**
     * Three-argument form, with no callback.
     */
    public void tryFeedBackSupportService(boolean isThreshold, boolean isCache, String entranceTag) {
        tryFeedBackSupportService(isThreshold, isCache, entranceTag, null);
    }

    public void tryRecoverCombWd() {
        // Restores each host's last stored response from the suggestionos5 preferences into its
        // dispatcher, mirafen first and then launcher2. A host is restored only when its
        // dispatcher holds no beans, so beans already present are not replaced here. The call
        // needs the readiness flag and is skipped when debugging is enabled.
        LogUtil.debug(TAG, "tryRecoverCombWd mLvProcessRecord：" + mLvProcessRecord.get());
        if (!mLvProcessRecord.get()) {
            LogUtil.debug(TAG, "tryRecoverCombWd business don' init");
            return;
        }
        //  debug 下不触发刷新逻辑
        if (ComponentUtils.debugEnabled) {
            LogUtil.debug(TAG, "tryRecoverCombWd is debug");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                String cacheReuqestId;
                // Stored texts are read from the suggestionos5 file with one key per host package;
                // an absent key reads as empty.
                String cacheMiraFenData = (String) GenericPrefs.getPref(mContext, "suggestionos5",
                        "com.vivo.mirafen_suggestion_key", "");
                AbstractDispatcherStrategy dispatchHb =
                        DispatcherFactory.Companion.getDispatcher("com.vivo.mirafen");
                CopyOnWriteArrayList<CombWdBean> miraFenCombList = dispatchHb.getCombWdBeans();
                // A stored entry is replayed only when it parses to SuggestionData with non-empty
                // data that in turn parses to ResponseDataV5. In every other case that host is
                // left untouched.
                if (!TextUtils.isEmpty(cacheMiraFenData) && miraFenCombList.isEmpty()) {
                    SuggestionData suggestData = GsonTool.fromJson(cacheMiraFenData, SuggestionData.class);
                    if (suggestData != null && !TextUtils.isEmpty(suggestData.getData())) {
                        ResponseDataV5 dataV5 = GsonTool.fromJson(suggestData.getData(), ResponseDataV5.class);
                        if (dataV5 != null) {
                            cacheReuqestId = suggestData.getRequestId();
                            LogUtil.debug(TAG, "mirafen tryRecoverCombWd requestId:" + cacheReuqestId);
                            // The stored request time, the rebuilt wrapper and the screen and
                            // service lists are passed to onResponseWdNewChannel, with hiboarby as
                            // the label for this host.
                            dispatchHb.onResponseWdNewChannel(suggestData.getRequestTime(), wrapperResponse(suggestData),
                                    dataV5.getScreenInfoList(), dataV5.getServiceInfoList(), "hiboarby");
                        }
                    }
                }
                String cacheLauncherData = (String) GenericPrefs.getPref(mContext, "suggestionos5",
                        "com.evmerel.launcher2_suggestion_key", "");
                AbstractDispatcherStrategy dispatchLx =
                        DispatcherFactory.Companion.getDispatcher("com.evmerel.launcher2");
                CopyOnWriteArrayList<CombWdBean> launcherCombList = dispatchLx.getCombWdBeans();
                if (!TextUtils.isEmpty(cacheLauncherData) && launcherCombList.isEmpty()) {
                    SuggestionData suggestData = GsonTool.fromJson(cacheLauncherData, SuggestionData.class);
                    if (suggestData != null && !TextUtils.isEmpty(suggestData.getData())) {
                        ResponseDataV5 dataV5 = GsonTool.fromJson(suggestData.getData(), ResponseDataV5.class);
                        if (dataV5 != null) {
                            cacheReuqestId = suggestData.getRequestId();
                            LogUtil.debug(TAG, "launcher2 tryRecoverCombWd requestId:" + cacheReuqestId);
                            dispatchLx.onResponseWdNewChannel(suggestData.getRequestTime(), wrapperResponse(suggestData),
                                    dataV5.getScreenInfoList(), dataV5.getServiceInfoList(), "launcher");
                        }
                    }
                }
            }
        });
    }

    public void tryRegisterRecService() {
        // Registers a broadcast pending intent with the cloud through rec-widget-notify until one
        // call returns code 200; after that, calls return here. Each call before the first success
        // sends a new request.
        if (mIsIntentRegister.get()) {
            LogUtil.debug(TAG, "registerRecService has init");
            return;
        }
        Intent intent = new Intent(COMBWD_PENDING_INTENT_ACTION);
        // Flags are cleared and the package is set to the assistant's own package, so the
        // broadcast is delivered only to receivers in that package.
        intent.setFlags(0);
        intent.setPackage("com.vivo.assistant");
        BroadcastIntentHolder broadcast = new BroadcastIntentHolder();
        // FLAG_UPDATE_CURRENT makes a repeated registration replace the extras of the matching
        // pending intent, and FLAG_MUTABLE lets the holder fill in the intent when it is sent.
        int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        broadcast.setBroadcast(0, intent, intentFlags);
        RecRequestWrapper recRequestWrapper =
                IntentionKitHelper.createAssistantRequest("rec-widget-notify", null, null, broadcast);
        IntentionKitHelper instance =
                IntentionKitHelper.getInstance(mContext);
        instance.requestCloud(recRequestWrapper, new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onSuccess(RecResponseWrapper recResponseWrapper) {
                if (recResponseWrapper == null) {
                    LogUtil.warn(TAG, "tryRegisterRecService onSuccess resp is null");
                    DataReporter.reportWidgetFailure(mContext, 3, 0, 404,
                            "tryRegisterRecService onSuccess resp is null", "rec-widget-notify", recRequestWrapper.getRequestId(), "", "", 0L, 0);
                    return;
                }
                int code = recResponseWrapper.getCode();
                LogUtil.debug(TAG, "registerRecServiceList onSuccess code:" + code);
                // Only code 200 marks registration as done. Other codes are reported with failure
                // type 3 and leave the flag unchanged, so the next call retries until a success.
                if (code == 200) {
                    mIsIntentRegister.set(true);
                } else {
                    DataReporter.reportWidgetFailure(mContext, 3, 0, code,
                            "tryRegisterRecService onSuccess:" + recResponseWrapper.getMsg()
                            , "rec-widget-notify", recResponseWrapper.getRequestId(), "", "", 0L, 0);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                LogUtil.debug(TAG, "registerRecServiceList onFailure errorMsg:" + errorInfo);
                // Failure clears the flag explicitly, which also undoes a success already recorded
                // by an earlier call that overlapped this one.
                mIsIntentRegister.set(false);
                DataReporter.reportWidgetFailure(mContext, 3, 0, 404,
                        "tryRegisterRecService onFailure:" + errorInfo, "rec-widget-notify", recRequestWrapper.getRequestId(), "", "", 0L, 0);
            }
        });
    }

    /**
     * Registers the supported service list with rec-vSuggest-registerSupportService. isThreshold
     * true bypasses the 3-hour gap and neither stamps the timer nor calls registerLvSkillChange.
     * isThreshold false applies the gap, and a throttled call answers callback.onSuccess(true,
     * false) without sending. Example: a non-forced call 2 hours after the last non-forced one is
     * throttled; one made after 3 hours goes through.
     */
    public void tryFeedBackSupportService(boolean isThreshold, boolean isCache, String entranceTag,
                                          IntentionKitHelper.FeedBackServiceCallback callback) {
        LogUtil.debug(TAG, "tryFeedBackSupportService isNeedFbNoDelay:" + isThreshold
                + ",isNeedCheck:" + isCache + ",source:" + entranceTag);
        if (!isThreshold) {
            if (Math.abs(System.currentTimeMillis() - mLastregisterSupportServiceTime) < REGISTERSUPPORTSERVICE_THRESHOLD) {
                LogUtil.warn(TAG, "tryFeedBackSupportService" + " less than 3h");
                if (callback != null) {
                    callback.onSuccess(true, false);
                }
                return;
            }
            mLastregisterSupportServiceTime = System.currentTimeMillis();
            IntentRegisterHelper.INSTANCE.registerLvSkillChange(mContext);
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    String spResult = (String) GenericPrefs.getDefaultPref(mContext, INTENT_REGISTER_SERVICES, "");
                    JSONObject allFeedbackServices;
                    // Where the list comes from: when isCache is true or nothing is stored, the
                    // services are gathered again and the result is stored. If gathering yields
                    // null, the stored text is used, and failing that DEFAULT_SERVICES_LIST. When
                    // isCache is false and text is stored, that text is sent without gathering.
                    if (isCache || TextUtils.isEmpty(spResult)) {
                        CoreSkillGather coreSkillGather = new CoreSkillGather();
                        allFeedbackServices = coreSkillGather.getAllFeedbackServices(mContext);
                        if (allFeedbackServices != null) {
                            LogUtil.debug(TAG, "get allFeedbackServices " + allFeedbackServices);
                            GenericPrefs.putDefaultPref(mContext, INTENT_REGISTER_SERVICES, allFeedbackServices.toString());
                        } else {
                            if (!TextUtils.isEmpty(spResult)) {
                                LogUtil.debug(TAG, "use spResult " + spResult);
                                allFeedbackServices = new JSONObject(spResult);
                            } else {
                                LogUtil.debug(TAG, "use default service list");
                                allFeedbackServices = new JSONObject(DEFAULT_SERVICES_LIST);
                            }
                        }

                    } else {
                        LogUtil.debug(TAG, "tryFeedBackSupportService use cache " + spResult);
                        allFeedbackServices = new JSONObject(spResult);
                    }
                    RecRequestWrapper recRequestWrapper =
                            IntentionKitHelper.createAssistantRequest("rec-vSuggest-registerSupportService",
                                    allFeedbackServices, null, null);
                    LogUtil.debug(TAG, "tryFeedBackSupportService allFeedbackServices:"
                            + allFeedbackServices + "\n  requestId:" + recRequestWrapper);
                    // The callback is passed through, so its onSuccess reports how the send turned
                    // out. The data_register report right after runs each time the request is
                    // handed off, carrying the list that was sent, whatever the outcome.
                    feedbackRecServiceList(recRequestWrapper, callback);

                    ErrorBuryingPoint.reportError("lvWd", "data_register", "client", allFeedbackServices.toString());
                } catch (Exception e) {
                    LogUtil.error(TAG, "tryFeedBackSupportService e:" + e.getMessage());
                    // Any exception while building the list, such as stored text that is not valid
                    // JSON, answers the callback with (false, false).
                    if (callback != null) {
                        callback.onSuccess(false, false);
                    }
                }
            }
        });
    }
}
