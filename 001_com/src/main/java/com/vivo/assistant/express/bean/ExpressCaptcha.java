/*
 * Pairs a string return code with an ExpressCaptchaData payload; isSucceed checks the code against
 * "0".
 */
package com.vivo.assistant.express.bean;

import java.io.Serializable;

public class ExpressCaptcha implements Serializable {
    public final static String STATUS_SUCCESS = "0";//绑定成功

    public final static String STATUS_PHONE_HAS_BOUND = "28";//已经绑定


    private ExpressCaptchaData data;

    private String retcode;

    public ExpressCaptchaData getData() {
        return data;
    }

    public String getRetcode() {
        return retcode;
    }

    /**
     * Calls equals on the constant, so a null retcode gives false rather than throwing, and "28"
     * also gives false.
     */
    public boolean isSucceed() {
        return STATUS_SUCCESS.equals(retcode);
    }

    public void setData(ExpressCaptchaData data) {
        this.data = data;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }
}
