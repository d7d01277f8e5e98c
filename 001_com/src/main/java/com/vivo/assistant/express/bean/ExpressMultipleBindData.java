/*
 * Response for binding several numbers at once: an int return code, a SubPhoneData payload that
 * splits results into success and failure maps, and upgrade, redirect, message and toast strings.
 * Plain accessors only, and @Keep retains it under shrinking.
 */
package com.vivo.assistant.express.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ExpressMultipleBindData implements Serializable {
    /**
     * Unlike ExpressCaptcha and ExpressSubscribe, the code here is an int, so it is compared by
     * value rather than with equals against a string constant.
     */
    private int retcode;
    private SubPhoneData data;
    private String upgrade;
    private String redirect;
    private String message;
    private String toast;

    public SubPhoneData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirect() {
        return redirect;
    }

    public int getRetcode() {
        return retcode;
    }

    public String getToast() {
        return toast;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setData(SubPhoneData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }
}
