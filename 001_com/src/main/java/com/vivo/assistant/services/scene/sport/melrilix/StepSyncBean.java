/*
 * Mutable holder for one step increment and the time span it covers, waiting to be uploaded.
 * StepSyncManager builds beans and adds to them. StepSyncDao stores them and reads them back, and
 * it matches stored rows by eventTimestamp.
 */
package com.vivo.assistant.services.scene.sport.melrilix;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.log3.JoviLog;

/**
 * 待同步到HealthKit的步数增量
 */
@Keep
public class StepSyncBean implements Cloneable {
    /**
     * Steps counted in this span. addStepIncrease accumulates into it as further events arrive
     * within the same minute.
     */
    private int stepIncrease;
    private long startTimestamp;
    private long endTimestamp;
    /**
     * Time of the latest event merged into this bean. The database deletes rows by this value, so
     * it acts as the row's key.
     */
    private long eventTimestamp;

    public StepSyncBean(int stepIncrease, long startTimestamp, long endTimestamp, long eventTimestamp) {
        this.stepIncrease = stepIncrease;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.eventTimestamp = eventTimestamp;
    }

    /**
     * Adds to the existing count instead of replacing it. Example: a count of 12 with
     * addStepIncrease(5) becomes 17.
     */
    public void addStepIncrease(int stepIncrease) {
        this.stepIncrease += stepIncrease;
    }


    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getStepIncrease() {
        return stepIncrease;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setEventTimestamp(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setStepIncrease(int stepIncrease) {
        this.stepIncrease = stepIncrease;
    }

    @Override
    public String toString() {
        return "StepSyncBean{" +
                "stepIncrease=" + stepIncrease +
                ", startTimestamp=" + startTimestamp +
                ", endTimestamp=" + endTimestamp +
                ", eventTimestamp=" + eventTimestamp +
                '}';
    }

    @Override
    public @NonNull
    StepSyncBean clone() {
        // Every field is a primitive, so the copy from super.clone shares no state with this bean.
        // If cloning fails, the error is logged and this same instance is returned, so the result
        // is never null.
        StepSyncBean step = null;
        try {
            step = (StepSyncBean) super.clone();
        } catch (CloneNotSupportedException e) {
            JoviLog.errorWithThrowable("StepSyncBean", "clone error.", e);
        }

        if (step == null) {
            step = this;
        }
        return step;
    }
}
