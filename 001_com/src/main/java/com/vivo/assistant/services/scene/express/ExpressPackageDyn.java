/*
 * Serializable holder for the pickup details of one package: arrival and scheduled times, the
 * delivery person, pickup and locker codes, the station, and the locker position. Every value is a
 * string kept exactly as set. isAvailable always returns true, so it never filters a record out.
 * ExpressQueryData in this package imports a same-named class from another package instead of this
 * one.
 */
package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

/**
 * Suppresses every compiler warning for the whole class.
 */
@SuppressWarnings("ALL")
public class ExpressPackageDyn implements Serializable {

    private String hasItem;//佣金信息,是否有
    private String arriveTime;// 到达时间
    private String expressManName;//派送员名称
    private String expressMan;//派送员电话
    private String getma; //取件码
    private String openGui;//开箱码
    private String stationInfo;//揽件地址
    private String scheduleDelivery;//预计送货时间
    /**
     * The locker position and coordinates are stored as strings; nothing here parses them or
     * checks their format or range.
     */
    private String cabinetPosition;
    private String cabinetLongitude;
    private String cabinetLatitude;
    /**
     * Returns true without looking at any field, even when all of them are null.
     */
    public boolean isAvailable() {
        return true;
    }

    public String getHasItem() {
        return hasItem;
    }

    public void setHasItem(String hasItem) {
        this.hasItem = hasItem;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getExpressManName() {
        return expressManName;
    }

    public void setExpressManName(String expressManName) {
        this.expressManName = expressManName;
    }

    public String getExpressMan() {
        return expressMan;
    }

    public void setExpressMan(String expressMan) {
        this.expressMan = expressMan;
    }

    public String getGetma() {
        return getma;
    }

    public void setGetma(String getma) {
        this.getma = getma;
    }

    public String getOpenGui() {
        return openGui;
    }

    public void setOpenGui(String openGui) {
        this.openGui = openGui;
    }

    public String getStationInfo() {
        return stationInfo;
    }

    public void setStationInfo(String stationInfo) {
        this.stationInfo = stationInfo;
    }

    public String getScheduleDelivery() {
        return scheduleDelivery;
    }

    public void setScheduleDelivery(String scheduleDelivery) {
        this.scheduleDelivery = scheduleDelivery;
    }

    public String getCabinetPosition() {
        return cabinetPosition;
    }

    public void setCabinetPosition(String cabinetPosition) {
        this.cabinetPosition = cabinetPosition;
    }

    public String getCabinetLongitude() {
        return cabinetLongitude;
    }

    public void setCabinetLongitude(String cabinetLongitude) {
        this.cabinetLongitude = cabinetLongitude;
    }

    public String getCabinetLatitude() {
        return cabinetLatitude;
    }

    public void setCabinetLatitude(String cabinetLatitude) {
        this.cabinetLatitude = cabinetLatitude;
    }

    /**
     * Leaves out the three cabinet fields, so log output built from this will not show them.
     */
    @Override
    public String toString() {
        return "ExpressPackageDyn{" +
                "hasItem='" + hasItem + '\'' +
                ", arriveTime='" + arriveTime + '\'' +
                ", expressManName='" + expressManName + '\'' +
                ", expressMan='" + expressMan + '\'' +
                ", getma='" + getma + '\'' +
                ", openGui='" + openGui + '\'' +
                ", stationInfo='" + stationInfo + '\'' +
                ", scheduleDelivery='" + scheduleDelivery + '\'' +
                '}';
    }
}
