/*
 * Request payload of three device strings, an open id, a token string and an int type. Like
 * PollingRequestBody and TurnOnSyncRequestBody, it holds the device strings directly rather than
 * in a basic-parameter object.
 */
package com.vivo.assistant.express.bean.netbean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TurnOffSyncRequestBody implements Serializable {

    private String emmcid;
    private String imei;
    private String openId;
    /**
     * type reads as 0 when unset. The only difference from TurnOnSyncRequestBody's fields is that
     * this class has no subCode.
     */
    private int type;
    private String vaid;
    private String vivoToken;


    public String getEmmcid() {
        return emmcid;
    }

    public String getImei() {
        return imei;
    }

    public String getOpenId() {
        return openId;
    }

    public int getType() {
        return type;
    }

    public String getVaid() {
        return vaid;
    }

    public String getVivoToken() {
        return vivoToken;
    }

    public void setEmmcid(String emmcid) {
        this.emmcid = emmcid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }
}
