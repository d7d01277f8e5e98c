package com.vivo.railwaysdk.network.response;

import androidx.annotation.Keep;

/**
 * Body of a railway server answer: a result code (0 is success), a message and the data of
 * type T.
 */
@Keep
public class TrainDataWrapper<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
