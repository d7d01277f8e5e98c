package com.vivo.assistant.sport.core;

/**
 * One update of a sport in progress as the sport screens show it: distance in kilometres, speed
 * (pace in seconds per kilometre, or km/h when cycling), duration in milliseconds, calories, the
 * target and how far it is reached, and the GPS state.
 */
public class RunTargetConfig {
    public float distance;
    public float speed;
    public float duration;
    public int aerocise;
    public int calorie;
    /** The target of this sport; 0 while none is set. */
    public float target;
    /** 1 for a distance target, 2 for a calorie target. */
    public int targetType;
    /** 0 good, 1 weak signal, 2 locating, 3 GPS closed. */
    public int gpsState;
    /** 1 running, 2 walking, 3 cycling. */
    public int sportType;
    public boolean targetComplete;
}
