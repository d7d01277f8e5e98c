/*
 * Wraps one public boolean isOpen, taken directly from the constructor argument.
 */
package com.vivo.assistant.services.scene.express.rx.event;

public class TotalSwitch {

    public boolean isOpen;

    public TotalSwitch(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
