/*
 * Carries the results of a week or month sleep analysis: the most recent night's SleepData, the
 * longest, shortest, average and total sleep durations, and the average sleep and wake times as
 * TimePair values. It is a plain holder with no logic. Whatever computes the statistics stores
 * them through the setters, and the display side reads them back through the getters.
 */
package com.vivo.assistant.services.scene.sleep.bean;

import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.aisdk.scenesys.model.base.TimePair;

public class SleepAnalysisData {
    /**
     * 最近一天的睡眠数据
     */
    private SleepData lastSleepData;
    /**
     * 一周或一月中睡眠数据最长的
     */
    private long maxSleepDuration;
    /**
     * 一周或一月中睡眠数据最短的
     */
    private long miniSleepDuration;
    /**
     * 入睡时间统计
     */
    private TimePair averageSleepTime;
    /**
     * 起床时间
     */
    private TimePair averageWakeTime;

    /**
     * 平均睡眠时长
     */
    private long averageSleepDuration;
    /**
     * 总睡眠时长
     */
    private long totalSleepDuration;

    /**
     * Returns null until setLastSleepData is called. The setter keeps the passed reference, so
     * later changes to that SleepData show through here.
     */
    public SleepData getLastSleepData() {
        return lastSleepData;
    }

    public void setLastSleepData(SleepData lastSleepData) {
        this.lastSleepData = lastSleepData;
    }

    /**
     * The long fields start at 0 and the TimePair fields at null, so a reader cannot tell an unset
     * duration from a zero one.
     */
    public long getMaxSleepDuration() {
        return maxSleepDuration;
    }

    public void setMaxSleepDuration(long maxSleepDuration) {
        this.maxSleepDuration = maxSleepDuration;
    }

    public long getMiniSleepDuration() {
        return miniSleepDuration;
    }

    public void setMiniSleepDuration(long miniSleepDuration) {
        this.miniSleepDuration = miniSleepDuration;
    }

    public TimePair getAverageSleepTime() {
        return averageSleepTime;
    }

    public void setAverageSleepTime(TimePair averageSleepTime) {
        this.averageSleepTime = averageSleepTime;
    }

    public TimePair getAverageWakeTime() {
        return averageWakeTime;
    }

    public void setAverageWakeTime(TimePair averageWakeTime) {
        this.averageWakeTime = averageWakeTime;
    }

    public long getAverageSleepDuration() {
        return averageSleepDuration;
    }

    public void setAverageSleepDuration(long averageSleepDuration) {
        this.averageSleepDuration = averageSleepDuration;
    }

    public long getTotalSleepDuration() {
        return totalSleepDuration;
    }

    public void setTotalSleepDuration(long totalSleepDuration) {
        this.totalSleepDuration = totalSleepDuration;
    }
}
