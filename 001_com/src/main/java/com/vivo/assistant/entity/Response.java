/*
 * Generic wrapper for a server reply that carries data and a result code, which may arrive as
 * either retcode or code.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;

public class Response<T> implements Serializable {
    private int code = -100;
    private T data;
    private int retcode = -100;

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Prefers retcode. It falls back to code while retcode is still -100: only code=0 set gives 0,
     * and neither set gives -100.
     */
    public int getRetcode() {
        return this.retcode == -100 ? this.code : this.retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
