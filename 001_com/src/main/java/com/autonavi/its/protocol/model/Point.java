package com.autonavi.its.protocol.model;

/**
 * A point given as longitude and latitude, with the address (place name) it stands for when known.
 */
public class Point {
    private double mLongitude;
    private double mLatitude;
    private String mAddress;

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

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }
}
