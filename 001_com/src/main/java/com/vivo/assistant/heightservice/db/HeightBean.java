package com.vivo.assistant.heightservice.db;

/**
 * One bucket of the height sensor: timeStamp is the bucket start in ms, eventTimeStamp the time of
 * the sensor event, upValue and downValue the climbed and descended height.
 */
public class HeightBean {
    private long timeStamp;
    private long eventTimeStamp;
    private float upValue;
    private float downValue;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getEventTimeStamp() {
        return eventTimeStamp;
    }

    public void setEventTimeStamp(long eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    public float getUpValue() {
        return upValue;
    }

    public void setUpValue(float upValue) {
        this.upValue = upValue;
    }

    public float getDownValue() {
        return downValue;
    }

    public void setDownValue(float downValue) {
        this.downValue = downValue;
    }

    @Override
    public String toString() {
        return "HeightBean{timeStamp=" + timeStamp + ", eventTimeStamp=" + eventTimeStamp
                + ", upValue=" + upValue + ", downValue=" + downValue + "}";
    }
}
