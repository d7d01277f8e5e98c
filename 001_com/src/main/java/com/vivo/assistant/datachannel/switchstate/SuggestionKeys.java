/*
 * String keys for the suggestion switches, grouped by kind into nested interfaces whose fields are
 * implicitly public static final. Lookups match on the string values, not on the constant names,
 * so a renamed constant keeps working while a changed value points at a different stored setting
 * or JSON entry. Several names do not spell out their values, so always go by the value.
 */
package com.vivo.assistant.datachannel.switchstate;

/**
 * The class only namespaces the interfaces below and has no members of its own.
 */
public final class SuggestionKeys {
    public interface HEADSETKeys {
        String KEY_HEAD_SET = "headset";
    }

    /**
     * Copy-suggestion switch keys. Every value ends in "_switch" except "copy_others". The
     * command, stock and website constants carry "_NUMBER" in their names, but their values do
     * not.
     */
    public interface SuggestionCopyKeys {
        String KEY_COPY_ADDRESS_SWITCH = "copy_address_switch";
        String KEY_COPY_CALENDAR_SWITCH = "copy_calendar_switch";
        String KEY_COPY_COMMAND_NUMBER_SWITCH = "copy_command_switch";
        String KEY_COPY_EXPRESS_NUMBER_SWITCH = "copy_express_number_switch";
        String KEY_COPY_FLIGHT_NUMBER_SWITCH = "copy_flight_number_switch";
        String KEY_COPY_OTHERS = "copy_others";
        String KEY_COPY_PHONE_NUMBER_SWITCH = "copy_phone_number_switch";
        String KEY_COPY_STOCK_NUMBER_SWITCH = "copy_stock_switch";
        String KEY_COPY_TRAIN_NUMBER_SWITCH = "copy_train_number_switch";
        String KEY_COPY_TRANSLATE_SWITCH = "copy_translate_switch";
        String KEY_COPY_WEBSITE_NUMBER_SWITCH = "copy_website_switch";
    }

    /**
     * Feature keys that sit outside the copy, point, service-config and service groups.
     */
    public interface SuggestionFuncationKeys {
        String EXPRESS_BINDING = "express_binding";
        String JOVI_ENABLE = "jovi_enable";
        String KEY_AI_SWITCH = "ai_switch";
    }

    /**
     * Scene (point type) suffixes. Every value starts with "_cp_", the value TYPE_COL holds alone,
     * so TYPE_COL is a prefix of all the others. getSwitchKeysForScene compares the scene by exact
     * text, so passing TYPE_COL matches only a point type stored as just "_cp_".
     */
    public interface SuggestionPointKeys {
        String TYPE_ATOMIC_ISLAND = "_cp_atomic_island";
        String TYPE_COL = "_cp_";
        String TYPE_GENERAL_NOTICE = "_cp_general_notice";
        String TYPE_HEADSET = "_cp_earphone";
        String TYPE_SMART_DESKTOP_CARD = "_cp_smart_desktop_card";
        String TYPE_VENICLE_MOUNTED = "_cp_vehicle_mounted";
        String TYPE_V_COMPONENT_SUGGESTION = "_cp_component_suggestion";
        String TYPE_WATCH = "_cp_watch";
    }

    /**
     * Keys of the service configs that getSupportedServices gathers from the supported switches.
     */
    public interface SuggestionServiceConfigKeys {
        String DINGDING_SERVICE = "dingding_service";
        String V_MSG_SERVICE = "v_msg_service";
    }

    /**
     * Service switch keys. Many end in "_select", but several do not, such as "envelope_main",
     * "parking_assistant_widget" and "more_settings".
     */
    public interface SuggestionServiceKeys {
        String CALCULATE_SERVICE_SELECT = "calculation_select";
        String KEY_ALIPAY_CHARITY_SELECT = "alipay_charity_select";
        String KEY_APPLICATION_AUTHORIZATION = "application_authorization";
        String KEY_APPLICATION_SUGGESTION_MODULE = "application_suggestion_module";
        String KEY_APP_RECOMMEND_SELECT = "app_recommend_select";
        /**
         * The value is "app_recommend_select" plus a suffix, so it is a key of its own, separate
         * from KEY_APP_RECOMMEND_SELECT.
         */
        String KEY_APP_SHOW_RECOMMEND_SELECT = "app_recommend_select_sub_switch_last_page_status";
        String KEY_ATTENDANCE_SELECT = "attendance_select";
        String KEY_BUS_SUBWAY_SELECT = "bus_subway_select";
        String KEY_CHARGE_PAL_SELECT = "charge_pal_select";
        String KEY_CONVENIENT_PAYMENT_SELECT = "convenient_payment_select";
        String KEY_COPY_DIRECT_SELECT = "copy_direct_select";
        String KEY_COURSE_SELECT = "course_select";
        String KEY_DEVICE_STATUS_SELECT = "device_status_select";
        String KEY_ENVELOPE_MAIN = "envelope_main";
        String KEY_EXPRESS_SELECT = "express_select";
        String KEY_FAST_SWITCH_SELECT = "fast_switch_select";
        String KEY_FILM_SELECT = "film_select";
        String KEY_FLIGHT_SELECT = "flight_select";
        String KEY_FLOW_SERVICE_SELECT = "flow_service_select";
        String KEY_HOSPITAL_REGISTRATION_SELECT = "hospital_registration_select";
        String KEY_HOTEL_SELECT = "hotel_select";
        String KEY_JOVI_ADVICE_CITY_SWITCH = "jovi_advice_city_switch_select";
        String KEY_NEARBY_FOOD_SELECT = "nearby_food_select";
        String KEY_PARKING_ASSISTANT_WIGET = "parking_assistant_widget";
        String KEY_PARK_SETTING_SELECT = "parking_select";
        String KEY_PERFORMANCE_SELECT = "performance_select";
        String KEY_PHONE_DATA_SYNC_TOTAL_SWITCH = "phone_data_sync_total_switch";
        String KEY_RECOMMENDED_PLAY_SELECT = "recommended_play_select";
        String KEY_SCENIC_SPOT_TICKET_SELECT = "scenic_spot_ticket_select";
        String KEY_SCHEDULE_SELECT = "schedule_select";
        String KEY_SELF_DRIVING_SELECT = "self_driving_select";
        String KEY_SMART_CHAT_SELECT = "intelligent_dialogue_select";
        String KEY_SPACE_CLEANING_SELECT = "space_cleaning_select";
        String KEY_SPORTS_HEALTH_SELECT = "sports_health_select";
        /**
         * Holds the same value as KEY_ALIPAY_CHARITY_SELECT, so both constants name one entry, and
         * a read or write through either one reaches the same stored value.
         */
        String KEY_STUDY_FREE_SELECT = "alipay_charity_select";
        String KEY_TAKE_OUT_SELECT = "take_out_select";
        /**
         * The value does not follow the constant's name; lookups use "didicar_select".
         */
        String KEY_TAKE_TAXI_SELECT = "didicar_select";
        String KEY_TRAIN_SELECT = "train_select";
        String KEY_TRAVEL_PREPARATION_SELECT = "travel_preparation_select";
        String KEY_USE_SKILL_SELECT = "use_skill_select";
        String KEY_VHOME_SWITCH_SELECT = "vhome_switch_select";
        String KEY_VIDEO_SELECT = "video_select";
        String KEY_WEATHER_ALERT_SELECT = "weather_alert_select";
        String KEY_WORK_SELECT = "work_select";
        String MORE_SETTING_ITEM = "more_settings";
        String THIRD_PARTY_SERVICE_SWITCH_PREFERENCE_KEY = "third_party_service_switch_preference_key";
        String TRANSLATION_SERVICE_SELECT = "translation_select";
    }
}
