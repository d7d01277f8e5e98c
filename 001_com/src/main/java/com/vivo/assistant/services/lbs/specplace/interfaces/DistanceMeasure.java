package com.vivo.assistant.services.lbs.specplace.interfaces;

import java.io.Serializable;

/**
 * Extends Serializable, so every implementation must be serializable as well.
 */
public interface DistanceMeasure extends Serializable {
    double compute(double[] point1, double[] point2);
}
