package com.vivo.assistant.ui.priberix;

/**
 * The sleep card on the board: which card it is (0 first, 1 predicted sleep, 2 wake up), the
 * night's sleep and wake times with the duration, the tips with their time window, and the dock
 * buttons.
 */
public class SleepHbInfo extends BaseHbCardInfo {
    private static final long serialVersionUID = 1L;

    public int sleepType;
    public String date;
    public long alertTime;
    public String tips;
    public long tipStartTime;
    public long tipEndTime;
    public long predictSleepTime;
    /** False when no sleep was recorded: the times then hold the placeholder text. */
    public boolean hasData;
    public String sleepTime;
    public String wakeTime;
    public String duration;
    public String aveSleepTime;
    public String durationBottom;
    public String sleepTimeTitle;
    public String wakeTimeTitle;
    public String tipsTitle;
    public String dockBtn0;
    public String dockBtn1;
}
