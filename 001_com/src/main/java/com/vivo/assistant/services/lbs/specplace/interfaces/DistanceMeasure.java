package com.vivo.assistant.services.lbs.specplace.interfaces;

/**
 * A distance between two points, usable by the clusterers of commons-math. It is Serializable, so
 * every implementation must be serializable as well.
 */
public interface DistanceMeasure extends org.apache.commons.math3.ml.distance.DistanceMeasure {
    double compute(double[] point1, double[] point2);
}
