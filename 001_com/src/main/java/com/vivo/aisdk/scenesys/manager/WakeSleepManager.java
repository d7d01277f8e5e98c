/*
 * Wake and sleep times come two ways. getWakeTime and getSleepTime put the year, month and day
 * into JSON through the private request method and hand a SceneApiRequest to
 * SceneRequestExecutor.submit, so the answer reaches the callback later. predictWakeTime and
 * predictSleepTime call BaseApiRequest.syncCall at once and wrap the answer in a WakeSleepInfo.
 * The two asynchronous calls differ only in the api name taken from SceneUtils.
 */
package com.vivo.aisdk.scenesys.manager;

import com.vivo.aisdk.AISdkApiCallback;
import com.vivo.aisdk.scenesys.base.SceneSysConstant;
import com.vivo.aisdk.scenesys.model.response.WakeSleepInfo;
import com.vivo.aisdk.scenesys.request.BaseApiRequest;
import com.vivo.aisdk.scenesys.request.SceneApiRequest;
import com.vivo.aisdk.scenesys.request.SceneRequestExecutor;
import com.vivo.aisdk.scenesys.utils.SceneUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wake and sleep times of the scene engine: asked for a day (answered through the callback) or
 * predicted for a day ahead.
 */
public class WakeSleepManager {
    private static final WakeSleepManager sInstance = new WakeSleepManager();

    public static WakeSleepManager getInstance() {
        return sInstance;
    }

    public SceneApiRequest getWakeTime(int year, int month, int day, AISdkApiCallback callback, long timeoutMills) {
        return request(SceneUtils.API_GET_WAKE_TIME, year, month, day, callback, timeoutMills);
    }

    public SceneApiRequest getSleepTime(int year, int month, int day, AISdkApiCallback callback, long timeoutMills) {
        return request(SceneUtils.API_GET_SLEEP_TIME, year, month, day, callback, timeoutMills);
    }

    public WakeSleepInfo predictWakeTime(int afterDays) {
        // The data is built by concatenation, so afterDays 2 is sent as {"afterDays":2}; an int
        // always forms valid JSON here.
        return new WakeSleepInfo(BaseApiRequest.syncCall("predictWakeTime", "{\"afterDays\":" + afterDays + "}"));
    }

    public WakeSleepInfo predictSleepTime(int afterDays) {
        return new WakeSleepInfo(BaseApiRequest.syncCall("predictSleepTime", "{\"afterDays\":" + afterDays + "}"));
    }

    private SceneApiRequest request(String apiType, int year, int month, int day,
                                    AISdkApiCallback callback, long timeoutMills) {
        JSONObject data = new JSONObject();
        try {
            data.put(SceneSysConstant.WakeSleepKey.YEAR, year);
            data.put(SceneSysConstant.WakeSleepKey.MONTH, month);
            data.put(SceneSysConstant.WakeSleepKey.DATE, day);
        } catch (JSONException e) {
            // On this path the caller gets null instead of a request, so results of getWakeTime
            // and getSleepTime need a null check.
            return null;
        }
        SceneApiRequest request = new SceneApiRequest.Builder()
                .apiType(apiType)
                .data(data.toString())
                .timeout(timeoutMills)
                .callback(callback)
                .build();
        // A timeoutMills of 0 or less makes submit skip the 408 timeout check.
        return SceneRequestExecutor.submit(request);
    }
}
