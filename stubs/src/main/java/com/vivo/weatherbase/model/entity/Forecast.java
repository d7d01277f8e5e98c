// Stand-in for the phone maker's weather query SDK (com.vivo.weatherbase, not served): the forecast of one time (time text and weather icon code).
package com.vivo.weatherbase.model.entity;

public class Forecast {

    private final String time;
    private final int iconCode;

    public Forecast(String time, int iconCode) {
        this.time = time;
        this.iconCode = iconCode;
    }

    public String getTime() {
        return time;
    }

    public int getIconCode() {
        return iconCode;
    }
}
