/*
 * A bean with no declared constructor, so Java supplies a public no-argument one. Numbers start at
 * 0 and strings at null until their setters are called.
 */
package com.baidu.mapcom.search.core;

/**
 * The line a transit step rides: its name, stop count and fare.
 */
public class VehicleInfo {

    private String title;
    private String uid;
    private int passStationNum;
    private int totalPrice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPassStationNum() {
        return passStationNum;
    }

    public void setPassStationNum(int passStationNum) {
        this.passStationNum = passStationNum;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * A plain int with no unit fixed here, and the setter accepts any value, negatives included.
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
