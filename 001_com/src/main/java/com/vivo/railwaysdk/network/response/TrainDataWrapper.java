package com.vivo.railwaysdk.network.response;

import androidx.annotation.Keep;

/**
 * Body of a railway server answer: a message and the data of type T.
 */
@Keep
public class TrainDataWrapper<T> {
    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
