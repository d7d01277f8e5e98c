package com.vivo.assistant.services.lbs.specplace.model;

/**
 * The usual times the user arrives at and leaves a place, as clock times put on the day they were
 * computed (millis), and when they were computed.
 */
public class WorkingTime {
    private long enterTime;
    private long leaveTime;
    private long updateTime;

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "WorkingTime [enterTime=" + enterTime + ", leaveTime=" + leaveTime + ", updateTime=" + updateTime + "]";
    }
}
