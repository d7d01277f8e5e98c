/*
 * Carries several phone strings together with a BasicParamBean, an integer type and three
 * identifier strings. Every accessor just reads or assigns one field, with no checks or copies.
 */
package com.vivo.assistant.express.bean.model;

import androidx.annotation.Keep;

import com.vivo.assistant.express.bean.netbean.BasicParamBean;

import java.io.Serializable;

@Keep
public class ExpressMultipleBindInfo implements Serializable {
    public BasicParamBean basicParam;
    public String existSubCode;
    public String openId;
    public String[] subPhoneList;
    /**
     * An int, so it reads as 0 until setSubType runs.
     */
    public int subType;
    public String vivoToken;

    public BasicParamBean getBasicParam() {
        return basicParam;
    }

    public String getExistSubCode() {
        return existSubCode;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Named getSubPhone although it returns subPhoneList; the array reference is handed back as
     * is, so a caller's edits change this object.
     */
    public String[] getSubPhone() {
        return subPhoneList;
    }

    public int getSubType() {
        return subType;
    }

    public String getVivoToken() {
        return vivoToken;
    }

    public void setBasicParam(BasicParamBean basicParam) {
        this.basicParam = basicParam;
    }

    public void setExistSubCode(String existSubCode) {
        this.existSubCode = existSubCode;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSubPhone(String[] subPhone) {
        this.subPhoneList = subPhone;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }
}
