/*
 * Mutable request holder with an action code, a data string, a tag and a time, each with a getter
 * and a chained setter; toString prints all four for logging.
 */
package com.vivo.assistant.vipc.common;

public class RequestData {
    private int action;
    private String data;
    private String tag;
    /**
     * Unlike in ResponseData, time is not set automatically and stays 0 until setTime is called.
     */
    private long time;

    public int getAction() {
        return this.action;
    }

    public RequestData setAction(int action) {
        this.action = action;
        return this;
    }

    public String getData() {
        return this.data;
    }

    public RequestData setData(String data) {
        this.data = data;
        return this;
    }

    public String getTag() {
        return this.tag;
    }

    public RequestData setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public long getTime() {
        return this.time;
    }

    public RequestData setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        return "RequestData{action=" + this.action + ", data='" + this.data + '\'' + ", tag='" + this.tag + '\'' + ", time=" + this.time + '}';
    }
}
