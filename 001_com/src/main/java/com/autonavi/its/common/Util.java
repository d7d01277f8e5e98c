package com.autonavi.its.common;

import com.autonavi.its.protocol.model.Point;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Checks and formats for the traffic requests: coordinate ranges, six-decimal coordinates, empty text.
 */
public class Util {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** True when the longitude lies in [-180, 180] and the latitude in [-90, 90]. */
    public static boolean isLongLatiValid(double longitude, double latitude) {
        return longitude >= -180 && longitude <= 180 && latitude >= -90 && latitude <= 90;
    }

    /** True when the list holds at least one point and every point is in range. */
    public static boolean isPointsValid(List<Point> points) {
        if (points == null || points.isEmpty()) {
            return false;
        }
        for (Point point : points) {
            if (point == null || !isLongLatiValid(point.getLongitude(), point.getLatitude())) {
                return false;
            }
        }
        return true;
    }

    /** The value rounded half-up to six decimals, the precision the requests send. */
    public static double formatDouble6(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(6, RoundingMode.HALF_UP).doubleValue();
    }
}
