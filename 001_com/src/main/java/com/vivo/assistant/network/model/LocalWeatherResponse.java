/*
 * Response envelope extended with two string fields, DateTime and WeatherIcon, which stay null
 * until their setters are called.
 */
package com.vivo.assistant.network.model;

public class LocalWeatherResponse<T> extends Response<T> {
    private String DateTime = null;
    private String WeatherIcon = null;

    public String getDateTime() {
        return this.DateTime;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public String getWeatherIcon() {
        return this.WeatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.WeatherIcon = weatherIcon;
    }
}
