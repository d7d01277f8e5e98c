package com.vivo.assistant.services.scene.sport.sportrecords;

import java.io.Serializable;
import java.util.List;

/**
 * The server's page of sport records (return code "0" ok), also kept as the offline copy.
 */
public class SportRecordsList implements Serializable {
    private String retcode;
    private List<SportRecordsBean> data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public List<SportRecordsBean> getData() {
        return data;
    }

    public void setData(List<SportRecordsBean> data) {
        this.data = data;
    }
}
