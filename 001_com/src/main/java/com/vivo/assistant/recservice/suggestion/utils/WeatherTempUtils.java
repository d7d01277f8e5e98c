/*
 * Turns a high and a low temperature, given as strings, into a JSON left-to-right linear gradient.
 * Its color stops are picked from two fixed 46-entry tables. getTempColors maps each temperature
 * to a table index by its distance below 40, then spreads one stop per degree across the range;
 * getTempColorsGradient wraps that list in the JSON shape.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import java.util.ArrayList;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WeatherTempUtils {
    private static final String TAG = "WeatherTempUtils";
    /**
     * Temperatures above 40 or below -5 clamp to the table ends, so 40 down to -5 covers exactly
     * indices 0 to 45.
     */
    private static final int MAX_TEMP_BY_COLOR = 40;
    private static final int MIN_TEMP_BY_COLOR = -5;
    private static final String[] HIGHTEMP_COLORS = {
            "#FB5652", "#FB5852","#FB5952", "#FB5E53", "#FB6354", "#FB6654",
            "#FB6B55", "#FB6F55", "#FB7355", "#FB7856","#FB7B56","#FB8057",
            "#FB8557", "#FB8958", "#FB8D58", "#FB9058", "#FB9559", "#FB9959",
            "#FB9D5A", "#FBA15B", "#FBA35C", "#FBA55C", "#FAA75C","#FAAA5D",
            "#F9AC5D", "#FAAF5E", "#FAB25F", "#F9B45F", "#F9B660", "#F9B961",
            "#F9BB61", "#F9BD62", "#F8C062", "#F8C263", "#F8C563","#F8C764",
            "#F7C965", "#F2CB67", "#EBCC6A", "#E3CD6D", "#DACE70", "#D3CF73",
            "#C9CF75", "#C2D078", "#BAD17B", "#B1D27E"};

    private static final String[] LOWTEMP_COLORS = {
            "#B6D581", "#ADD583", "#B9DE94", "#9CD788", "#93D78B", "#8BD78D",
            "#82D890", "#7AD993", "#71D995", "#69D998", "#61DA9B", "#59DA9D",
            "#57D8A1", "#54D7A3", "#51D4A5", "#4FD2A8", "#4DD0AB", "#4BCEAE",
            "#49CCB0", "#46CAB3", "#44C8B6", "#41C5B8", "#3FC3BB", "#3DC1BE",
            "#3ABFC0", "#37BCC2", "#35BAC5", "#33B8C7", "#33B6CB", "#33B4CD",
            "#33B1CF", "#33AFD2", "#33ACD4", "#33AAD7", "#34A8DA", "#34A5DC",
            "#34A2DF", "#34A0E1", "#349DE3", "#349BE6", "#3599E9","#3496EA",
            "#3594EE", "#3591F0", "#358FF2", "#358CF5"};

    private WeatherTempUtils() {

    }

    private static ArrayList<String> getTempColors(String str1, String str2) {
        int temp1 = 0;
        int temp2 = 0;
        // If str1 fails to parse, str2 is never parsed and both stay 0, which gives an empty list.
        // If only str2 fails, it stays 0.
        try {
            temp1 = Integer.parseInt(str1);
            temp2 = Integer.parseInt(str2);
        } catch (Exception e) {
            JoviLog.error(TAG, "getTempColors exception: " + e.getMessage());
        }

        int tempDiver = temp1 - temp2;
        int tempCount = tempDiver + 1;

        // When str1 is not above str2 there are fewer than two stops, so nothing is returned.
        if (tempCount < 2) {
            return new ArrayList<>();
        }

        ArrayList<String> colorsList = new ArrayList<>();
        int maxInt, minInt;

        if (temp1 > MAX_TEMP_BY_COLOR) {
            maxInt = 0;
        } else if (temp1 < MIN_TEMP_BY_COLOR) {
            maxInt = 45;
        } else {
            maxInt = 40 - temp1;
        }

        if (temp2 > MAX_TEMP_BY_COLOR) {
            minInt = 0;
        } else if (temp2 < MIN_TEMP_BY_COLOR) {
            minInt = 45;
        } else {
            minInt = 40 - temp2;
        }

        int maxTempCount = 46 - maxInt;
        int minTempCount = minInt + 1;
        for (int i = 0; i < tempCount; i++) {
            String color;

            if (temp1 <= temp2) {
                color = HIGHTEMP_COLORS[maxInt];
            } else {
                // The index falls from minTempCount + maxTempCount at i = 0 to 0 at the last stop.
                // For 30 and 20: maxInt is 10, minInt 20, maxTempCount 36, minTempCount 21, sum
                // 57. At i = 0 the index is 57, so LOWTEMP_COLORS[21]; at i = 5 it is 285 / 10 =
                // 28, so HIGHTEMP_COLORS[38]; at i = 10 it is 0, so HIGHTEMP_COLORS[10].
                int colorIndex = (minTempCount + maxTempCount) * (tempDiver - i) / tempDiver;
                if (colorIndex < maxTempCount) {
                    colorIndex += maxInt;
                    if (colorIndex < 0) {
                        colorIndex = 0;
                    } else if (colorIndex > 45) {
                        colorIndex = 45;
                    }
                    color = HIGHTEMP_COLORS[colorIndex];
                } else {
                    // An index past the high share shifts into the low table, and the clamps keep
                    // both lookups within 0 to 45.
                    colorIndex -= maxTempCount;
                    if (colorIndex < 0) {
                        colorIndex = 0;
                    } else if (colorIndex > 45) {
                        colorIndex = 45;
                    }
                    color = LOWTEMP_COLORS[colorIndex];
                }

            }
            colorsList.add(i, color);
        }
        return colorsList;
    }

    /**
     * Produces
     * {"values":[{"type":"linearGradient","directions":["to","right"],"values":[stops]}]}, where
     * the stops may be an empty array. On a failure it logs and returns {}.
     */
    public static String getTempColorsGradient(String str1, String str2) {
        JSONObject jobjFinal = new JSONObject();
        try {
            JSONArray jArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "linearGradient");

            ArrayList<String> directionsList = new ArrayList<>();
            directionsList.add("to");
            directionsList.add("right");

            jsonObject.put("directions", new JSONArray(directionsList));
            jsonObject.put("values", new JSONArray(getTempColors(str1, str2)));

            jArray.put(jsonObject);

            jobjFinal.put("values", jArray);
        } catch (Exception e) {
            JoviLog.error(TAG, "getTempColorsGradient exception: " + e.getMessage());
        }
        String colorsGradient = jobjFinal.toString();
        JoviLog.debug(TAG, "getTempColorsGradient colorsGradient: " + colorsGradient);
        return colorsGradient;
    }

}
