/*
 * Holds a day count and a leftover hour count as two plain ints. Nothing here splits or checks
 * them, so 50 hours has to be passed in as day 2, hour 2.
 */
package com.vivo.assistant.services.scene.sleep.scenesys.bean;

/**
 * A duration as whole days and the hours left over.
 */
public class DayPair {
    private int day;
    private int hour;

    public DayPair() {
    }

    public DayPair(int day, int hour) {
        this.day = day;
        this.hour = hour;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    @Override
    public String toString() {
        return "DayPair{day=" + day + ", hour=" + hour + "}";
    }
}
