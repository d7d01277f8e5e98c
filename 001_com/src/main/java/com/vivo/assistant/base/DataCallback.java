package com.vivo.assistant.base;

/**
 * Gets the parsed data of a request once BaseResult.getResult has it; null when it failed.
 */
public interface DataCallback<T> {

    void onGetData(T data);
}
