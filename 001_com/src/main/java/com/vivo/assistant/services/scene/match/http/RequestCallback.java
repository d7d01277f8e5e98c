/*
 * Receives a request's outcome: either a failure message or a typed result.
 */
package com.vivo.assistant.services.scene.match.http;

public interface RequestCallback<T> {
    void onFailure(String str);

    void onSuccess(T t);
}
