package com.baidu.mapcomplatform.comapi.location;

import com.baidu.mapcom.model.CoordUtil;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcomplatform.comapi.basestruct.GeoPoint;
import com.baidu.mapcomplatform.comapi.basestruct.Point;

/**
 * Coordinate conversions of the map code.
 */
public final class CoordinateUtil {

    private CoordinateUtil() {
    }

    /** Degrees to map metres, through the map code's Mercator (CoordUtil). */
    public static Point bd09llTobd09mc(double longitude, double latitude) {
        GeoPoint mc = CoordUtil.ll2mc(new LatLng(latitude, longitude));
        return mc == null ? null : new Point(mc.getLongitude(), mc.getLatitude());
    }
}
