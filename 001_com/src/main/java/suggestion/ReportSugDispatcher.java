/*
 * Handles report-type widget calls by fanning each MethodRequestData out, on an IO thread, to one
 * of several analytics reporters chosen by its method string. Click, exposure and jump reports
 * decode an AppBizInfo JSON string, enforce per-ad time windows kept in the dispatcher's
 * lastReportTimes map, pick a flowtype from the requester or host package, then post a
 * buried-point event. Track, expand and pop reports post directly, while the clickForAie path
 * forwards a request to CombWdService. Each buried-point poster first checks isAuthorized, and the
 * throttled paths record their timestamp before that check.
 */
package suggestion;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.vivo.appsuggestion.component.widget.data.TrackRequestData;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.api.IMethodDispatcher;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.assistant.recservice.suggestion.CombWdService;
import com.vivo.assistant.recservice.suggestion.data.AppBizInfo;
import com.vivo.assistant.recservice.suggestion.data.BussinessRequestData;
import com.vivo.assistant.recservice.suggestion.data.MethodRequestData;
import com.vivo.assistant.recservice.suggestion.data.MethodResponseData;
import com.vivo.assistant.recservice.suggestion.report.PostBusinessReport;
import com.vivo.vipc.databus.request.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import task.SafeRunnable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大卡业务数据上报
 * 大卡点击、业务数据在这里处理
 */
public class ReportSugDispatcher implements IMethodDispatcher {
    private static final String TAG = "ReportSugDispatcher";
    /**
     * One minute, 60,000 ms: the window for repeat business clicks, and through jumpLimitMillis
     * for jumps.
     */
    public static final Long SHORT_LIMIT_MILLIS = 1 * 60 * 1000L;
    /**
     * Six hours, 21,600,000 ms: the window for repeat exposures and the maximum age allowed for an
     * AppBizInfo request time.
     */
    public static final Long LONG_LIMIT_MILLIS = 6 * 3600 * 1000L;
    public static final Long jumpLimitMillis;  //sug_jump_ 窗口时间
    public static final Long requestTimeLimitMillis;  //请求时间 窗口时间
    private static final String TRACK_PREFIX = "sug_click_";
    private static final String EXPOSE_PREFIX = "sug_exposed_";
    private static final String JUMP_PREFIX = "sug_jump_";
    /**
     * Keys are a prefix plus adId, so click, exposure and jump windows share one map without
     * colliding. The map belongs to this instance, which MethodDispatcherFactory caches per
     * callMethod. A null adId concatenates to the text "null", so all reports without an adId
     * share one window per kind.
     */
    public final ConcurrentHashMap<String, Long> lastReportTimes = new ConcurrentHashMap<>();  //窗口书签

    static {
        jumpLimitMillis = SHORT_LIMIT_MILLIS;
        requestTimeLimitMillis = LONG_LIMIT_MILLIS;
    }

    @Override
    public Response dispatch(@NotNull String requesterPkg, @NotNull Context context, List<MethodRequestData> widgetDataList) {
        // Guards direct callers; dispatchRequest already rejects empty lists before they reach
        // here.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            JoviLog.verbose(TAG, "requestData bean is empty!");
            return Response.obtainData(GsonTool.toJson(new MethodResponseData(-3, "widgetDataList is null!")));
        }
        // Reporting runs asynchronously as an IO task, so the response below is returned before
        // any item is processed and does not reflect whether any event was posted.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                JoviLog.debug(TAG, "SugReportDispatcher size is:" + widgetDataList.size());
                for (MethodRequestData dataBean : widgetDataList) {
                    String method = dataBean.getMethod();
                    JoviLog.info(TAG, "ReportSugDispatcher method is:" + method);
                    String widgetVersion = dataBean.getWidgetVersion();
                    // Method strings with no matching case are skipped without any report.
                    switch (method) {
                        case "onclick":
                        // onclick and export share one path, and the method string is passed on so
                        // reportCombWdClick can choose the event id and the extra field.
                        case "export":
                            TrackRequestData trackRequestData = dataBean.getTrackRequestData();
                            if (trackRequestData != null) {
                                dispatchCombWdTrack(trackRequestData, method);
                            }
                            break;
                        case "popExpand":
                            //弹出大卡
                            dispatchPopExpand(dataBean);
                            break;
                        case "bussinessOnClick":
                            //点击大卡
                            dispatchBusinessClick(context, requesterPkg, dataBean, widgetVersion, lastReportTimes);
                            break;
                        case "bussinessExport":
                            dispatchBusinessExport(context, requesterPkg, dataBean, lastReportTimes);
                            break;
                        case "businessJump":
                            dispatchBusinessJump(requesterPkg, dataBean, widgetVersion, lastReportTimes);
                            break;
                        case "popExpandClick":
                            dispatchExpandClick(dataBean);
                            break;
                        case "clickForAie":
                            dispatchClickForAie(context, dataBean);
                            break;
                    }
                }
            }
        });
        return Response.obtainData("onReport success");
    }

    public static void dispatchCombWdTrack(TrackRequestData trackRequestData, String method) {
        reportCombWdClick(trackRequestData, method);
    }

    public static void dispatchPopExpand(MethodRequestData dataBean) {
        reportCombWdPopExpand(dataBean);
    }

    public static void dispatchBusinessClick(Context context, String requesterPkg, MethodRequestData dataBean, String widgetVersion, Map<String, Long> lastReportTimes) {
        reportBusinessClick(context, requesterPkg, dataBean, widgetVersion, lastReportTimes);
    }

    public static void dispatchBusinessExport(Context context, String requesterPkg, MethodRequestData dataBean, ConcurrentHashMap<String, Long> lastReportTimes) {
        reportBusinessExport(context, requesterPkg, dataBean, lastReportTimes);
    }

    public static void dispatchBusinessJump(String requesterPkg, MethodRequestData dataBean, String widgetVersion, Map<String, Long> lastReportTimes) {
        reportBusinessJump(requesterPkg, dataBean, widgetVersion, lastReportTimes);
    }

    public static void dispatchExpandClick(MethodRequestData dataBean) {
        reportExpandClick(dataBean);
    }

    public static void dispatchClickForAie(Context context, MethodRequestData dataBean) {
        reportClickToAie(context, dataBean);
    }

    @Override
    public String getAction() {
        return "onReport";
    }

    /**
     * Each early return drops the report silently: null bean, empty requester, missing business
     * data, or empty or unparsable AppBizInfo JSON.
     */
    public static void reportBusinessClick(Context context, String requesterPkg, MethodRequestData dataBean, String widgetVersion, Map<String, Long> lastReportTimes) {
        JoviLog.debug(TAG, "onBusinessClickReport : bundle = " + dataBean);
        if (dataBean == null || TextUtils.isEmpty(requesterPkg)) {
            return;
        }
        BussinessRequestData request = dataBean.getBussinessRequestData();
        if (request == null) {
            return;
        }
        String str = request.getAppBizString();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            AppBizInfo obj = GsonTool.fromJson(str, AppBizInfo.class);
            if (obj == null) {
                return;
            }
            String posId = request.getPosid();
            String adId = obj.getAdId();
            String trackKey = TRACK_PREFIX + adId;
            // Defaulting to 0 makes the first click for an adId always pass the window, since
            // currentTime minus 0 far exceeds one minute.
            long lastTime = lastReportTimes.getOrDefault(trackKey, 0L);
            long currentTime = System.currentTimeMillis();
            // Stale ads are dropped before the click window is consulted, so a stale click does
            // not refresh the stored timestamp.
            if (isOverRequestTime(obj, currentTime)) {
                JoviLog.debug(TAG, "click over request time limit duration " + adId);
                return;
            }
            // Example: a click recorded at time T blocks another for the same adId until T+60,000
            // ms; a click at T+30,000 is dropped and leaves the stored time at T.
            if (currentTime - lastTime < SHORT_LIMIT_MILLIS) {
                JoviLog.debug(TAG, "Sug 2*2 business click report limit " + trackKey);
                return;
            }
            // Remove expired records before recording the new timestamp
            removeExpiredRecords(TRACK_PREFIX, currentTime, SHORT_LIMIT_MILLIS, lastReportTimes);
            // The timestamp is stored before postBusinessClick checks authorization, so an
            // unauthorized click still starts a one-minute window.
            lastReportTimes.put(trackKey, currentTime);

            String materialId = obj.getMaterialId();
            String adToken = obj.getAdToken();
            String adPosId = obj.getAdPosId();
            // flowtype stays -1 for any requester not matched below.
            String flowtype = "-1";
            String adSource = obj.getAdSource();
            //是否从两大侧点击
            if (TextUtils.equals(requesterPkg, "com.vivo.mirafen")) {
                flowtype = "1";//两大侧大卡
            } else if (TextUtils.equals(requesterPkg, "com.evmerel.launcher2")) {
                flowtype = "0";
            } else if (TextUtils.equals(requesterPkg, "com.vivo.appsuggestion")) {
                //判断来源
                String sourcePkg = dataBean.getHostPkg();
                JoviLog.debug(TAG, "Sug 2*2 business click sourcePkg is:" + sourcePkg);
                if (!TextUtils.isEmpty(sourcePkg)) {
                    if (TextUtils.equals(sourcePkg, "com.vivo.mirafen")) {
                        flowtype = "1";//两大侧大卡
                    } else if (TextUtils.equals(sourcePkg, "com.evmerel.launcher2")) {
                        flowtype = "0";
                    }
                }
            }
            // handlePostBusinessReport still runs when postBusinessClick returns early for lack of
            // authorization.
            postBusinessClick(context, adId, materialId, adToken, adPosId, flowtype, posId, adSource, widgetVersion);
            PostBusinessReport.handlePostBusinessReport(context, request, 7);
        } catch (JsonSyntaxException e) {
            JoviLog.error(TAG, "onBusinessClickReport Failed to parse JSON: " + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(TAG, "onBusinessClickReport adObjectfromJson *** err," + e.getMessage());
        }
    }

    /**
     * Builds a flat parameter map in which null or empty inputs become empty strings, so every key
     * is always present. It posts the map as a delayed buried-point event, and sends nothing
     * unless isAuthorized passes.
     */
    public static void postBusinessClick(Context context, String adId, String materialId, String adToken,
                                          String adPosId, String flowtype, String posId, String adSource, String widgetVersion) {
        JoviLog.debug(TAG, "onBusinessClickReport");
        if (!isAuthorized()) {
            JoviLog.verbose(TAG, "onBusinessClickReport auth reject");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ad_id", TextUtils.isEmpty(adId) ? "" : adId);
        params.put("material_id", TextUtils.isEmpty(materialId) ? "" : materialId);
        params.put("ad_token", TextUtils.isEmpty(adToken) ? "" : adToken);
        params.put("adpos_id", TextUtils.isEmpty(adPosId) ? "" : adPosId);
        params.put("flowtype", TextUtils.isEmpty(flowtype) ? "" : flowtype);
        params.put("posid", TextUtils.isEmpty(posId) ? "" : posId);
        params.put("ad_source", TextUtils.isEmpty(adSource) ? "" : adSource);
        params.put("widget_version", TextUtils.isEmpty(widgetVersion) ? "" : widgetVersion);
        // widget_pkg is fixed here, whereas postBusinessExport takes it as an argument.
        params.put("widget_pkg", "com.vivo.appsuggestion");
        JoviLog.debug(TAG, "onBusinessClickReport map:" + params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10073", params);
    }

    /**
     * Same pipeline as reportBusinessClick, but keyed by the exposure prefix with the six-hour
     * window, and the widget version is read from the bean rather than passed in.
     */
    public static void reportBusinessExport(Context context, String requesterPkg, MethodRequestData dataBean, ConcurrentHashMap<String, Long> lastReportTimes) {
        JoviLog.debug(TAG, "onBusinessExportReport : data = " + dataBean);
        if (dataBean == null || TextUtils.isEmpty(requesterPkg) || dataBean.getBussinessRequestData() == null) {
            return;
        }
        BussinessRequestData request = dataBean.getBussinessRequestData();
        String str = request.getAppBizString();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            AppBizInfo obj = GsonTool.fromJson(str, AppBizInfo.class);
            if (obj == null) {
                return;
            }
            String posId = request.getPosid();
            String adId = obj.getAdId();
            String exportKey = EXPOSE_PREFIX + adId;
            long lastTime = lastReportTimes.getOrDefault(exportKey, 0L);
            long currentTime = System.currentTimeMillis();
            if (isOverRequestTime(obj, currentTime)) {
                JoviLog.debug(TAG, "export over request time limit duration " + adId);
                return;
            }
            // Example: an exposure at T blocks further exposures of that adId until T+21,600,000
            // ms, six hours later.
            if (currentTime - lastTime < LONG_LIMIT_MILLIS) {
                JoviLog.debug(TAG, "Sug 2*2 business report limit " + exportKey);
                return;
            }
            // Remove expired records before recording the new timestamp
            removeExpiredRecords(EXPOSE_PREFIX, currentTime, LONG_LIMIT_MILLIS, lastReportTimes);
            // Stored before postBusinessExport checks authorization, as with clicks.
            lastReportTimes.put(exportKey, currentTime);
            String materialId = obj.getMaterialId();
            String adToken = obj.getAdToken();
            String adPosId = obj.getAdPosId();
            String flowtype = "-1";
            String adSource = obj.getAdSource();
            if (TextUtils.equals(requesterPkg, "com.vivo.mirafen")) {
                flowtype = "1";
            } else if (TextUtils.equals(requesterPkg, "com.evmerel.launcher2")) {
                flowtype = "0";
            } else if (TextUtils.equals(requesterPkg, "com.vivo.appsuggestion")) {
                //判断来源
                String sourcePkg = dataBean.getHostPkg();
                JoviLog.debug(TAG, "business export sourcePkg is:" + sourcePkg);
                if (!TextUtils.isEmpty(sourcePkg)) {
                    if (TextUtils.equals(sourcePkg, "com.vivo.mirafen")) {
                        flowtype = "1";
                    } else if (TextUtils.equals(sourcePkg, "com.evmerel.launcher2")) {
                        flowtype = "0";
                    }
                }
            }

            String widgetVersion = dataBean.getWidgetVersion();
            String widgetPkg = "com.vivo.appsuggestion";
            postBusinessExport(adId, materialId, adToken, adPosId, flowtype, posId, adSource, widgetVersion, widgetPkg);
            // Runs whether or not postBusinessExport passed authorization.
            PostBusinessReport.handlePostBusinessReport(context, request, 8);
        } catch (JsonSyntaxException e) {
            JoviLog.error(TAG, "onBusinessExportReport Failed to parse JSON: " + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(TAG, "onBusinessExportReport adObjectfromJson *** err," + e.getMessage());
        }
    }

    /**
     * Same map-building rule as postBusinessClick, with widget_pkg also replaced by an empty
     * string when it is empty.
     */
    public static void postBusinessExport(String adId, String materialId, String adToken, String adPosId,
                                           String flowtype, String posId, String adSource, String widgetVersion, String widgetPkg) {
        if (!isAuthorized()) {
            JoviLog.verbose(TAG, "onBusinessExportReport auth reject");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ad_id", TextUtils.isEmpty(adId) ? "" : adId);
        params.put("material_id", TextUtils.isEmpty(materialId) ? "" : materialId);
        params.put("ad_token", TextUtils.isEmpty(adToken) ? "" : adToken);
        params.put("adpos_id", TextUtils.isEmpty(adPosId) ? "" : adPosId);
        params.put("flowtype", TextUtils.isEmpty(flowtype) ? "" : flowtype);
        params.put("posid", TextUtils.isEmpty(posId) ? "" : posId);
        params.put("ad_source", TextUtils.isEmpty(adSource) ? "" : adSource);
        params.put("widget_version", TextUtils.isEmpty(widgetVersion) ? "" : widgetVersion);
        params.put("widget_pkg", TextUtils.isEmpty(widgetPkg) ? "" : widgetPkg);
        JoviLog.debug(TAG, "onBusinessExportReport map:" + params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10072", params);
    }

    /**
     * Unlike clicks and exposures, jumps skip isOverRequestTime, so an old request time never
     * blocks them, and they do not call handlePostBusinessReport.
     */
    public static void reportBusinessJump(String requesterPkg, MethodRequestData dataBean, String widgetVersion, Map<String, Long> lastReportTimes) {
        JoviLog.debug(TAG, "onBusinessJumpReport : bundle = " + dataBean);
        if (dataBean == null || TextUtils.isEmpty(requesterPkg)) {
            return;
        }
        BussinessRequestData requestData = dataBean.getBussinessRequestData();
        if (requestData == null) {
            JoviLog.verbose(TAG, "bussinessRequestData is null,onBusinessJumpReport return");
            return;
        }
        String str = requestData.getAppBizString();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            AppBizInfo obj = GsonTool.fromJson(str, AppBizInfo.class);
            if (obj == null) {
                return;
            }
            String posId = requestData.getPosid();
            String adId = obj.getAdId();
            String jumpKey = JUMP_PREFIX + adId;
            long lastTime = lastReportTimes.getOrDefault(jumpKey, 0L);
            long currentTime = System.currentTimeMillis();
            // jumpLimitMillis is one minute, so a jump at T blocks another for the same adId until
            // T+60,000 ms.
            if (currentTime - lastTime < jumpLimitMillis) {
                JoviLog.debug(TAG, "Sug 2*2 business jump report limit " + jumpKey);
                return;
            }
            // Remove expired records before recording the new timestamp
            removeExpiredRecords(JUMP_PREFIX, currentTime, jumpLimitMillis, lastReportTimes);
            lastReportTimes.put(jumpKey, currentTime);

            String materialId = obj.getMaterialId();
            String adToken = obj.getAdToken();
            String adPosId = obj.getAdPosId();
            String dpUrl = obj.getDpUrl();
            // is_dp is "1" whenever a dpUrl is present and "0" otherwise; the URL itself is sent
            // alongside it.
            String isDapian = TextUtils.isEmpty(dpUrl) ? "0" : "1";
            String result = requestData.getResult();
            String reason = requestData.getReason();
            String adSource = obj.getAdSource();

            postBusinessJump(adId, materialId, adToken, adPosId, posId, isDapian, dpUrl, result, reason, adSource, widgetVersion);
        } catch (Exception e) {
            JoviLog.error(TAG, "onBusinessJumpReport adObjectfromJson *** err," + e.getMessage());
        }
    }

    /**
     * Posts the jump event with result and reason taken from the request data; null or empty
     * values become empty strings, and nothing is sent if isAuthorized fails.
     */
    public static void postBusinessJump(String adId, String materialId, String adToken, String adPosId, String posId,
                                         String isDapian, String dpUrl, String result, String reason, String adSource, String widgetVersion) {
        JoviLog.debug(TAG, "onBusinessJumpReport");
        if (!isAuthorized()) {
            JoviLog.verbose(TAG, "onBusinessJumpReport auth reject");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ad_id", TextUtils.isEmpty(adId) ? "" : adId);
        params.put("material_id", TextUtils.isEmpty(materialId) ? "" : materialId);
        params.put("ad_token", TextUtils.isEmpty(adToken) ? "" : adToken);
        params.put("adpos_id", TextUtils.isEmpty(adPosId) ? "" : adPosId);
        params.put("posid", TextUtils.isEmpty(posId) ? "" : posId);
        params.put("is_dp", TextUtils.isEmpty(isDapian) ? "" : isDapian);
        params.put("dp_url", TextUtils.isEmpty(dpUrl) ? "" : dpUrl);
        params.put("result", TextUtils.isEmpty(result) ? "" : result);
        params.put("reason", TextUtils.isEmpty(reason) ? "" : reason);
        params.put("ad_source", TextUtils.isEmpty(adSource) ? "" : adSource);
        params.put("widget_version", TextUtils.isEmpty(widgetVersion) ? "" : widgetVersion);
        params.put("widget_pkg", "com.vivo.appsuggestion");
        JoviLog.debug(TAG, "onBusinessJumpReport map:" + params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10074", params);
    }

    /**
     * Returns true for a null bean, and for a positive request time older than six hours. Example:
     * requestTime = now minus 7 h gives 25,200,000 ms, above 21,600,000, so true. A requestTime of
     * 0 or below never expires.
     */
    public static boolean isOverRequestTime(AppBizInfo obj, long currentTime) {
        if (obj == null) {
            return true;
        }
        if (obj.getRequestTime() > 0 && (currentTime - obj.getRequestTime() > requestTimeLimitMillis)) {
            return true;
        }
        return false;
    }

    /**
     * Both track methods share one parameter map. onclick posts it as is, export first adds the
     * apk_info object serialized with Gson, and any other method value posts nothing.
     */
    public static void reportCombWdClick(@NotNull TrackRequestData trackRequestData, String method) {
        if (!isAuthorized()) {
            JoviLog.verbose(TAG, "onCombWdClickReport auth reject");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("apk_name", TextUtils.isEmpty(trackRequestData.getApk_name()) ? "" : trackRequestData.getApk_name());
        params.put("apk_pos", TextUtils.isEmpty(trackRequestData.getApk_pos()) ? "" : trackRequestData.getApk_pos());
        params.put("apk", TextUtils.isEmpty(trackRequestData.getApk()) ? "" : trackRequestData.getApk());
        params.put("apk_type", TextUtils.isEmpty(trackRequestData.getApk_type()) ? "" : trackRequestData.getApk_type());
        params.put("page", TextUtils.isEmpty(trackRequestData.getPage()) ? "" : trackRequestData.getPage());
        params.put("request_id", TextUtils.isEmpty(trackRequestData.getRequest_id()) ? "" : trackRequestData.getRequest_id());
        params.put("widget_version", TextUtils.isEmpty(trackRequestData.getWidget_version()) ? "" : trackRequestData.getWidget_version());
        if (TextUtils.equals("onclick", method)) {
            JoviLog.debug(TAG, "AppSuggestion onCombWdClickReport map:" + params);
            SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10082", params);
        } else if (TextUtils.equals("export", method)) {
            String apk_info_str = GsonTool.toJson(trackRequestData.getApk_info());
            params.put("apk_info", TextUtils.isEmpty(apk_info_str) ? "" : apk_info_str);
            JoviLog.debug(TAG, "onCombWdExportReport map:" + params);
            SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10081", params);
        }
    }

    /**
     * is_com is the same fixed value used by reportCombWdPopExpand; button and reduce_pkg come
     * straight from the bean, blanked when empty.
     */
    public static void reportExpandClick(MethodRequestData dataBean) {
        if (!isAuthorized()) {
            JoviLog.verbose(TAG, "onExpandClickReport auth reject");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String isCom = "2";
        params.put("is_com", isCom);
        params.put("button", TextUtils.isEmpty(dataBean.getBtnName()) ? "" : dataBean.getBtnName());
        params.put("reduce_pkg", TextUtils.isEmpty(dataBean.getReducePkg()) ? "" : dataBean.getReducePkg());

        JoviLog.debug(TAG, "onExpandClickReport map:" + params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10048", params);
    }

    /**
     * Posts only the fixed is_com value and never reads the bean's content.
     */
    public static void reportCombWdPopExpand(MethodRequestData dataBean) {
        if (!isAuthorized()) {
            JoviLog.verbose(TAG, "onCombWdExportReport auth reject");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String isCom = "2";
        params.put("is_com", isCom);
        JoviLog.debug(TAG, "onCombWdPopExpandReport map:" + params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10047", params);
    }

    /**
     * Runs only when the map holds more than 12 entries, so smaller maps keep stale keys. Matching
     * uses contains, not startsWith. dispatch passes a ConcurrentHashMap, whose key-set iterator
     * tolerates removal during the loop, and the per-entry try keeps one failing key from ending
     * the sweep. Example: with limit 60,000 at time T, a click key stored at T-90,000 is removed
     * while one stored at T-30,000 stays.
     */
    public static void removeExpiredRecords(String prefix, long currentTime, long limitTime, Map<String, Long> reportDeque) {
        if (reportDeque.size() > 12) {
            for (String key : reportDeque.keySet()) {
                try {
                    if (key != null && key.contains(prefix) && currentTime - reportDeque.get(key) > limitTime) {
                        JoviLog.debug(TAG, "remove limit record:" + key);
                        reportDeque.remove(key);
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "error is ", e);
                }
            }
        }
    }

    /**
     * Both consent flags must be true, and they are read through the SDK registry's application
     * context, not through any caller's context.
     */
    public static boolean isAuthorized() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(context);
        boolean isStatusBarAiEnabled = UiAuthUtils.isStatusBarAiEnabled(context);
        return isGuideAgreed && isStatusBarAiEnabled;
    }

    /**
     * Re-serializes the click bean through Gson into an org.json JSONObject, the type
     * createAssistantRequest takes. On JSONException the error is logged and nothing is sent.
     * Unlike the buried-point reporters, this path has no isAuthorized check.
     */
    public static void reportClickToAie(Context context, MethodRequestData data) {
        if (data == null || data.getClickBean() == null) {
            JoviLog.verbose(TAG, "reportToAieClick input is null");
            return;
        }
        try {
            JSONObject input = new JSONObject(GsonTool.toJson(data.getClickBean()));
            RecRequestWrapper json = IntentionKitHelper.createAssistantRequest("rec-widget-click", input, null, null);
            JoviLog.debug(TAG, "onClick json:" + json);
            CombWdService.getInstance(context).feedbackRecServiceList(json);
        } catch (JSONException e) {
            JoviLog.error(TAG, "onClick e:" + e.getMessage());
        }
    }
}
