package com.baidu.mapcomplatform.comapi.basestruct;

/**
 * A map point: latitude and longitude in degrees (or, for Mercator points, y and x).
 */
public class GeoPoint {
    private double latitude;
    private double longitude;

    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Latitude in millionths of a degree. */
    public int getLatitudeE6() {
        return (int) Math.round(latitude * 1e6);
    }

    /** Longitude in millionths of a degree. */
    public int getLongitudeE6() {
        return (int) Math.round(longitude * 1e6);
    }

    @Override
    public String toString() {
        return "GeoPoint{" + latitude + ", " + longitude + "}";
    }
}
