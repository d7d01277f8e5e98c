/*
 * Card data for a sleep card: display strings for durations, times and tips, a predicted sleep
 * time as a long, and times for tips and alerts.
 */
package com.vivo.assistant.ui.priberix;

public class SleepHbInfo extends BaseHbCardInfo{
    /**
     * These are the values sleepType takes; sleepType starts at 0, the unknown type, until it is
     * assigned.
     */
    public static final int VALUE_CARD_TYPE_UNKNOW = 0;
    public static final int VALUE_CARD_TYPE_SLEEP = 1;
    public static final int VALUE_CARD_TYPE_WAKE_UP = 2;

    public boolean hasData = false;         //was user set sleeping data
    public String duration;
    public String durationBottom;
    public String sleepTime;
    public String wakeTime;
    public String date;
    public long predictSleepTime;
    public String tipsTitle;
    public String tips;
    public String dockBtn0;
    public String dockBtn1;
    public String aveSleepTime;

    public String wakeTimeTitle;
    public String sleepTimeTitle;

    /**
     * 0 unknow type
     * 1 sleep type
     * 2 wake up type
     */
    public int sleepType;

    /**
     * All three times start at -1 rather than 0.
     */
    public long tipEndTime = -1;
    public long tipStartTime = -1;
    public long alertTime = -1;
}
