/*
 * Route endpoints of a commute suggestion: start and end latitude and longitude, the destination
 * text, and a coordinate string that CommuteSkillWrapper passes on unchanged as the request's
 * coordinate type. The values are copied field by field into CommuteInentDate.
 */
package com.vivo.assistant.recservice.common;

import androidx.annotation.Keep;

@Keep
public class CommuteSkillParams {

    public String coordinate;
    public String destination;
    /**
     * Floats keep about seven significant digits, so 39.9 reaches the request as 39.900002 once it
     * is widened and printed with six decimals.
     */
    public float fromLat;
    public float fromLng;
    public float toLat;
    public float toLng;

    public String getCoordinate() {
        return this.coordinate;
    }

    public String getDestination() {
        return this.destination;
    }

    public float getFromLat() {
        return this.fromLat;
    }

    public float getFromLng() {
        return this.fromLng;
    }

    public float getToLat() {
        return this.toLat;
    }

    public float getToLng() {
        return this.toLng;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setFromLat(float fromLat) {
        this.fromLat = fromLat;
    }

    public void setFromLng(float fromLng) {
        this.fromLng = fromLng;
    }

    public void setToLat(float toLat) {
        this.toLat = toLat;
    }

    public void setToLng(float toLng) {
        this.toLng = toLng;
    }
}
