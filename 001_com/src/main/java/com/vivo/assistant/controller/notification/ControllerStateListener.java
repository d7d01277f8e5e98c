package com.vivo.assistant.controller.notification;

/**
 * Told when the card controller is switched on or off, so a service that depends on it can start
 * or stop its own work.
 */
public interface ControllerStateListener {

    /**
     * @param open true when the controller has been enabled, false when it has been disabled
     */
    void onControllerStateChanged(boolean open);
}
