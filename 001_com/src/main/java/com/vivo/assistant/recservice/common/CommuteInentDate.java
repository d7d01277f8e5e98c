/*
 * Holds one commute trip after CommuteSkillWrapper flattens a CommuteSkillData into it: start and
 * end coordinates as floats, the destination text, a coordinate-type string and the trip type.
 * Fields are public and also reachable through getters and setters, and @Keep keeps those members
 * from being stripped or renamed. Unset floats read as 0 and unset strings as null.
 */
package com.vivo.assistant.recservice.common;

import androidx.annotation.Keep;

@Keep
public class CommuteInentDate {

    public String coordinate;
    public String destination;
    public float fromLat;
    public float fromLng;
    /**
     * CommuteSkillWrapper.getCommuteInentDate sets this to null; it is not copied into the request
     * parameters.
     */
    public String origin;
    public float toLat;
    public float toLng;
    /**
     * Filled from CommuteUiParams.trafficTime, not from the skill parameters.
     */
    public int tripType;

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

    public String getOrigin() {
        return this.origin;
    }

    public float getToLat() {
        return this.toLat;
    }

    public float getToLng() {
        return this.toLng;
    }

    public int getTripType() {
        return this.tripType;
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

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setToLat(float toLat) {
        this.toLat = toLat;
    }

    public void setToLng(float toLng) {
        this.toLng = toLng;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }
}
