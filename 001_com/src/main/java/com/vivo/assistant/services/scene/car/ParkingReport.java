/*
 * Builds key-value maps for parking analytics events and posts each one with a fixed event id.
 * Most methods send through DataReporter.singleDelayEvent with the current time in milliseconds as
 * a string; the touch-mode and second-page events go through the IBuryingPoint service. Several
 * methods turn null or empty values into "" so the key is still sent, while some fields go through
 * DataReporter.putIfNotEmpty and others are put as given.
 */
package com.vivo.assistant.services.scene.car;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;

import app.agreement.DataReporter;

import app.resource.ResourceUtils;

public class ParkingReport {

    /**
     * The duration string is put as given, even when it is null.
     */
    public static void existTimeUpload(String existTime) {
        Map<String, String> map = new HashMap<>();
        map.put("pk_c_dur", existTime);
        DataReporter.singleDelayEvent("00038|053", "" + System.currentTimeMillis(), null, map);
    }

    /**
     * The keys do not follow the parameter names: tabName goes under "loc", journeyDate under
     * "type" and prefix under "cp". The keys "car_blue" and "cr_ty" are always sent, as "" when
     * their values are empty.
     */
    public static void parkingCarUpload(String tabName, String journeyDate, String prefix, String blueName, String parkingType) {
        Map<String, String> map = new HashMap();
        DataReporter.putIfNotEmpty(map, "loc", tabName);
        DataReporter.putIfNotEmpty(map, "type", journeyDate);
        map.put("sc_layer", "scene_service/pk");
        String str = "car_blue";
        if (TextUtils.isEmpty(blueName)) {
            blueName = "";
        }
        map.put(str, blueName);
        str = "cr_ty";
        if (TextUtils.isEmpty(parkingType)) {
            parkingType = "";
        }
        map.put(str, parkingType);
        DataReporter.putIfNotEmpty(map, "cp", prefix);
        DataReporter.singleDelayEvent("00059|053", "" + System.currentTimeMillis(), null, map);
    }

    public static void deleteParkCardUpload(String operateAfterDeleteCard, String carBlueName, String carAddr) {
        Map<String, String> map = new HashMap();
        String str = "reason_code";
        if (TextUtils.isEmpty(operateAfterDeleteCard)) {
            operateAfterDeleteCard = "";
        }
        map.put(str, operateAfterDeleteCard);
        str = "car_blue";
        if (TextUtils.isEmpty(carBlueName)) {
            carBlueName = "";
        }
        map.put(str, carBlueName);
        str = "car_addr";
        if (TextUtils.isEmpty(carAddr)) {
            carAddr = "";
        }
        map.put(str, carAddr);
        DataReporter.singleDelayEvent("053|10027", "" + System.currentTimeMillis(), null, map);
    }

    /**
     * NetStrategyHandler calls this with "net#0" and a reason such as "netOverTime" or
     * "netAcc#750.0#600.0". Only the strategy and car name are turned into "" when empty; the
     * reason is put as given.
     */
    public static void parkCarFaildUpload(String strategyN, String carBlueName, String reason) {
        Map<String, String> map = new HashMap();
        String str = "pk_f";
        if (TextUtils.isEmpty(strategyN)) {
            strategyN = "";
        }
        map.put(str, strategyN);
        str = "car_blue";
        if (TextUtils.isEmpty(carBlueName)) {
            carBlueName = "";
        }
        map.put(str, carBlueName);
        map.put("reason", reason);
        DataReporter.singleDelayEvent("00037|053", "" + System.currentTimeMillis(), null, map);
    }

    /**
     * Records the touch time as the call time in milliseconds, and turns an empty device name or
     * position into "".
     */
    public static void newTouchModeUpload(String devName, String touchPos) {
        HashMap<String, String> map = new HashMap<>();
        map.put("touch_ty", "carMode");
        map.put("touch_time", String.valueOf(System.currentTimeMillis()));
        String str = "bluetooth";
        if (TextUtils.isEmpty(devName)) {
            devName = "";
        }
        map.put(str, devName);
        str = "bluetooth_loc";
        if (TextUtils.isEmpty(touchPos)) {
            touchPos = "";
        }
        map.put(str, touchPos);
        ((IBuryingPoint) SdkServiceRegistry.getService(IBuryingPoint.class)).postDelayEvent("053|10009", map);
    }

    /**
     * The "btn" value is one of two resource strings, chosen by isConfirm.
     */
    public static void dialogBtnClickUpload(boolean isConfirm) {
        Map<String, String> map = new HashMap();
        if (isConfirm) {
            map.put("btn", ResourceUtils.getString(2131234247));
        } else {
            map.put("btn", ResourceUtils.getString(2131234173));
        }
        DataReporter.singleDelayEvent("00080|053", "" + System.currentTimeMillis(), null, map);
    }

    /**
     * The event carries no fields; the map passed is null.
     */
    public static void newDialogUpload() {
        DataReporter.singleDelayEvent("00079|053", "" + System.currentTimeMillis(), null, null);
    }

    /**
     * All five values are put as given, with no change for null or empty values, and the event
     * uses the call time.
     */
    public static void parkSecPageVisitUpload(String scLayer, String cardTy, String src, String page, String info) {
        String time = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", scLayer);
        map.put("cd_ty", cardTy);
        map.put("src", src);
        map.put("page", page);
        map.put("info", info);
        ((IBuryingPoint) SdkServiceRegistry.getService(IBuryingPoint.class)).postDelayEvent("00224|053", time, map);
    }

    /**
     * Like the page-visit event, the values go unchanged and the event uses the current time.
     */
    public static void parkSecPageSureBtnClickUpload(String scLayer, String cardTy, String page, String clickLoc, String jpTo, String info) {
        Map<String, String> map = new HashMap<>();
        map.put("sc_layer", scLayer);
        map.put("cd_ty", cardTy);
        map.put("page", page);
        map.put("click_loc", clickLoc);
        map.put("jp_to", jpTo);
        map.put("info", info);
        ((IBuryingPoint) SdkServiceRegistry.getService(IBuryingPoint.class)).postDelayEvent("00225|053", String.valueOf(System.currentTimeMillis()), map);
    }
}
