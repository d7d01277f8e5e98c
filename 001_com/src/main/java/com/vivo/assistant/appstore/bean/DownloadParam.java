/*
 * A serializable holder for a response: a return code, several message strings, and a Data object.
 * Data's encrypt_param holds a Param with six string fields. The outer object, Data and Param all
 * implement Serializable, because Java serialization needs every non-transient object in the graph
 * to do so. Apart from toString, the class only stores values through getters and setters.
 */
package com.vivo.assistant.appstore.bean;

import java.io.Serializable;

public class DownloadParam implements Serializable {

    /**
     * Being static nested, Data has no hidden reference to an outer DownloadParam, so it
     * serializes on its own.
     */
    public static final class Data implements Serializable {
        /**
         * This field is public, so it can be read or replaced directly as well as through its
         * accessors.
         */
        public Param encrypt_param;

        public Param getEncrypt_param() {
            return encrypt_param;
        }

        public void setEncrypt_param(Param encrypt_param) {
            this.encrypt_param = encrypt_param;
        }
    }

    /**
     * All six fields are strings and stay null until their setter runs.
     */
    public static final class Param implements Serializable {
        private String id;
        private String nonce_str;
        private String sign;
        private String third_appid;
        private String time_end;
        private String time_start;

        public String getId() {
            return id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getSign() {
            return sign;
        }

        public String getThird_appid() {
            return third_appid;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setThird_appid(String third_appid) {
            this.third_appid = third_appid;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }
    }

    private Data data;
    private String message;
    private String redirect;
    /**
     * Because this is a primitive, a retcode that was never set reads as 0 rather than null.
     */
    private int retcode;
    private String toast;
    private String upgrade;

    public Data getData() {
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

    public void setData(Data data) {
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

    @Override
    public String toString() {
        // Data does not override toString, so data prints as its class name and hash, and Param's
        // fields never appear. A null string prints as null inside the quotes.
        return "DownloadParam{retcode=" + this.retcode + ", message='" + this.message + '\'' + ", redirect='" + this.redirect + '\'' + ", toast='" + this.toast + '\'' + ", upgrade='" + this.upgrade + '\'' + ", data=" + this.data + '}';
    }
}
