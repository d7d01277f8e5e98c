/*
 * Serializable holder of four String fields (status, retcode, message and data), read and written
 * through plain accessors, with a toString that prints all four.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import java.io.Serializable;

public class FlightBindChangeInfo implements Serializable {
    private String data;
    private String message;
    /**
     * retcode is a String here, so any numeric comparison needs explicit parsing.
     */
    private String retcode;
    private String status;

    public String getData() {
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

    public void setData(String data) {
        this.data = data;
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
        // Every field is quoted, so a null value prints as 'null', for example status='null'.
        return "FlightBindChangeInfo{status='" + this.status + '\'' + ", retcode='" + this.retcode + '\'' + ", message='" + this.message + '\'' + ", data='" + this.data + '\'' + '}';
    }
}
