/*
 * Mutable holder of one latitude/longitude pair tagged with the coordinate system it is in; the
 * constants are the tags and are also the map keys used by ScenicSpotLocation.getLocation.
 */
package com.vivo.assistant.services.scene.scenicspot.location;

public class LocationPosition {
    private double mLatitude;
    private double mLongitude;
    public final static int COORDINATE_WGS84 = 0;
    public final static int COORDINATE_GJ = 1;
    public final static int COORDINATE_BD = 2;
    public final static int COORDINATE_CENTER_BD = 3;
    /**
     * Defaults to WGS84, so the two-argument constructor yields an unconverted fix.
     */
    private int mCoordinateType = COORDINATE_WGS84;

    public LocationPosition(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * coordinateType is stored as given; nothing checks that it is one of the four constants.
     */
    public LocationPosition(double latitude, double longitude, int coordinateType) {
        mLatitude = latitude;
        mLongitude = longitude;
        mCoordinateType = coordinateType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }


    public int getCoordinateType() {
        return mCoordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        this.mCoordinateType = coordinateType;
    }
}
