package com.vivo.assistant.datachannel.eventbusdata;

/**
 * A plain event-bus message carrying a code; code 1 tells the express screens that binding
 * succeeded and they should refresh.
 */
public class MessageEvent {
    private int code;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "MessageEvent{code=" + this.code + '}';
    }
}
