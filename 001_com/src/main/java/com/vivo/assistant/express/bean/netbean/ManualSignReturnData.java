/*
 * Holds a reply's boolean data flag and integer retcode.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;

public class ManualSignReturnData implements Serializable {
    private boolean data;
    private int retcode;

    public boolean getData() {
        return data;
    }

    public int getRetcode() {
        return retcode;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    /**
     * retcode defaults to 0, which equals STATUS_SUCCESS, so an object whose retcode was never set
     * reads as success.
     */
    public static final int STATUS_SUCCESS = 0;
}
