package com.vivo.assistant.sport.run.model;

/**
 * The sport of one day (date as yyyy-MM-dd): the steps walked and the step target, and the
 * distance run against the distance target (target and actual, in kilometres).
 */
public class RunDayRecord {
    public String date;
    public int steps;
    public int targetSteps;
    public float distance;
    public float target;
    public float actual;
}
