package com.autonavi.its.protocol.model;

/**
 * A point given as longitude and latitude.
 */
public class Point {
    private double mLongitude;
    private double mLatitude;

    public Point(double longitude, double latitude) {
        mLongitude = longitude;
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }
}
