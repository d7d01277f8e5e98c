/*
 * Plain serializable holder for seven device-description strings. The values are filled through
 * setters, here by PadFlightProtocolBean.buildPhoneConfig, and read back through matching getters.
 * The @Keep annotation keeps the class and its members from being removed or renamed by code
 * shrinking, so their names stay stable.
 */
package com.vivo.assistant.flight.pad.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 手机配置
 */
@Keep
public class PhoneConfig implements Serializable {
    /**
     * Holds whatever string is passed to setImei; PadFlightProtocolBean fills it from
     * DeviceInfo2.getHostInfo().
     */
    private String imei;
    private String emmcid;
    private String model;
    private String productVivoModel;
    private String systemVersion;
    private String appVersion;
    private String androidId;

    public String getAndroidId() {
        return androidId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getEmmcid() {
        return emmcid;
    }

    public String getImei() {
        return imei;
    }

    public String getModel() {
        return model;
    }

    public String getProductVivoModel() {
        return productVivoModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * Setters store the given reference with no checks, so null or empty values are kept as they
     * are.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setEmmcid(String emmcid) {
        this.emmcid = emmcid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProductVivoModel(String productVivoModel) {
        this.productVivoModel = productVivoModel;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * Writes all seven fields in declaration order; a null field prints as the text null through
     * StringBuilder.append.
     */
    @Override
    public String toString() {

        StringBuilder result = new StringBuilder();
        result.append("PhoneConfig{");
        result.append("imei="); result.append(this.imei); result.append(", ");
        result.append("emmcid='"); result.append(this.emmcid); result.append(", ");
        result.append("model='"); result.append(this.model); result.append(", ");
        result.append("productVivoModel="); result.append(this.productVivoModel); result.append(", ");
        result.append("systemVersion="); result.append(this.systemVersion); result.append(", ");
        result.append("appVersion="); result.append(this.appVersion); result.append(", ");
        result.append("androidId="); result.append(this.androidId);
        result.append("}");
        return result.toString();
    }
}
