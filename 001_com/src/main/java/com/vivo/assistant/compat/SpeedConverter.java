/*
 * Converts a raw speed value by sport type; null, zero, negative or NaN input all return 0.
 */
package com.vivo.assistant.compat;

public class SpeedConverter {
    /**
     * 骑行时按 value * 3.6 换算，其他运动按 1000 / value 换算
     */
    public static double convertSpeed(Float value) {
        if (value == null || !(value > 0)) {
            return 0;
        }
        if (SportDelegate.getInstance().isCycling()) {
            return value * 3.6;
        }
        return 1000 / value;
    }

}
