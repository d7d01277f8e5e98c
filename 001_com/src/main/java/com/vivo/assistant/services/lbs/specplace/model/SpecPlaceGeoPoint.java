package com.vivo.assistant.services.lbs.specplace.model;

/**
 * A point (latitude, longitude) to ask about the place it lies in, e.g. whether its region has a
 * workday or a holiday today.
 */
public class SpecPlaceGeoPoint {
    private final double latitude;
    private final double longitude;

    public SpecPlaceGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
