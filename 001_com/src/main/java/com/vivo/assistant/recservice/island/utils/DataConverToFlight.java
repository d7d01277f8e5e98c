/*
 * Copies flight fields from a JSONObject onto a new AirportInfo, matching each JSON key to the
 * setter of the same name. converToFlight is the only entry point and never returns null. Fields
 * are set only for keys present in the JSON, and the rest keep AirportInfo's defaults. Every value
 * is read with getString, so every field receives text.
 */
package com.vivo.assistant.recservice.island.utils;

import com.vivo.assistant.recservice.island.bean.AirportInfo;

import log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConverToFlight {
    private static final String TAG = "DataConverToFlight";

    /**
     * The input is logged in full before any check, so a null input logs the text null.
     */
    public static AirportInfo converToFlight(JSONObject jsonObject) {
        AppLog.debug(TAG, "AirportInfo jsonObject : " + jsonObject);
        AirportInfo airportInfo = new AirportInfo();
        // A null input returns an empty AirportInfo, not null, so callers need no null check on
        // the result.
        if (jsonObject == null) {
            AppLog.debug(TAG, "converToFlight jsonObject is null");
            return airportInfo;
        }
        try {
            // has() guards each key, so an absent key leaves its field untouched rather than
            // throwing. getString turns numbers and booleans into their text.
            if (jsonObject.has("flightStatus")) {
                airportInfo.setFlightStatus(jsonObject.getString("flightStatus"));
            }
            if (jsonObject.has("flightNo")) {
                airportInfo.setFlightNo(jsonObject.getString("flightNo"));
            }
            if (jsonObject.has("std")) {
                airportInfo.setStd(jsonObject.getString("std"));
            }
            if (jsonObject.has("sta")) {
                airportInfo.setSta(jsonObject.getString("sta"));
            }
            if (jsonObject.has("etd")) {
                airportInfo.setEtd(jsonObject.getString("etd"));
            }
            if (jsonObject.has("eta")) {
                airportInfo.setEta(jsonObject.getString("eta"));
            }
            if (jsonObject.has("atd")) {
                airportInfo.setAtd(jsonObject.getString("atd"));
            }
            if (jsonObject.has("ata")) {
                airportInfo.setAta(jsonObject.getString("ata"));
            }
            if (jsonObject.has("deptFlightDate")) {
                airportInfo.setDeptFlightDate(jsonObject.getString("deptFlightDate"));
            }
            if (jsonObject.has("destFlightDate")) {
                airportInfo.setDestFlightDate(jsonObject.getString("destFlightDate"));
            }
            if (jsonObject.has("deptCity")) {
                airportInfo.setDeptCity(jsonObject.getString("deptCity"));
            }
            if (jsonObject.has("destCity")) {
                airportInfo.setDestCity(jsonObject.getString("destCity"));
            }
            if (jsonObject.has("deptAirportName")) {
                airportInfo.setDeptAirportName(jsonObject.getString("deptAirportName"));
            }
            if (jsonObject.has("destAirportName")) {
                airportInfo.setDestAirportName(jsonObject.getString("destAirportName"));
            }
            if (jsonObject.has("airlineName")) {
                airportInfo.setAirlineName(jsonObject.getString("airlineName"));
            }
            if (jsonObject.has("deptTimeZone")) {
                airportInfo.setDeptTimeZone(jsonObject.getString("deptTimeZone"));
            }
            if (jsonObject.has("destTimeZone")) {
                airportInfo.setDestTimeZone(jsonObject.getString("destTimeZone"));
            }
            if (jsonObject.has("deptTerminal")) {
                airportInfo.setDeptTerminal(jsonObject.getString("deptTerminal"));
            }
            if (jsonObject.has("destTerminal")) {
                airportInfo.setDestTerminal(jsonObject.getString("destTerminal"));
            }
            if (jsonObject.has("via")) {
                airportInfo.setVia(jsonObject.getString("via"));
            }
            if (jsonObject.has("checkin")) {
                airportInfo.setCheckin(jsonObject.getString("checkin"));
            }
            if (jsonObject.has("boardingPass")) {
                airportInfo.setBoardingPass(jsonObject.getString("boardingPass"));
            }
            if (jsonObject.has("ckiCounter")) {
                airportInfo.setCkiCounter(jsonObject.getString("ckiCounter"));
            }
            if (jsonObject.has("ckiStatus")) {
                airportInfo.setCkiStatus(jsonObject.getString("ckiStatus"));
            }
            if (jsonObject.has("deptGate")) {
                airportInfo.setDeptGate(jsonObject.getString("deptGate"));
            }
            if (jsonObject.has("carousel")) {
                airportInfo.setCarousel(jsonObject.getString("carousel"));
            }
            if (jsonObject.has("actualDeptDate")) {
                airportInfo.setActualDeptDate(jsonObject.getString("actualDeptDate"));
            }
            if (jsonObject.has("actualDestDate")) {
                airportInfo.setActualDestDate(jsonObject.getString("actualDestDate"));
            }
            if (jsonObject.has("estimateDeptDate")) {
                airportInfo.setEstimateDeptDate(jsonObject.getString("estimateDeptDate"));
            }
            if (jsonObject.has("estimateDestDate")) {
                airportInfo.setEstimateDestDate(jsonObject.getString("estimateDestDate"));
            }
            if (jsonObject.has("boardingStatus")) {
                airportInfo.setBoardingStatus(jsonObject.getString("boardingStatus"));
            }
            // The same object is returned on success and on failure, so callers cannot tell from
            // the result whether every key was read.
            return airportInfo;
        } catch (JSONException e) {
            AppLog.debug(TAG, "converToFlight data : " + e.getMessage());
            return airportInfo;
        }
    }
}
