/*
 * Builds the JSON request strings sent to skill services, plus a few related payloads. The request
 * builders share one shape. Each reads the caller's JSON and, where needed, takes over its
 * "context" object and "rid" string. Caller-supplied or fixed package, operation and intent values
 * go into a "data" object with a nested "params" object, which is set on a SkillRequestJson and
 * serialized. Each builder returns null for empty input or when any step throws, and logs the
 * error. Separate helpers map app package names to drawable ids and build feedback JSONObjects
 * with the org.json API.
 */
package com.vivo.assistant.recservice.island.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.skill.SkillRequestJson;

import org.brivirel.card.sdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillRequestParamUtil {
    private static final String TAG = "SkillRequestParamUtil";
    public static final int LOADING_MIN = 0x00000002;
    public static final int LOADING_MAX = 0x00000003;
    public static final int JUMP_TOAST_VALUE = 0x00000001;
    public static final int RECONIZING = 0x0000000F;
    public static final long LOADING_MIN_TIME = 1800;
    public static final long LOADING_MAX_TIME = 2000;
    public static final long LOADING_DELAY_TIME = 1000;
    public static final int LOADING_DELAY = 0x00000001;
    public static final int SUPPORT_VERSION_FAIL_CODE = 0x0000000c;
    public static final long AGENDA_SCENE_SERVICE_TIMEOUT = 5000;

    /**
     * Puts the caller's pkgName, operationId, intentId and intentName into data. The params block
     * is fixed except for sourcePkg, which takes sourceName. Unlike getSkillRequestParam, it adds
     * no _versionFallbackPolicy and no timeout. params must be a JSON object: text such as "[]"
     * throws inside the try, and the method then returns null.
     */
    public static String getCarSkillRequestParam(String params, String pkgName, String operationId, String intentId, String intentName, String sourceName) {
        LogUtils.d(TAG, "skillParams : " + params);
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        Gson gson = null;
        String request = null;
        // HTML escaping is off, so characters such as < > = & in the copied values are written as
        // they are rather than as unicode escapes.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        try {
            JsonObject originalObject = gson.fromJson(params, JsonObject.class);
            JsonObject context = null;
            // A missing "context" leaves it null on the request. A "context" that is not a JSON
            // object makes getAsJsonObject throw, and the whole call returns null.
            if (originalObject.has("context")) {
                context = originalObject.get("context").getAsJsonObject();
            }
            LogUtils.d(TAG, "originalObject context : " + context);
            String rid = "";
            // rid defaults to the empty string when absent. A rid that is itself an object makes
            // getAsString throw, so the call returns null.
            if (originalObject.has("rid")) {
                rid = originalObject.get("rid").getAsString();
            }
            JsonObject data = new JsonObject();
            data.addProperty("pkgName", pkgName);
            data.addProperty("operationId", operationId);
            data.addProperty("intentId", intentId);
            data.addProperty("intentName", intentName);
            JsonObject paramsObject = new JsonObject();
            // callerId and type are always the string "1", and contentType, contentInfo, carId and
            // sourceName are always empty strings; only sourcePkg varies by caller.
            paramsObject.addProperty("contentType", "");
            paramsObject.addProperty("contentInfo", "");
            paramsObject.addProperty("carId", "");
            paramsObject.addProperty("sourcePkg", sourceName);
            paramsObject.addProperty("callerId", "1");
            paramsObject.addProperty("type", "1");
            paramsObject.addProperty("sourceName", "");
            data.add("params", paramsObject);
            SkillRequestJson skillRequestJson = new SkillRequestJson();
            skillRequestJson.setRid(rid);
            skillRequestJson.setContext(context);
            skillRequestJson.setData(data);
            request = gson.toJson(skillRequestJson);
        } catch (Exception e) {
            LogUtils.e(TAG, "buildSkillRequestParam Exception : " + e);
        }
        LogUtils.d(TAG, "request : " + request);
        return request;
    }

    /**
     * Shorthand for the full overload with no timeout and no targetPkgName, so setTimeout is never
     * called and params gets no targetPkgName key.
     */
    public static String getSkillRequestParam(String params, String pkgName, String operationId, String intentId, String intentName) {
        return getSkillRequestParam(params, pkgName, operationId, intentId, intentName, null);
    }

    /**
     * Passes a null targetPkgName, so the params block gets no targetPkgName key; timeout may also
     * be null.
     */
    public static String getSkillRequestParam(String params, String pkgName, String operationId,
                                              String intentId, String intentName, Long timeout) {
        return getSkillRequestParam(params, pkgName, operationId, intentId, intentName, timeout, null);
    }

    /**
     * Builds a fixed calendar request. Only "context" and "rid" come from params; the package,
     * operation and intent are constants. The local Gson is used only for parsing, and the output
     * goes through GsonTool.toJson. Returns null for empty params or any failure.
     */
    public static String getSkillRequestTimeParam(String params) {
        LogUtils.d(TAG, "skillParams : " + params);
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        Gson gson = null;
        String request = null;
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        try {
            JsonObject originalObject = gson.fromJson(params, JsonObject.class);
            JsonObject context = null;
            if (originalObject.has("context")) {
                context = originalObject.get("context").getAsJsonObject();
            }
            LogUtils.d(TAG, "originalObject context : " + context);
            String rid = "";
            if (originalObject.has("rid")) {
                rid = originalObject.get("rid").getAsString();
            }
            JsonObject data = new JsonObject();
            // Unlike the other builders, this data object has no intentName, and the same package
            // string is repeated in params as targetPkgName.
            data.addProperty("pkgName", "com.evmerel.calendar");
            data.addProperty("operationId", "intentCreateMultiSchedule");
            data.addProperty("intentId", "010703010000");
            JsonObject paramsObject = new JsonObject();
            paramsObject.addProperty("contentType", "");
            paramsObject.addProperty("contentInfo", "");
            // Added as the number 0, not a string, so it serializes without quotes.
            paramsObject.addProperty("__mirror_type", 0);
            paramsObject.addProperty("targetPkgName", "com.evmerel.calendar");
            data.add("params", paramsObject);
            SkillRequestJson skillRequestJson = new SkillRequestJson();
            skillRequestJson.setData(data);
            skillRequestJson.setRid(rid);
            skillRequestJson.setContext(context);
            request = GsonTool.toJson(skillRequestJson);
        } catch (Exception e) {
            LogUtils.e(TAG, "getSkillRequestDataParam Exception : " + e);
        }
        LogUtils.d(TAG, "request : " + request);
        return request;
    }

    /**
     * Full form behind the two shorter overloads. Its params block holds only contentType and
     * contentInfo (both empty), _versionFallbackPolicy as the number 1, and targetPkgName when one
     * is given. Example: with targetPkgName null and timeout 3000L, params becomes
     * {"contentType":"","contentInfo":"","_versionFallbackPolicy":1} and setTimeout(3000) is
     * called on the request.
     */
    public static String getSkillRequestParam(String params, String pkgName, String operationId,
                                              String intentId, String intentName, Long timeout, String targetPkgName) {
        LogUtils.d(TAG, "skillParams : " + params);
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        Gson gson = null;
        String request = null;
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        try {
            JsonObject originalObject = gson.fromJson(params, JsonObject.class);
            JsonObject context = null;
            if (originalObject.has("context")) {
                context = originalObject.get("context").getAsJsonObject();
            }
            LogUtils.d(TAG, "originalObject context : " + context);
            String rid = "";
            if (originalObject.has("rid")) {
                rid = originalObject.get("rid").getAsString();
            }
            JsonObject data = new JsonObject();
            data.addProperty("pkgName", pkgName);
            data.addProperty("operationId", operationId);
            data.addProperty("intentId", intentId);
            data.addProperty("intentName", intentName);
            JsonObject paramsObject = new JsonObject();
            paramsObject.addProperty("contentType", "");
            paramsObject.addProperty("contentInfo", "");
            paramsObject.addProperty("_versionFallbackPolicy", 1);
            if (targetPkgName != null) {
                paramsObject.addProperty("targetPkgName", targetPkgName);
            }
            data.add("params", paramsObject);
            SkillRequestJson skillRequestJson = new SkillRequestJson();
            skillRequestJson.setRid(rid);
            skillRequestJson.setContext(context);
            skillRequestJson.setData(data);
            // Only a non-null timeout is set; null leaves whatever value SkillRequestJson already
            // holds.
            if (timeout != null) {
                skillRequestJson.setTimeout(timeout);
            }
            request = gson.toJson(skillRequestJson);
        } catch (Exception e) {
            LogUtils.e(TAG, "buildSkillRequestParam Exception : " + e);
        }
        LogUtils.d(TAG, "request : " + request);
        return request;
    }

    /**
     * Here the caller's JSON becomes the params block itself instead of a source of context and
     * rid; no context is set and rid is forced to "". Example: params {"city":"a"} with pkgName p
     * and operationId o gives data
     * {"pkgName":"p","operationId":"o","params":{"city":"a","_versionFallbackPolicy":1}}.
     */
    public static String getSkillRequestDataParam(String params, String pkgName, String operationId) {
        LogUtils.d(TAG, "params : " + params);
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        String request = null;
        try {
            JsonObject data = new JsonObject();
            data.addProperty("pkgName", pkgName);
            data.addProperty("operationId", operationId);
            JsonObject paramsObject = null;
            paramsObject = JsonParser.parseString(params).getAsJsonObject();
            // addProperty replaces any _versionFallbackPolicy the caller sent with 1. Input that
            // parses to an array or primitive makes getAsJsonObject throw, so the method returns
            // null.
            paramsObject.addProperty("_versionFallbackPolicy", 1);
            data.add("params", paramsObject);
            SkillRequestJson skillRequestJson = new SkillRequestJson();
            skillRequestJson.setRid("");
            skillRequestJson.setData(data);
            request = GsonTool.toJson(skillRequestJson);
        } catch (Exception e) {
            LogUtils.e(TAG, "getSkillRequestDataParam Exception : " + e);
        }
        LogUtils.d(TAG, "request : " + request);
        return request;
    }

    /**
     * Exact, case-sensitive lookup. A null or unlisted package returns 0, which Android never
     * assigns as a resource id, so 0 means no icon.
     */
    public static int getIconResId(String packageName) {
        LogUtils.d(TAG, "packageName : " + packageName);
        if (TextUtils.equals(packageName, "com.baidu.BaiduMap")) {
            return R.drawable.island_map_bd_icon;
        } else if (TextUtils.equals(packageName, "com.autonavi.minimap")) {
            return R.drawable.island_map_gd_icon;
        } else if (TextUtils.equals(packageName, "com.eg.android.AlipayGphone")) {
            return R.drawable.island_pass_zfb_icon;
        } else if (TextUtils.equals(packageName, "com.ss.android.ugc.aweme")) {
            return R.drawable.island_pass_dy_icon;
        } else if (TextUtils.equals(packageName, "com.ss.android.ugc.live")) {
            return R.drawable.island_pass_dyhs_icon;
        } else if (TextUtils.equals(packageName, "com.ss.android.ugc.aweme.lite")) {
            return R.drawable.island_pass_dyjs_icon;
        } else if (TextUtils.equals(packageName, "com.xunmeng.pinduoduo")) {
            return R.drawable.island_pass_ppd_icon;
        } else if (TextUtils.equals(packageName, "com.taobao.taobao")) {
            return R.drawable.island_pass_tb_icon;
        } else if (TextUtils.equals(packageName, "com.sdu.didi.psnger")) {
            return R.drawable.island_didi_icon;
        } else if (TextUtils.equals(packageName, "com.jingdong.app.mall")) {
            return R.drawable.jd;
        } else if (TextUtils.equals(packageName, "com.taobao.idlefish")) {
            return R.drawable.xianyu;
        } else if (TextUtils.equals(packageName, "com.shizhuang.duapp")) {
            return R.drawable.dewu;
        } else if (TextUtils.equals(packageName, "com.baidu.netdisk")) {
            return R.drawable.baiduwangpan;
        } else if (TextUtils.equals(packageName, "com.quark.browser")) {
            return R.drawable.quark;
        } else if (TextUtils.equals(packageName, "cn.wps.moffice_eng")) {
            return R.drawable.wps;
        }
        return 0;
    }

    /**
     * Serializes any object with GsonTool. Returns null if serialization throws, logging only the
     * exception message.
     */
    public static String getDataString(Object date) {
        String dataString = null;
        try {
            dataString = GsonTool.toJson(date);
        } catch (Exception e) {
            LogUtils.e(TAG, "getDataString dataString:" + e.getMessage());
        }
        return dataString;
    }

    /**
     * Wraps one feedback record as {"infoList":[record]}. extra is parsed before any put, so text
     * that is not a JSON object throws JSONException at once, and the method returns an empty {}
     * rather than a partial record.
     */
    public static JSONObject getFeedbackDateJson(String uniqueId, String extra, String intentId, int contentType, String packageName, int userId) {
        LogUtils.d(TAG, "extra : " + extra);
        JSONObject dataObject = new JSONObject();
        JSONArray infoArray = new JSONArray();
        JSONObject infoObject = new JSONObject();
        try {
            JSONObject extraObject = new JSONObject(extra);
            // Android's JSONObject.put removes the key when the value is null, so null string
            // arguments are simply absent from the record.
            infoObject.put("uniqueId", uniqueId);
            infoObject.put("extra", extraObject);
            infoObject.put("intentId", intentId);
            infoObject.put("contentType", contentType);
            infoObject.put("packageName", packageName);
            infoObject.put("userId", userId);
            infoArray.put(infoObject);
            dataObject.put("infoList", infoArray);
        } catch (JSONException e) {
            LogUtils.e(TAG, "getFeedbackDateJson：" + e.getMessage());
        }
        LogUtils.d(TAG, "getFeedbackDateJson：" + dataObject);
        return dataObject;
    }

    /**
     * Builds the same record as getFeedbackDateJson but returns it unwrapped, without the infoList
     * array; an unparseable extra likewise yields {}.
     */
    public static JSONObject getBatchFeedbackDateJson(String uniqueId, String extra, String intentId, int contentType, String packageName, int userId) {
        LogUtils.d(TAG, "extra : " + extra);
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject extraObject = new JSONObject(extra);
            dataObject.put("uniqueId", uniqueId);
            dataObject.put("extra", extraObject);
            dataObject.put("intentId", intentId);
            dataObject.put("contentType", contentType);
            dataObject.put("packageName", packageName);
            dataObject.put("userId", userId);
        } catch (JSONException e) {
            LogUtils.e(TAG, "getBatchFeedbackDateJson：" + e.getMessage());
        }
        LogUtils.d(TAG, "getBatchFeedbackDateJson：" + dataObject);
        return dataObject;
    }
}
