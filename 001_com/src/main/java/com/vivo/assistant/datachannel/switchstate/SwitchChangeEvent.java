package com.vivo.assistant.datachannel.switchstate;

/**
 * Posted on the event bus when the 12306 railway authorization changes: changeName is "bind" or
 * "unbind".
 */
public class SwitchChangeEvent {
    private final String changeName;

    public SwitchChangeEvent(String changeName) {
        this.changeName = changeName;
    }

    public String getChangeName() {
        return this.changeName;
    }

    @Override
    public String toString() {
        return "SwitchChangeEvent{changeName='" + this.changeName + "'}";
    }
}
