/*
 * Holds one phone-number subscription reply as plain bean properties: a business code, a message,
 * a number, a signature string and image data, with the known business codes as constants. It is
 * Serializable, so it can be stored or passed in Java serialized form, and WlanVerifyNetResult
 * nests it as its payload.
 */
package com.vivo.assistant.services.scene.wlan;

import java.io.Serializable;

public class PhoneNumberSubscribe implements Serializable {
    public static final int CODE_LOSE_EFFICACY = 1013;
    public static final int CODE_MSM_SEND_FAIL = 2011;
    public static final int CODE_NEED_PLAY_VERIFICATION_CODE = 1003;
    public static final int CODE_PIC_CODE_REQUEST_FAIL = 1012;
    public static final int CODE_REQUEST_SIZE_EXCEED = 2001;
    public static final int CODE_SERVER_EXCEPTION = 1;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_VERIFICATION_NOT_MATCH = 1011;
    /**
     * Compared against the CODE_ constants above; isSucceed looks only for CODE_SUCCESS.
     */
    private int bizcode;
    private String imgData;
    private String msg;
    private String number;
    private String vsig;

    public int getBizcode() {
        return this.bizcode;
    }

    public void setBizcode(int bizcode) {
        this.bizcode = bizcode;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVsig() {
        return this.vsig;
    }

    public void setVsig(String vsigData) {
        this.vsig = vsigData;
    }

    public String getImgData() {
        return this.imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * True only for bizcode 0; any other code, including CODE_SERVER_EXCEPTION (1), counts as
     * failure.
     */
    public boolean isSucceed() {
        return this.bizcode == 0;
    }
}
