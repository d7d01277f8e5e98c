/*
 * Screen usage sticker of type 7. It holds a usage result, a total time, a today text and an
 * empty-state text, plus three lists for package names, used-time strings and progress rates.
 * Every value enters through the constructor. Afterwards only the used-time list, the today text
 * and the empty-state text have setters.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;
import java.util.ArrayList;

public class ScreenUsageStickerBean extends MagnetStickerBean implements Serializable {

    private String appUsageResult;
    private String mAppUsageStatsTime;
    private ArrayList<String> mPkgList;
    private ArrayList<String> mUsedTimeList;
    private String mTodayUse;
    private String mNoAppData;
    private ArrayList<Double> mProcessRate;

    /**
     * The lists are kept by reference, so later changes made by the caller show through the
     * getters. Nothing checks that the three lists have equal size or that any argument is
     * non-null.
     */
    public ScreenUsageStickerBean(String usageResult, String totalTime, ArrayList<String> pkgList,
            ArrayList<String> usedTime,ArrayList<Double> processRate, String todayUse, String noAppData) {
        this.appUsageResult = usageResult;
        this.mAppUsageStatsTime = totalTime;
        this.mPkgList = pkgList;
        this.mUsedTimeList = usedTime;
        this.mProcessRate = processRate;
        this.mTodayUse = todayUse;
        this.mNoAppData = noAppData;
    }

    public String getAppUsageResult() {
        return appUsageResult;
    }

    public String getAppTotalUsageTime() {
        return mAppUsageStatsTime;
    }

    public ArrayList<String> getPkgList() {
        return mPkgList;
    }

    public ArrayList<String> getUsedTimeList() {
        return mUsedTimeList;
    }

    /**
     * Returns the list that was passed in, not the one it replaced.
     */
    public ArrayList<String> setUsedTimeList(ArrayList<String> mUsedTimeList) {
        this.mUsedTimeList = mUsedTimeList;
        return mUsedTimeList;
    }

    public ArrayList<Double> getProcessRate() {
        return mProcessRate;
    }

    public String getTodayUse() {
        return mTodayUse;
    }

    public void setTodayUse(String todayUse) {
        this.mTodayUse = todayUse;
    }

    public String getNoAppData() {
        return mNoAppData;
    }

    public void setNoAppData(String mNoAppData) {
        this.mNoAppData = mNoAppData;
    }

    @Override
    public Integer getStickerType() {
        // The int constant is autoboxed to Integer.
        return TYPE_SCREEN_STICKER;
    }

    /**
     * appUsageResult and the rate list are left out of this text.
     */
    @Override
    public String toString() {
        return "ScreenUsageStickerBean{" +
                "mAppUsageStatsTime=" + mAppUsageStatsTime +
                ", pkgList=" + mPkgList +
                ", usedTimeList=" + mUsedTimeList +
                ", mTodayUse='" + mTodayUse + '\'' +
                ", mNoAppData='" + mNoAppData + '\'' +
                '}';
    }
}
