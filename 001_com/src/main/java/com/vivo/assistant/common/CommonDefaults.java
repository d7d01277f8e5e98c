package com.vivo.assistant.common;

/**
 * Fallback values for when the locale data cannot be read.
 */
public final class CommonDefaults {

    /** Short weekday names, Monday first, for charts laid out Monday to Sunday. */
    public static final String[] SHORT_WEEKDAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    private CommonDefaults() {
    }
}
