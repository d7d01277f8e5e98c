/*
 * Holds a home and an office coordinate pair plus a route id. The two-place constructor copies lat
 * and lng from each Place; the empty constructor leaves everything at 0.
 */
package com.vivo.assistant.entity;

import com.vivo.assistant.services.lbs.specplace.model.Place;

public class RawRoutePlane {
    public double mHomeLat;
    public double mHomeLon;
    public double mOfficeLat;
    public double mOfficeLon;
    public int rawRouteId;

    /**
     * A null home or office throws. rawRouteId is not set here.
     */
    public RawRoutePlane(Place home, Place office) {
        this.mHomeLat = home.lat;
        this.mHomeLon = home.lng;
        this.mOfficeLat = office.lat;
        this.mOfficeLon = office.lng;
    }

    public RawRoutePlane() {
    }
}
