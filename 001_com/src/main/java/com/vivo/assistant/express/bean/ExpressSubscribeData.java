/*
 * Holds a sub code, captcha URL and sub key from a subscribe response; subCode and captchaUrl have
 * setters, while subKey is exposed by getter only.
 */
package com.vivo.assistant.express.bean;

import java.io.Serializable;

public class ExpressSubscribeData implements Serializable {

    private String subCode;
    private String captchaUrl;
    private String subKey;

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubKey() {
        return subKey;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

}
