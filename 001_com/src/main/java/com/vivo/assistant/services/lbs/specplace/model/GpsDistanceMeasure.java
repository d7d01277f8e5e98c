/*
 * Measures the distance between two points given as two-element arrays, rejecting null or wrongly
 * sized input with a RuntimeException and handing both pairs to GeoDistance.getDistance.
 */
package com.vivo.assistant.services.lbs.specplace.model;

import com.vivo.assistant.location.geo.GeoDistance;
import com.vivo.assistant.services.lbs.specplace.interfaces.DistanceMeasure;

public class GpsDistanceMeasure implements DistanceMeasure {
    private static final long serialVersionUID = 2793130057362529588L;

    @Override
    public double compute(double[] point1, double[] point2) {
        if (point1 == null || point2 == null) {
            throw new RuntimeException("compute gps distance with null point!");
        } else if (point1.length != 2 || point2.length != 2) {
            throw new RuntimeException("compute gps distance lan or lat is not two dimensions");
        } else {
            // Element 0 and element 1 of each array are passed in order, so both points must use
            // the same coordinate order.
            return GeoDistance.getDistance(point1[0], point1[1], point2[0], point2[1]);
        }
    }
}
