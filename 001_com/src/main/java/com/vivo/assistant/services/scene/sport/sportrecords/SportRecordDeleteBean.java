package com.vivo.assistant.services.scene.sport.sportrecords;

/**
 * The server's answer to deleting a sport record: return code ("0" ok) and its data text.
 */
public class SportRecordDeleteBean {
    private String retcode;
    private String data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
