package com.baidu.map.mecp.trip.model;

/**
 * Today's driving restriction of a city: the plate tail numbers that may not drive.
 */
public class LimitCarnoInfo {

    private int cityId;
    private String tailNum;

    public LimitCarnoInfo() {
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getTailNum() {
        return tailNum;
    }

    public void setTailNum(String tailNum) {
        this.tailNum = tailNum;
    }
}
