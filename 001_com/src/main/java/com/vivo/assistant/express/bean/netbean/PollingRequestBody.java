/*
 * Request payload for polling: three device strings, an app version, a subscription code, a Long
 * last-update time, an int offset and an int type, all private behind setters and, for most of
 * them, getters.
 */
package com.vivo.assistant.express.bean.netbean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PollingRequestBody implements Serializable {

    private String appver;
    private String emmcid;
    private String imei;
    /**
     * A boxed Long, so it can be left null, which is distinct from 0.
     */
    private Long lastUpdateTime;
    /**
     * offset and type are ints that read as 0 when their setters are not called.
     */
    private int offset;
    private int type;
    private String vaid;
    private String subCode;

    public String getEmmcid() {
        return emmcid;
    }

    public String getImei() {
        return imei;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getOffset() {
        return offset;
    }

    public String getSubCode() {
        return subCode;
    }

    public int getType() {
        return type;
    }

    public String getVaid() {
        return vaid;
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

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

}
