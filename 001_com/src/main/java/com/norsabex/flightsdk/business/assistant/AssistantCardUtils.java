package com.norsabex.flightsdk.business.assistant;

import android.content.Context;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.vivo.assistant.recservice.island.utils.IslandUtils;

import java.util.List;
import java.util.Map;

import assistant.card.AssistantCardUtils2;

/**
 * Helpers of the flight cards on the assistant: the jump links of a flight, its airport name as
 * the card shows it, whether its times changed, and what the assistant host supports.
 */
public final class AssistantCardUtils {

    private AssistantCardUtils() {
    }

    /** The url the flight's jump list gives for the link name (activityDetail, chedkIn ...); "" when none. */
    public static String getJumpLink(List<Map<String, String>> jumpUrlList, String name) {
        if (jumpUrlList == null || TextUtils.isEmpty(name)) {
            return "";
        }
        for (Map<String, String> entry : jumpUrlList) {
            if (entry != null && !TextUtils.isEmpty(entry.get(name))) {
                return entry.get(name);
            }
        }
        return "";
    }

    /** Airport and terminal, prefixed with the city when missing, without the airport suffix. */
    public static String getRectifyAirportName(String airportName, String terminal, String cityName) {
        return IslandUtils.getRectifyAirportName(airportName, terminal, cityName);
    }

    /** The estimated departure or arrival differs from the planned one (both known). */
    public static boolean isFlightPlanTimeChange(NorsabexFlightBean bean) {
        if (bean == null) {
            return false;
        }
        long planDepart = FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean);
        long etd = FlightBeanUtils.getFlightEtdTimeInMillis(bean);
        long planDest = FlightBeanUtils.getFlightPlanDestTimeInMillis(bean);
        long eta = FlightBeanUtils.getFlightEtaTimeInMillis(bean);
        return (planDepart > 0 && etd > 0 && planDepart != etd) || (planDest > 0 && eta > 0 && planDest != eta);
    }

    /** The ability version of the assistant host; 0 while it is not connected. */
    public static float getAbilityValue() {
        return AssistantCardUtils2.getAssistantAbilityVersion();
    }

    public static boolean isOfflineSupported(Context context) {
        return AssistantCardUtils2.isOfflineSupported(context);
    }
}
