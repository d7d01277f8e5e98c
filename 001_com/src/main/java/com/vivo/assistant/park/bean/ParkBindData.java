/*
 * Kept data holder for a car-binding result: an open ID, a boolean status, a certification flag
 * stored as a String, and a car number. The constructor sets every field, and each one can be
 * replaced through its setter.
 */
package com.vivo.assistant.park.bean;

import androidx.annotation.Keep;

@Keep
public class ParkBindData {

    private String openId;
    private boolean status;
    private String isCertified;
    private String carNo;

    /**
     * Arguments arrive as openId, status, carNo, isCertified, which differs from the field
     * declaration order, so callers must pass the car number third.
     */
    public ParkBindData(String openId, boolean status, String carNo, String isCertified) {
        this.openId = openId;
        this.status = status;
        this.carNo = carNo;
        this.isCertified = isCertified;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Returns the flag as the stored String rather than a boolean, so callers compare its text
     * themselves.
     */
    public String isCertified() {
        return isCertified;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCertified(String certified) {
        isCertified = certified;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The result shows openId, status and isCertified only; carNo is left out.
        return "ParkBindData{" +
                "openId='" + openId + '\'' +
                ", status=" + status +
                ", isCertified=" + isCertified +
                '}';
    }
}
