/*
 * Mutable holder of one awareness answer. It is built whole through the three-argument constructor
 * or empty and filled through the setters, and any field may stay null or zero.
 */
package com.vivo.aisdk.awareness.api;

/**
 * Answer of the awareness service: a code (200 is success), a message and the data as JSON text.
 */
public class ResponseResult {
    private int code;
    private String msg;
    private String data;

    public ResponseResult() {
    }

    public ResponseResult(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Null fields print as "null", e.g. ResponseResult{code=503, msg=awareness service
        // unavailable, data=null}.
        return "ResponseResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
