/*
 * Four-field result sent back to the intent module: a status code, a business type, an extra
 * string and a jump link. The constructor sets all four, and setters can change them.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

/**
 * 自主意图返回数据
 */
@Keep
public class TravelResponse {

    /**
     * 返回给自主意图的状态码 （自定义）
     */
    private int code;

    /**
     * 行程类型
     */
    private String businessType;

    /**
     * 返回给自主意图的额外参数。
     */
    private String extra;

    /**
     * 跳转地址
     */
    private String jumpDp;

    /**
     * Arguments arrive as code, jumpDp, extra, businessType, unlike the field order. The three
     * Strings can be swapped by mistake without a compile error.
     */
    public TravelResponse(int code, String jumpDp, String extra, String businessType) {
        this.code = code;
        this.jumpDp = jumpDp;
        this.businessType = businessType;
        this.extra = extra;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCode() {
        return code;
    }

    public String getExtra() {
        return extra;
    }

    public String getJumpDp() {
        return jumpDp;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setJumpDp(String jumpDp) {
        this.jumpDp = jumpDp;
    }
}
