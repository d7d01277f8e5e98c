package com.vivo.assistant.heightservice.climb;

/**
 * A row of merged_climb: the climbed height of the interval (ms) that starts at timestamp.
 */
public class MergedClimbBean {
    private long timestamp;
    private float value;
    private long interval;

    public MergedClimbBean(long timestamp, float value, long interval) {
        this.timestamp = timestamp;
        this.value = value;
        this.interval = interval;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getValue() {
        return value;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "MergedClimbBean{timestamp=" + timestamp + ", value=" + value + ", interval=" + interval + "}";
    }
}
