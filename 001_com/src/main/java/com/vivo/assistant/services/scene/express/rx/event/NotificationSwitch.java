/*
 * Wraps one public boolean isOpen, set by the constructor and freely reassignable afterwards.
 */
package com.vivo.assistant.services.scene.express.rx.event;

public class NotificationSwitch {
    public boolean isOpen;


    public NotificationSwitch(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
