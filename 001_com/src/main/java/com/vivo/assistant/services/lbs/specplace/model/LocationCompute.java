/*
 * A Commons Math distance measure for two-element coordinate arrays. It passes both points'
 * components to CoordinateConverter.calculateDistance. A null point, or any array whose length is
 * not 2, throws a RuntimeException, so a three-element point fails instead of being truncated.
 */
package com.vivo.assistant.services.lbs.specplace.model;

import com.vivo.assistant.controller.lbs.CoordinateConverter;

import org.apache.commons.math3.ml.distance.DistanceMeasure;

public class LocationCompute implements DistanceMeasure {
    private static final long serialVersionUID = 2793130057362529588L;

    public double compute(double[] a, double[] b) {
        if (a == null || b == null) {
            throw new RuntimeException("compute gps distance with null point!");
        } else if (a.length == 2 && b.length == 2) {
            return CoordinateConverter.calculateDistance(a[0], a[1], b[0], b[1]);
        } else {
            throw new RuntimeException("compute gps distance lan or lat is not two dimensions");
        }
    }
}
