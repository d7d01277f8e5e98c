/*
 * Plain serializable holder for a result code, a few text fields and a nested Data object whose
 * encrypt_param carries a Param made only of String fields. Values go in through setters and come
 * out through getters. The only logic is toString, which prints the top-level fields and then
 * data. Data and Param are also Serializable, so Java serialization of a DownloadParam writes the
 * whole nested tree.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import java.io.Serializable;

public class DownloadParam implements Serializable {
    private Data data;
    private String message;
    private String redirect;
    /**
     * Primitive int, so an instance whose setRetcode was never called reports 0 rather than null.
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
        // Strings are printed inside quotes, so a null message shows as message='null'. data is
        // appended through its own toString, which Data does not override, so the Object form of
        // class name and hash code appears instead of the nested values.
        return "DownloadParam{" + "retcode=" + this.retcode + ", message='" + this.message + '\'' + ", redirect='" + this.redirect + '\'' + ", toast='" + this.toast + '\'' + ", upgrade='" + this.upgrade + '\'' + ", data=" + this.data + '}';
    }

    public static final class Data implements Serializable {
        /**
         * This field is public as well as reachable through the accessors below, so it can be
         * written without calling setEncrypt_param.
         */
        public Param encrypt_param;

        public Param getEncrypt_param() {
            return this.encrypt_param;
        }

        public void setEncrypt_param(Param param) {
            this.encrypt_param = param;
        }
    }

    public static final class Param implements Serializable {
        /**
         * Every Param field is a String with no format check, and each setter stores its argument
         * as given, null included.
         */
        private String id;
        private String nonce_str;
        private String sign;
        private String third_appid;
        private String time_end;
        private String time_start;

        public String getId() {
            return this.id;
        }

        public String getNonce_str() {
            return this.nonce_str;
        }

        public String getSign() {
            return this.sign;
        }

        public String getThird_appid() {
            return this.third_appid;
        }

        public String getTime_end() {
            return this.time_end;
        }

        public String getTime_start() {
            return this.time_start;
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
}
