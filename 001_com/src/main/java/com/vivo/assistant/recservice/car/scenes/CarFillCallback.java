/*
 * Signals the end of one entry's fill; the manager counts down its latch once on either method.
 */
package com.vivo.assistant.recservice.car.scenes;

public interface CarFillCallback {

    void callbackSuccess();

    void callbackFailure(String errorMsg);
}
