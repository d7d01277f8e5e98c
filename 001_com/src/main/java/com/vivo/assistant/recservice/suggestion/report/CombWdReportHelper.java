/*
 * Turns widget lifecycle messages into analytics events for combined widget cards. onCombWdReport
 * is the entry point: on an IO task it reads a scene number, a list of card beans encoded as JSON
 * strings, a data bundle and a "full" bean list from the incoming bundle, then hands them to one
 * report method per scene. Each report method checks authorization, builds a HashMap of string
 * fields and posts it under its own event id. Across several cards, values are joined with "+&+",
 * and fields inside one card entry are joined with "^". Expose-time reports come in through
 * separate public methods and are posted as single events.
 */
package com.vivo.assistant.recservice.suggestion.report;

import android.content.Context;
import android.os.Bundle;
import android.os.FtBuild;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.RecIdMappingUtils;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.recservice.suggestion.CombWdService;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.assistant.recservice.suggestion.utils.CombWdUtils;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.ui.ICardBean;

import app.train.card.AnalyticsTracker;
import app.auth.UiAuthUtils;
import telvavia.CardManagerImpl;
import app.log3.CommonUtil;
import app.log3.JoviLog;
import railway.sdk.SydeToSdk;
import app.agreement.DataReporter;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import task.SafeRunnable;
import railway.RailwaySdk;
import app.travel.util.TrainUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Holds no instance state: every member is static, and the only field is the log tag.
 */
public class CombWdReportHelper {
    private static final String TAG = "CombWdReportHelper";

    /**
     * Builds the refresh event's service_info by joining getOneServiceInfo for each non-null bean.
     * The separator is chosen by list index, so "+&+" goes after every position except the last.
     * For example, beans [A, B] give "infoA+&+infoB".
     */
    private static String getServiceInfo(List<CombWdBean> list) {
        String info = "";
        for (int i = 0; i < list.size(); i++) {
            CombWdBean combWdBean = list.get(i);
            if (combWdBean != null) {
                if (i == list.size() - 1) {
                    info = info + getOneServiceInfo(combWdBean);
                } else {
                    info = info + getOneServiceInfo(combWdBean) + "+&+";
                }
            }
        }
        return info;
    }

    /**
     * Returns the screen id of the first non-null bean as text, or "" when the list holds no
     * non-null bean.
     */
    private static String getScreenId(List<CombWdBean> list) {
        for (CombWdBean combWdBean : list) {
            if (combWdBean != null) {
                return String.valueOf(combWdBean.getScreenId());
            }
        }
        return "";
    }

    /**
     * Type 2 beans produce "service^size^page^uniqueId^status^traceId", and all other types
     * produce "app^size^page^uniqueId^0". For example, an app bean with card size 2, page 1 and id
     * "x" gives "app^2^1^x^0".
     */
    private static String getOneServiceInfo(@NotNull CombWdBean combWdBean) {
        String info;
        if (combWdBean.getType() == 2) {
            String traceId = CombWdUtils.getTraceId(combWdBean);
            // 0 when the template bundle has content, 404 when it is missing or empty
            info = "service^" + combWdBean.getCardSize() + "^" + combWdBean.getPageIndex() + "^" + combWdBean.getUniqueId() + "^" + (combWdBean.getBundle().getBundle(combWdBean.getTempType()) != null && !combWdBean.getBundle().getBundle(combWdBean.getTempType()).isEmpty() ? 0 : 404) + "^" + traceId;
        } else {
            info = "app^" + combWdBean.getCardSize() + "^" + combWdBean.getPageIndex() + "^" + combWdBean.getUniqueId() + "^0";
        }
        return info;
    }

    /**
     * Same layout as getOneServiceInfo without the status field. Click and export reports use it
     * as the fallback for service_subinfo when the business manager returns nothing.
     */
    private static String getServiceSubInfo(@NotNull CombWdBean combWdBean) {
        if (combWdBean.getType() == 2) {
            String traceId = CombWdUtils.getTraceId(combWdBean);
            return "service^" + combWdBean.getCardSize() + "^" + combWdBean.getPageIndex() + "^" + combWdBean.getUniqueId() + "^" + traceId;
        }
        return "app^" + combWdBean.getCardSize() + "^" + combWdBean.getPageIndex() + "^" + combWdBean.getUniqueId();
    }

    /**
     * Starts from the same layout as getServiceSubInfo and then, for type 2 beans only, may append
     * suffixes chosen by the aie service id. Exposure and expose-time reports use it for
     * service_info.
     */
    private static String getExportOneServiceInfo(Context context, @NotNull CombWdBean combWdBean) {
        String info;
        if (combWdBean.getType() == 2) {
            String traceId = CombWdUtils.getTraceId(combWdBean);
            combWdBean.getBundle().getBundle(combWdBean.getTempType());
            info = "service^" + combWdBean.getCardSize() + "^" + combWdBean.getPageIndex() + "^" + combWdBean.getUniqueId() + "^" + traceId;
        } else {
            info = "app^" + combWdBean.getCardSize() + "^" + combWdBean.getPageIndex() + "^" + combWdBean.getUniqueId();
        }
        // The aie service id is derived from the unique id, and every suffix decision below is
        // keyed on it.
        String aieServiceId = CombWdChecker.getAieServiceId(combWdBean.getUniqueId());
        JoviLog.debug(TAG, "aieId = " + aieServiceId);
        // For the first pair of ids, "^authorize" is appended only when NorsabexSdk reports itself
        // both enabled and bound; otherwise the base string is returned unchanged.
        if (combWdBean.getType() == 2 && (TextUtils.equals(aieServiceId, "100108") || TextUtils.equals(aieServiceId, "100107"))) {
            if (NorsabexSdk.isNorsabexEnabled() && NorsabexSdk.isNorsabexBind()) {
                info = info + "^authorize";
            }
        } else if (combWdBean.getType() == 2 && (TextUtils.equals(aieServiceId, "100109") || TextUtils.equals(aieServiceId, "100110"))) {
            // The train-tip suffix is considered only when the ROM support state is 1 or 3. Any
            // other state skips straight to the authorize checks.
            int romSupportState = SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion());
            if (romSupportState == 1 || romSupportState == 3) {
                try {
                    // The card lookup runs only for a non-empty card id that contains "TRAIN". A
                    // missing card leaves info without the train suffix.
                    String cardId = CombWdChecker.getCardId(combWdBean.getUniqueId());
                    if (!TextUtils.isEmpty(cardId) && cardId.contains("TRAIN")) {
                        ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, cardId);
                        if (card != null) {
                            // The cast sits inside the try, so a card whose serialized info is not
                            // a TrainTicket throws here and lands in the catch below.
                            TrainTicket trainTicket = (TrainTicket) card.getCardInfoSerializable();
                            if (trainTicket != null && TrainUiUtils.needShowChinaTips(trainTicket, context)) {
                                // When both suffixes apply, the train suffix comes before
                                // "^authorize", because the authorize checks run after this block.
                                info = info + "^train12306";
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure in the lookup is only logged. info keeps what was built so far,
                    // and the authorize checks still run.
                    JoviLog.error(TAG, "getExportOneServiceInfo e:" + e.getMessage());
                }
            }
            // RailwaySdk wins. SydeToSdk is only checked when RailwaySdk is not both enabled
            // and bound.
            if (RailwaySdk.isRailwayEnabled() && RailwaySdk.isRailwayBind()) {
                info = info + "^authorize";
            } else if (SydeToSdk.isSydeToEnabled() && SydeToSdk.isSydeToBound()) {
                info = info + "^authorize";
            }
        }
        return info;
    }

    /**
     * Joins the unique ids with "#". For example, ids [a, b, c] give "a#b#c". A null or empty list
     * returns "", and beans that are null or have a null id are skipped.
     */
    private static String joinToString(List<CombWdBean> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            CombWdBean combWdBean = list.get(i);
            if (combWdBean != null && combWdBean.getUniqueId() != null) {
                sb.append(combWdBean.getUniqueId());
                if (i != list.size() - 1) {
                    sb.append("#");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Describes what was clicked, based on the click type. Type 1 (skill) yields the serviceId,
     * the operationId, "serviceId/operationId" or a webURL. Type 2 (deeplink) yields the URL or a
     * guide label. Any other type yields "app". A null or empty bundle yields "".
     */
    public static String getClickArea(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            // Bundle.getInt returns 0 when the key is absent, and 0 matches neither branch, so a
            // bundle without a click type reports "app".
            int clickType = bundle.getInt("lv.service.card.clickData.type");
            JoviLog.debug(TAG, "getClickArea anInt:" + clickType);
            if (clickType == 1) {
                String serviceId = bundle.getString("lv.service.card.clickData.skill.serviceId");
                String operationId = bundle.getString("lv.service.card.clickData.skill.operationId");
                // When both ids are empty, the code falls back to the skill params JSON and
                // returns params.webURL. For example, {"params":{"webURL":"u"}} gives "u".
                if (TextUtils.isEmpty(serviceId) && TextUtils.isEmpty(operationId)) {
                    String skillParams = bundle.getString("lv.service.card.clickData.skill.params");
                    if (TextUtils.isEmpty(skillParams)) {
                        return "";
                    }
                    try {
                        // getJSONObject and getString throw when "params" or "webURL" is missing.
                        // The catch below then logs the error, and the method returns "".
                        JSONObject paramsObject = new JSONObject(skillParams).getJSONObject("params");
                        if (paramsObject != null) {
                            return paramsObject.getString("webURL");
                        }
                    } catch (Exception e) {
                        JoviLog.error(TAG, "getClickArea e:" + e.getMessage());
                    }
                    return "";
                } else if (TextUtils.isEmpty(serviceId)) {
                    return operationId;
                } else if (!TextUtils.isEmpty(operationId)) {
                    return serviceId + "/" + operationId;
                } else {
                    return serviceId;
                }
            } else if (clickType != 2) {
                return "app";
            } else {
                String deeplinkUrl = bundle.getString("lv.service.card.clickData.deeplink.url");
                JoviLog.debug(TAG, "getClickArea dp:" + deeplinkUrl);
                // This one guide deeplink is reported as a localized string resource rather than
                // the raw URL.
                if (!TextUtils.isEmpty(deeplinkUrl) && TextUtils.equals(deeplinkUrl, "assistant://vivo.com/guide?to=crgcentauthorization&from=widget&parm=open")) {
                    return ResourceUtils.getString(R.string.train_card_widget_guide);
                }
                // A type 2 click with an empty URL falls through to the final empty result.
                if (!TextUtils.isEmpty(deeplinkUrl)) {
                    return deeplinkUrl;
                }
            }
        }
        return "";
    }

    /**
     * For the two listed aie ids, returns the first bean in the list with the same unique id, or
     * the input bean when none matches. For every other id it returns the input without touching
     * the list, so the list must be non-null only when one of those ids is seen.
     */
    private static CombWdBean getRealBean(CombWdBean combWdBean, List<CombWdBean> list) {
        if (!TextUtils.equals(CombWdChecker.getAieServiceId(combWdBean.getUniqueId()), "100115") && !TextUtils.equals(CombWdChecker.getAieServiceId(combWdBean.getUniqueId()), "100116")) {
            JoviLog.debug(TAG, "not express");
            return combWdBean;
        }
        for (CombWdBean combWdBean2 : list) {
            if (TextUtils.equals(combWdBean.getUniqueId(), combWdBean2.getUniqueId())) {
                return combWdBean2;
            }
        }
        return combWdBean;
    }

    /**
     * Builds the click event for one card. The bean comes from the first JSON entry, clickBundle
     * is the message's data bundle, and list is the "full" bean list used by getRealBean.
     */
    private static void onCombWdClickReport(final Context context, Bundle bundle, final String pkg, CombWdBean combWdBean, Bundle clickBundle, String widgetVersion, List<CombWdBean> list) {
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onCombWdClickReport auth reject");
            return;
        }
        String defaultValue = "";
        HashMap hashMap = new HashMap();
        // Empty or null ids are sent as "", so these keys are always present in the event.
        hashMap.put("request_id", TextUtils.isEmpty(combWdBean.getRequestId()) ? defaultValue : combWdBean.getRequestId());
        hashMap.put("service_id", TextUtils.isEmpty(combWdBean.getUniqueId()) ? defaultValue : combWdBean.getUniqueId());
        // For the mirafen package the page is always "0". Other packages use the bean's screen id.
        hashMap.put("page", TextUtils.equals(pkg, "com.vivo.mirafen") ? "0" : String.valueOf(combWdBean.getScreenId()));
        hashMap.put("scene", RecIdMappingUtils.getBusinessType(CombWdChecker.getAieServiceId(combWdBean.getUniqueId()), combWdBean));
        hashMap.put("service_size", String.valueOf(combWdBean.getCardSize()));
        hashMap.put("service_pkg", TextUtils.isEmpty(combWdBean.getPackageName()) ? defaultValue : combWdBean.getPackageName());
        hashMap.put("service_page", String.valueOf(combWdBean.getPageIndex()));
        // The business manager supplies the button value, with 1 as the scene code shared by every
        // click-report lookup in this method.
        hashMap.put("button", WdBusinessManager.getInstance().getBusinessReportParams(context, pkg, 1, "button", combWdBean, bundle));
        // service_subinfo is resolved in order of preference. First comes the click bundle's own
        // subinfo, but only when its JSON has a non-empty "subData". Next come the business params
        // for the real bean. Last comes the getServiceSubInfo fallback.
        String serviceSubInfo = clickBundle.getString("service_subinfo");
        String subData = "";
        CombWdBean realBean = getRealBean(combWdBean, list);
        String businessReportParams = WdBusinessManager.getInstance().getBusinessReportParams(context, pkg, 1, "service_subinfo", realBean, bundle);
        // Malformed subinfo JSON is only logged. subData then stays "", so the business params or
        // the fallback are used instead.
        try {
            if (!TextUtils.isEmpty(serviceSubInfo)) {
                JSONObject subInfoObject = new JSONObject(serviceSubInfo);
                if (subInfoObject.has("subData")) {
                    subData = subInfoObject.optString("subData");
                } else {
                    JoviLog.debug(TAG, "has no subData");
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "onCombWdClickReport e:" + e.getMessage());
        }
        if (!TextUtils.isEmpty(serviceSubInfo) && !TextUtils.isEmpty(subData)) {
            businessReportParams = serviceSubInfo;
        } else if (TextUtils.isEmpty(businessReportParams)) {
            businessReportParams = getServiceSubInfo(combWdBean);
        }
        hashMap.put("service_subinfo", businessReportParams);
        hashMap.put("create_type", WdBusinessManager.getInstance().getBusinessReportParams(context, pkg, 1, "create_type", combWdBean, bundle));
        hashMap.put("pendant", WdBusinessManager.getInstance().getBusinessReportParams(context, pkg, 1, "pendant", combWdBean, bundle));
        JoviLog.debug(TAG, "service_subinfo = " + clickBundle.get("service_subinfo"));
        // A negative position (for example, -1) leaves service_pos out of the event. A position of
        // 0 or more is sent as text.
        if (combWdBean.getServicePos() > -1) {
            hashMap.put("service_pos", String.valueOf(combWdBean.getServicePos()));
        }
        hashMap.put("trace_id", TextUtils.isEmpty(combWdBean.getTraceId()) ? defaultValue : combWdBean.getTraceId());
        if (!TextUtils.isEmpty(widgetVersion)) {
            hashMap.put("widget_version", widgetVersion);
        }
        hashMap.put("tracker_id", !TextUtils.isEmpty(combWdBean.getTrackerId()) ? combWdBean.getTrackerId() : defaultValue);
        JoviLog.debug(TAG, "onCombWdClickReport map:" + hashMap);
        // All fields are posted together as one delayed event under the click event id.
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10046", hashMap);
    }

    /**
     * Builds one exposure event covering every card in jsonList, with per-card values joined in
     * list order.
     */
    private static void onCombWdExportReport(Context context, Bundle bundle, String pkg, ArrayList<String> jsonList, String widgetVersion, String exposeType, List<CombWdBean> list) {
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onCombWdExportReport auth reject");
            return;
        }
        HashMap hashMap = new HashMap();
        // The first entry is parsed up front for the shared fields. If that parse yields null, the
        // loop replaces it with the first bean that does parse.
        CombWdBean firstBean = GsonTool.fromJson(jsonList.get(0), CombWdBean.class);
        String serviceInfo = "";
        // These four accumulators all start from "" through the chained assignments.
        String traceIds = serviceInfo;
        String serviceSubInfo = traceIds;
        String scene = serviceSubInfo;
        // Empty JSON entries and beans that fail to parse are skipped without adding a separator.
        for (int i = 0; i < jsonList.size(); i++) {
            String json = jsonList.get(i);
            if (!TextUtils.isEmpty(json)) {
                JoviLog.debug(TAG, "onCombWdExportReport " + i + ",json is:" + json);
                CombWdBean combWdBean = GsonTool.fromJson(json, CombWdBean.class);
                if (combWdBean != null) {
                    if (firstBean == null) {
                        firstBean = combWdBean;
                    }
                    CombWdBean realBean = getRealBean(combWdBean, list);
                    // Business params use scene code 2 and are looked up for the real bean from
                    // getRealBean. When they are empty, getServiceSubInfo of the parsed bean is
                    // used.
                    String businessReportParams = WdBusinessManager.getInstance().getBusinessReportParams(context, pkg, 2, "service_subinfo", realBean, bundle);
                    // The trailing "+&+" is left off by index. For example, two beans give
                    // service_info "s1+&+s2" and trace_id "t1+&+t2".
                    if (i == jsonList.size() - 1) {
                        serviceInfo = serviceInfo + getExportOneServiceInfo(context, combWdBean);
                        serviceSubInfo = serviceSubInfo + (TextUtils.isEmpty(businessReportParams) ? getServiceSubInfo(combWdBean) : businessReportParams);
                        traceIds = traceIds + combWdBean.getTraceId();
                    } else {
                        serviceInfo = serviceInfo + getExportOneServiceInfo(context, combWdBean) + "+&+";
                        serviceSubInfo = serviceSubInfo + (TextUtils.isEmpty(businessReportParams) ? getServiceSubInfo(combWdBean) : businessReportParams) + "+&+";
                        traceIds = traceIds + combWdBean.getTraceId() + "+&+";
                    }
                    // Scenes are joined with "^" rather than "+&+": the first value is added bare
                    // and later ones get a "^" prefix. For example, business types b1 and b2 give
                    // "b1^b2".
                    scene = scene + (TextUtils.isEmpty(scene) ? RecIdMappingUtils.getBusinessType(CombWdChecker.getAieServiceId(combWdBean.getUniqueId()), combWdBean) : "^" + RecIdMappingUtils.getBusinessType(CombWdChecker.getAieServiceId(combWdBean.getUniqueId()), combWdBean));
                }
            }
        }
        hashMap.put("request_id", TextUtils.isEmpty(firstBean.getRequestId()) ? "" : firstBean.getRequestId());
        if (TextUtils.isEmpty(serviceInfo)) {
            serviceInfo = "";
        }
        hashMap.put("service_info", serviceInfo);
        // The package compared here always reports page "0". Other packages use the first bean's
        // screen id.
        hashMap.put("page", TextUtils.equals(pkg, "com.vivo.mirafen") ? "0" : String.valueOf(firstBean.getScreenId()));
        if (TextUtils.isEmpty(scene)) {
            scene = "";
        }
        hashMap.put("scene", scene);
        // Duration is response time minus request time of the first bean. For example, a response
        // at 1500 and a request at 1200 give "300".
        hashMap.put("request_duration", String.valueOf(firstBean.getResponseTime() - firstBean.getRequestTime()));
        hashMap.put("rendering_duration", "0");
        hashMap.put("service_subinfo", serviceSubInfo);
        // create_type and pendant come from the first bean only, using the exposure scene code 2.
        hashMap.put("create_type", WdBusinessManager.getInstance().getBusinessReportParams(context, pkg, 2, "create_type", firstBean, bundle));
        hashMap.put("pendant", WdBusinessManager.getInstance().getBusinessReportParams(context, pkg, 2, "pendant", firstBean, bundle));
        // expose_app and expose_type are added only when they are non-empty.
        if (!TextUtils.isEmpty(firstBean.getExposeApp())) {
            hashMap.put("expose_app", firstBean.getExposeApp());
        }
        hashMap.put("trace_id", traceIds);
        if (!TextUtils.isEmpty(widgetVersion)) {
            hashMap.put("widget_version", widgetVersion);
        }
        if (!TextUtils.isEmpty(exposeType)) {
            hashMap.put("expose_type", exposeType);
        }
        hashMap.put("tracker_id", !TextUtils.isEmpty(firstBean.getTrackerId()) ? firstBean.getTrackerId() : "");
        JoviLog.debug(TAG, "onCombWdExportReport map:" + hashMap);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10045", hashMap);
    }

    /**
     * Queues the refresh report on an IO task and returns at once, so the caller never waits on
     * the report.
     */
    public static void onCombWdRefreshReport(final String pkg, final String requestId, final List<CombWdBean> beanList) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                JoviLog.debug(CombWdReportHelper.TAG, "onCombWdRefreshReport");
                if (!UiAuthUtils.isAuthorized()) {
                    JoviLog.warn(CombWdReportHelper.TAG, "onCombWdRefreshReport auth reject");
                    return;
                }
                // A null or empty bean list posts no event at all.
                List list = beanList;
                if (list == null || list.isEmpty()) {
                    JoviLog.debug(CombWdReportHelper.TAG, "onCombWdRefreshReport beanList isEmpty");
                    return;
                }
                HashMap hashMap = new HashMap();
                String reportRequestId = requestId;
                String serviceInfo = "";
                // An empty request id is sent as "" through the reused empty serviceInfo value.
                if (TextUtils.isEmpty(reportRequestId)) {
                    reportRequestId = serviceInfo;
                }
                hashMap.put("request_id", reportRequestId);
                // An empty joined string keeps service_info at "".
                String joinedServiceInfo = CombWdReportHelper.getServiceInfo(beanList);
                if (!TextUtils.isEmpty(joinedServiceInfo)) {
                    serviceInfo = joinedServiceInfo;
                }
                hashMap.put("service_info", serviceInfo);
                // For the mirafen package the page is "0". Other packages use the first non-null
                // bean's screen id, or "" when there is none.
                hashMap.put("page", TextUtils.equals(pkg, "com.vivo.mirafen") ? "0" : CombWdReportHelper.getScreenId(beanList));
                // create_type and pendant come from CommercialReportHelper with scene code 11 over
                // the whole bean list.
                hashMap.put("create_type", CommercialReportHelper.getCardCreateType(pkg, beanList, 11, "create_type"));
                hashMap.put("pendant", CommercialReportHelper.getCardCreateType(pkg, beanList, 11, "pendant"));
                JoviLog.debug(CombWdReportHelper.TAG, "onCombWdRefreshReport map:" + hashMap);
                SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10044", hashMap);
            }
        });
    }

    /**
     * Builds the authorization-click event. Unlike the other reports, it sends through
     * AnalyticsTracker under the card type code rather than through IBuryingPoint. click_status is
     * fixed at "3", and create_type uses scene code 12. Any exception is caught and logged, so a
     * failure here cannot escape into the click handling.
     */
    private static void onCombWdAuthInfoReport(Context context, Bundle bundle, String pkg, CombWdBean combWdBean, Bundle clickBundle, String widgetVersion, List<CombWdBean> list) {
        try {
            if (!UiAuthUtils.isAuthorized()) {
                JoviLog.warn(TAG, "onCombWdClickReport auth reject");
                return;
            }
            HashMap hashMap = new HashMap();
            WdBusinessManager wdBusinessManager = WdBusinessManager.getInstance();
            String cardTypeCode = wdBusinessManager.getCardTypeCode(combWdBean);
            hashMap.put("service_type", cardTypeCode);
            hashMap.put("create_type", WdBusinessManager.getInstance().getBusinessReportParams(context, pkg, 12, "create_type", combWdBean, bundle));
            hashMap.put("click_status", "3");
            if (combWdBean.getServicePos() > -1) {
                hashMap.put("service_pos", String.valueOf(combWdBean.getServicePos()));
            }
            hashMap.put("trace_id", TextUtils.isEmpty(combWdBean.getTraceId()) ? "" : combWdBean.getTraceId());
            if (!TextUtils.isEmpty(widgetVersion)) {
                hashMap.put("widget_version", widgetVersion);
            }
            AnalyticsTracker.Companion.getInstance().reportServiceEvent(context, cardTypeCode, hashMap);
        } catch (Exception e) {
            JoviLog.error(TAG, "onCombWdAuthInfoReport error " + e.getMessage());
        }
    }

    /**
     * Reports that the expand menu was shown. is_com is "1" when at least one bean JSON was given
     * and "0" otherwise.
     */
    private static void onExpandMenuReport(ArrayList<String> jsonList) {
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onExpandMenuReport auth reject");
            return;
        }
        CombWdBean combWdBean = null;
        HashMap hashMap = new HashMap();
        hashMap.put("is_com", jsonList.isEmpty() ? "0" : "1");
        if (jsonList.isEmpty()) {
            JoviLog.error(TAG, "onExpandMenuReport beanList is isEmpty");
        } else {
            // Only the first entry is parsed. When parsing fails, the event goes out with is_com
            // alone.
            combWdBean = GsonTool.fromJson(jsonList.get(0), CombWdBean.class);
            if (combWdBean == null) {
                JoviLog.error(TAG, "onExpandMenuReport bean is null");
            } else {
                hashMap.put("service_id", TextUtils.isEmpty(combWdBean.getUniqueId()) ? "" : combWdBean.getUniqueId());
                hashMap.put("trace_id", CombWdUtils.getTraceId(combWdBean));
            }
        }
        JoviLog.debug(TAG, "onExpandMenuReport map:" + hashMap);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10047", hashMap);
    }

    /**
     * Reports a click on an expand-menu item. The button comes from the bundle's "menuName".
     */
    private static void onExpandMenuClickReport(Context context, ArrayList<String> jsonList, Bundle bundle) {
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onExpandMenuClickReport auth reject");
            return;
        }
        CombWdBean combWdBean = null;
        HashMap hashMap = new HashMap();
        hashMap.put("is_com", jsonList.isEmpty() ? "0" : "1");
        if (jsonList.isEmpty()) {
            JoviLog.error(TAG, "onExpandMenuClickReport beanList is isEmpty");
        } else {
            combWdBean = GsonTool.fromJson(jsonList.get(0), CombWdBean.class);
            if (combWdBean == null) {
                JoviLog.error(TAG, "onExpandMenuClickReport bean is null");
            } else {
                hashMap.put("service_id", TextUtils.isEmpty(combWdBean.getUniqueId()) ? "" : combWdBean.getUniqueId());
            }
        }
        if (bundle != null && bundle.containsKey("menuName")) {
            hashMap.put("button", bundle.getString("menuName"));
            // request_id and trace_id are added only when the menu name equals the localized
            // reduce-recommendation string and a bean was parsed.
            if (combWdBean != null && TextUtils.equals(context.getString(R.string.reduce_recommendation_service), bundle.getString("menuName"))) {
                hashMap.put("request_id", TextUtils.isEmpty(combWdBean.getRequestId()) ? "" : combWdBean.getRequestId());
                hashMap.put("trace_id", TextUtils.isEmpty(combWdBean.getTraceId()) ? "" : combWdBean.getTraceId());
            }
        }
        JoviLog.debug(TAG, "onExpandMenuClickReport map:" + hashMap);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10048", hashMap);
    }

    /**
     * Reports a click in the expanded view. Its service_id handling matches the menu reports.
     */
    private static void onExpandClickReport(ArrayList<String> jsonList, Bundle bundle) {
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onExpandClickReport auth reject");
            return;
        }
        HashMap hashMap = new HashMap();
        CombWdBean combWdBean = null;
        if (jsonList.isEmpty()) {
            JoviLog.error(TAG, "onExpandClickReport beanList is isEmpty");
        } else {
            combWdBean = GsonTool.fromJson(jsonList.get(0), CombWdBean.class);
            if (combWdBean == null) {
                JoviLog.error(TAG, "onExpandClickReport bean is null");
            } else {
                hashMap.put("service_id", TextUtils.isEmpty(combWdBean.getUniqueId()) ? "" : combWdBean.getUniqueId());
            }
        }
        // An explicit "button_area" key wins, with its empty value sent as "". Without that key,
        // getClickArea decides, and a null bundle gives "".
        if (bundle != null && bundle.containsKey("button_area")) {
            hashMap.put("button", TextUtils.isEmpty(bundle.getString("button_area")) ? "" : bundle.getString("button_area"));
        } else {
            hashMap.put("button", getClickArea(bundle));
        }
        JoviLog.debug(TAG, "onExpandClickReport map:" + hashMap);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10049", hashMap);
    }

    /**
     * Reports a render failure through DataReporter, using the render API, render time and error
     * message read from the data bundle.
     */
    private static void onCombWdRenderFailReport(Context context, String pkg, ArrayList<String> jsonList, Bundle bundle) {
        String errorMsg;
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onCombWdRenderFailReport auth reject");
            return;
        }
        long renderTime = 0;
        int errorCode = 0;
        String renderApi = "";
        // A null bundle leaves renderApi and errorMsg as "" and renderTime as 0.
        if (bundle != null) {
            renderApi = bundle.getString("renderApi");
            errorCode = 0;
            renderTime = bundle.getLong("renderTime");
            errorMsg = bundle.getString("errorMsg");
        } else {
            errorMsg = renderApi;
        }
        if (jsonList.isEmpty()) {
            JoviLog.error(TAG, "onCombWdReaderFailReport beanList is isEmpty");
            // The third argument is 1 for the compared package and 2 otherwise. With no beans, the
            // report is sent with empty request and report ids.
            DataReporter.reportWidgetFailure(context, 7, TextUtils.equals(pkg, "com.vivo.mirafen") ? 1 : 2, errorCode, errorMsg, renderApi, "", "", pkg, renderTime, errorCode);
            return;
        }
        JoviLog.debug(TAG, "onCombWdRenderFailReport renderApi:" + renderApi + ",errorCode:" + errorCode + ",errorMsg:" + errorMsg + ",renderTime:" + renderTime);
        ArrayList beanList = new ArrayList();
        try {
            // A parse exception ends the loop, but beans parsed before it are kept for the report
            // id.
            for (int i = 0; i < jsonList.size(); i++) {
                CombWdBean combWdBean = GsonTool.fromJson(jsonList.get(i), CombWdBean.class);
                if (combWdBean != null) {
                    beanList.add(combWdBean);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "onCombWdRenderFailReport: ", e);
        }
        // The report id joins the parsed beans' unique ids with "#".
        String reportId = joinToString(beanList);
        JoviLog.debug(TAG, "reportId=" + reportId);
        // Request id and page index come from a fresh parse of the first entry, not from the bean
        // list.
        CombWdBean firstBean = GsonTool.fromJson(jsonList.get(0), CombWdBean.class);
        DataReporter.reportWidgetFailure(context, 7, TextUtils.equals(pkg, "com.vivo.mirafen") ? 1 : 2, 0, errorMsg, renderApi, firstBean.getRequestId(), reportId, pkg, renderTime, firstBean.getPageIndex());
    }

    /**
     * Entry point for widget report messages. Reporting is queued on an IO task, and a reply with
     * code 200 is returned immediately, so the reply does not reflect whether any event was sent.
     */
    public static Bundle onCombWdReport(final Context context, final String pkg, final Bundle bundle, final ArrayMap<String, Long> reportTime) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                JoviLog.debug(CombWdReportHelper.TAG, "onCombWdReport");
                // Both the guide agreement and the status bar AI switch must be on. Each report
                // method below then applies its own isAuthorized check as well.
                boolean isAuth = UiAuthUtils.isGuideAgreed(context);
                boolean isAssistantOpen = UiAuthUtils.isStatusBarAiEnabled(context);
                if (!isAuth || !isAssistantOpen) {
                    JoviLog.debug(CombWdReportHelper.TAG, "onCombWdReport isAuth:" + isAuth + ",isAssistantOpen:" + isAssistantOpen);
                    return;
                }
                Bundle reportBundle = bundle;
                if (reportBundle == null) {
                    JoviLog.debug(CombWdReportHelper.TAG, "onCombWdReport bundle is null");
                    return;
                }
                int reportScene = reportBundle.getInt("arg");
                // The class loader is set before the parcelable "full" list is read, so its bean
                // objects can be unparceled.
                bundle.setClassLoader(getClass().getClassLoader());
                ArrayList beanJsonList = bundle.getStringArrayList("obj");
                Bundle dataBundle = bundle.getBundle("bundle");
                String widgetVersion = bundle.getString("widget_version");
                ArrayList fullList = bundle.getParcelableArrayList("full");
                // A missing widget version falls back to this app's own version name.
                if (TextUtils.isEmpty(widgetVersion)) {
                    widgetVersion = CommonUtil.getVersionName(context);
                }
                JoviLog.debug(CombWdReportHelper.TAG, "onCombWdReport reportScene:" + reportScene);
                // A missing JSON list stops every scene, including 7 to 9, which never use it.
                if (beanJsonList == null) {
                    JoviLog.debug(CombWdReportHelper.TAG, "onCombWdReport bean is null");
                    return;
                }
                switch (reportScene) {
                    // Scene 1 is a click. The click report and an ad action with code 1 are sent,
                    // plus the authorization report when the click data marks an authorization
                    // click. Each call parses the first entry again.
                    case 1:
                        if (!beanJsonList.isEmpty()) {
                            CombWdReportHelper.onCombWdClickReport(context, bundle, pkg, GsonTool.fromJson((String) beanJsonList.get(0), CombWdBean.class), dataBundle, widgetVersion, fullList);
                            CommercialReportHelper.onCombWdDyAdsCardReportAction(context, GsonTool.fromJson((String) beanJsonList.get(0), CombWdBean.class), 1, 0L);
                            if (CommercialReportHelper.isClickAuthToClickData(dataBundle)) {
                                CombWdReportHelper.onCombWdAuthInfoReport(context, bundle, pkg, GsonTool.fromJson((String) beanJsonList.get(0), CombWdBean.class), dataBundle, widgetVersion, fullList);
                                return;
                            }
                            return;
                        }
                        return;
                    // Scene 2 is an exposure: one combined exposure event, plus one ad action with
                    // code 2 for each entry.
                    case 2:
                        if (!beanJsonList.isEmpty()) {
                            String exposeType = bundle.getString("expose_type", "");
                            CombWdReportHelper.onCombWdExportReport(context, bundle, pkg, beanJsonList, widgetVersion, exposeType, fullList);
                            for (int i = 0; i < beanJsonList.size(); i++) {
                                CombWdBean combWdBean = GsonTool.fromJson((String) beanJsonList.get(i), CombWdBean.class);
                                CommercialReportHelper.onCombWdDyAdsCardReportAction(context, combWdBean, 2, 0L);
                            }
                            return;
                        }
                        return;
                    case 3:
                        CombWdReportHelper.onExpandMenuReport(beanJsonList);
                        return;
                    case 4:
                        CombWdReportHelper.onExpandMenuClickReport(context, beanJsonList, dataBundle);
                        return;
                    case 5:
                        CombWdReportHelper.onExpandClickReport(beanJsonList, dataBundle);
                        return;
                    // Scene 6 is a render failure: it feeds both the DataReporter failure report
                    // and the widget exception feedback.
                    case 6:
                        CombWdReportHelper.onCombWdRenderFailReport(context, pkg, beanJsonList, dataBundle);
                        CombWdReportHelper.onRendFailReport(context, pkg, beanJsonList, dataBundle);
                        return;
                    // Scenes 7 to 9 go to the commercial report helpers together with reportTime.
                    // Unknown scenes do nothing.
                    case 7:
                        CommercialReportHelper.onBusinessClickReport(context, pkg, dataBundle, widgetVersion, reportTime);
                        return;
                    case 8:
                        CommercialReportHelper.onBusinessExportReport(context, pkg, dataBundle, widgetVersion, reportTime);
                        return;
                    case 9:
                        CommercialReportHelper.onBusinessJumpReport(pkg, dataBundle, widgetVersion, reportTime);
                        return;
                    default:
                        return;
                }
            }
        });
        Bundle replyBundle = new Bundle();
        replyBundle.putInt("replay_code", 200);
        replyBundle.putString("replay_msg", "onLifeCycle success");
        return replyBundle;
    }

    /**
     * The Keep annotation stops code shrinking from removing this method. Type 1 reports page 0,
     * any other type uses the bean's screen id, and the context comes from the registered
     * ISdkContext.
     */
    @Keep
    public static void onCommonCombWdExposeTimeReport(CombWdBean combWdBean, long duration, int type, String subInfo) {
        int screenId;
        if (type == 1) {
            screenId = 0;
        } else {
            screenId = combWdBean.getScreenId();
        }
        onCombWdExposeTimeReport(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), combWdBean, screenId, duration, type, subInfo);
    }

    /**
     * Reports how long one card was exposed. A null bean or context sends nothing. service_info
     * uses the export format with its suffixes, and an empty subInfo is sent as "none".
     */
    public static void onCombWdExposeTimeReport(Context context, CombWdBean combWdBean, int page, long duration, int type, String subInfo) {
        if (combWdBean == null || context == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("request_id", combWdBean.getRequestId());
        hashMap.put("service_info", getExportOneServiceInfo(context, combWdBean));
        hashMap.put("page", String.valueOf(page));
        hashMap.put("widget_version", CommonUtil.getVersionName(context));
        hashMap.put("trace_id", combWdBean.getTraceId());
        hashMap.put("duration", String.valueOf(duration));
        // service_pos is always sent here, even when negative, unlike the click report.
        hashMap.put("service_pos", String.valueOf(combWdBean.getServicePos()));
        hashMap.put("service_subinfo", TextUtils.isEmpty(subInfo) ? "none" : subInfo);
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("053|10086", hashMap);
    }

    /**
     * Forwards the parsed beans to CombWdService as a widget exception, with the bundle's
     * "requestId" (default "") and the flag true. Beans that fail to parse are added as they are,
     * and an empty list sends nothing.
     */
    public static void onRendFailReport(Context context, String pkg, ArrayList<String> jsonList, Bundle bundle) {
        ArrayList beanList = new ArrayList();
        if (!jsonList.isEmpty()) {
            String requestId = bundle != null ? bundle.getString("requestId", "") : "";
            for (int i = 0; i < jsonList.size(); i++) {
                beanList.add(GsonTool.fromJson(jsonList.get(i), CombWdBean.class));
            }
            CombWdService.getInstance(context).onWidgetExceptionFb(pkg, requestId, true, beanList);
        }
    }
}
