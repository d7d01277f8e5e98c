/*
 * Holds six strings, week, minTemp, maxTemp, currentTemp, condition and icon, all taken unchanged
 * from the constructor. The temperatures stay text, so any numeric handling is left to callers.
 */
package com.vivo.assistant.services.scene.weather.model;

public class WeatherInfo {
    public String condition;
    public String currentTemp;
    public String icon;
    public String maxTemp;
    public String minTemp;
    public String week;

    public WeatherInfo(String week, String minTemp, String maxTemp, String currentTemp, String condition, String icon) {
        this.minTemp = null;
        this.maxTemp = null;
        this.currentTemp = null;
        this.condition = null;
        this.week = week;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.currentTemp = currentTemp;
        this.condition = condition;
        this.icon = icon;
    }
}
