/*
 * Wraps a SwitchAndBindInfoData together with an int retcode.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;

public class SyncBindInfoReturnData implements Serializable {
    private SwitchAndBindInfoData data;
    private int retcode;

    public SwitchAndBindInfoData getData() {
        return data;
    }

    public int getRetcode() {
        return retcode;
    }

    public void setData(SwitchAndBindInfoData data) {
        this.data = data;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    /**
     * retcode defaults to 0, which equals STATUS_SUCCESS, so a reply that never set it reads as
     * success.
     */
    public static final int STATUS_SUCCESS = 0;
}
