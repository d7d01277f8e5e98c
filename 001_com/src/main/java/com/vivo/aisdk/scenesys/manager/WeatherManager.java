/*
 * Both calls ask the scene engine synchronously through BaseApiRequest.syncCall with a day offset
 * and wrap the ApiResponse in a WeatherInfo.
 */
package com.vivo.aisdk.scenesys.manager;

import com.vivo.aisdk.scenesys.model.response.WeatherInfo;
import com.vivo.aisdk.scenesys.request.BaseApiRequest;

/**
 * Sunrise and sunset answers of the scene engine.
 */
public class WeatherManager {
    private static final WeatherManager sInstance = new WeatherManager();

    public static WeatherManager getInstance() {
        return sInstance;
    }

    public WeatherInfo getSunriseTime(int afterDays) {
        // afterDays 0 is sent as {"afterDays":0}; the value goes into the JSON unchecked, so a
        // negative offset is passed on as written.
        return new WeatherInfo(BaseApiRequest.syncCall("getSunriseTime", "{\"afterDays\":" + afterDays + "}"));
    }

    public WeatherInfo getSunsetTime(int afterDays) {
        return new WeatherInfo(BaseApiRequest.syncCall("getSunsetTime", "{\"afterDays\":" + afterDays + "}"));
    }
}
