/*
 * Holds one quick-app card entry and decides whether it can be shown. isValid checks these in
 * turn: the inherited size code, the card info string, the engine version, and the card type. It
 * requires mode data only for type 1_1. The type is passed in by the caller because this class
 * does not store one.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.quick;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.card.CloudCardBaseInfo;

/**
 * @Description : 单个快应用卡片详细信息
 */
@Keep
public class QuickCardInfo extends CloudCardBaseInfo {
    private String quickCardInfo;               //快应用卡片信息
    private String quickCardJsParams;          //JS传递参数
    private String quickCardDesc;               //副标题描述信息
    private String quickCardPreviewRes;         //预览图路径
    private String quickCardModeData;       //模板以及数据，类型 "1_1" 时必需
    private int engineSupportVersion;         //快应用引擎支持的最低版本

    public String getQuickCardInfo() {
        return quickCardInfo;
    }

    public void setQuickCardInfo(String quickCardInfo) {
        this.quickCardInfo = quickCardInfo;
    }

    public String getQuickCardJsParams() {
        return quickCardJsParams;
    }

    public void setQuickCardJsParams(String quickCardJsParams) {
        this.quickCardJsParams = quickCardJsParams;
    }

    public String getQuickCardDesc() {
        return quickCardDesc;
    }

    public void setQuickCardDesc(String quickCardDesc) {
        this.quickCardDesc = quickCardDesc;
    }

    public String getQuickCardPreviewRes() {
        return quickCardPreviewRes;
    }

    public void setQuickCardPreviewRes(String quickCardPreviewRes) {
        this.quickCardPreviewRes = quickCardPreviewRes;
    }

    public String getQuickCardModeData() {
        return quickCardModeData;
    }

    public void setQuickCardModeData(String quickCardModeData) {
        this.quickCardModeData = quickCardModeData;
    }

    public int getEngineSupportVersion() {
        return engineSupportVersion;
    }

    public void setEngineSupportVersion(int engineSupportVersion) {
        this.engineSupportVersion = engineSupportVersion;
    }

    @Override
    public String toString() {
        return "QuickCardInfo{" +
                "cardSize=" + cardSize +
                ", quickCardInfo='" + quickCardInfo + '\'' +
                ", quickCardJsParams='" + quickCardJsParams + '\'' +
                ", quickCardDesc='" + quickCardDesc + '\'' +
                ", quickCardPreviewRes='" + quickCardPreviewRes + '\'' +
                ", quickCardModeData='" + quickCardModeData + '\'' +
                ", engineSupportVersion=" + engineSupportVersion +
                '}';
    }

    /**
     * Returns false at the first rule that fails. Example: size 2, non-empty info, engine version
     * 3, type "1_2" and null mode data passes; the same values with type "1_1" fail at the last
     * check.
     */
    public boolean isValid(String type){
        if (!isValidSize(cardSize)) {
            return false;
        }
        if (TextUtils.isEmpty(quickCardInfo)) {
            return false;
        }
        // Zero, the value of an unset int field, is rejected along with negatives.
        if (engineSupportVersion <= 0){
            return false;
        }
        // TextUtils.equals treats two nulls as equal, but a null type matches neither literal, so
        // a null type fails here.
        if (!TextUtils.equals(type, "1_1") && !TextUtils.equals(type, "1_2")){
            return false;
        }
        if (TextUtils.equals(type, "1_1") && TextUtils.isEmpty(quickCardModeData)){
            return false;
        }
        return true;
    }
}
