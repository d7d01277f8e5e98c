package com.vivo.assistant.utils;

import java.util.concurrent.TimeUnit;

/**
 * Durations of the reminders, and the value testers may set to pick one.
 */
public class DurationUtils {
    private static final String TEST_VALUE_PROPERTY = "persist.vivo.assistant.test.value";

    public static long hoursToMillis(long hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }

    /**
     * The test value set in the system property, kept below the bound; 0 when none is set.
     */
    public static long getTestValue(int bound) {
        long value = 0L;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            value = (Long) clazz.getMethod("getLong", String.class, long.class).invoke(null, TEST_VALUE_PROPERTY, 0L);
        } catch (Throwable ignored) {
            // no test value on this build
        }
        if (bound <= 0) {
            return 0L;
        }
        return Math.floorMod(value, (long) bound);
    }
}
