/*
 * Response to a subscribe request: a string return code and an ExpressSubscribeData payload, with
 * isSucceed and isBounded checking the code against the constants.
 */
package com.vivo.assistant.express.bean;

import java.io.Serializable;

public class ExpressSubscribe implements Serializable {
    public final static String CODE_SUCCESS = "0";//下发手机验证码成功
    public final static String CODE_HAS_RISK = "1";//手机号有安全风险，可能是接口读错null
    public final static String CODE_NEED_PLAY_VERIFICATION_CODE = "2";//已经绑定过手机号，需要输入短信验证码
    public final static String CODE_BIND_AGAIN = "-2";//已有风险绑定
    public final static String CODE_ALREADY_UNBOUND = "9";//手机号已经解绑
    public final static String CODE_ALREADY_BOUNDED = "11";//手机号已经绑定过(隐藏号room挂掉，造成未解绑之前的单)
    public final static String CODE_MAX_TIMES = "12";//每天发送验证码已达上限
    public final static String CODE_ERROR_SUBPHONE_FORMAT = "31";//不能使用线上号，解码报文不正确

    private ExpressSubscribeData data;
    private String retcode;

    public ExpressSubscribeData getData() {
        return data;
    }

    public String getRetcode() {
        return retcode;
    }

    /**
     * Matches only "11"; "2" and "-2" also involve an existing binding but return false here, and
     * a null retcode returns false because equals is called on the constant.
     */
    public boolean isBounded() {
        return CODE_ALREADY_BOUNDED.equals(retcode);
    }

    public boolean isSucceed() {
        return CODE_SUCCESS.equals(retcode);
    }

    public void setData(ExpressSubscribeData data) {
        this.data = data;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }
}
