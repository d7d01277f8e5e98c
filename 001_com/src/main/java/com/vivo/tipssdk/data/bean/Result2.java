package com.vivo.tipssdk.data.bean;

public final class Result2 <T> {
    public T data;
    public Throwable error;
    public boolean success;

    public Result2(T e) {
        data = e;
        success = true;
    }

    public Result2(Throwable t) {
        error = t;
        success = false;
    }

    public static <T> Result2<T> success(T e) {
        Result2<T> result = new Result2<>(e);
        return result;
    }

    public static <T> Result2<T> failure(Throwable t) {
        Result2<T> result = new Result2<>(t);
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
