/*
 * String keys for the app's settings entries, held as compile-time constants, with the nested
 * MainSettingKey interface keeping two keys for the main settings screen apart from the rest.
 * Several names share one string value, so they address the same entry, and changing one value
 * alone would split them.
 */
package com.vivo.assistant.component.utils.setting;

public interface SettingNames {
    public static final String CHARGE_PAL_KEY = "charge_pal_select";
    /**
     * Holds the same string as SETTING_WORK_SELECT_ITEM, so both names refer to one entry.
     */
    public static final String COMMUTE_KEY = "work_select";

    /**
     * A nested interface is implicitly static, and its fields implicitly public static final, so
     * callers reach these keys as SettingNames.MainSettingKey.NAME.
     */
    interface MainSettingKey {
        public static final String SETTING_MAIN_IMAGE_ITEM = "main_setting_top_img";
        public static final String SETTING_MAIN_SPINNER_ITEM = "main_setting_spinner";
    }

    /**
     * EXPRESS_KEY, FILM_KEY, HOTEL_KEY, MEETING_KEY and SCHEDULE_KEY each equal the matching
     * SETTING_*_SELECT_ITEM value below.
     */
    public static final String EXPRESS_KEY = "express_select";
    public static final String FILM_KEY = "film_select";
    public static final String FLIGHT_KEY = "flight_select";
    public static final String HOTEL_KEY = "hotel_select";
    public static final String JOVI_SUGGEST_EXPRESS_KEY = "jovi_suggest_express_select";
    public static final String MEETING_KEY = "meeting_select";
    public static final String MONEY_KEY = "envelope_select";
    /**
     * The two city keys hold different strings, so they name separate entries.
     */
    public static final String OS4_CITY_KEY = "city_select";
    public static final String OS5_CITY_KEY = "jovi_advice_city_switch_select";
    public static final String PARKING_KEY = "parking_select";
    public static final String SCHEDULE_KEY = "schedule_select";
    public static final String SETTING_AI_SWITCH_ITEM = "ai_switch";
    public static final String SETTING_AUTO_SELECT_ITEM = "auto_select";
    public static final String SETTING_ENVELOPE_MAIN_SELECT_ITEM = "envelope_main";
    /**
     * Differs from SETTING_EXPRESS_SELECT_ITEM and JOVI_SUGGEST_EXPRESS_KEY, so these are three
     * distinct entries.
     */
    public static final String SETTING_EXPRESS_ITEM = "express_service";
    public static final String SETTING_EXPRESS_SELECT_ITEM = "express_select";
    public static final String SETTING_FILM_SELECT_ITEM = "film_select";
    public static final String SETTING_HOTEL_SELECT_ITEM = "hotel_select";
    public static final String SETTING_MAIN_NOTIFICATION_SWITCH_ITEM = "main_switch";
    public static final String SETTING_MEETING_SELECT_ITEM = "meeting_select";
    public static final String SETTING_MORE_SETTINGS_ITEM = "more_settings";
    public static final String SETTING_RACE_SELECT_ITEM = "race_select";
    public static final String SETTING_SCHEDULE_SELECT_ITEM = "schedule_select";
    public static final String SETTING_TRAVEL_LOCK_SCREEN = "travel_lockscreen_select";
    public static final String SETTING_VIDEO_SELECT_ITEM = "video_select";
    public static final String SETTING_WORK_SELECT_ITEM = "work_select";
    public static final String SPORT_CARD_KEY = "sport_card_switch";
    public static final String SPORT_KEY = "sport_select";
    public static final String TONG_CHENG_KEY = "tong_cheng_trip_select";
    public static final String TRAIN_KEY = "train_select";
    public static final String TRAVEL_KEY = "outdoor_select";
}
