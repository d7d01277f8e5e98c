/*
 * Response holder built from a status code and a message; action, tag and data are added through
 * chained setters and can only be read back afterwards.
 */
package com.vivo.assistant.vipc.common;

public class ResponseData {
    private int action;
    private int code;
    private String data;
    private String msg;
    /**
     * Stamped with the current time in milliseconds when the object is created; there is no setter
     * for it.
     */
    private long time = System.currentTimeMillis();
    private String tag;

    public ResponseData(int code, String msg) {
        this.code = code;
        this.msg = msg;
        // -1 marks a response not tied to any action until setAction is called, as in the
        // format-error reply, which never sets it.
        this.action = -1;
    }

    public ResponseData setAction(int action) {
        this.action = action;
        return this;
    }

    public ResponseData setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ResponseData setData(String data) {
        this.data = data;
        return this;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getAction() {
        return this.action;
    }

    public String getTag() {
        return this.tag;
    }

    public String getData() {
        return this.data;
    }

    public long getTime() {
        return this.time;
    }

    @Override
    public String toString() {
        return "ResponseData{code=" + this.code + ", msg='" + this.msg + '\'' + ", action=" + this.action + ", tag='" + this.tag + '\'' + ", data='" + this.data + '\'' + ", time=" + this.time + '}';
    }
}
