/*
 * Holds a reverse geocode query built by chained setters, each returning this. GeoCoder reads the
 * package-private location field directly and treats a null location as an incomplete query.
 */
package com.baidu.mapcom.search.geocode;

import com.baidu.mapcom.model.LatLng;

/**
 * Reverse geocode query: the point, the POI radius in metres and the answer version.
 */
public class ReverseGeoCodeOption {

    LatLng location;
    /**
     * Defaults to 1000 metres when radius() is never called.
     */
    int radius = 1000;
    /**
     * Stays 0 unless newVersion() sets it.
     */
    int newVersion;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }

    public int getNewVersion() {
        return newVersion;
    }
}
