/*
 * Pairs a tlType string with a tlTitle string, both stored unchanged by the constructor.
 */
package com.vivo.assistant.services.scene.weather.model;

public class WeatherAlertTitle {
    public String tlTitle = null;
    public String tlType = null;

    public WeatherAlertTitle(String tlType, String tlTitle) {
        this.tlType = tlType;
        this.tlTitle = tlTitle;
    }
}
