/*
 * Builds analytics parameter maps for card creation, card removal and send-failure events, and
 * posts each one as a single event through the IBuryingPoint service looked up in
 * SdkServiceRegistry. Each method logs a debug marker, stamps the current wall-clock time as a
 * string, fills a fresh HashMap and posts it with a fixed event code. No state is kept between
 * calls. The card events share one set of keys, and each method varies only some of their values.
 */
package app.didi;

import android.text.TextUtils;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import java.util.HashMap;

import app.resource.ResourceUtils;

public class DidiDataReport {
    //滴滴出行卡片创建
    public static void reportDidiTaxiCreate(String name, String id) {
        JoviLog.debug("GalraDexDataReport", "NtCreate_00042");
        // The timestamp is taken when the report is sent, not when the card event happened.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String raw = "00042|053";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sc_layer", "scene_service/didi_taxi");
        paramsMap.put("nt_ty", "");
        paramsMap.put("is_ad", "0");
        // A null or empty name leaves nt_inf empty instead of producing "status=null"; for
        // example, name "arrived" gives "status=arrived".
        String nint = TextUtils.isEmpty(name)?"":"status="+name;
        paramsMap.put("nt_inf", nint);
        paramsMap.put("cd_ty", "didi_taxi");
        paramsMap.put("nt_from", "copilot_nt");
        // The id goes in unchanged, and HashMap accepts a null value here.
        paramsMap.put("nt_id", id);
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(raw, timeStamp, paramsMap);
    }

    //卡片创建打点
    public static void reportNtCreate(String ntCardAction, String cdTy, String stateCode, String id) {
        JoviLog.debug("GalraDexDataReport", "NtCreate_00042");
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String raw = "00042|053";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sc_layer", "scene_service/" + ntCardAction);
        paramsMap.put("nt_ty", "");
        paramsMap.put("is_ad", "0");
        String nint = TextUtils.isEmpty(stateCode)?"":"status="+stateCode;
        paramsMap.put("nt_inf", nint);
        // Normalising cdTy means cd_ty is never null, only empty.
        String cdTyn = TextUtils.isEmpty(cdTy)?"":cdTy;
        paramsMap.put("cd_ty", cdTyn);
        paramsMap.put("nt_from", "core_nt");
        paramsMap.put("nt_id", id);
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(raw, timeStamp, paramsMap);
    }

    //移除卡片
    public static void reportNtCancel(String ntCardAction, String cdTy, String stateCode) {
        JoviLog.debug("GalraDexDataReport", "ntCancel_00215");
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String raw = "00215|053";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sc_layer", "scene_service/" + ntCardAction);
        paramsMap.put("nt_ty", "");
        paramsMap.put("is_ad", "0");
        String nint = TextUtils.isEmpty(stateCode)?"":"status="+stateCode;
        paramsMap.put("nt_inf", nint);
        String cdTyn = TextUtils.isEmpty(cdTy)?"":cdTy;
        paramsMap.put("cd_ty", cdTyn);
        String nt = ResourceUtils.getString(com.vivo.assistant.superxtaxi.R.string.notranslate_state_change_disappear);
        paramsMap.put("disappear", nt);
        paramsMap.put("nt_from", "core_nt");
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(raw, timeStamp, paramsMap);

    }

    //打点
    public static void reportSendFail(String error_params) {
        JoviLog.debug("GalraDexDataReport", "TechExcp_00200");
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String raw = "00200|053";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("scene", "obrivik");
        String type = ResourceUtils.getString(com.vivo.assistant.superxtaxi.R.string.notranslate_obrivik_didi_send_fail);
        paramsMap.put("error_type", type);
        paramsMap.put("error_terminal", "client");
        String params = "fail_cause="+error_params;
        paramsMap.put("error_params", params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(raw, timeStamp, paramsMap);
    }
}
