/*
 * Kept holder pairing an open ID with a car number, in public fields set by the constructor.
 */
package com.vivo.assistant.park.bean;

import androidx.annotation.Keep;

@Keep
public class ParkQueryBindData {
    public String openId;
    public String carNo;

    public ParkQueryBindData(String openId, String carNo) {
        this.openId = openId;
        this.carNo = carNo;
    }
}
