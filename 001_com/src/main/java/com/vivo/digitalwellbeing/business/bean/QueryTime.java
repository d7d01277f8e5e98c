/*
 * Describes a query window with three timestamps: a start, a start of today and an end. They are
 * set in the constructor and can be changed through setters, and the class also hands out a list
 * of shutdown times from SettingsNavigator.
 */
package com.vivo.digitalwellbeing.business.bean;

import com.vivo.digitalwellbeing.util.SettingsNavigator;

import java.util.List;

public class QueryTime {
    private long startTime;
    private long todayStartTime;
    private long endTime;

    /**
     * No ordering is checked, so the caller keeps startTime, todayStartTime and endTime in
     * whatever order its queries need.
     */
    public QueryTime(long startTime, long todayStartTime, long endTime) {
        this.startTime = startTime;
        this.todayStartTime = todayStartTime;
        this.endTime = endTime;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTodayStartTime() {
        return todayStartTime;
    }

    public void setTodayStartTime(long todayStartTime) {
        this.todayStartTime = todayStartTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<Long> getShutdownTimeList() {
        // Not stored in this object; each call asks SettingsNavigator again.
        return SettingsNavigator.getShutdownTimeList();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryTime");
        sb.append("{");
        sb.append("startTime=").append(startTime);
        sb.append(", todayStartTime=").append(todayStartTime);
        sb.append(", endTime=").append(endTime);
        sb.append('}');
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }
}
