/*
 * A commute recommendation entry for the car. fill builds a CommuteSkillData from the inherited
 * skillParams and uiParams strings and requests route data through CommuteSkillWrapper, using the
 * provider type that the constructor chose from the service id. On success it turns the route JSON
 * into a compact commute JSON kept in commuteData, then reports the outcome through the callback.
 * getServiceData serialises this object with GsonTool under the key "data".
 */
package com.vivo.assistant.recservice.car.scenes;

import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amap.api.maps.model.LatLng;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.recservice.car.CarRecvReport;
import com.vivo.assistant.recservice.car.CarRecvServiceData;
import com.vivo.assistant.recservice.common.CommuteSkillData;
import com.vivo.assistant.recservice.common.CommuteSkillParams;
import com.vivo.assistant.recservice.common.CommuteSkillWrapper;
import com.vivo.assistant.recservice.common.CommuteUiParams;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CarRecvHomeCompScene extends CarRecvServiceData {

    private static final String TAG = "CarRecvHomeCompScene";

    /**
     * Defaults to 1, so a service id outside both lists in the constructor uses the Baidu parser.
     */
    int serviceProviderType = 1;

    /**
     * Set in fill from the UI params before the route request starts, and written into the result
     * as traffictype by both parsers.
     */
    int trafficType = 0;

    /**
     * Holds the parsed commute JSON string; it stays null until a fill succeeds.
     */
    String commuteData;

    public CarRecvHomeCompScene(String businessId, String requestId, String serviceId, String packageName, String uniqueId, long userId, String title, int displayMode, String mStableParams, String mNonStableParams) {
        super(businessId, requestId, serviceId, packageName, uniqueId, userId, title, displayMode, mStableParams, mNonStableParams);
        // 1 selects the Baidu map result parser, 3 the Gaode one
        if(TextUtils.equals(serviceId, "100026") || TextUtils.equals(serviceId, "100027") || TextUtils.equals(serviceId, "100034") || TextUtils.equals(serviceId, "100035")) {
           serviceProviderType = 1;
        } else if (TextUtils.equals(serviceId, "100028") || TextUtils.equals(serviceId, "100029") || TextUtils.equals(serviceId, "100036") || TextUtils.equals(serviceId, "100037")) {
            serviceProviderType = 3;
        }
    }

    /**
     * The static wrappers let the anonymous query callback in fill call the private parsers.
     */
    public static String parseBdMapResult(CarRecvHomeCompScene mgr, String data, String dest) throws JSONException {
        return mgr.handleBdMap(data, dest);
    }

    public static String parseGdMapResult(CarRecvHomeCompScene mgr, String data, String dest) throws JSONException {
        return mgr.handleGdMap(data, dest);
    }

    /**
     * Reads routes[0].duration in seconds and stores it in milliseconds, so 1800 becomes costTime
     * 1800000. A present first route with no duration gives costTime 0, and a missing route leaves
     * costTime out. Input that is not a JSON object makes the constructor throw JSONException,
     * which fill turns into a failure callback.
     */
    private String handleBdMap(String data, String dest) throws JSONException {

        //"{\"destName\":\"航天八院\",\"costTime\":1800000,\"toLng\":116.12345,\"toLat\":39.12345,\"traffictype\":2,\"updateTime\":1535965230319}"
        JSONObject result = new JSONObject();
        // putOpt skips a null dest, so destName is left out when the skill params have no
        // destination.
        result.putOpt(CarCommuteKeys.KEY_DESTNAME, dest);

        JSONObject RootObj = new JSONObject(data);
        JSONArray routes = RootObj.optJSONArray("routes");
        if (null != routes) {
            JSONObject pathObj = routes.optJSONObject(0);
            if (null != pathObj) {
                int duration = pathObj.optInt("duration");
                result.put(CarCommuteKeys.KEY_COSTTIME, duration * 1000);
            }
        }

        // Destination coordinates pass through GeoUtils.convertBaiduToAmap before being stored.
        JSONObject destObj = RootObj.optJSONObject("destination");
        if (null != destObj) {
            double lng = destObj.optDouble("lng");
            double lat = destObj.optDouble("lat");
            LatLng latLng = GeoUtils.convertBaiduToAmap(lat, lng);
            result.put(CarCommuteKeys.KEY_TOLNG, latLng.longitude);
            result.put(CarCommuteKeys.KEY_TOLAT, latLng.latitude);
        }

        JoviLog.debug(TAG, "handleBdMap destObj=" + destObj);

        result.put(CarCommuteKeys.KEY_TRAFFICTYPE, this.trafficType);

        long updateTime = System.currentTimeMillis();
        result.put(CarCommuteKeys.KEY_UPDATETIME, updateTime);

        JoviLog.debug(TAG, "resultData.toString() : " + result.toString());

        return result.toString();
    }

    /**
     * Reads paths[0].cost.duration as a numeric string and stores it in milliseconds. A duration
     * that cannot be parsed is ignored, and costTime is left out.
     */
    private String handleGdMap(String data, String dest) throws JSONException {

        //"{\"destName\":\"航天八院\",\"costTime\":1800000,\"toLng\":116.12345,\"toLat\":39.12345,\"traffictype\":2,\"updateTime\":1535965230319}"
        JSONObject result = new JSONObject();
        result.putOpt(CarCommuteKeys.KEY_DESTNAME, dest);

        JSONObject RootObj = new JSONObject(data);
        JSONArray paths = RootObj.optJSONArray("paths");
        if (null != paths) {
            JSONObject pathObj = paths.optJSONObject(0);
            JoviLog.debug(TAG, "handleGdMap path=" + pathObj);
            if (null != pathObj) {
                JSONObject cost = pathObj.optJSONObject("cost");
                if (null != cost) {
                    try {
                        int duration = Integer.parseInt(cost.optString("duration"));
                        JoviLog.debug(TAG, "handleGdMap duration=" + duration);
                        result.put(CarCommuteKeys.KEY_COSTTIME, duration * 1000);
                    } catch (Exception e) {
                    }
                }
            }

        }

        // The destination is a "lng,lat" string; "116.12345,39.12345" gives toLng 116.12345 and
        // toLat 39.12345. Any other number of parts leaves both coordinates out, and unlike the
        // Baidu path there is no coordinate conversion.
        String destStr = RootObj.optString("destination");
        if (!TextUtils.isEmpty(destStr)) {
            String[] split = destStr.split("\\,");
            if (split.length == 2) {
                try {
                    result.put(CarCommuteKeys.KEY_TOLNG, Double.parseDouble(split[0]));
                    result.put(CarCommuteKeys.KEY_TOLAT, Double.parseDouble(split[1]));
                } catch (Exception e) {
                    JoviLog.error(TAG, "handleGdMap transfer exception=" + e.getMessage());
                }
            }
        }

        JoviLog.debug(TAG, "handleGdMap destination=" + destStr);

        result.put(CarCommuteKeys.KEY_TRAFFICTYPE, this.trafficType);

        long updateTime = System.currentTimeMillis();
        result.put(CarCommuteKeys.KEY_UPDATETIME, updateTime);

        JoviLog.debug(TAG, "resultData.toString() : " + result.toString());

        return result.toString();
    }

    /**
     * For service ids 100034 to 100037, the traffic time is fixed at 2 and uiParams is not read.
     * For other ids, a null parse result leaves trafficType at its previous value, which is 0 by
     * default.
     */
    @Override
    public void fill(final CarFillCallback callback) {
        final CommuteSkillData skillData = new CommuteSkillData();
        skillData.setUniqueId(getUniqueId());
        skillData.setSkillParams(GsonTool.fromJson(skillParams, CommuteSkillParams.class));

        CommuteUiParams ui = new CommuteUiParams();
        if ("100034".equals(getServiceId()) || "100035".equals(getServiceId()) || "100036".equals(getServiceId()) || "100037".equals(getServiceId())) {
            ui.setTrafficTime(2);
        } else {
            ui = GsonTool.fromJson(uiParams, CommuteUiParams.class);
        }
        JoviLog.debug(TAG, "fill skillParams : " + skillParams + "--uiParams : " + uiParams);
        if (null != ui) {
            this.trafficType = ui.getTrafficTime();
        }
        skillData.setUiParams(ui);

        JoviLog.debug(TAG, "fill");
        // The start time feeds the costTime value in the success report, measured in milliseconds
        // from the request to the callback.
        final long startTime = System.currentTimeMillis();
        CommuteSkillWrapper.requestCommuteData(skillParams, SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), skillData, serviceProviderType, new CommuteSkillWrapper.QueryCallback() {
            @Override
            public void onSuccess(String result) {
                JoviLog.debug(TAG, "onSuccess result=" + result);

                // This report passes an empty request id, because the entry's request id is not
                // used here.
                CarRecvReport.reportCarRecv("", ResourceUtils.getString(R.string.skill_call), ResourceUtils.getString(R.string.skill_call_success) + ": pid=" + Process.myPid() + ", uniqueId=" + uniqueId + ", costTime=" + (System.currentTimeMillis() - startTime));
                try {
                    String destName = "";
                    if (skillData.getSkillParams() != null) {
                        destName = skillData.getSkillParams().getDestination();
                    }
                    // The constructor sets serviceProviderType only to 1 or 3, so exactly one of
                    // these parsers runs.
                    if (serviceProviderType == 1) {
                        commuteData = CarRecvHomeCompScene.parseBdMapResult(CarRecvHomeCompScene.this, result, destName);
                    } else if (serviceProviderType == 3) {
                        commuteData = CarRecvHomeCompScene.parseGdMapResult(CarRecvHomeCompScene.this, result, destName);
                    }
                    if (null != callback) {
                        callback.callbackSuccess();
                    }
                } catch (JSONException e) {
                    JoviLog.error(TAG, "onSuccess exception=" + e);
                    if (null != callback) {
                        callback.callbackFailure(result);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                JoviLog.debug(TAG, "onFailure msg=" + msg);

                if (null != callback) {
                    callback.callbackFailure(msg);
                }
            }
        });
    }

    /**
     * The data Bundle holds the GsonTool JSON of this object, including commuteData and
     * trafficType.
     */
    @Override
    public Bundle getServiceData() {
        Bundle data = new Bundle();
        data.putString("data", GsonTool.toJson(this));

        return data;
    }
}
