/*
 * Holds bind results as two string-keyed maps of ExpressCaptchaData, successSubPhone and
 * failSubPhone; either is null until set, and the getters return the stored maps themselves, so
 * changes made through them alter this object.
 */
package com.vivo.assistant.express.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

@Keep
public class SubPhoneData implements Serializable {
    private Map<String, ExpressCaptchaData> failSubPhone;
    private Map<String, ExpressCaptchaData> successSubPhone;

    public Map<String, ExpressCaptchaData> getFailSubPhone() {
        return failSubPhone;
    }

    public Map<String, ExpressCaptchaData> getSuccessSubPhone() {
        return successSubPhone;
    }

    public void setFailSubPhone(Map<String, ExpressCaptchaData> failSubPhone) {
        this.failSubPhone = failSubPhone;
    }

    public void setSuccessSubPhone(Map<String, ExpressCaptchaData> successSubPhone) {
        this.successSubPhone = successSubPhone;
    }
}
