package com.vivo.push.model;

/**
 * A pass-through (transmission) push message: text handed to the app as it is, not shown.
 */
public class UnvarnishedMessage {
    private String message;

    public UnvarnishedMessage() {
    }

    public UnvarnishedMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "UnvarnishedMessage{message=" + message + "}";
    }
}
