package com.vivo.assistant.information.scene;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One airport on a flight's route, as the SMS entity parser reports it: city, airport, terminal,
 * gate, check-in desk, baggage belt, times and position, each under its JSON key.
 */
public class Airport implements Serializable {
    private final FlightInfo mFlightInfo;
    private final HashMap<String, String> mInfo = new HashMap<>();

    public Airport(FlightInfo flightInfo) {
        this.mFlightInfo = flightInfo;
    }

    public FlightInfo getFlightInfo() {
        return mFlightInfo;
    }

    /**
     * Copies the value of the key from the JSON; an absent or empty value is not stored.
     */
    public void fillAirportInfo(JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return;
        }
        String value = jsonObject.optString(key);
        if (!TextUtils.isEmpty(value)) {
            mInfo.put(key, value);
        }
    }

    public void putInfo(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            mInfo.put(key, value);
        }
    }

    /**
     * The value of the key, "" when none was given.
     */
    public String getInfo(String key) {
        String value = mInfo.get(key);
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "Airport" + mInfo;
    }
}
