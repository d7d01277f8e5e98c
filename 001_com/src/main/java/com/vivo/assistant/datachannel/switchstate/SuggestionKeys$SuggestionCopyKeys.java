package com.vivo.assistant.datachannel.switchstate;

public interface SuggestionKeys$SuggestionCopyKeys {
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
