/*
 * Response bean for the subscribe and cancel requests, holding a string retcode and an optional
 * data payload. The constants name the retcode values. isSucceed and isBounded compare retcode
 * with "0" and "11". Because equals is called on the constant, a null retcode makes both return
 * false instead of throwing.
 */
package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

public class ExpressSubscribe implements Serializable {
    private String retcode;   //返回码
    private ExpressSubscribeData data;  //返回数据

    public static final String CODE_SUCCESS = "0";
    public static final String CODE_HAS_RISK = "1";
    public static final String CODE_NEED_PLAY_VERIFICATION_CODE = "2";  //需输入验证码
    public static final String CODE_ALREADY_UNBOUND = "9";
    public static final String CODE_ALREADY_BOUNDED = "11";
    public static final String MAX_TIMES = "12";
    public static final String CODE_PARAMS_CHECK_FAILED = "20000";
    public static final String CODE_ERROR = "10000";

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public ExpressSubscribeData getData() {
        return data;
    }

    public void setData(ExpressSubscribeData data) {
        this.data = data;
    }

    public boolean isSucceed(){
        if(CODE_SUCCESS.equals(retcode)){
            return true;
        }

        return false;
    }

    public boolean isBounded(){
        if(CODE_ALREADY_BOUNDED.equals(retcode)){
            return true;
        }
        return false;
    }
}
