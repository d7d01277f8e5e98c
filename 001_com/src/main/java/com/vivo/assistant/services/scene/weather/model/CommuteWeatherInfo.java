/*
 * Carries one set of commute weather text values and a location-service flag, all given to the
 * constructor and read straight from the public fields.
 */
package com.vivo.assistant.services.scene.weather.model;

public class CommuteWeatherInfo {
    public String airQuality;
    public String condition;
    public String currentTemp;
    public String dressAdvise;
    public boolean LBSState = false;

    public CommuteWeatherInfo(String currentTemp, String condition, String airQuality, String dressAdvise, boolean lbsState) {
        // The four nulls are replaced right below, so each field ends up holding its argument.
        this.currentTemp = null;
        this.condition = null;
        this.airQuality = null;
        this.dressAdvise = null;
        this.currentTemp = currentTemp;
        this.condition = condition;
        this.airQuality = airQuality;
        this.dressAdvise = dressAdvise;
        this.LBSState = lbsState;
    }
}
