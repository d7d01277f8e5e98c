// Stand-in for the map vendor's SDK class (com.amap.api, not served): distance on the earth's surface.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    static final double EARTH_RADIUS = 6378137.0;

    /** Great-circle distance in metres between two points (haversine). */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0f;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a))));
    }
}
