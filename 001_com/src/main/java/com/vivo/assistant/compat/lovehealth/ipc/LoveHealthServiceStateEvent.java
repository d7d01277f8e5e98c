/*
 * Carries a connected flag for the remote sport service over RxBus. The helper posts true on
 * connection and on today-data updates, and false when a cached binder is dropped. Each instance
 * logs its value when created.
 */
package com.vivo.assistant.compat.lovehealth.ipc;

import app.util3.Logger;

public class LoveHealthServiceStateEvent {

    public boolean connected;

    public LoveHealthServiceStateEvent(boolean connected) {
        this.connected = connected;
        Logger.i("LoveHealthServiceStateEvent", "LoveHealthServiceStateEvent()" + connected);
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        return "LoveHealthServiceStateEvent{" +
                "isConnected=" + connected +
                '}';
    }
}
