/*
 * Integer codes for kinds of schedule entry, kept as constants of an annotation that exists only
 * in source.
 */
package com.vivo.assistant.recservice.multiterminal.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScheduleType {
    public static final int EXPRESS = 6;
    public static final int FILM = 4;
    public static final int FLIGHT = 0;
    public static final int HOTEL = 2;
    public static final int MEETING = 3;
    public static final int SCHEDULE = 5;
    public static final int TRAIN = 1;
    /**
     * UNKNOWN is the only negative code; the other codes run from 0 to 6.
     */
    public static final int UNKNOWN = -1;
}
