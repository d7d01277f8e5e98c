/*
 * Wraps a reply as an int retcode, which defaults to 0, and a PollingData that getData returns as
 * null until setData runs.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;

public class PollingReturnData implements Serializable {


    private PollingData data;
    private int retcode;

    public PollingData getData() {
        return data;
    }

    public int getRetcode() {
        return retcode;
    }

    public void setData(PollingData data) {
        this.data = data;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }
}
