/*
 * Sends ad report events for suggestion cards. The Bundle-based expose, click and jump handlers
 * parse the ad JSON in a Bundle, drop stale or recently reported ads using a caller-owned map of
 * last-report times, then post a parameter map through the burying-point service. The three report
 * kinds share that map and are told apart by a key prefix on the ad id. A separate path builds a
 * signed query string for video-service ad cards and either sends it at once, after flushing
 * cached strings, or caches it when an expose arrives within five minutes of the last sent one.
 */
package com.vivo.assistant.recservice.suggestion.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.auth.UiAuthUtils;

import com.google.gson.JsonSyntaxException;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.recservice.suggestion.data.AppBizInfo;
import com.vivo.assistant.recservice.suggestion.template.VideoRecvDataManager;
import com.vivo.assistant.recservice.suggestion.template.VideoRecvSkillParams;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.security.AppInfoStore;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.ui.AssistantUIApplication;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.log3.DeviceIdUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.log3.JoviLog;

import org.jetbrains.annotations.NotNull;

/**
 * All members are static and the class keeps no throttle state of its own; that state lives in the
 * maps callers pass in and in the object returned by VideoRecvDataManager.getInstance().
 */
public class CommercialReportHelper {
    public static final String TAG = "CommercialReportHelper";
    /**
     * 21600000 ms is six hours: one map reports an ad id's exposure at most once per six hours,
     * and older exposure records may then be pruned.
     */
    private static final Long FORBID_EXPOSED_REPORT_LIMIT = 21600000L;
    /**
     * One minute (60000 ms) must pass between click reports for the same ad id; the jump limit
     * reuses this value.
     */
    private static final Long FORBID_CLICK_REPORT_LIMIT = 60000L;
    private static final Long FORBID_JUMP_REPORT_LIMIT = FORBID_CLICK_REPORT_LIMIT;

    /**
     * The maximum age of an ad's request time, the same six hours as the exposure limit, checked
     * by isOverRequestTimeLimit.
     */
    private static final Long VALID_DURATION = FORBID_EXPOSED_REPORT_LIMIT;
    /**
     * These five values are matched as plain substrings of a card's deeplink URL in
     * isClickAuthToClickData.
     */
    private static final String AUTHORIZATION_12306 = "authorization_12306";
    private static final String CRGCENT_AUTHORIZATION = "crgcentauthorization";
    private static final String NORSABEX_AUTHORIZATION = "umetripauthorization";
    private static final String TongchengBind = "tongchengbind";
    private static final String EXPRESS_AUTH = "expressbind";

    /**
     * The prefixes let one map hold expose, click and jump records for the same ad id side by
     * side, for example exposed_42 and click_42.
     */
    private static final String FORBID_TYPE_EXPOSED = "exposed_";
    private static final String FORBID_TYPE_CLICK = "click_";
    private static final String FORBID_TYPE_JUMP = "jump_";


    /**
     * Five minutes (300000 ms) must pass between sent expose reports for one video-service ad
     * item; exposes inside that window are cached.
     */
    private static final Long FORBID_VIDEO_SERVICE_AD_EXPOSE_REPORT_LIMIT = 5 * 60 * 1000L;

    /**
     * Joins the business report parameters of every usable bean, each followed by "&". Beans with
     * params "a=1" and "b=2" give "a=1&b=2&". A null or empty list, or any exception, yields null.
     */
    public static String getCardCreateType(String returnType, List<CombWdBean> list, int feature, String widgetVersion) {
        String str = null;
        if (!(list == null || list.isEmpty())) {
            try {
                StringBuilder sb = new StringBuilder();
                for (CombWdBean combWdBean : list) {
                    // A null application context skips every bean, so the result is an empty
                    // string rather than null.
                    if (!(combWdBean == null || AssistantUIApplication.getAppContext() == null)) {
                        String str2 = WdBusinessManager.getInstance().getBusinessReportParams(AssistantUIApplication.getAppContext(), returnType, feature, widgetVersion, combWdBean, null);
                        if (!TextUtils.isEmpty(str2)) {
                            sb.append(str2);
                            sb.append("&");
                        }
                    }
                }
                str = sb.toString();
                JoviLog.debug("CommercialReportHelper", "paramType = " + widgetVersion + ",create_type = " + str);
            } catch (Exception e) {
                JoviLog.errorDefault("getCardCreateType error " + e.getMessage());
            }
        }
        return str;
    }

    // Once the map holds more than 24 records, drops the expired ones of the given type.
    private static void removeAdRecord(String adType, long currTime, long timeLimit, Map<String, Long> reportMap) {
        // 24 is a trigger, not a cap: with 24 or fewer entries nothing is removed, and above that
        // only expired entries of adType go, so the map keeps growing while all records are
        // recent.
        if (reportMap.size() > 24) {
            Iterator<String> iterator = reportMap.keySet().iterator();
            while (iterator.hasNext()) {
                String adId = iterator.next();
                if (adId != null) {
                    // Each entry is tried on its own: an exception for one key, such as a missing
                    // value, is logged and the scan goes on.
                    try {
                        if (adId.contains(adType) && currTime - reportMap.get(adId).longValue() > timeLimit) {
                            JoviLog.debug(TAG, "remove limit record:" + adId);
                            // Removing through the iterator lets the key set shrink during the
                            // scan without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    } catch (Exception e) {
                        JoviLog.errorWithThrowable(TAG, "error is ", e);
                    }
                }
            }
        }
    }

    /**
     * A null object counts as expired. A request time of zero or below never expires. Otherwise,
     * with request time 1000, the ad is stale once currTime passes 1000 + 21600000.
     */
    public static boolean isOverRequestTimeLimit(AppBizInfo obj, long currTime) {
        return obj == null || (obj.getRequestTime() > 0 && currTime - obj.getRequestTime() > VALID_DURATION.longValue());
    }

    public static void onBusinessExportReport(String adId, String materialId, String adToken, String adPosId, String flowType, String posId, String adSource, String widgetVersion, String widgetPkg) {
        // Without authorization nothing is built or posted; the same gate guards the click and
        // jump reports.
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onBusinessExportReport auth reject");
            return;
        }
        // Keys with null values are still put; only ad_source and widget_version are left out when
        // empty.
        Map hashMap = new HashMap();
        hashMap.put("ad_id", adId);
        hashMap.put("material_id", materialId);
        hashMap.put("ad_token", adToken);
        hashMap.put("adpos_id", adPosId);
        hashMap.put("flowtype", flowType);
        hashMap.put("posid", posId);
        if (!TextUtils.isEmpty(adSource)) {
            hashMap.put("ad_source", adSource);
        }
        if (!TextUtils.isEmpty(widgetVersion)) {
            hashMap.put("widget_version", widgetVersion);
        }
        hashMap.put("widget_pkg", widgetPkg);
        JoviLog.debug(TAG, "onBusinessExportReport map:" + hashMap);
        // Each report kind posts under its own fixed event id through the registered IBuryingPoint
        // service.
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10072", hashMap);
    }

    /**
     * Builds the same map layout as the exposure report and posts it under the click event id.
     */
    public static void onBusinessClickReport(Context context, String adId, String materialId, String adToken, String adPosId, String flowType, String posId, String adSource, String widgetVersion, String widgetPkg) {
        JoviLog.debug(TAG, "onBusinessClickReport");
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onBusinessClickReport auth reject");
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("ad_id", adId);
        hashMap.put("material_id", materialId);
        hashMap.put("ad_token", adToken);
        hashMap.put("adpos_id", adPosId);
        hashMap.put("flowtype", flowType);
        hashMap.put("posid", posId);
        if (!TextUtils.isEmpty(adSource)) {
            hashMap.put("ad_source", adSource);
        }
        if (!TextUtils.isEmpty(widgetVersion)) {
            hashMap.put("widget_version", widgetVersion);
        }
        hashMap.put("widget_pkg", widgetPkg);
        JoviLog.debug(TAG, "onBusinessClickReport map:" + hashMap);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10073", hashMap);
    }

    /**
     * Unlike expose and click, the jump map has no flowtype and adds is_dp, dp_url, result and
     * reason.
     */
    public static void onBusinessJumpReport(String adId, String materialId, String adToken, String adPosId, String posId, String isDp, String dpUrl, String result, String reason, String adSource, String widgetVersion, String widgetPkg) {
        JoviLog.debug(TAG, "onBusinessJumpReport");
        if (!UiAuthUtils.isAuthorized()) {
            JoviLog.warn(TAG, "onBusinessJumpReport auth reject");
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("ad_id", adId);
        hashMap.put("material_id", materialId);
        hashMap.put("ad_token", adToken);
        hashMap.put("adpos_id", adPosId);
        hashMap.put("posid", posId);
        hashMap.put("is_dp", isDp);
        hashMap.put("dp_url", dpUrl);
        hashMap.put("result", result);
        hashMap.put("reason", reason);
        if (!TextUtils.isEmpty(adSource)) {
            hashMap.put("ad_source", adSource);
        }
        if (!TextUtils.isEmpty(widgetVersion)) {
            hashMap.put("widget_version", widgetVersion);
        }
        hashMap.put("widget_pkg", widgetPkg);
        JoviLog.debug(TAG, "onBusinessJumpReport map:" + hashMap);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10074", hashMap);
    }

    /**
     * Expose path. It needs a non-empty bundleReason and a "bussiness.appBizString" JSON entry in
     * the bundle. It rejects stale ads and ads exposed within six hours, records the time, posts
     * the report and hands the bundle to PostBusinessReport.
     */
    public static void onBusinessExportReport(Context context, String bundleReason, Bundle bundle, String widgetVersion, ArrayMap<String, Long> reportMap) {
        JoviLog.debug(TAG, "onBusinessExportReport : bundle = " + bundle);
        if (bundle != null && !TextUtils.isEmpty(bundleReason)) {
            String appBizString = bundle.getString("bussiness.appBizString");
            if (!TextUtils.isEmpty(appBizString)) {
                try {
                    AppBizInfo adObjectfromJson = GsonTool.fromJson(appBizString, AppBizInfo.class);
                    if (adObjectfromJson != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        String posId = bundle.getString("bussiness.posid");
                        String adId = adObjectfromJson.getAdId();
                        // A request older than six hours, or a null parse result, ends the call
                        // before the map is read or written.
                        if (isOverRequestTimeLimit(adObjectfromJson, currentTimeMillis)) {
                            JoviLog.debug(TAG, "export over request time limit duration " + adId);
                            return;
                        }
                        String str = FORBID_TYPE_EXPOSED + adId;
                        // A missing key defaults to 0, so the first exposure always passes. Stored
                        // 1,000,000 and now 2,000,000 gives a difference of 1,000,000, below
                        // 21,600,000, so it is skipped.
                        if (currentTimeMillis - reportMap.getOrDefault(str, 0L).longValue() < FORBID_EXPOSED_REPORT_LIMIT.longValue()) {
                            JoviLog.debug(TAG, "business expose report limit " + str);
                            return;
                        }
                        // Pruning runs before the new time is stored, so the entry being written
                        // is never a removal candidate.
                        removeAdRecord(FORBID_TYPE_EXPOSED, currentTimeMillis, FORBID_EXPOSED_REPORT_LIMIT.longValue(), reportMap);
                        // The time is stored before posting, so a later failure in this call still
                        // blocks a repeat exposure for six hours.
                        reportMap.put(str, Long.valueOf(currentTimeMillis));
                        String materialId = adObjectfromJson.getMaterialId();
                        String adToken = adObjectfromJson.getAdToken();
                        String adPosId = adObjectfromJson.getAdPosId();
                        String adSource = adObjectfromJson.getAdSource();
                        // The flow type is "1" for mirafen, "0" for launcher2 and "-1" for any
                        // other caller.
                        String str2 = "-1";
                        if (TextUtils.equals(bundleReason, "com.vivo.mirafen")) {
                            str2 = "1";
                        } else if (TextUtils.equals(bundleReason, "com.evmerel.launcher2")) {
                            str2 = "0";
                        }
                        // The widget package passed is always the fixed suggestion package string,
                        // whatever the caller.
                        onBusinessExportReport(adId, materialId, adToken, adPosId, str2, posId, adSource, widgetVersion, "com.vivo.suggestion");
                        // Exposures pass code 8 to the follow-up report; the click path passes 7.
                        PostBusinessReport.handlePostBusinessReport(context, bundle, 8);
                    }
                } catch (JsonSyntaxException e) {
                    JoviLog.error(TAG, "onBusinessExportReport Failed to parse JSON: " + e.getMessage());
                } catch (Exception e2) {
                    JoviLog.error(TAG, "onBusinessExportReport adObjectfromJson *** err," + e2.getMessage());
                }
            }
        }
    }

    /**
     * Click path with the same checks and order as the expose path, but with a one-minute repeat
     * window keyed by the click prefix.
     */
    public static void onBusinessClickReport(Context context, String bundleReason, Bundle bundle, String widgetVersion, Map<String, Long> reportMap) {
        JoviLog.debug(TAG, "onBusinessClickReport : bundle = " + bundle);
        if (bundle != null && !TextUtils.isEmpty(bundleReason)) {
            String appBizString = bundle.getString("bussiness.appBizString");
            if (!TextUtils.isEmpty(appBizString)) {
                try {
                    AppBizInfo adObjectfromJson = GsonTool.fromJson(appBizString, AppBizInfo.class);
                    if (adObjectfromJson != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        String posId = bundle.getString("bussiness.posid");
                        String adId = adObjectfromJson.getAdId();
                        if (isOverRequestTimeLimit(adObjectfromJson, currentTimeMillis)) {
                            JoviLog.debug(TAG, "click over request time limit duration " + adId);
                            return;
                        }
                        String str = FORBID_TYPE_CLICK + adId;
                        // Stored 1,000,000 and now 1,030,000 gives 30,000, below 60,000, so the
                        // click is not reported again.
                        if (currentTimeMillis - reportMap.getOrDefault(str, 0L).longValue() < FORBID_CLICK_REPORT_LIMIT.longValue()) {
                            JoviLog.debug(TAG, "business click report limit " + str);
                            return;
                        }
                        removeAdRecord(FORBID_TYPE_CLICK, currentTimeMillis, FORBID_CLICK_REPORT_LIMIT.longValue(), reportMap);
                        reportMap.put(str, Long.valueOf(currentTimeMillis));
                        String materialId = adObjectfromJson.getMaterialId();
                        String adToken = adObjectfromJson.getAdToken();
                        String adPosId = adObjectfromJson.getAdPosId();
                        String adSource = adObjectfromJson.getAdSource();
                        // This uses the same caller-to-flow-type mapping as the expose path.
                        String str2 = "-1";
                        if (TextUtils.equals(bundleReason, "com.vivo.mirafen")) {
                            str2 = "1";
                        } else if (TextUtils.equals(bundleReason, "com.evmerel.launcher2")) {
                            str2 = "0";
                        }
                        onBusinessClickReport(context, adId, materialId, adToken, adPosId, str2, posId, adSource, widgetVersion, "com.vivo.suggestion");
                        PostBusinessReport.handlePostBusinessReport(context, bundle, 7);
                    }
                } catch (JsonSyntaxException e) {
                    JoviLog.error(TAG, "onBusinessClickReport Failed to parse JSON: " + e.getMessage());
                } catch (Exception e2) {
                    JoviLog.error(TAG, "onBusinessClickReport adObjectfromJson *** err," + e2.getMessage());
                }
            }
        }
    }

    /**
     * Jump path. It throttles repeats of one ad id to one per minute but, unlike expose and click,
     * does not check the ad's request age, so it takes no context.
     */
    public static void onBusinessJumpReport(String bundleReason, Bundle bundle, String widgetVersion, Map<String, Long> reportMap) {
        JoviLog.debug(TAG, "onBusinessJumpReport : bundle = " + bundle);
        if (bundle != null && !TextUtils.isEmpty(bundleReason)) {
            String appBizString = bundle.getString("bussiness.appBizString");
            if (!TextUtils.isEmpty(appBizString)) {
                try {
                    AppBizInfo adObjectfromJson = GsonTool.fromJson(appBizString, AppBizInfo.class);
                    if (adObjectfromJson != null) {
                        String posId = bundle.getString("bussiness.posid");
                        String adId = adObjectfromJson.getAdId();
                        String str = FORBID_TYPE_JUMP + adId;
                        long longValue = reportMap.getOrDefault(str, 0L).longValue();
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - longValue < FORBID_JUMP_REPORT_LIMIT.longValue()) {
                            JoviLog.debug(TAG, "business jump report limit " + str);
                            return;
                        }
                        removeAdRecord(FORBID_TYPE_JUMP, currentTimeMillis, FORBID_JUMP_REPORT_LIMIT.longValue(), reportMap);
                        reportMap.put(str, Long.valueOf(currentTimeMillis));
                        // is_dp is "1" when the ad carries a non-empty deeplink URL and "0"
                        // otherwise; result and reason come straight from the bundle.
                        onBusinessJumpReport(adId, adObjectfromJson.getMaterialId(), adObjectfromJson.getAdToken(), adObjectfromJson.getAdPosId(), posId, TextUtils.isEmpty(adObjectfromJson.getDpUrl()) ? "0" : "1", adObjectfromJson.getDpUrl(), bundle.getString("bussiness.result"), bundle.getString("bussiness.reason"), adObjectfromJson.getAdSource(), widgetVersion, "com.vivo.suggestion");
                    }
                } catch (JsonSyntaxException e) {
                    JoviLog.error(TAG, "onBusinessJumpReport Failed to parse JSON: " + e.getMessage());
                } catch (Exception e2) {
                    JoviLog.error(TAG, "onBusinessJumpReport adObjectfromJson *** err," + e2.getMessage());
                }
            }
        }
    }

    /**
     * True only when the card's click deeplink URL contains one of the five authorization markers.
     * A null or empty URL gives false, as does any exception, a null bundle included.
     */
    public static boolean isClickAuthToClickData(Bundle bundle) {
        try {
            String string = bundle.getString("lv.service.card.clickData.deeplink.url");
            if (string != null && !string.isEmpty()) {
                return string.contains(CRGCENT_AUTHORIZATION) || string.contains(NORSABEX_AUTHORIZATION) || string.contains(AUTHORIZATION_12306) || string.contains(TongchengBind) || string.contains(EXPRESS_AUTH);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "isClickAuthToClickData error " + e.getMessage());
        }
        return false;
    }

    /**
     * A null bean gives false. Otherwise the service id taken from the bean's unique id must equal
     * one of six consecutive id strings.
     */
    private static boolean isDyVideoService(@NotNull CombWdBean combWdBean) {
        if (combWdBean == null) {
            return false;
        }
        String aieServiceId = CombWdChecker.getAieServiceId(combWdBean.getUniqueId());
        if (TextUtils.equals(aieServiceId, "100546") || TextUtils.equals(aieServiceId, "100547") || TextUtils.equals(aieServiceId, "100548") || TextUtils.equals(aieServiceId, "100549") || TextUtils.equals(aieServiceId, "100550") || TextUtils.equals(aieServiceId, "100551")) {
            return true;
        }
        return false;
    }

    /**
     * For video-service cards only, builds a signed report URL for the manager's current ad item
     * and either sends it or caches it. All failures, URL encoding included, end in the log.
     */
    public static void onCombWdDyAdsCardReportAction(Context context, CombWdBean combWdBean, int action, long duration) {
        try {
            if (isDyVideoService(combWdBean)) {
                List<VideoRecvSkillParams.AdItem> videoRecvAdList = VideoRecvDataManager.getInstance().getVideoRecvAdList();
                int currentIndex = VideoRecvDataManager.getInstance().getCurrentIndex();
                // The current index must point inside a non-empty ad list; otherwise nothing is
                // reported.
                if (!ComponentUtils.isEmptyCollection(videoRecvAdList) && currentIndex <= videoRecvAdList.size() - 1) {
                    VideoRecvSkillParams.AdItem adItem = videoRecvAdList.get(currentIndex);
                    if (adItem != null) {
                        String str = "";
                        // Action 2 selects the expose event id and action 1 the click id; any
                        // other action leaves event_id empty but still builds and sends a URL.
                        if (action == 2) {
                            str = URLEncoder.encode("053|10045", "UTF-8");
                        } else if (action == 1) {
                            str = URLEncoder.encode("053|10046", "UTF-8");
                        }
                        String sid = adItem.getSid();
                        StringBuilder sb = new StringBuilder();
                        sb.append("https://video-report.example/api/window/assistant/content/report?");
                        sb.append("event_id=");
                        sb.append(str);
                        sb.append("&vApp=");
                        sb.append(ComponentUtils.getVersionCode(context, "com.vivo.assistant"));
                        sb.append("&sid=");
                        sb.append(sid);
                        sb.append("&reqId=");
                        sb.append(adItem.getReqId());
                        sb.append("&event_time=");
                        sb.append(System.currentTimeMillis());
                        sb.append("&partner=");
                        sb.append(adItem.getPartner());
                        sb.append("&oaid=");
                        sb.append(DeviceIdUtils.getOaid(context.getApplicationContext()));
                        sb.append("&contentId=");
                        sb.append(adItem.getContentId());
                        sb.append("&contentType=");
                        sb.append(adItem.getContentType());
                        sb.append("&deeplink=");
                        // Only the deeplink and event id are URL-encoded; every other value is
                        // appended as it stands.
                        sb.append(URLEncoder.encode(adItem.getDeeplink(), "UTF-8"));
                        sb.append("&sceneTag=");
                        sb.append(adItem.getSceneTag());
                        sb.append("&duration=");
                        sb.append(duration);
                        String sb2 = sb.toString();
                        // The signature covers the whole query built so far and is appended last
                        // as "s", so any parameter added after this line would fall outside it.
                        String sign = AppInfoStore.sign(context, sb2);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(sb2);
                        sb3.append("&s=");
                        sb3.append(sign);
                        String sb4 = sb3.toString();
                        boolean z = true;
                        // Only exposes are throttled. With last report at 0 and now 200,000 ms,
                        // the gap is under 300,000, so the URL is cached and the last report time
                        // is left unchanged.
                        if (action == 2) {
                            if (System.currentTimeMillis() - adItem.getLastReportTime() >= FORBID_VIDEO_SERVICE_AD_EXPOSE_REPORT_LIMIT.longValue()) {
                                adItem.setLastReportTime(System.currentTimeMillis());
                            } else {
                                z = false;
                            }
                        }
                        // Cached URLs go out first, then the current one, so a click or an expose
                        // outside the window also delivers earlier held-back exposes.
                        if (z) {
                            reportCache();
                            PostBusinessReport.requestBusinessReportHttps(sb4);
                            return;
                        }
                        // A held-back expose stays queued until the next report that is sent,
                        // which flushes it.
                        VideoRecvDataManager.getInstance().addReportUrl(sb4);
                    }
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "onCombWdDouyinAdsReportAction: " + e.getMessage());
        }
    }

    /**
     * Sends every queued report URL in order, then empties the queue; an empty or null list does
     * nothing.
     */
    public static void reportCache() {
        List<String> reportUrls = VideoRecvDataManager.getInstance().getReportUrls();
        if (!ComponentUtils.isEmptyCollection(reportUrls)) {
            for (int i = 0; i < reportUrls.size(); i++) {
                PostBusinessReport.requestBusinessReportHttps(reportUrls.get(i));
            }
            // The clear comes after the loop, so the queue is emptied only once each request call
            // has returned.
            VideoRecvDataManager.getInstance().clearReportUrls();
        }
    }
}
