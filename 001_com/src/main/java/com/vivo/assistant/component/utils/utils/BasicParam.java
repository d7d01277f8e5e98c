/*
 * Serializable holder of eight device and app identifier strings, set and read through plain
 * accessors with no checks, so any field stays null until set. @Keep tells the code shrinker to
 * retain the class and its members, which keeps names stable for reflection-based serialization.
 */
package com.vivo.assistant.component.utils.utils;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 基本参数对象
 */
@Keep
public class BasicParam implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
     * adding or removing a field changes it.
     */
    private String imei;
    private String androidId;
    private String vaid;
    private String emmcid;
    private String sysver;
    private String appver;
    private String model;
    private String pd;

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
