/*
 * Payload holding a sub code and sub key, plus the string status codes callers compare responses
 * against; only subCode and subKey have accessors, while toString prints all three fields.
 */
package com.vivo.assistant.express.bean;

import java.io.Serializable;

public class ExpressCaptchaData implements Serializable {

    //短信验证码check
    public final static String STATUS_SUCCESS = "0"; //绑定成功
    public final static String STATUS_MSM_CODE_CHECK_FAILED = "3";//验证码未验证成功 需要重新获取
    public final static String STATUS_MSM_CODE_EXPIRED = "4";//短信验证码过期 需要重新获取
    public final static String STATUS_MSM_CODE_FAILED_TOO_MANY_TIMES = "5";//短信验证失败次数过多，验证码作废需要重新获取

    //虚拟号绑定
    public final static String STATUS_BIND_FAILED = "23";//绑定失败
    /**
     * Codes are strings, so they must be compared with equals: "20000" never matches an int 20000
     * or a padded form such as " 20000".
     */
    public final static String STATUS_PARAMS_CHECK_FAILED = "20000";//参数校验不过
    public final static String STATUS_LOGIN_EXPIRED = "20002";//登录过期
    public final static String STATUS_SERVER_ERROR = "10000";//服务端异常
    /**
     * Shares the value "31" with ExpressSubscribe.CODE_ERROR_SUBPHONE_FORMAT, so both responses
     * report that case with the same code.
     */
    public final static String STATUS_SUBPHONE_FORMAT_ERROR = "31";//不能使用线上号，解码报文不正确


    private String subCode;
    private String subKey;
    private String retcode;

    @Override
    public String toString() {
        return "ExpressCaptchaData{" +
                "retcode='" + retcode + '\'' +
                ", subCode='" + subCode + '\'' +
                ", subKey='" + subKey + '\'' +
                '}';
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubKey() {
        return subKey;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setSubKey(String subKey) {
        this.subKey = subKey;
    }
}
