/*
 * Request payload with the same six fields as TurnOffSyncRequestBody plus a subCode string. That
 * gives three device strings, an open id, a token, a code and an int type, each behind a plain
 * getter and setter.
 */
package com.vivo.assistant.express.bean.netbean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TurnOnSyncRequestBody implements Serializable {

    private String emmcid;
    private String imei;
    private String openId;
    /**
     * Only this field sets the class apart from TurnOffSyncRequestBody; it stays null until
     * setSubCode runs.
     */
    private String subCode;
    /**
     * An int, so it reads as 0 if setType is never called; nothing here restricts its range.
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

    public String getSubCode() {
        return subCode;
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

    public void setSubCode(String subCode) {
        this.subCode = subCode;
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
