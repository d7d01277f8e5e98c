/*
 * Holds eight device and app description strings. Every accessor reads or assigns one private
 * field, with no validation, defaults or copies. ScanCodeRequestBody and the auto-bind, delete and
 * multiple-bind models hold this type as basicParam. Several other request bodies in this package
 * use the separate utils BasicParam class instead.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;

/**
 * 基础信息类，在网络请求基本信息中会用到json
 */

public class BasicParamBean implements Serializable {
    /**
     * All eight fields start null and nothing here fills them, so callers must set each field they
     * need.
     */
    private String androidId;
    private String appver;
    private String emmcid;
    private String imei;
    private String model;
    private String pd;
    private String sysver;
    private String vaid;

    public String getAndroidId() {
        return androidId;
    }
    public String getAppver() {
        return appver;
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

    public String getPd() {
        return pd;
    }

    public String getSysver() {
        return sysver;
    }

    public String getVaid() {
        return vaid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppver(String appver) {
        this.appver = appver;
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

    public void setPd(String pd) {
        this.pd = pd;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

}
