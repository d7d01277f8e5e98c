package com.baidu.mapcom.model;

import com.baidu.mapcomplatform.comapi.basestruct.GeoPoint;

/**
 * Degrees to map (Mercator) metres and back, for the overlay code. A spherical Mercator on the
 * earth's equatorial radius; the GeoPoint keeps y in its latitude and x in its longitude.
 */
public final class CoordUtil {

    private static final double EARTH_RADIUS = 6378137.0d;
    private static final double MAX_LATITUDE = 85.05112878d;

    private CoordUtil() {
    }

    public static GeoPoint ll2mc(LatLng point) {
        if (point == null) {
            return null;
        }
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, point.latitude));
        double x = Math.toRadians(point.longitude) * EARTH_RADIUS;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS;
        return new GeoPoint(y, x);
    }

    public static LatLng mc2ll(GeoPoint point) {
        if (point == null) {
            return null;
        }
        double lng = Math.toDegrees(point.getLongitude() / EARTH_RADIUS);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(point.getLatitude() / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }
}
