/*
 * Callback pair for an asynchronous outcome: a failure with no detail, or one typed success value.
 */
package com.vivo.assistant.services.net;

public interface Result<T> {

    void onFailure();

    void onSuccess(T t);

}
