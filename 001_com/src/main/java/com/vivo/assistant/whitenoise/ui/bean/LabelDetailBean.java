package com.vivo.assistant.whitenoise.ui.bean;

/**
 * The figures of a label over the last seven days, as texts: the daily average, the total and
 * the longest and shortest listening.
 */
public class LabelDetailBean {
    public String dailyAvg;
    public String weeklyTotal;
    public String longest;
    public String shortest;
}
