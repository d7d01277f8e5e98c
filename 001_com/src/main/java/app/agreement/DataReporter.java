/*
 * Collects most of the analytics posts. Each public method builds a string map from its arguments
 * and sends it through the IBuryingPoint service from SdkServiceRegistry, stamped with the current
 * time in milliseconds. There are two routes. Many methods call postSingleEvent directly, while
 * others go through singleImmediateEvent or singleDelayEvent, which first require the agreed guide
 * and the enabled status-bar AI card switch and log any exception instead of throwing. Optional
 * text arguments are mostly passed through an isEmpty check so that null is not stored. Scene
 * layers go through CardTypeMapper to form a "category/source" label.
 */
package app.agreement;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import java.util.HashMap;
import java.util.Map;

import app.auth.UiAuthUtils;
import app.log3.CommonUtil;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

public class DataReporter {
    public static String lastSceneId;
    public static String lastSource;

    /**
     * Forwards to FormattedEventReporter's five-field report unless silent is true, so callers can
     * keep one call site and turn reporting off per call.
     */
    public static void reportIfNotSilent(String scLayer, String api, String pageNo, String btn, String info, boolean silent) {
        if (!silent) {
            FormattedEventReporter.reportFormatted(scLayer, api, pageNo, btn, info);
        }
    }

    /**
     * Replaces a null or empty value with an empty string so that the map never holds null under
     * this key. Any existing entry for the key is overwritten.
     */
    public static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        } else {
            params.put(key, "");
        }
    }

    /**
     * Posts the source, the position text and the numeric code as a string (code 404 becomes
     * "404") straight to postSingleEvent. It skips the permission and switch check that the gated
     * helpers apply. A null source or posInfo is stored as null.
     */
    public static void reportSourceCode(String source, int code, String posInfo) {
        Map<String, String> eventParams = new HashMap<>(5);
        eventParams.put("source", source);
        eventParams.put("pos_info", posInfo);
        eventParams.put("code", String.valueOf(code));
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), eventParams);
    }

    /**
     * Direct, ungated post. Each argument passes the isEmpty check, so a null question is sent as
     * empty text rather than null.
     */
    public static void reportInterfaceInfo(String api, String question, String answer, String feedback) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("interface", TextUtils.isEmpty(api) ? "" : api);
        eventParams.put("request_scene", TextUtils.isEmpty(question) ? "" : question);
        eventParams.put("info", TextUtils.isEmpty(answer) ? "" : answer);
        eventParams.put("desc", TextUtils.isEmpty(feedback) ? "" : feedback);
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), eventParams);
    }

    /**
     * Delegates to ErrorBuryingPoint with a fixed category and origin, and embeds the failure type
     * in one string; for example failType "timeout" gives "fail_ty=timeout".
     */
    public static void reportSuggestFail(String scLayer, String failType) {
        ErrorBuryingPoint.reportError("jovi_suggest", scLayer, "client", "fail_ty=" + failType);
    }

    /**
     * Eight normalized fields posted directly without the permission gate. The keys follow
     * argument position, not the argument names: feedback is stored under "code", thirdId under
     * "reason" and extra under "requestId".
     */
    public static void reportServiceEvent(String event, String serviceId, String question,
                                           String detailPath, String answer, String feedback,
                                           String thirdId, String extra) {
        Map<String, String> eventParams = new HashMap<>(8);
        eventParams.put("type", TextUtils.isEmpty(event) ? "" : event);
        eventParams.put("serviceId", TextUtils.isEmpty(serviceId) ? "" : serviceId);
        eventParams.put("from", TextUtils.isEmpty(question) ? "" : question);
        eventParams.put("", TextUtils.isEmpty(detailPath) ? "" : detailPath);
        eventParams.put("info", TextUtils.isEmpty(answer) ? "" : answer);
        eventParams.put("code", TextUtils.isEmpty(feedback) ? "" : feedback);
        eventParams.put("reason", TextUtils.isEmpty(thirdId) ? "" : thirdId);
        eventParams.put("requestId", TextUtils.isEmpty(extra) ? "" : extra);
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), eventParams);
    }

    /**
     * Six-field form of reportServiceEvent without the code and reason entries. Here the sixth
     * argument, feedback, is stored under "requestId".
     */
    public static void reportServiceRequest(String event, String serviceId, String question,
                                             String detailPath, String answer, String feedback) {
        Map<String, String> eventParams = new HashMap<>(6);
        eventParams.put("type", TextUtils.isEmpty(event) ? "" : event);
        eventParams.put("serviceId", TextUtils.isEmpty(serviceId) ? "" : serviceId);
        eventParams.put("from", TextUtils.isEmpty(question) ? "" : question);
        eventParams.put("", TextUtils.isEmpty(detailPath) ? "" : detailPath);
        eventParams.put("info", TextUtils.isEmpty(answer) ? "" : answer);
        eventParams.put("requestId", TextUtils.isEmpty(feedback) ? "" : feedback);
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), eventParams);
    }

    /**
     * Uses the same keys as reportInterfaceInfo plus "code". feedback fills "info", answer fills
     * "code" and detailPath fills "desc".
     */
    public static void reportInterfaceError(String api, String question, String feedback, String answer, String detailPath) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("interface", TextUtils.isEmpty(api) ? "" : api);
        eventParams.put("request_scene", TextUtils.isEmpty(question) ? "" : question);
        eventParams.put("info", TextUtils.isEmpty(feedback) ? "" : feedback);
        eventParams.put("code", TextUtils.isEmpty(answer) ? "" : answer);
        eventParams.put("desc", TextUtils.isEmpty(detailPath) ? "" : detailPath);
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), eventParams);
    }

    /**
     * Unlike the direct posters above, this goes through singleDelayEvent, so nothing is sent
     * unless the guide is agreed and the AI card switch is on. errorCode is stored under
     * "requesttime".
     */
    public static void reportApiFailure(String api, String qaStatus, String errorCode, String failureCode) {
        String currentTimeStr = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> dataParams = new HashMap<>();
        dataParams.put("api", TextUtils.isEmpty(api) ? "" : api);
        dataParams.put("crgtype", TextUtils.isEmpty(qaStatus) ? "" : qaStatus);
        dataParams.put("requesttime", TextUtils.isEmpty(errorCode) ? "" : errorCode);
        dataParams.put("failcode", TextUtils.isEmpty(failureCode) ? "" : failureCode);
        // The time captured on entry is passed along; singleDelayEvent substitutes a fresh time
        // only when the timestamp is empty.
        singleDelayEvent("", currentTimeStr, null, dataParams);
    }

    /**
     * Posts a fixed-shape event through the gated immediate path. appName goes under "disappear",
     * and "nt_from" is set to "scene" on every call.
     */
    public static void reportPowerbankDisappear(String scLayer, String scCard, String appName) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sc_layer", scLayer);
        paramsMap.put("", scCard);
        paramsMap.put("", "0");
        paramsMap.put("", "");
        paramsMap.put("", "seek_powerbank");
        paramsMap.put("disappear", appName);
        paramsMap.put("nt_from", "scene");
        singleImmediateEvent("", String.valueOf(System.currentTimeMillis()), null, paramsMap);
    }

    // Posts only when permission is granted and the AI card switch is on.
    public static void singleImmediateEvent(@NonNull String idmd, String timestamp, @Nullable String num, @NonNull Map<String, String> params) {
        // Any Exception raised while looking up the services or posting is caught and logged, so
        // this helper does not throw to its caller.
        try {
            Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            // Both conditions must hold. Because of short-circuit evaluation, the AI card switch
            // is queried only after the guide check passes.
            if (!UiAuthUtils.isGuideAgreed(mContext) || !StatusBarAICardManager.getInstance().isEnabled()) {
                JoviLog.debug("DataReport", "no permission--->return");
                return;
            }
            // A null or empty timestamp is replaced by System.currentTimeMillis() at this point; a
            // caller's non-empty timestamp is used as given.
            String finalTime = TextUtils.isEmpty(timestamp) ? String.valueOf(System.currentTimeMillis()) : timestamp;
            SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(idmd, finalTime, params);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("DataReport", "singleImmediateEvent, e = ", e);
        }
    }

    /**
     * Builds the scene label as category plus "/" plus source; for example "CITY" becomes
     * "tofu/city_strategy" and "TIPS" becomes "fixation/tips". It is then sent on the gated
     * delayed path with the time captured on entry.
     */
    public static void reportPolymericClick(String scLayer, String timestamp, String pageNo) {
        String currentTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("sc_layer", CardTypeMapper.toCardSceneType(scLayer) + "/" + CardTypeMapper.toSceneSource(scLayer));
        String safeTimestamp = TextUtils.isEmpty(timestamp) ? "" : timestamp;
        eventParams.put("", safeTimestamp);
        String safeFrom = TextUtils.isEmpty(pageNo) ? "" : pageNo;
        eventParams.put("btn", safeFrom);
        singleDelayEvent("", currentTime, null, eventParams);
    }

    /**
     * Window click sent through the gated immediate path. Only srcPos is normalized, so the other
     * arguments are stored as given. openId is stored under "window", src under "openid", question
     * under "btn" and number under "info".
     */
    public static void reportWindowClick(String window, String openId, String src, String question, String srcPos, String ctype, String number) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", window);
        params.put("window", openId);
        params.put("openid", src);
        params.put("btn", question);
        if (!TextUtils.isEmpty(srcPos)) {
            params.put("src", srcPos);
        } else {
            params.put("src", "");
        }
        params.put("", ctype);
        params.put("info", number);
        singleImmediateEvent("", String.valueOf(System.currentTimeMillis()), null, params);
    }

    /**
     * Click event on the polymeric page. scLayer is turned into a "category/source" label only
     * when it is non-empty, and the page and sort labels come from string resources. The full map
     * is logged at debug level before the gated immediate post.
     */
    public static void reportPolymericBtnClick(String scLayer, String timestamp, String pageNo, String path, String name, String info, String url) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(scLayer)) {
            params.put("sc_layer", CardTypeMapper.toCardSceneType(scLayer) + "/" + CardTypeMapper.toSceneSource(scLayer));
        } else {
            params.put("sc_layer", "");
        }
        params.put("", TextUtils.isEmpty(timestamp) ? "" : timestamp);
        params.put("btn", TextUtils.isEmpty(pageNo) ? "" : pageNo);
        params.put("", TextUtils.isEmpty(path) ? "" : path);
        params.put("", TextUtils.isEmpty(name) ? "" : name);
        params.put("page", ResourceUtils.getString(R.string.notranslate_travle_polymeric_page));
        params.put("sort", ResourceUtils.getString(R.string.notranslate_card));
        params.put("", "");
        params.put("", "");
        params.put("", "");
        params.put("", info);
        params.put("cd_status", "");
        params.put("info", TextUtils.isEmpty(url) ? "" : url);
        String currentTime = String.valueOf(System.currentTimeMillis());
        JoviLog.debug("DataReport", "reportPolymericBtnClick " + params);
        singleImmediateEvent("", currentTime, null, params);
    }

    /**
     * Page-view counterpart of reportPolymericBtnClick, with the same empty-safe scene label. The
     * info argument, not name, ends up under "page".
     */
    public static void reportPolymericPage(String scLayer, String timestamp, String pageNo, String path, String name, String info) {
        HashMap<String, String> eventParams = new HashMap<>();
        if (!TextUtils.isEmpty(scLayer)) {
            eventParams.put("sc_layer", CardTypeMapper.toCardSceneType(scLayer) + "/" + CardTypeMapper.toSceneSource(scLayer));
        } else {
            eventParams.put("sc_layer", "");
        }
        String safeTimestamp = TextUtils.isEmpty(timestamp) ? "" : timestamp;
        eventParams.put("", safeTimestamp);
        String safeFrom = TextUtils.isEmpty(pageNo) ? "" : pageNo;
        eventParams.put("btn", safeFrom);
        String safeEventType = TextUtils.isEmpty(path) ? "" : path;
        eventParams.put("", safeEventType);
        String safePath = TextUtils.isEmpty(name) ? "" : name;
        eventParams.put("", safePath);
        String safeName = TextUtils.isEmpty(info) ? "" : info;
        eventParams.put("page", safeName);
        singleImmediateEvent("", String.valueOf(System.currentTimeMillis()), null, eventParams);
    }

    /**
     * Direct, ungated post of five raw arguments, none of them normalized, so null values are
     * stored as null.
     */
    public static void reportWindowOpenid(String window, String src, String question, String info, String openId) {
        Map<String, String> eventParams = new HashMap<>(16);
        eventParams.put("openid", openId);
        eventParams.put("window", window);
        eventParams.put("src", src);
        eventParams.put("", question);
        eventParams.put("info", info);
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), eventParams);
    }

    // Posts only when permission is granted and the AI card switch is on.
    public static void singleDelayEvent(@NonNull String idmd, String timestamp, @Nullable String num, @NonNull Map<String, String> params) {
        // Repeats singleImmediateEvent step for step: the same gate, the same timestamp fallback
        // and the same postSingleEvent call. Only the log messages differ.
        try {
            Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            if (!UiAuthUtils.isGuideAgreed(mContext) || !StatusBarAICardManager.getInstance().isEnabled()) {
                JoviLog.debug("DataReport", "no permission or aiStatus close--->return");
                return;
            }
            String finalTime = TextUtils.isEmpty(timestamp) ? String.valueOf(System.currentTimeMillis()) : timestamp;
            SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(idmd, finalTime, params);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("DataReport", "singleDelayEvent, e = ", e);
        }
    }

    /**
     * src is an int and is posted as its decimal string under "cd_status". srcPos becomes
     * "tr_end_time" and window becomes "cd_status_name". The post is direct and ungated.
     */
    public static void reportCardStatus(String pos, int src, String openId, String code, String srcPos, String window) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("", TextUtils.isEmpty(pos) ? "" : pos);
        eventParams.put("cd_status", String.valueOf(src));
        eventParams.put("token", TextUtils.isEmpty(openId) ? "" : openId);
        eventParams.put("code", TextUtils.isEmpty(code) ? "" : code);
        eventParams.put("tr_end_time", TextUtils.isEmpty(srcPos) ? "" : srcPos);
        eventParams.put("cd_status_name", TextUtils.isEmpty(window) ? "" : window);
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), eventParams);
    }

    /**
     * Four normalized service fields posted directly, each under the key that matches its argument
     * name.
     */
    public static void reportServiceStatus(String serviceSource, String serviceId, String serviceStatus, String serviceExpire) {
        HashMap<String, String> dataParams = new HashMap<>();
        dataParams.put("service_source", TextUtils.isEmpty(serviceSource) ? "" : serviceSource);
        dataParams.put("service_id", TextUtils.isEmpty(serviceId) ? "" : serviceId);
        dataParams.put("service_status", TextUtils.isEmpty(serviceStatus) ? "" : serviceStatus);
        dataParams.put("service_expire", TextUtils.isEmpty(serviceExpire) ? "" : serviceExpire);
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), dataParams);
    }

    /**
     * Adds the app version from CommonUtil.getVersionName to the normalized fields and logs the
     * map before a direct post. eventType is stored under "serviceIds" and serviceId under
     * "dispatcherTo".
     */
    public static void reportLvServicePush(Context context, String eventType, String serviceId, String requestId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("serviceIds", TextUtils.isEmpty(eventType) ? "" : eventType);
        data.put("dispatcherTo", TextUtils.isEmpty(serviceId) ? "" : serviceId);
        data.put("requestId", TextUtils.isEmpty(requestId) ? "" : requestId);
        data.put("widget_version", CommonUtil.getVersionName(context));
        JoviLog.debug("DataReport", "reportLvServicePushCount: " + data);
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), data);
    }

    // the speak helper's name for reportWidgetFailure: a service that failed, with its code
    public static void reportServiceStatus(Context context, int code, int totalCount, int retryCount, String failureReason, String failPolicy, String packageName, String answer, String debugDetail, long feedback, int positionOffset) {
        // Pure delegation with identical argument order, so both method names post the same event.
        reportWidgetFailure(context, code, totalCount, retryCount, failureReason, failPolicy, packageName, answer, debugDetail, feedback, positionOffset);
    }

    /**
     * Integer and long arguments are turned into strings; for example totalCount 3 becomes "3"
     * under "page" and feedback 1200 becomes "1200" under "duration". String arguments pass the
     * isEmpty check. Adds widget_version from the context and posts directly without the
     * permission gate.
     */
    public static void reportWidgetFailure(Context context, int code, int totalCount, int retryCount, String failureReason, String failPolicy, String packageName, String answer, String debugDetail, long feedback, int positionOffset) {
        Map<String, String> data = new HashMap<>(8);
        data.put("type", String.valueOf(code));
        data.put("page", String.valueOf(totalCount));
        data.put("fail_code", String.valueOf(retryCount));
        data.put("fail_reason", TextUtils.isEmpty(failureReason) ? "" : failureReason);
        data.put("fail_api", TextUtils.isEmpty(failPolicy) ? "" : failPolicy);
        data.put("requestId", TextUtils.isEmpty(packageName) ? "" : packageName);
        data.put("uniqueId", TextUtils.isEmpty(answer) ? "" : answer);
        data.put("src", TextUtils.isEmpty(debugDetail) ? "" : debugDetail);
        data.put("duration", String.valueOf(feedback));
        data.put("position", String.valueOf(positionOffset));
        data.put("widget_version", CommonUtil.getVersionName(context));
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), data);
    }

    /**
     * Subset of reportWidgetFailure without the retry, policy, detail and duration fields.
     * packageName is stored under "uniqueId".
     */
    public static void reportWidgetPosition(Context context, int code, int totalCount, String failureReason, String packageName, int positionOffset) {
        Map<String, String> data = new HashMap<>(8);
        data.put("type", String.valueOf(code));
        data.put("page", String.valueOf(totalCount));
        data.put("fail_reason", TextUtils.isEmpty(failureReason) ? "" : failureReason);
        data.put("uniqueId", TextUtils.isEmpty(packageName) ? "" : packageName);
        data.put("position", String.valueOf(positionOffset));
        data.put("widget_version", CommonUtil.getVersionName(context));
        IBuryingPoint mService = SdkServiceRegistry.getService(IBuryingPoint.class);
        mService.postSingleEvent("", String.valueOf(System.currentTimeMillis()), data);
    }

}
