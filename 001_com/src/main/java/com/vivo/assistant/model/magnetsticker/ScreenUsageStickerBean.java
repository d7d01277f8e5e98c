/*
 * Screen-usage sticker data: a usage result string, a total usage time, per-app lists of package
 * names, used times and usage rates, and two label texts. The constructor stores the given lists
 * by reference, so later changes to those lists show through the getters. getStickerType reports
 * 7.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;
import java.util.ArrayList;

public class ScreenUsageStickerBean extends MagnetStickerBean implements Serializable {

    /*应用程序使用情况*/
    private String appUsageResult;

    /*应用程序使用总时长*/
    private String mAppUsageStatsTime;

    /*包名列表*/
    private ArrayList<String> mPkgList;

    /*各个应用程序使用时长列表*/
    private ArrayList<String> mUsedTimeList;

    /*各个应用程序使用百分比*/
    private ArrayList<Double> mProcessRate;

    /*今日使用时长文本*/
    private String mTodayUse;

    /*暂无应用数据*/
    private String mNoAppData;

    /**
     * Arguments map one-to-one onto fields with no checks. Any of them may be null, and the three
     * lists are not checked for equal length.
     */
    public ScreenUsageStickerBean(String appUsageResult,String mAppUsageStatsTime,ArrayList<String> mPkgList,
                                  ArrayList<String> mUsedTimeList,ArrayList<Double> mProcessRate,
                                  String mTodayUse,String mNoAppData){
        this.appUsageResult = appUsageResult;
        this.mAppUsageStatsTime = mAppUsageStatsTime;
        this.mPkgList = mPkgList;
        this.mUsedTimeList = mUsedTimeList;
        this.mProcessRate = mProcessRate;
        this.mTodayUse = mTodayUse;
        this.mNoAppData = mNoAppData;
    }

    public String getAppUsageResult(){return appUsageResult;}

    public String getAppTotalUsageTime() {
        return mAppUsageStatsTime;
    }

    public ArrayList<String > getPkgList(){
        return mPkgList;
    }

    /**
     * Replaces the used-time list and returns the argument itself, not the previous list.
     */
    public ArrayList<String > setUsedTimeList(ArrayList<String> mUsedTimeList){
        this.mUsedTimeList = mUsedTimeList;
        return mUsedTimeList;
    }
    public ArrayList<String> getUsedTimeList(){
        return mUsedTimeList;
    }

    public ArrayList<Double> getProcessRate(){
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

    public void setNoAppData(String noAppData) {
        this.mNoAppData = noAppData;
    }

    @Override
    public Integer getStickerType() {
        return MagnetStickerBean.TYPE_SCREEN_STICKER;
    }

    @Override
    public String toString() {
        // Leaves out appUsageResult and mProcessRate. The lists print through their own toString,
        // for example [a, b].
        return "ScreenUsageStickerBean{" +
                "mAppUsageStatsTime=" + mAppUsageStatsTime +
                ", pkgList=" + mPkgList +
                ", usedTimeList=" + mUsedTimeList +
                ", mTodayUse='" + mTodayUse + '\'' +
                ", mNoAppData='" + mNoAppData + '\'' +
                '}';
    }
}
