/*
 * Reads either the sunrise or the sunset string from the data, chosen by the "type" key, and
 * parses it with the pattern "yyyy-MM-dd HH:mm" into a TimePair. A null TimePair turns resultCode
 * into 400.
 */
package com.vivo.aisdk.scenesys.model.response;

import com.vivo.aisdk.scenesys.utils.SceneUtils;
import com.vivo.aisdk.scenesys.model.ApiResponse;
import com.vivo.aisdk.scenesys.model.base.ISceneResult;
import com.vivo.aisdk.scenesys.model.base.TimePair;

import org.json.JSONObject;

public class WeatherInfo extends ISceneResult {
    private TimePair time;

    private final int SUNRISE = 0;
    private final int SUNSET = 1;

    public WeatherInfo(ApiResponse response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        String result;
        int timeType = data.optInt("type", -1);
        // Any type other than 0, including a missing key read as -1, selects sunset.
        if (timeType == SUNRISE) {
            result = data.optString("sunrise", null);
        } else {
            result = data.optString("sunset", null);
        }

        this.time = SceneUtils.parseTimePair(result, "yyyy-MM-dd HH:mm");

        // A null TimePair marks the whole result as failed with code 400.
        if (time == null) {
            resultCode = 400;
        }
    }

    public TimePair getTime() {
        return this.time;
    }
}
