/*
 * Singleton that posts a scenery query for a point and fans the answer out to a copy-on-write list
 * of listeners. getSceneryInfo builds the parameters, sceneryResponseHandler checks and parses the
 * reply, and deliver calls each listener's city callback before its scenery callback. The city
 * result is judged on its own, so a reply without a scenic spot can still carry a city with code
 * 0.
 */
package com.baidu.map.mecp.scenery;

import android.content.Context;
import android.os.Build;

import com.baidu.map.mecp.config.ConfigStore;
import com.baidu.map.mecp.http.HttpClient;
import com.baidu.map.mecp.http.HttpClientManager;
import com.baidu.map.mecp.scenery.model.CityInfo;
import com.baidu.map.mecp.util.ChannelConfig;
import com.baidu.map.mecp.util.MecpLogUtil;
import com.baidu.map.mecp.util.ParkDataHub;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 景区API功能接口: the scenic spot at a point. Answers go to every registered listener; a
 * failed or empty answer reports -1 and null.
 */
public class SceneryApi {

    private static final String URL = "https://newclient.map.baidu.com/client/infopass/infopass/mecp";

    private final CopyOnWriteArrayList<OnGetSceneryInfoListener> listeners = new CopyOnWriteArrayList<>();

    private SceneryApi() {
    }

    public static SceneryApi getInstance() {
        return HOLDER.mInstance;
    }

    /**
     * Gives the module its context when it has none yet.
     */
    public void init(Context context) {
        // Never replaces an existing context, unlike MecpSDKInitializer.initialize, which sets it
        // on every call.
        if (ParkDataHub.getContext() == null && context != null) {
            ParkDataHub.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public void registerOnGetSceneryInfoListener(OnGetSceneryInfoListener listener) {
        if (listener != null) {
            // Null is ignored, and adding the same listener twice keeps one entry, so it is called
            // once per answer.
            listeners.addIfAbsent(listener);
        }
    }

    public void unRegisterOnGetSceneryInfoListener(OnGetSceneryInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks for the scenic spot within radius metres of the point (degrees).
     */
    public void getSceneryInfo(double latitude, double longitude, int radius) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oem", ParkDataHub.getChannel());
        params.put("mb", Build.PRODUCT);
        params.put("os", "android" + Build.VERSION.RELEASE);
        params.put("cuid", ConfigStore.getInstance().getCuid());
        params.put("mpk", ChannelConfig.mpk == null ? "" : ChannelConfig.mpk);
        // The location goes out as longitude then latitude, the reverse of the method's parameter
        // order.
        params.put("loc", longitude + "," + latitude);
        params.put("radius", String.valueOf(radius));
        HttpClientManager.post(URL, "getSceneryInfo", params, sceneryResponseHandler);
    }

    private void deliver(int code, SceneryPoi poi, CityInfo city) {
        // Iterates a snapshot, so a listener that unregisters during its callback does not disturb
        // the loop.
        for (OnGetSceneryInfoListener listener : listeners) {
            listener.onGetCityInfo(city == null ? -1 : 0, city);
            listener.onGetSceneryInfo(code, poi);
        }
    }

    private final HttpClient.ProtoResultCallback sceneryResponseHandler = new HttpClient.ProtoResultCallback() {
        @Override
        public void onFailed(HttpClient.HttpStateError error) {
            MecpLogUtil.log("getSceneryInfo error " + error);
            deliver(-1, null, null);
        }

        @Override
        public void onSuccess(String data) {
            try {
                JSONObject json = new JSONObject(data);
                JSONObject response = json.optJSONObject("response");
                // A missing flag or msgcode reads as -1 and fails, as does a reply without a
                // response object.
                if (json.optInt("flag", -1) != 0 || json.optInt("msgcode", -1) != 0 || response == null) {
                    deliver(-1, null, null);
                    return;
                }
                JSONObject scenery = response.optJSONObject("scenery");
                // A city is built only when cityId is present; a scenery object without cityId
                // gives code 0 for the spot, and code -1 with null for the city.
                CityInfo city = response.has("cityId")
                        ? new CityInfo(response.optInt("cityId"), response.optString("cityName")) : null;
                deliver(scenery == null ? -1 : 0, scenery == null ? null : SceneryPoi.parse(scenery), city);
            } catch (Exception e) {
                MecpLogUtil.log("getSceneryInfo parse error " + e);
                deliver(-1, null, null);
            }
        }
    };

    public static class HOLDER {
        private static SceneryApi mInstance = new SceneryApi();

        private HOLDER() {
        }
    }
}
