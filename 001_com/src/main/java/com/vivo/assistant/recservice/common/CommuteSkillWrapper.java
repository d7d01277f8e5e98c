/*
 * Turns a commute suggestion into a driving-condition skill call on a map app and hands the
 * outcome to a QueryCallback. requestCommuteData flattens CommuteSkillData into CommuteInentDate,
 * formats that as CommuteParams, serializes it with GsonTool and wraps it for the chosen package.
 * When CommuteInfoUtils reports a matching earlier request, its stored routes are returned.
 * Otherwise SkillKitHelper invokes the skill, and both its success and its failure reach the
 * caller only through the callback.
 */
package com.vivo.assistant.recservice.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.suggestion.utils.CommuteInfoUtils;

import app.util3.Logger;

public class CommuteSkillWrapper {
    /**
     * Only REQUEST_TYPE_BD_CAR and REQUEST_TYPE_GD_CAR build a request; the bus types fall into
     * the branch that reports "request is null".
     */
    public static final int REQUEST_TYPE_BD_BUS = 2;
    public static final int REQUEST_TYPE_BD_CAR = 1;
    public static final int REQUEST_TYPE_GD_BUS = 4;
    public static final int REQUEST_TYPE_GD_CAR = 3;
    private static final String TAG = "CommuteSkillWrapper";

    /**
     * A null skillParams or uiParams does not fail here; it leaves the matching fields at 0 or
     * null, so the request then carries 0.000000 coordinates.
     */
    private static CommuteInentDate getCommuteInentDate(CommuteSkillData commuteSkillData) {
        CommuteInentDate commuteInentDate = new CommuteInentDate();
        commuteInentDate.setOrigin(null);
        if (commuteSkillData.getSkillParams() != null) {
            commuteInentDate.setDestination(commuteSkillData.getSkillParams().getDestination());
            commuteInentDate.setFromLat(commuteSkillData.getSkillParams().getFromLat());
            commuteInentDate.setFromLng(commuteSkillData.getSkillParams().getFromLng());
            commuteInentDate.setToLat(commuteSkillData.getSkillParams().getToLat());
            commuteInentDate.setToLng(commuteSkillData.getSkillParams().getToLng());
            commuteInentDate.setCoordinate(commuteSkillData.getSkillParams().getCoordinate());
        }
        if (commuteSkillData.getUiParams() != null) {
            commuteInentDate.setTripType(commuteSkillData.getUiParams().getTrafficTime());
        }
        return commuteInentDate;
    }

    private static CommuteParams getCommuteParams(CommuteInentDate commuteInentDate) {
        CommuteParams commuteParams = new CommuteParams();
        // Longitude comes before latitude. String.format uses Locale.US, and the float is
        // widened to double first: fromLng 116.4f and fromLat 39.9f give "116.400002,39.900002".
        commuteParams.setOrigin(String.format(Locale.US, "%1$,.6f", new Object[]{Float.valueOf(commuteInentDate.getFromLng())}) + "," + String.format(Locale.US, "%1$,.6f", new Object[]{Float.valueOf(commuteInentDate.getFromLat())}));
        // The ',' grouping flag only adds separators at magnitudes of 1000 or more, so values such
        // as 116.4 print without them.
        commuteParams.setDestination(String.format(Locale.US, "%1$,.6f", new Object[]{Float.valueOf(commuteInentDate.getToLng())}) + "," + String.format(Locale.US, "%1$,.6f", new Object[]{Float.valueOf(commuteInentDate.getToLat())}));
        commuteParams.setCoordsType(commuteInentDate.getCoordinate());
        return commuteParams;
    }

    /**
     * skillParamsString is not parsed here; together with the package name it only keys the cached
     * result. type picks the map app.
     */
    public static void requestCommuteData(String skillParamsString, Context context, CommuteSkillData commuteSkillData, int type, final QueryCallback callback) {
        if (commuteSkillData == null) {
            Logger.debug(TAG, "requestCommuteData skillParams is null");
            if (callback != null) {
                callback.onFailure("skillParams is null");
            }
            return;
        }
        CommuteParams commuteParams = getCommuteParams(getCommuteInentDate(commuteSkillData));
        String request;
        String packageName;
        // Both car types send the same JSON and the same getDrivingCondition method; only the
        // target package differs.
        if (type == REQUEST_TYPE_BD_CAR) {
            String json = GsonTool.toJson(commuteParams);
            packageName = "com.baidu.BaiduMap";
            request = SkillRequestParamUtil.getSkillRequestDataParam(json, "com.baidu.BaiduMap", "getDrivingCondition");
        } else if (type == REQUEST_TYPE_GD_CAR) {
            String json = GsonTool.toJson(commuteParams);
            packageName = "com.autonavi.minimap";
            request = SkillRequestParamUtil.getSkillRequestDataParam(json, "com.autonavi.minimap", "getDrivingCondition");
        } else {
            request = null;
            packageName = null;
        }
        // Covers unknown types and an empty result from SkillRequestParamUtil. packageName is null
        // only for unknown types, so past this check it is never null.
        if (TextUtils.isEmpty(request)) {
            Logger.debug(TAG, "requestCommuteData request isEmpty");
            if (callback != null) {
                callback.onFailure("request is null");
            }
            return;
        }
        Logger.debug(TAG, "requestCommuteData request:" + request);
        // Reuse the cached routes when the same request was already made
        if (CommuteInfoUtils.getInstance().isNeedRequest(packageName, skillParamsString)) {
            String lastRequestRoutes = CommuteInfoUtils.getInstance().getLastRequestInfo().getLastRequestRoutes();
            if (callback != null) {
                callback.onSuccess(lastRequestRoutes);
            }
            return;
        }
        SkillKitHelper.getInstance(context).invokeSkill(request, new Bundle(), new SkillKitHelper.SkillResponses() {
            @Override
            public void callFailure(int code, String message) {
                Logger.error(TAG, "code=" + code + ",callFailure=" + message);
                if (callback != null) {
                    callback.onFailure(code + "-->" + message);
                }
            }

            @Override
            public void callSuccess(int code, Bundle bundle) {
                Logger.debug(TAG, "callSuccess code:" + code + ", resultInfo:" + bundle);
                // Bundle.getString yields null when the key is missing; that null is still cached
                // and passed to onSuccess.
                String data = bundle.getString("data");
                if (callback != null) {
                    // The cache is written only when a callback exists. By this point type can
                    // only be one of the two car types, so the else arm stands for
                    // REQUEST_TYPE_GD_CAR.
                    CommuteInfoUtils.getInstance().setLastRequestInfo(type == REQUEST_TYPE_BD_CAR ? "com.baidu.BaiduMap" : "com.autonavi.minimap", data, skillParamsString, System.currentTimeMillis());
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * onSuccess gets the route data string, either fresh from the skill or from the cache.
     * onFailure gets a short reason, or the skill's code and message joined by "-->".
     */
    public interface QueryCallback {
        void onFailure(String str);

        void onSuccess(String str);
    }
}
