/*
 * Carries one public phoneNum string, stored by the constructor without checks.
 */
package com.vivo.assistant.services.scene.express.rx.event;

public class UnboundPhoneEvent {
    public String phoneNum;

    public UnboundPhoneEvent(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
