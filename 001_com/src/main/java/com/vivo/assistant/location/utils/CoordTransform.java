/*
 * Pure-math conversions between WGS-84, GCJ-02 and BD-09 coordinates, each taking latitude first
 * and returning {lat, lng}. wgs84ToGcj02 adds an offset built by transformLat and transformLon
 * around the point (35, 105), scaled into degrees by the local earth radii. The reverse step
 * subtracts that offset once. The BD-09 steps perturb the point in polar form and shift it, and
 * the two-step conversions chain through GCJ-02. Points that outOfChina places outside its box
 * pass through the WGS/GCJ steps unchanged.
 */
package com.vivo.assistant.location.utils;

public class CoordTransform {
    /**
     * Every formula below reads these fields, so assigning one changes all later results.
     */
    public static double PI = 3.141592653589793d;
    public static double X_PI = 52.35987755982988d;
    public static double SEMI_MAJOR_AXIS = 6378245.0d;
    public static double EE = 0.006693421622965943d;

    public static double[] gcj02ToBd09(double lat, double lng) {
        double new_lat;
        double new_lng;
        // z and theta are the polar radius and angle of (lng, lat), each nudged by a small
        // periodic term before the fixed shift is added.
        double z = Math.sqrt((lng * lng) + (lat * lat)) + (Math.sin(lat * X_PI) * 2.0E-5d);
        double theta = Math.atan2(lat, lng) + (Math.cos(lng * X_PI) * 3.0E-6d);
        new_lat = z * Math.sin(theta) + 0.006d;
        new_lng = z * Math.cos(theta) + 0.0065d;
        return new double[]{new_lat, new_lng};
    }

    /**
     * Inverse of gcj02ToBd09: removes the 0.006 / 0.0065 shift, then undoes the polar
     * perturbations. Like the forward step it has no range check.
     */
    public static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065d;
        double y = lat - 0.006d;
        double z = Math.sqrt((x * x) + (y * y)) - (Math.sin(y * X_PI) * 2.0E-5d);
        double theta = Math.atan2(y, x) - (Math.cos(x * X_PI) * 3.0E-6d);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    public static double[] wgs84ToGcj02(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double dlat = transformLat(lng - 105.0d, lat - 35.0d);
        double dlng = transformLon(lng - 105.0d, lat - 35.0d);
        // magic2 is 1 - EE·sin²(lat). The two denominators are the meridian radius and the
        // parallel radius at that latitude, so 180·d/(R·PI) turns each offset into degrees.
        double radlat = (lat / 180.0d) * PI;
        double magic = Math.sin(radlat);
        double magic2 = 1.0d - ((EE * magic) * magic);
        return new double[]{lat + ((180.0d * dlat) / ((((SEMI_MAJOR_AXIS * (1.0d - EE)) / (magic2 * Math.sqrt(magic2))) * PI) * 1.0d)), lng + ((180.0d * dlng) / ((((SEMI_MAJOR_AXIS / Math.sqrt(magic2)) * Math.cos(radlat)) * PI) * 1.0d))};
    }

    public static double[] wgs84ToBd09(double lat, double lng) {
        double[] g = wgs84ToGcj02(lat, lng);
        return gcj02ToBd09(g[0], g[1]);
    }

    /**
     * Inverse of wgs84ToGcj02 by one correction step: the offset measured at the GCJ-02 point is
     * taken off again (error well under a metre inside China).
     */
    public static double[] gcj02ToWgs84(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double[] g = wgs84ToGcj02(lat, lng);
        // lat*2 - g[0] equals lat - (g[0] - lat), which subtracts the same offset; lng is handled
        // likewise.
        return new double[]{lat * 2 - g[0], lng * 2 - g[1]};
    }

    public static double[] bd09ToWgs84(double lat, double lng) {
        double[] g = bd09ToGcj02(lat, lng);
        return gcj02ToWgs84(g[0], g[1]);
    }

    public static boolean outOfChina(double lat, double lng) {
        // Only a box test: for example, lat 51.5 and lng -0.1 fail lng < 72.004 and count as
        // outside.
        if (lng < 72.004d || lng > 137.8347d || lat < 0.8293d || lat > 55.8271d) {
            return true;
        }
        return false;
    }

    public static double transformLat(double x, double y) {
        // x and y are the longitude and latitude offsets from (105, 35); Math.abs keeps the square
        // root defined for points west of 105.
        return -100.0d + (2.0d * x) + (3.0d * y) + (0.2d * y * y) + (0.1d * x * y) + (0.2d * Math.sqrt(Math.abs(x))) + ((((2.0d * 20.0d) * Math.sin((6.0d * x) * PI)) + ((20.0d * Math.sin((2.0d * x) * PI)) * 2.0d)) / 3.0d) + ((((2.0d * 20.0d) * Math.sin(PI * y)) + ((40.0d * Math.sin((y / 3.0d) * PI)) * 2.0d)) / 3.0d) + ((((2.0d * 160.0d) * Math.sin((y / 12.0d) * PI)) + ((320.0d * Math.sin((y * PI) / 30.0d)) * 2.0d)) / 3.0d);
    }

    public static double transformLon(double x, double y) {
        return 300.0d + x + (2.0d * y) + (0.1d * x * x) + (0.1d * x * y) + (0.1d * Math.sqrt(Math.abs(x))) + ((((20.0d * Math.sin((6.0d * x) * PI)) * 2.0d) + ((2.0d * 20.0d) * Math.sin((2.0d * x) * PI))) / 3.0d) + ((((20.0d * Math.sin(PI * x)) * 2.0d) + ((40.0d * Math.sin((x / 3.0d) * PI)) * 2.0d)) / 3.0d) + ((((2.0d * 150.0d) * Math.sin((x / 12.0d) * PI)) + ((300.0d * Math.sin((x / 30.0d) * PI)) * 2.0d)) / 3.0d);
    }
}
