/*
 * Request payload that pairs one phone string with the utils BasicParam and three identifier
 * strings. Its fields match ExpressAutoBindInfo, except that the integer type is absent and
 * BasicParam replaces BasicParamBean.
 */
package com.vivo.assistant.express.bean.netbean;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.utils.BasicParam;

import java.io.Serializable;

@Keep
public class BindPhoneRequestBody implements Serializable {
    private BasicParam basicParam;
    /**
     * Every field, this one included, stays null until its setter runs; nothing here derives one
     * value from another.
     */
    private String existSubCode;
    private String openId;
    private String subPhone;
    private String vivoToken;

    public BasicParam getBasicParam() {
        return basicParam;
    }

    public String getExistSubCode() {
        return existSubCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public String getVivoToken() {
        return vivoToken;
    }

    public void setBasicParam(BasicParam basicParam) {
        this.basicParam = basicParam;
    }

    public void setExistSubCode(String existSubCode) {
        this.existSubCode = existSubCode;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }
}
