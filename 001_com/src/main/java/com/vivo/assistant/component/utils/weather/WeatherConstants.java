package com.vivo.assistant.component.utils.weather;

/**
 * Weather constants declare
 */
public interface WeatherConstants {
    /** 通知消息 */
    static final int DEST_NOTIFY = 1;
    /** 温差提醒 */
    static final int DEST_TEMP_DIFF = 2;
}
