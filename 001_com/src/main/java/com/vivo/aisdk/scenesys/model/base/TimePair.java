/*
 * Immutable hour and minute pair; the constructor stores the values exactly as given.
 */
package com.vivo.aisdk.scenesys.model.base;

import java.util.Locale;

/**
 * A time of day as hour (0-23) and minute (0-59).
 */
public class TimePair {
    private final int hour;
    private final int min;

    public TimePair(int hour, int min) {
        this.hour = hour;
        this.min = min;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    @Override
    public String toString() {
        // Pads each field to two digits, so 7 and 5 print as 07:05; Locale.ROOT keeps ASCII digits
        // whatever the device locale.
        return String.format(Locale.ROOT, "%02d:%02d", hour, min);
    }
}
