/*
 * Serializable holder of the status, retcode and message Strings plus a nested BindInfoData that
 * carries one boolean. @Keep tells the Android code shrinker not to remove or rename these classes
 * and their members.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FlightBindInfo implements Serializable {
    private BindInfoData data;
    private String message;
    private String retcode;
    private String status;

    /**
     * isBind defaults to false, so a data object whose flag was never set reads as not bound.
     */
    @Keep
    public static class BindInfoData {
        private boolean isBind;

        public boolean isBind() {
            return this.isBind;
        }

        /**
         * The setter is named setBind rather than setIsBind, and it writes the isBind field.
         */
        public void setBind(boolean isBind) {
            this.isBind = isBind;
        }

        @Override
        public String toString() {
            return "BindInfoData{isBind=" + this.isBind + '}';
        }
    }

    public BindInfoData getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getRetcode() {
        return this.retcode;
    }

    public String getStatus() {
        return this.status;
    }

    public void setData(BindInfoData bindInfoData) {
        this.data = bindInfoData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // data is printed unquoted through BindInfoData.toString, for example
        // data=BindInfoData{isBind=false}, and a null data prints data=null.
        return "FlightBindInfo{status='" + this.status + '\'' + ", retcode='" + this.retcode + '\'' + ", message='" + this.message + '\'' + ", data=" + this.data + '}';
    }
}
