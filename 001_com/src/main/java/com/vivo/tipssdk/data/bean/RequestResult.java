/*
 * Wraps either a value or an error, with a success flag set by whichever constructor ran; the
 * fields are public and can also be written directly.
 */
package com.vivo.tipssdk.data.bean;

public final class RequestResult <T> {
    public T data;
    public Throwable error;
    public boolean success;

    /**
     * Inside success the argument has static type T, so this constructor runs and sets success to
     * true even when T is a Throwable type.
     */
    public RequestResult(T e) {
        data = e;
        success = true;
    }

    public RequestResult(Throwable t) {
        error = t;
        success = false;
    }

    public static <T> RequestResult<T> success(T e) {
        RequestResult<T> result = new RequestResult<>(e);
        return result;
    }

    public static <T> RequestResult<T> failure(Throwable t) {
        RequestResult<T> result = new RequestResult<>(t);
        return result;
    }

    public Throwable getError() {
        return error;
    }

    public T getData() {
        return data;
    }


    public boolean isSuccess() {
        return success;
    }
}
