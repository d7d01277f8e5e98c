/*
 * Holds mailNo, cpCode and subscribe as public strings set by the constructor without checks, so
 * null values pass straight through.
 */
package com.vivo.assistant.services.scene.express.rx.event;

public class MailBindEvent {
    public String mailNo;
    public String cpCode;
    public String subscribe;

    public MailBindEvent(String mailNo, String cpCode, String subscribe) {
        this.mailNo = mailNo;
        this.cpCode = cpCode;
        this.subscribe = subscribe;
    }
}
