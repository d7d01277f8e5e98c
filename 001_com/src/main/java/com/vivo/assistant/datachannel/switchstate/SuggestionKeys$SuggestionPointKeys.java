package com.vivo.assistant.datachannel.switchstate;

public interface SuggestionKeys$SuggestionPointKeys {
    String TYPE_ATOMIC_ISLAND = "_cp_atomic_island";
    String TYPE_COL = "_cp_";
    String TYPE_GENERAL_NOTICE = "_cp_general_notice";
    String TYPE_HEADSET = "_cp_earphone";
    String TYPE_SMART_DESKTOP_CARD = "_cp_smart_desktop_card";
    String TYPE_VENICLE_MOUNTED = "_cp_vehicle_mounted";
    String TYPE_V_COMPONENT_SUGGESTION = "_cp_component_suggestion";
    String TYPE_WATCH = "_cp_watch";
}
