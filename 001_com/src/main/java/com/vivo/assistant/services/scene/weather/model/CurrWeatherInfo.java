/*
 * Holds values passed once through the constructor: currTemp, timeZone, condition and icon as
 * strings, and sunRise and sunSet as long values. The class only stores them and adds no other
 * behavior.
 */
package com.vivo.assistant.services.scene.weather.model;

public class CurrWeatherInfo {
    public String currTemp;
    public String timeZone;
    public long sunRise;
    public long sunSet;
    public String condition;
    public String icon;

    public CurrWeatherInfo(long sunRise, long sunSet, String timeZone, String currTemp, String condition, String icon) {
        this.timeZone = null;
        this.currTemp = null;
        this.condition = null;
        this.icon = null;
        this.sunRise = 0;
        this.sunSet = 0;
        this.sunRise = sunRise;
        this.sunSet = sunSet;
        this.timeZone = timeZone;
        this.currTemp = currTemp;
        this.condition = condition;
        this.icon = icon;
    }
}
