package com.vivo.assistant.services.lbs.specplace.model;

import com.vivo.assistant.location.model.AieLocation;

/**
 * A bare position (latitude, longitude), for asking whether a point is at a special place.
 */
public class SimplePosition extends AieLocation {
    private final double latitude;
    private final double longitude;

    public SimplePosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }
}
