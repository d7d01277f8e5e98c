/*
 * Sends a weather failure as a delayed burying-point event through the IBuryingPoint service from
 * SdkServiceRegistry.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;

public class WeatherReportHelper {

    /**
     * The three arguments fill the failcode, fail_api and fail_time entries, in that order.
     */
    public static void reportWeatherExcp(String str, String str2, String str3) {
        Map<String, String> report = new HashMap<>();
        report.put("failcode", str);
        report.put("fail_api", str2);
        report.put("fail_time", str3);
        IBuryingPoint iBuryingPoint = SdkServiceRegistry.getService(IBuryingPoint.class);
        iBuryingPoint.postDelayEvent("053|10085", report);
    }

}
