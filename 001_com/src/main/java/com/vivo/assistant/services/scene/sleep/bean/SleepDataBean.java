/*
 * Wraps one day's SleepData with the display state a chart needs: whether the bar is selected in
 * the wide view, a weekday label, a day-or-month label, and the hour difference between the device
 * time zone and the zone the data was recorded in. SleepDataParser.parseData builds these beans
 * and fills the labels and offset, and copySleepBean duplicates them.
 */
package com.vivo.assistant.services.scene.sleep.bean;

import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;

public class SleepDataBean {

    private SleepData mSleepData;

    private boolean isSelected = false;//宽图下是否选中

    private String weekLabel;//星期,如 星期一，星期二，, 周日等

    private String monthLabel;//月份，如 1月 等

    private int timezoneOffset = 0;//时区,单位:Hour

    public SleepDataBean() {}

    /**
     * Leaves both labels null and the offset at 0. Callers that need them set them afterwards, as
     * parseData does.
     */
    public SleepDataBean(SleepData mSleepData, boolean isSelected) {
        this.mSleepData = mSleepData;
        this.isSelected = isSelected;
    }


    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getWeekLabel() {
        return weekLabel;
    }

    public void setWeekLabel(String weekLabel) {
        this.weekLabel = weekLabel;
    }

    public String getMonthLabel() {
        return monthLabel;
    }

    public void setMonthLabel(String monthLabel) {
        this.monthLabel = monthLabel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public SleepData getSleepData() {
        return mSleepData;
    }

    public void setSleepData(SleepData mSleepData) {
        this.mSleepData = mSleepData;
    }

    @Override
    public String toString() {
        return "SleepDataBean{" +
                "sleepData=" + mSleepData +
                ", isSelected=" + isSelected +
                ", weekLabel='" + weekLabel + '\'' +
                ", monthLabel='" + monthLabel + '\'' +
                ", timezoneOffset=" + timezoneOffset +
                '}';
    }
}
