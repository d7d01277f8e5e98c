/*
 * Converts a bd09ll GeoPoint to bd09mc through CoordinateUtil and wraps the result in a new
 * GeoPoint.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import com.baidu.mapcomplatform.comapi.basestruct.GeoPoint;
import com.baidu.mapcomplatform.comapi.basestruct.Point;
import com.baidu.mapcomplatform.comapi.location.CoordinateUtil;

/**
 * A converter for bd09ll to mercator.
 */
public class MercatorConverter {

    public static GeoPoint toMercator(GeoPoint geoPoint) {
        Point point = CoordinateUtil.bd09llTobd09mc(geoPoint.getLongitude(), geoPoint.getLatitude());
        if (point != null) {
            // The y value goes into the first constructor argument and x into the second; a null
            // conversion result yields null.
            return new GeoPoint(point.getDoubleY(), point.getDoubleX());
        }
        return null;
    }

}
