/*
 * Holds phoneNum and subscribe as public strings, assigned by the constructor exactly as given,
 * with no checks.
 */
package com.vivo.assistant.services.scene.express.rx.event;

public class PhoneBindEvent {
    public String phoneNum;
    public String subscribe;

    public PhoneBindEvent(String phoneNum, String subscribe) {
        this.phoneNum = phoneNum;
        this.subscribe = subscribe;
    }
}
