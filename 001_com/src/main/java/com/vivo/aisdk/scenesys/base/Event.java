package com.vivo.aisdk.scenesys.base;

/**
 * A scene event to register: its id, its optional JSON data, and whether its current state is to
 * be pulled up (delivered at once) right after registration.
 */
public abstract class Event {
    private final boolean pullUp;

    public Event() {
        this(false);
    }

    public Event(boolean deliveryImmediately) {
        this.pullUp = deliveryImmediately;
    }

    public abstract int getEventId();

    public abstract String getDataJson();

    public boolean isPullUp() {
        return pullUp;
    }
}
