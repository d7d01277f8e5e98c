/*
 * Carries the result handed back to the intent module. It holds the same code, type, extra and
 * jump link fields as TravelResponse plus an app name, a package name and a JSON card list. The
 * constructor sets all of them, and setters can change them later.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

import org.json.JSONArray;

/**
 * 自主意图返回数据
 */
@Keep
public class TravelDataResponse {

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
     * app的名字
     */
    private String app_name;

    /**
     * app的包名
     */
    private String package_name;

    /**
     * 卡片列表
     */
    private JSONArray card_list;

    /**
     * The argument order differs from the field order: jumpDp comes before extra and businessType,
     * and all three are Strings, so swapped arguments compile without warning.
     */
    public TravelDataResponse(int code, String jumpDp, String extra, String businessType,
            String app_name, String package_name, JSONArray card_list) {
        this.code = code;
        this.businessType = businessType;
        this.extra = extra;
        this.jumpDp = jumpDp;
        this.app_name = app_name;
        this.package_name = package_name;
        // The JSONArray is kept by reference, so later edits to the caller's array, or to the one
        // returned by getCardList, change this response.
        this.card_list = card_list;
    }

    public String getAppName() {
        return app_name;
    }

    public String getBusinessType() {
        return businessType;
    }

    public JSONArray getCardList() {
        return card_list;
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

    public String getPackageName() {
        return package_name;
    }

    public void setAppName(String appName) {
        this.app_name = appName;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCardList(JSONArray card_list) {
        this.card_list = card_list;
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

    public void setPackageName(String packageName) {
        this.package_name = packageName;
    }
}
