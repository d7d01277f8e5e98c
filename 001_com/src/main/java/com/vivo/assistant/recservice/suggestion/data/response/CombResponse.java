/*
 * Holds a reply: a result code, a message, a timing string, a payload of type T, an extra Bundle,
 * and method, pkg and requestId fields named like CombRequest's, so a reply can carry the same
 * identifiers. Only plain getters and setters, with no checks.
 */
package com.vivo.assistant.recservice.suggestion.data.response;

import android.os.Bundle;

import androidx.annotation.Keep;

@Keep
public class CombResponse<T> {
    /**
     * Defaults to 0 when never set; no code values are defined here.
     */
    private int code;
    private String costTime;
    /**
     * The caller picks T; this stays null until setData is called.
     */
    private T data;
    private Bundle extra;
    private String method;
    private String msg;
    private String pkg;
    private String requestId;

    public int getCode() {
        return this.code;
    }

    public String getCostTime() {
        return this.costTime;
    }

    public T getData() {
        return this.data;
    }

    public Bundle getExtra() {
        return this.extra;
    }

    public String getMethod() {
        return this.method;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getPkg() {
        return this.pkg;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtra(Bundle bundle) {
        this.extra = bundle;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
