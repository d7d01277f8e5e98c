/*
 * Wraps one public boolean isOpen; the constructor argument always overwrites its true
 * initializer.
 */
package com.vivo.assistant.services.scene.express.rx.event;

public class NotificationSwitchEvent {
    public boolean isOpen = true;


    public NotificationSwitchEvent(boolean open) {
        isOpen = open;
    }
}
