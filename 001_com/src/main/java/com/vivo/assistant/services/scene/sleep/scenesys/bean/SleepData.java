/*
 * Holds one sleep record as epoch-millisecond sleep and wake times, plus a reference date and a
 * zone string. From these it derives a duration in minutes and two 0/1 flags that say whether each
 * time falls after the date. The field constructor and update() both run calculate(), while the
 * copy constructor copies the derived fields as they are. -1 marks any unset or rejected value,
 * and clear() sets every field to it.
 */
package com.vivo.assistant.services.scene.sleep.scenesys.bean;

import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

public class SleepData {
    /**
     * The methods below write and test the literal -1, which equals this value.
     */
    public static final int INVALID_VALUE = -1;
    private long date;
    private long duration;
    private int sleepOverDay;
    private long sleepTime;
    private String timeZone;
    private long wakeTime;
    private int wakeOverDay;

    public SleepData(long date, long sleepTime, long wakeTime, String timeZone) {
        this.wakeTime = wakeTime;
        this.sleepTime = sleepTime;
        this.date = date;
        this.timeZone = timeZone;
        calculate();
    }

    /**
     * Derived fields are copied rather than recomputed, so a copy of a rejected record stays
     * rejected.
     */
    public SleepData(SleepData sleepData) {
        this.wakeTime = sleepData.wakeTime;
        this.sleepTime = sleepData.sleepTime;
        this.date = sleepData.date;
        this.timeZone = sleepData.timeZone;
        this.duration = sleepData.duration;
        this.wakeOverDay = sleepData.wakeOverDay;
        this.sleepOverDay = sleepData.sleepOverDay;
    }

    public void update(long date, long sleepTime, long wakeTime, String timeZone) {
        this.wakeTime = wakeTime;
        this.sleepTime = sleepTime;
        this.date = date;
        this.timeZone = timeZone;
        calculate();
    }

    public long getWakeTime() {
        return this.wakeTime;
    }

    public long getSleepTime() {
        return this.sleepTime;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getDate() {
        return this.date;
    }

    public int getWakeOverDay() {
        return this.wakeOverDay;
    }

    public int getSleepOverDay() {
        return this.sleepOverDay;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public void clear() {
        this.wakeTime = -1;
        this.sleepTime = -1;
        this.date = -1;
        this.timeZone = "";
        this.duration = -1;
        this.wakeOverDay = -1;
        this.sleepOverDay = -1;
    }

    /**
     * Only the derived fields are reset, so isInited() stays true while isInvalid() turns true.
     */
    private void makeDataInvalid() {
        this.duration = -1;
        this.wakeOverDay = -1;
        this.sleepOverDay = -1;
        CommonLogger.w("makeDataInvalid:" + toString());
    }

    public boolean isInited() {
        return (this.wakeTime == -1 || this.sleepTime == -1 || this.date == -1 || TextUtils.isEmpty(this.timeZone)) ? false : true;
    }

    /**
     * Any -1 field gives true; when all fields are set, the result depends on whether the zone
     * string is empty.
     */
    public boolean isInvalid() {
        return (this.wakeTime != -1 && this.sleepTime != -1 && this.date != -1 && this.duration != -1 && this.wakeOverDay != -1 && this.sleepOverDay != -1) ? TextUtils.isEmpty(this.timeZone) : true;
    }

    /**
     * If inputs are missing, this only logs, and duration and both flags keep their previous
     * values.
     */
    public void calculate() {
        boolean sleptAfterDate = true;
        if (isInited()) {
            // Duration in minutes; anything negative or longer than a day is rejected
            this.duration = ((this.wakeTime - this.sleepTime) / 1000) / 60;
            int wakeOver;
            // Example: with date at 00:00, sleep at 23:00 the evening before and wake at 07:00,
            // duration is 480, wakeOverDay 1 and sleepOverDay 0.
            if (this.wakeTime > this.date) {
                wakeOver = 1;
            } else {
                wakeOver = 0;
            }
            this.wakeOverDay = wakeOver;
            if (this.sleepTime <= this.date) {
                sleptAfterDate = false;
            }
            this.sleepOverDay = sleptAfterDate ? 1 : 0;
            // 1440 is one day in minutes, so times 25 hours apart (1500) are rejected, as is a
            // wake time earlier than the sleep time.
            if (this.duration < 0 || this.duration > 1440) {
                makeDataInvalid();
            }
            return;
        }
        CommonLogger.e("calculate error:INVALID_VALUE");
    }

    @Override
    public String toString() {
        return "date:" + this.date + ", wakeTime:" + this.wakeTime + ", sleepTime:" + this.sleepTime + ", duration:" + this.duration + ", timeZone:" + this.timeZone;
    }

    /**
     * Only date, sleep time and wake time are compared, and a null argument gives false.
     */
    public boolean equals(SleepData sleepData) {
        if (sleepData != null) {
            return this.date == sleepData.date && this.wakeTime == sleepData.wakeTime && this.sleepTime == sleepData.sleepTime;
        } else {
            return false;
        }
    }
}
