/*
 * Mutable holder of one scanned device's fields, filled through setters and read through getters
 * that do no checking or copying. Nothing is required at construction. Until set, strings are
 * null, configType, classId and featureSupport are 0, and hasConnected is false. toString prints
 * every field in declaration order, and unset strings show as null.
 */
package com.vivo.iot.sdk.db;

/**
 * A device a scan found: how it is configured (BLE, Wi-Fi, LAN), its MAC, SSIDs, IP, vendor and category.
 */
public class DeviceInfo {
    /**
     * The setter accepts any int, and this class defines no named values for it.
     */
    private int configType;
    private String name;
    private String deviceMac;
    private String deviceSSID;
    private String ssid_24;
    private String ssid_5;
    private String ip;
    /**
     * vendorId, vendorCode and vendorName are the same three strings that products_code_info
     * stores in each row in IotScanDatabaseHelper.
     */
    private String vendorId;
    private String vendorCode;
    private String vendorName;
    /**
     * Held as a long, which is wide enough for any SQLite INTEGER value, such as the class_id
     * column of device_category.
     */
    private long classId;
    private String className;
    private String url;
    /**
     * An int that is set and read as a whole; this class gives no meaning to its bits or values.
     */
    private int featureSupport;
    /**
     * Stays false until setHasConnected(true) is called; no other member changes it.
     */
    private boolean hasConnected;

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceSSID() {
        return deviceSSID;
    }

    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    public String getSsid_24() {
        return ssid_24;
    }

    public void setSsid_24(String ssid_24) {
        this.ssid_24 = ssid_24;
    }

    public String getSsid_5() {
        return ssid_5;
    }

    public void setSsid_5(String ssid_5) {
        this.ssid_5 = ssid_5;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFeatureSupport() {
        return featureSupport;
    }

    public void setFeatureSupport(int featureSupport) {
        this.featureSupport = featureSupport;
    }

    /**
     * The getter reads isHasConnected because it puts the boolean "is" prefix on a field already
     * named hasConnected. Renaming either method changes this class's public API.
     */
    public boolean isHasConnected() {
        return hasConnected;
    }

    public void setHasConnected(boolean hasConnected) {
        this.hasConnected = hasConnected;
    }

    @Override
    public String toString() {
        // Plain concatenation, so strings are not quoted and a null field prints as null. The
        // output suits logs but cannot be parsed back into a DeviceInfo.
        return "DeviceInfo{"
                + "configType=" + configType
                + ", name=" + name
                + ", deviceMac=" + deviceMac
                + ", deviceSSID=" + deviceSSID
                + ", ssid_24=" + ssid_24
                + ", ssid_5=" + ssid_5
                + ", ip=" + ip
                + ", vendorId=" + vendorId
                + ", vendorCode=" + vendorCode
                + ", vendorName=" + vendorName
                + ", classId=" + classId
                + ", className=" + className
                + ", url=" + url
                + ", featureSupport=" + featureSupport
                + ", hasConnected=" + hasConnected
                + "}";
    }
}
