/*
 * Constants naming the JSON keys for watch data: per-category switch states, card show and hide
 * times in seconds and in milliseconds, schedule arrays, extra data and jump parameters, plus two
 * numeric limits.
 */
package com.vivo.assistant.recservice.multiterminal.data;

public class WatchJsonKeys {
    public static final String CALENDAR_SWITCH_STATUS = "calendar_switch_status";
    public static final String CMD_TYPE = "cmd_type";
    /**
     * The constant name and its key differ: CODE stands for the key retcode.
     */
    public static final String CODE = "retcode";
    public static final String DATA = "data";
    public static final String EXTRA_DATA = "extradata";
    public static final String FILM_SWITCH_STATUS = "film_switch_status";
    public static final String FLIGHT_SWITCH_STATUS = "flight_switch_status";
    /**
     * Hide and show times each have a seconds key and a milliseconds key, so a 5 s value is 5000
     * in the milliseconds form.
     */
    public static final String HIDE_TIME_MS = "hide_time_ms";
    public static final String HIDE_TIME_S = "hide_time_s";
    public static final String HOTEL_SWITCH_STATUS = "hotel_switch_status";
    public static final String JOVI = "jovi";
    public static final String JOVI_ID = "jovi_id";
    public static final String JOVI_TYPE = "jovi_type";
    public static final String KEY_WATCH_END_TIME = "watch_endTime";
    public static final String KEY_WATCH_JSON = "watch_json";
    public static final String KEY_WATCH_START_TIME = "watch_startTime";
    /**
     * This is a count limit, not a JSON key.
     */
    public static final int MAX_CARD_COUNT = 10;
    public static final String MEETING_SWITCH_STATUS = "meeting_switch_status";
    /**
     * The factor between the seconds and milliseconds keys, since one second is 1000 ms.
     */
    public static final int ONE_THOUSAND_MILLISECOND = 1000;
    public static final String SCHEDULE_ARRAY = "schedule_array";
    public static final String SHOW_TIME_MS = "show_time_ms";
    public static final String SHOW_TIME_S = "show_time_s";
    public static final String SWITCH_STATUS = "switch_status";
    public static final String TRAIN_SWITCH_STATUS = "train_switch_status";
    public static final String VERSION = "version";
    /**
     * The constant name and its key differ: this maps to jovi_params.
     */
    public static final String WATCH_JUMP_PARAMS = "jovi_params";
}
