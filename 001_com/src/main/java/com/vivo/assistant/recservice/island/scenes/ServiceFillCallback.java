/*
 * Lets fill report that a scene's content is ready or has failed.
 */
package com.vivo.assistant.recservice.island.scenes;

public interface ServiceFillCallback {
    void callbackFailure(String errorMessage);
    void callbackSuccess();
}
