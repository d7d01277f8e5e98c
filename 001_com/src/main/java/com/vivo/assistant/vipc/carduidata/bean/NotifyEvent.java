package com.vivo.assistant.vipc.carduidata.bean;

/**
 * One event sent to the app-config clients inside a NotifyConfig. The id is one of
 * VipcConstant.AppConfig.NotifyEvent's EVENT_ID_* values; time is when the event was made.
 */
public class NotifyEvent {
    private int eventId;
    private long time;

    public NotifyEvent(int eventId) {
        this.eventId = eventId;
        this.time = System.currentTimeMillis();
    }

    public int getEventId() {
        return this.eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
