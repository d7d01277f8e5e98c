/*
 * Holds a server reply to a verification-code request: a return code string, an ExpressCaptchaData
 * payload, constants for the known codes, and isSucceed to test for success.
 */
package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

public class ExpressCaptcha implements Serializable {

    /**
     * Raw return code as received; it is compared by string value against the STATUS_ constants,
     * never parsed as a number.
     */
    private String retcode;
    private ExpressCaptchaData data;

    //成功
    public static final String STATUS_SUCCESS = "0";
    //服务器错误
    public static final String STATUS_SERVER_ERROR = "10000";
    //校验码失败
    public static final String STATUS_MSM_CODE_CHECK_FAILED = "3";
    //码已过期
    public static final String STATUS_MSM_CODE_EXPIRED = "4";
    //输入次数达到上限
    public static final String STATUS_MSM_CODE_FAILED_TOO_MANY_TIMES = "5";
    //参数校验失败
    public static final String STATUS_PARAMS_CHECK_FAILED = "20000";

    /**
     * The constant-first compare means a null retcode gives false instead of throwing; only the
     * exact string "0" counts as success.
     */
    public boolean isSucceed(){
        if(STATUS_SUCCESS.equals(retcode)){
            return true;
        }else{
            return false;
        }
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public ExpressCaptchaData getData() {
        return data;
    }

    public void setData(ExpressCaptchaData data) {
        this.data = data;
    }
}
