package com.vivo.tipssdk.callback;

/**
 * Receives the result of an asynchronous tips request.
 */
public interface CallBack<T> {
    void onResponse(T result);
}
