package com.vivo.railwaysdk.business.data;

import androidx.annotation.Keep;

/**
 * The 12306 open platform's answer to an unbind: succ_flag "1" on success, else the error
 * message. The field names are the JSON keys.
 */
@Keep
public class Railway12306UnBindBean {
    private String succ_flag;
    private String error_msg;

    public String getSucc_flag() {
        return succ_flag;
    }

    public String getError_msg() {
        return error_msg;
    }

    @Override
    public String toString() {
        return "Railway12306UnBindBean{succ_flag=" + succ_flag + ", error_msg=" + error_msg + "}";
    }
}
