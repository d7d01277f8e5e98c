/*
 * Holds five strings, type, level, content, notifyTitle and publishTime, stored exactly as passed
 * to the constructor. Nothing is parsed or validated, so publishTime stays text.
 */
package com.vivo.assistant.services.scene.weather.model;

public class WeatherAlertInfo {
    public String content = null;
    public String level = null;
    public String notifyTitle = null;
    public String publishTime = null;
    public String type = null;

    public WeatherAlertInfo(String type, String level, String content, String notifyTitle, String publishTime) {
        this.type = type;
        this.level = level;
        this.content = content;
        this.notifyTitle = notifyTitle;
        this.publishTime = publishTime;
    }
}
