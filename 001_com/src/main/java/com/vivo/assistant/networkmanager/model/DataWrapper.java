/*
 * Adds a typed data payload to BaseWrapper's return code.
 */
package com.vivo.assistant.networkmanager.model;

public class DataWrapper<T> extends BaseWrapper {

    private T data;

    public DataWrapper() {
    }

    public T getData() {
        return data;
    }
}
