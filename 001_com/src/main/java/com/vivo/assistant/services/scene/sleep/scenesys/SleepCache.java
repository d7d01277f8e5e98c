/*
 * Holds sleep statistics: the longest, shortest, average and total durations, the count of valid
 * records, minimum sleep and maximum wake times, average sleep and wake times, the last record and
 * per-day predictions. It stores only what its setters are given and computes nothing itself.
 * clear returns every field to its empty state.
 */
package com.vivo.assistant.services.scene.sleep.scenesys;

import android.util.SparseArray;

import com.vivo.assistant.services.scene.sleep.scenesys.bean.PredictedSleepInfo;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.aisdk.scenesys.model.base.TimePair;

public class SleepCache {
    /**
     * Duration fields read 0 until set and again after clear.
     */
    private long mMaxSleepDuration = 0;//最大睡眠时长
    private long mMiniSleepDuration = 0;//最小睡眠时长
    private long mAverageSleepDuration = 0;//平均睡眠时长
    private long mTotalSleepDuration = 0;
    private long mCount = 0;//当前有效数据的总大小
    private TimePair mMinSleepTime;
    private TimePair mMaxWakeTime;
    private TimePair mAverageSleepTime;
    private TimePair mAverageWakeTime;
    private SleepData mLastSleepData;

    /**
     * Sleep predictions are keyed by deltaDay and wake predictions by deltaDay plus 7, e.g.
     * deltaDay 2 uses keys 2 and 9. Keys stay distinct only while all days used lie within a span
     * of fewer than 7, e.g. 0 to 6; the sleep entry for day 7 would share key 7 with the wake
     * entry for day 0.
     */
    private SparseArray<PredictedSleepInfo> mPredictedMap = new SparseArray<>();

    TimePair getMinSleepTime() {
        return mMinSleepTime;
    }

    void setMinSleepTime(TimePair minSleepTime) {
        mMinSleepTime = minSleepTime;
    }

    TimePair getMaxWakeTime() {
        return mMaxWakeTime;
    }

    void setMaxWakeTime(TimePair maxWakeTime) {
        mMaxWakeTime = maxWakeTime;
    }

    long getMaxSleepDuration() {
        return mMaxSleepDuration;
    }

    void setMaxSleepDuration(long maxSleepDuration) {
        mMaxSleepDuration = maxSleepDuration;
    }

    long getMiniSleepDuration() {
        return mMiniSleepDuration;
    }

    void setMiniSleepDuration(long miniSleepDuration) {
        mMiniSleepDuration = miniSleepDuration;
    }

    long getAverageSleepDuration() {
        return mAverageSleepDuration;
    }

    void setAverageSleepDuration(long averageSleepDuration) {
        mAverageSleepDuration = averageSleepDuration;
    }

    long getTotalSleepDuration() {
        return mTotalSleepDuration;
    }

    void setTotalSleepDuration(long totalSleepDuration) {
        mTotalSleepDuration = totalSleepDuration;
    }

    TimePair getAverageSleepTime() {
        return mAverageSleepTime;
    }

    void setAverageSleepTime(TimePair averageSleepTime) {
        mAverageSleepTime = averageSleepTime;
    }

    TimePair getAverageWakeTime() {
        return mAverageWakeTime;
    }

    void setAverageWakeTime(TimePair averageWakeTime) {
        mAverageWakeTime = averageWakeTime;
    }

    SleepData getLastSleepData() {
        return mLastSleepData;
    }

    void setLastSleepData(SleepData lastSleepData) {
        mLastSleepData = lastSleepData;
    }

    /**
     * Null when nothing is stored for that day.
     */
    PredictedSleepInfo getPredictSleepTime(int deltaDay) {
        return mPredictedMap.get(deltaDay);
    }

    /**
     * For example, deltaDay 3 reads key 10.
     */
    PredictedSleepInfo getPredictWakeTime(int deltaDay) {
        return mPredictedMap.get(deltaDay + 7);
    }

    public long getCount() {
        return mCount;
    }

    public void setCount(long count) {
        this.mCount = count;
    }

    /**
     * Index 0 is the sleep prediction and index 1 the wake prediction. A null array, or any length
     * other than 2, leaves the map unchanged with older entries kept. Storing the same day again
     * replaces both entries.
     */
    void setPredictedMap(int deltaDay, PredictedSleepInfo[] predictResults) {
        if (predictResults != null && predictResults.length == 2) {
            mPredictedMap.put(deltaDay, predictResults[0]);
            mPredictedMap.put(deltaDay + 7, predictResults[1]);
        }
    }

    /**
     * Predictions and the last record are dropped too, so every getter returns null or 0 until set
     * again.
     */
    public void clear() {
        mMinSleepTime = null;
        mMaxWakeTime = null;
        mMaxSleepDuration = 0;
        mMiniSleepDuration = 0;
        mAverageSleepDuration = 0;
        mTotalSleepDuration = 0;
        mAverageSleepTime = null;
        mAverageWakeTime = null;
        mPredictedMap.clear();
        mLastSleepData = null;
        mCount = 0;
    }
}
