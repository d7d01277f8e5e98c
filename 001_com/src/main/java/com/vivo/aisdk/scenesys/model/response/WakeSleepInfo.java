/*
 * Reads a wake or sleep time as hour and minute into a TimePair, plus an overDay flag that is read
 * only when both values are present.
 */
package com.vivo.aisdk.scenesys.model.response;

import com.vivo.aisdk.scenesys.model.ApiResponse;
import com.vivo.aisdk.scenesys.model.base.ISceneResult;
import com.vivo.aisdk.scenesys.model.base.TimePair;

import org.json.JSONObject;

public class WakeSleepInfo extends ISceneResult {

    private TimePair time;
    private boolean overDay;

    public WakeSleepInfo(ApiResponse response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        int hour = data.optInt("hour", -1);
        int minute = data.optInt("minute", -1);
        // -1 marks a missing key; the TimePair is still built with -1 in that case, and overDay
        // stays false.
        if (hour != -1 && minute != -1) {
            // Only the integer 1 counts as true; any other value, or a missing key, gives false.
            overDay = (data.optInt("overDay", 0) == 1) ? true : false;
        }

        this.time = new TimePair(hour, minute);
    }

    public TimePair getTime() {
        return this.time;
    }

    public boolean isOverDay() {
        return overDay;
    }

}
