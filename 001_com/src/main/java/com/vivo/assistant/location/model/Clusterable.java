/*
 * Exposes a point as a coordinate array; AiePosition returns {lng, lat}.
 */
package com.vivo.assistant.location.model;

public interface Clusterable {
    double[] getPoint();
}
