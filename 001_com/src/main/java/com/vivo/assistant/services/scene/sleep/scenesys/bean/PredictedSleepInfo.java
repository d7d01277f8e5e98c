/*
 * Holds a predicted sleep moment as hour, minute and day offset, where -1 in any field means no
 * prediction. currentTimeMillis() turns these fields into epoch milliseconds counted from the
 * start of today.
 */
package com.vivo.assistant.services.scene.sleep.scenesys.bean;

import app.util3.TimeUtil;

public class PredictedSleepInfo {
    private int hour;
    private int min;
    private int overDay;

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getOverDay() {
        return this.overDay;
    }

    // Start of the current day plus the predicted time of day, shifted by overDay whole days
    public long currentTimeMillis() {
        // Example: hour 1, min 0 and overDay 1 add (60 + 1440) * 60 * 1000 = 90,000,000 ms to the
        // day start.
        return TimeUtil.getDayStartMillis(System.currentTimeMillis()) + ((long) (((getHour() * 60) + getMin() + (getOverDay() * 24 * 60)) * 60)) * 1000;
    }

    public void setOverDay(int overDay) {
        this.overDay = overDay;
    }

    /**
     * A -1 in any of the three fields marks the prediction as unset.
     */
    public boolean isInvalid() {
        if (this.hour == -1 || this.min == -1 || this.overDay == -1) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "h:" + this.hour + "/m:" + this.min + "/over:" + this.overDay;
    }
}
