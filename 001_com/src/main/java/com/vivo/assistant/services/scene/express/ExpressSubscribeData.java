/*
 * Data payload of a subscribe reply, holding the subscription code, captcha URL and subKey. subKey
 * has a getter but no setter, unlike the other two fields.
 */
package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

public class ExpressSubscribeData implements Serializable {
    private String subCode; //订阅号
    private String captchaUrl;  //验证码地址
    private String subKey;

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public String getSubKey(){
        return subKey;
    }
}
