/*
 * Holds the summary of one sport session as a mutable bean. It covers type, start and end times
 * plus separate real times, distance, speed, calorie, cost time, account and district strings,
 * step values, the eid key, a route icon path and two lists. Each field goes through plain getters
 * and setters without checks; speed and calorie are also public fields. Both lists start empty,
 * and their getters hand out the live list, so a caller's changes show up in the bean.
 */
package com.vivo.assistant.services.scene.sport.info;

import java.util.ArrayList;

public class SportHistoryInfo {

    /**
     * Named values for type; setType stores any int without checking it against these.
     */
    public static final int TYPE_RUN = 0;
    public static final int TYPE_CYCLING = 1;

    private int type;
    private long startTime;
    private long endTime;
    private double distance;
    public double speed;
    public double calorie;

    private long costTime;
    /**
     * openId and token start as empty strings, while districtCode, eid and pathIcon stay null
     * until set.
     */
    private String openId = "";
    private String token = "";
    private int id;
    private String districtCode;
    /**
     * mStartStep and mEndStep are stored as given; nothing here derives a step count from them.
     */
    private long mStartStep;
    private long mEndStep;
    /**
     * mRealStartTime and realEndTime are kept apart from startTime and endTime, and no method here
     * keeps the two pairs in step.
     */
    private long mRealStartTime;
    private long realEndTime;

    private String eid;
    /**
     * 路线图片地址
     */
    private String pathIcon;


    /**
     * 轨迹坐标
     */
    private ArrayList<SportRecordInfo> mSportRecordInfoList = new ArrayList<>();

    /**
     * 路线生命周期
     */
    private ArrayList<SportPathLifeInfo> mSportPathLifeInfo = new ArrayList<>();




    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<SportRecordInfo> getSportRecordInfoList() {
        return mSportRecordInfoList;
    }

    /**
     * Replaces the list reference outright, so passing null makes the getter return null
     * afterwards.
     */
    public void setSportRecordInfoList(ArrayList<SportRecordInfo> l) {
        mSportRecordInfoList = l;
    }

    public double getDistance() {
        return distance;
    }

    public long getCostTime() {
        return costTime;
    }



    public void setDistance(double dis) {
        distance = dis;
    }

    public void setCostTime(long tim) {
        costTime = tim;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long tim) {
        startTime = tim;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long tim) {
        endTime = tim;
    }


    public ArrayList<SportPathLifeInfo> getmSportPathLifeInfo() {
        return mSportPathLifeInfo;
    }

    /**
     * Also replaces the reference outright; a null argument is returned as is by the getter.
     */
    public void setmSportPathLifeInfo(ArrayList<SportPathLifeInfo> mSportPathLifeInfo) {
        this.mSportPathLifeInfo = mSportPathLifeInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPathIcon() {
        return pathIcon;
    }

    public void setPathIcon(String pathIcon) {
        this.pathIcon = pathIcon;
    }

    public long getStartStep() {
        return mStartStep;
    }

    public void setStartStep(long mStartStep) {
        this.mStartStep = mStartStep;
    }

    public long getEndStep() {
        return mEndStep;
    }

    public void setEndStep(long mEndStep) {
        this.mEndStep = mEndStep;
    }

    public long getmRealStartTime() {
        return mRealStartTime;
    }

    public void setmRealStartTime(long mRealStartTime) {
        this.mRealStartTime = mRealStartTime;
    }

    public long getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(long realEndTime) {
        this.realEndTime = realEndTime;
    }
}
