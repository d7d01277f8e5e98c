package com.vivo.assistant.services.scene.sleep.scenesys.bean;

import java.util.Locale;

/**
 * A time of day (hour 0-23, minute 0-59) read from the sleep records, filled in field by field;
 * usable wherever the scene system's TimePair is.
 */
public class TimePair extends com.vivo.aisdk.scenesys.model.base.TimePair {
    private int hour;
    private int min;

    public TimePair() {
        super(0, 0);
    }

    public TimePair(int hour, int min) {
        super(hour, min);
        this.hour = hour;
        this.min = min;
    }

    @Override
    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    @Override
    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%02d:%02d", hour, min);
    }
}
