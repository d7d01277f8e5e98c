package com.vivo.assistant.controller.notification.model;

/**
 * Extra data of the local weather alert card: the alert text and its publish time
 * (milliseconds), kept so a removed alert is not shown again.
 */
public class WeatherCardNotification {
    public String content;
    public long publishTime;

    @Override
    public String toString() {
        return "WeatherCardNotification{content='" + content + "', publishTime=" + publishTime + "}";
    }
}
