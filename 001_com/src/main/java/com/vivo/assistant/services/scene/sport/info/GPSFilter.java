/*
 * Declares one private distance constant, 50, and nothing else.
 */
package com.vivo.assistant.services.scene.sport.info;

public class GPSFilter {
    private static final double DISTANCE_MIN_LIMIT = 50;
}
