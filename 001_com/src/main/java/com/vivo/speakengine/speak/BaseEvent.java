package com.vivo.speakengine.speak;

/**
 * Root of the speak events: HandleEvent for commands, CallbackEvent for engine answers. The name
 * is the simple class name, which tells events apart.
 */
public class BaseEvent {
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
