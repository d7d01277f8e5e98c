/*
 * Payload of an ExpressCaptcha reply, carrying the two strings subCode and subKey through plain
 * getters and setters.
 */
package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

public class ExpressCaptchaData implements Serializable {

    private String subCode;
    private String subKey;

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubKey() {
        return subKey;
    }

    public void setSubKey(String subKey) {
        this.subKey = subKey;
    }
}
