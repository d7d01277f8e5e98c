/*
 * Carries extra details for one package, mostly as strings set through setters. stationInfo and
 * siteInfo hold JSON text, which Gson decodes into StationInfo and SiteInfo only when the matching
 * getParsed method is called. stdStationInfo is already a typed object. fcExpress and schema are
 * public and can be read without getters, and ExpressCardInfo.lastStatusFengChao reads fcExpress
 * directly. secretKey is stored and returned as given and is masked only in toString.
 */
package com.vivo.assistant.vbs.beans.scene.express;

import com.google.gson.Gson;

import java.io.Serializable;

import app.log3.JoviLog;

public class ExpressPackageDyn implements Serializable
{
    private static final String TAG = "ExpressPackageDyn";
    /**
     * Kept as the string it was set with, and nothing here parses it as a time.
     */
    private String arriveTime;
    private String cabinetPosition;
    /**
     * Coordinates stay strings, and nothing in this class converts them to numbers.
     */
    private String cabinetLongitude;
    private String cabinetLatitude;
    private String expressMan;
    private String expressManName;
    /**
     * getSecretKey returns this unmasked.
     */
    private String secretKey;
    /**
     * Public, so it can be written directly or through setFcExpress; both paths change this same
     * field.
     */
    public boolean fcExpress;
    private String getma;
    private String hasItem;
    public String schema;
    private String openGui;
    /**
     * Raw JSON read by getParsedSiteInfo, while stationInfo plays the same role for
     * getParsedStationInfo.
     */
    private String siteInfo;
    private String stationInfo;
    private String scheduleDelivery;
    /**
     * Unlike stationInfo, this is already a typed object, so no parsing step applies to it.
     */
    private StdStationInfo stdStationInfo;

    
    public String getArriveTime() {
        return arriveTime;
    }

    
    public String getCabinetPosition() {
        return cabinetPosition;
    }

    
    public String getCabinetLongitude() {
        return cabinetLongitude;
    }

    
    public String getCabinetLatitude() {
        return cabinetLatitude;
    }

    
    public String getExpressMan() {
        return expressMan;
    }

    
    public String getExpressManName() {
        return expressManName;
    }

    public boolean getFcExpress() {
        return fcExpress;
    }

    
    public String getGetma() {
        return getma;
    }

    
    public String getHasItem() {
        return hasItem;
    }

    
    public String getSchema() {
        return schema;
    }

    
    public String getOpenGui() {
        return openGui;
    }

    
    public String getSiteInfo() {
        return siteInfo;
    }

    public String getStationInfo() {
        return stationInfo;
    }

    public StdStationInfo getStdStationInfo() {
        return stdStationInfo;
    }

    public String getScheduleDelivery() {
        return scheduleDelivery;
    }

    public String getSecretKey() {
        return secretKey;
    }
    
    /**
     * 驿站信息,解析内部结构
     */
    public StationInfo getParsedStationInfo()
    {
        // Null, empty and whitespace-only text all return null without calling Gson, so "   "
        // gives null.
        if (this.stationInfo == null || this.stationInfo.trim().isEmpty()) {
            return null;
        }
        try {
            // A new Gson is built and the result is not cached, so each call parses stationInfo
            // again and returns a fresh object.
            Gson gson = new Gson();
            return gson.fromJson(this.stationInfo, StationInfo.class);
        }
        catch (Exception e) {
            // Malformed JSON, or JSON whose shape does not fit StationInfo, is logged with the raw
            // text and turned into null, so a caller needs only a null check.
            JoviLog.errorWithThrowable(TAG, "parse " + "stationInfo" + " : " + this.stationInfo, e);
            return null;
        }
    }

    /**
     * 将 siteInfo 的 json 解析为对象，解析失败时返回 null
     */
    public SiteInfo getParsedSiteInfo(){
        // Uses the same blank-text rule as getParsedStationInfo, so null, empty and
        // whitespace-only siteInfo never reach Gson.
        if (this.siteInfo == null || this.siteInfo.trim().isEmpty()) {
            return null;
        }
        try {
            // This also builds a new Gson on every call and keeps no parsed copy, so two calls
            // return two separate SiteInfo objects.
            Gson gson = new Gson();
            SiteInfo resultInfo = gson.fromJson(this.siteInfo, SiteInfo.class);
            return resultInfo;
        }
        catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "parse " + "siteInfo" + " : " + this.siteInfo, e);
            return null;
        }

    }
    
    /**
     * 获取快递员的电话是否可用;
     * @return 始终为 true
     */
    public boolean isAvailable()
    {
        return true;
    }
    
    
    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    
    public void setCabinetPosition(String cabinetPosition) {
        this.cabinetPosition = cabinetPosition;
    }

    
    public void setCabinetLongitude(String cabinetLongitude) {
        this.cabinetLongitude = cabinetLongitude;
    }

    
    public void setCabinetLatitude(String cabinetLatitude) {
        this.cabinetLatitude = cabinetLatitude;
    }

    
    public void setExpressMan(String expressMan) {
        this.expressMan = expressMan;
    }

    
    public void setExpressManName(String expressManName) {
        this.expressManName = expressManName;
    }

    /**
     * Writes the public fcExpress field that lastStatusFengChao reads.
     */
    public void setFcExpress(boolean fcExpress) {
        this.fcExpress = fcExpress;
    }

    public void setGetma(String getma) {
        this.getma = getma;
    }

    
    public void setHasItem(String hasItem) {
        this.hasItem = hasItem;
    }
    
    
    public void setSchema(String schema) {
        this.schema = schema;
    }

    
    public void setOpenGui(String openGui) {
        this.openGui = openGui;
    }

    public void setScheduleDelivery(String scheduleDelivery) {
        this.scheduleDelivery = scheduleDelivery;
    }

    /**
     * getParsedSiteInfo reads this text again on every call, so a new value takes effect on the
     * next parse.
     */
    public void setSiteInfo(String siteInfo) {
        this.siteInfo = siteInfo;
    }

    /**
     * getParsedStationInfo reads this text again on every call, so a new value takes effect on the
     * next parse.
     */
    public void setStationInfo(String stationInfo) {
        this.stationInfo = stationInfo;
    }

    public void setStdStationInfo(StdStationInfo stdStationInfo) {
        this.stdStationInfo = stdStationInfo;
    }

    
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
    
    /**
     * Prints every stored field, with stdStationInfo through its own toString and secretKey masked. This output is also
     * embedded in ExpressCardInfo.toString, so changes here show up there too.
     */
    public String toString()
    {
        // secretKey prints as null when unset and as three asterisks otherwise, and the boolean
        // fcExpress is printed inside quotes like the strings.
        return "ExpressPackageDyn{"
                + "hasItem='" + this.hasItem + '\'' 
                + ", arriveTime='" + this.arriveTime + '\''  
                + ", expressManName='" + this.expressManName + '\''  
                + ", expressMan='" + this.expressMan + '\''  
                + ", getma='" + this.getma + '\'' 
                + ", openGui='" + this.openGui + '\'' 
                + ", stationInfo='" + this.stationInfo + '\'' 
                + ", siteInfo='" + this.siteInfo + '\'' 
                + ", stdStationInfo='" + this.stdStationInfo + '\'' 
                + ", scheduleDelivery='" + this.scheduleDelivery + '\'' 
                + ", cabinetPosition='" + this.cabinetPosition + '\'' 
                + ", cabinetLongitude='" + this.cabinetLongitude + '\'' 
                + ", cabinetLatitude='" + this.cabinetLatitude + '\'' 
                + ", secretKey='" + (this.secretKey == null ? null : "***") + '\'' 
                + ", schema='" + this.schema + '\'' 
                + ", fcExpress='" + this.fcExpress + '\'' 
                + '}';
    }
}
