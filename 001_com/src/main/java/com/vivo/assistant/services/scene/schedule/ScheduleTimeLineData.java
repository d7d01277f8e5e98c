/*
 * Carries the inputs for ScheduleData.getDefaultTimeLineText: a time in milliseconds plus an
 * optional zone, city, zone label, time text and action. That method reads the package-private
 * fields directly. It replaces a null zone, zone label or time text, and an empty city, with
 * computed defaults, and uses any other value as given.
 */
package com.vivo.assistant.services.scene.schedule;

import java.util.TimeZone;

public class ScheduleTimeLineData {
    TimeZone timeZone;
    /**
     * A value of 0 makes getDefaultTimeLineText return an empty string.
     */
    long time;
    String durationDescription;
    String action;
    String timeZoneCity;
    String timeZoneInfo;

    public ScheduleTimeLineData(long time) {
        this.time = time;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    public void setDurationDescription(String durationDescription) {
        this.durationDescription = durationDescription;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTimeZoneCity() {
        return timeZoneCity;
    }

    public void setTimeZoneCity(String timeZoneCity) {
        this.timeZoneCity = timeZoneCity;
    }

    public String getTimeZoneInfo() {
        return timeZoneInfo;
    }

    public void setTimeZoneInfo(String timeZoneInfo) {
        this.timeZoneInfo = timeZoneInfo;
    }
}
