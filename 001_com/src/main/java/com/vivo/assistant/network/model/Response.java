/*
 * Generic serializable envelope that pairs a payload of type T with two status codes and a long
 * date.
 */
package com.vivo.assistant.network.model;

import java.io.Serializable;

public class Response<T> implements Serializable {
    private int code = -100;
    private long date = 0;
    private T data;
    private int retcode = -100;

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * -100 marks retcode as unset, so the code field is returned instead. For example, with only
     * code set to 0, this returns 0.
     */
    public int getRetcode() {
        if (this.retcode == -100) {
            return this.code;
        }
        return this.retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return this.date;
    }
}
