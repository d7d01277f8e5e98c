package com.vivo.assistant.sport.run.model;

/**
 * One sport session of the history: when it started and ended, its type (0 run, 1 cycling), the
 * distance in kilometres, calories and duration in milliseconds.
 */
public class RunDetailRecord {
    public long startTime;
    public long endTime;
    public int sportType;
    public float distance;
    public float calorie;
    public long costTime;
}
