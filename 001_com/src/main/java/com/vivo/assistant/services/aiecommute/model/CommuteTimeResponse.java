package com.vivo.assistant.services.aiecommute.model;

/**
 * A commute time of day (going to work or leaving it) as the commute engine reports it.
 */
public class CommuteTimeResponse {
    private int hour;
    private int minute;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public String toString() {
        return "CommuteTimeResponse{hour=" + hour + ", minute=" + minute + "}";
    }
}
