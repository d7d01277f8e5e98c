package com.vivo.railwaysdk.business.data;

import androidx.annotation.Keep;

/**
 * The 12306 open platform's answer to a verify-code request: succ_flag "1" with the code in data
 * on success, else the error message. The field names are the JSON keys.
 */
@Keep
public class Railway12306VerifyCodeBean {
    private String succ_flag;
    private String error_msg;
    private Data data;

    public String getSucc_flag() {
        return succ_flag;
    }

    public String getError_msg() {
        return error_msg;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Railway12306VerifyCodeBean{succ_flag=" + succ_flag + ", error_msg=" + error_msg + "}";
    }

    @Keep
    public static class Data {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
