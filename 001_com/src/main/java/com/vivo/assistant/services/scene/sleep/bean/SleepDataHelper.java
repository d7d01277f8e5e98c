/*
 * Process-wide cache for four chosen SleepDataBean entries, the earliest sleep and the latest
 * wake-up over a month and over a week, so different screens can share them. getInstance creates
 * the single instance lazily under a class lock with a second null check. The setters simply
 * replace the stored references.
 */
package com.vivo.assistant.services.scene.sleep.bean;

/**
 * 缓存周， 月睡眠数据相关的辅助数据
 */
public class SleepDataHelper {

    private static SleepDataHelper sInstance;
    /**
     * All four fields stay null until set, and the getters return whatever reference was last
     * stored.
     */
    private SleepDataBean earliestSleepData;
    private SleepDataBean latestGetupData;
    private SleepDataBean latestWeekGetupData;
    private SleepDataBean earliestWeekSleepData;

    private SleepDataHelper() {

    }

    public static SleepDataHelper getInstance() {
        if (sInstance == null) {
            synchronized (SleepDataHelper.class) {
                if (sInstance == null) {
                    sInstance = new SleepDataHelper();
                }
            }
        }

        return sInstance;
    }


    public SleepDataBean getEarliestSleepData() {
        return earliestSleepData;
    }

    public void setEarliestSleepData(SleepDataBean earliestSleepData) {
        this.earliestSleepData = earliestSleepData;
    }

    public SleepDataBean getLatestGetupData() {
        return latestGetupData;
    }

    public void setLatestGetupData(SleepDataBean latestGetupData) {
        this.latestGetupData = latestGetupData;
    }


    public SleepDataBean getEarliestWeekSleepData() {
        return earliestWeekSleepData;
    }

    public void setEarliestWeekSleepData(SleepDataBean earliestWeekSleepData) {
        this.earliestWeekSleepData = earliestWeekSleepData;
    }

    public SleepDataBean getLatestWeekGetupData() {
        return latestWeekGetupData;
    }

    public void setLatestWeekGetupData(SleepDataBean latestWeekGetupData) {
        this.latestWeekGetupData = latestWeekGetupData;
    }
}
