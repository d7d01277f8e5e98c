/*
 * Serializable holder for a response with a status code, a list of tips and a query interval, read
 * and written through plain getters and setters.
 */
package com.vivo.assistant.services.net.push;

import java.io.Serializable;
import java.util.ArrayList;

public class TipsListInfo implements Serializable {
    /**
     * code and queryInterval start at -1, and data at null, until a setter or deserialization
     * fills them.
     */
    private int code = -1;
    private ArrayList<TipsInfo> data;
    private long queryInterval = -1;

    public int getCode() {
        return this.code;
    }

    public void setCode(int i) {
        this.code = i;
    }

    public long getQueryInterval() {
        return this.queryInterval;
    }

    public void setQueryInterval(long j) {
        this.queryInterval = j;
    }

    public ArrayList<TipsInfo> getData() {
        return this.data;
    }

    public void setData(ArrayList<TipsInfo> arrayList) {
        this.data = arrayList;
    }
}
