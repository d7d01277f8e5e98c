/*
 * Request payload with the same fields as BindPhoneRequestBody plus a captcha string and a
 * subCode. That gives the utils BasicParam plus six strings, each private with a plain getter and
 * setter.
 */
package com.vivo.assistant.express.bean.netbean;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.utils.BasicParam;

import java.io.Serializable;

@Keep
public class VerifyphonesubResquestBody implements Serializable {
    private BasicParam basicParam;
    /**
     * The captcha is carried as plain text and is neither checked nor trimmed here.
     */
    private String captcha;
    /**
     * existSubCode and subCode are separate fields, so both can be set at once with different
     * values; nothing here ties one to the other.
     */
    private String existSubCode;
    private String openId;
    private String subCode;
    private String subPhone;
    private String vivoToken;

    public BasicParam getBasicParam() {
        return basicParam;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getExistSubCode() {
        return existSubCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSubCode() {
        return subCode;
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

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setExistSubCode(String existSubCode) {
        this.existSubCode = existSubCode;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }
}
