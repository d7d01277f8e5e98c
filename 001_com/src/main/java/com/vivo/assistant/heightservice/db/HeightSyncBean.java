package com.vivo.assistant.heightservice.db;

/**
 * Climbed height of one minute waiting to be synced: the minute's start and end and the time of
 * its last event (the row key of the height_sync table).
 */
public class HeightSyncBean {
    private float height;
    private long startTimestamp;
    private long endTimestamp;
    private long eventTimestamp;

    public HeightSyncBean(float height, long startTimestamp, long endTimestamp, long eventTimestamp) {
        this.height = height;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.eventTimestamp = eventTimestamp;
    }

    public void addHeight(float value) {
        height += value;
    }

    public float getHeight() {
        return height;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    @Override
    public String toString() {
        return "HeightSyncBean{height=" + height + ", startTimestamp=" + startTimestamp
                + ", endTimestamp=" + endTimestamp + ", eventTimestamp=" + eventTimestamp + "}";
    }
}
