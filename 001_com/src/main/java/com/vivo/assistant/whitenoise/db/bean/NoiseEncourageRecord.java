package com.vivo.assistant.whitenoise.db.bean;

import java.io.Serializable;

/**
 * One finished timed listening: the label, when it started and ended and how long was listened
 * (milliseconds). type 0 is a timer that ran out, 1 a timer stopped early.
 */
public class NoiseEncourageRecord implements Serializable {
    private String labelName;
    private long startTime;
    private long endTime;
    private long useTime;
    private int type;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
