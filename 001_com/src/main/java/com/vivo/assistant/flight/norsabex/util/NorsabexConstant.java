/*
 * Constants shared by the flight card code: package names, the SDK slot names, integer event
 * codes, widget and switch keys, and the bean key for the card id.
 */
package com.vivo.assistant.flight.norsabex.util;

public interface NorsabexConstant {

    String PACKAGE_Norsabex = "xxx";

    String BUSINESS_PACKAGE_NAME = "com.vivo.asssistant.norsabex";

    /**
     * Slot names passed to findCardView. NorsabexVewHolder chooses between them by subCardType.
     */
    String ASSISTANT_MAIN = "assistant_main";

    String ASSISTANT_SEC = "assistant_sec";

    String ASSISTANT_LOCK_CARD = "assistant_lock_card";
    String ASSISTANT_FLIP_CARD = "assistant_flip_card";

    /**
     * Event codes run from 1 to 8 and from 10 to 14. Each is distinct, and 9 is not assigned.
     */
    int ENTER_MIRAFEN = 1;
    int ENTER_MAINPAGE = 2;
    int JOVI_INIT = 3;
    int JOVI_PERMISSION_CHANGE = 4;
    int JOVI_TOTAL_SWITCH_CHANGE = 5;
    int JOVI_FLIGHT_SWITCH_CHANGE = 6;
    int CORENT_TOTAL_SWITCH_CHANGE = 7;
    int CORENT_FLIGHT_SWITCH_CHANGE = 8;

    int NORSABEX_STATE_CHANGE = 10;
    int NORSABEX_EVENT_START = 11;
    int NORSABEX_EVENT_STOP = 12;
    int NORSABEX_DATA_CHANGE = 13;
    int NORSABEX_PULL_DATA = 14;

    String WIDGET_SUGGEST_42_CARD = "widget_suggest_42_card";
    String WIDGET_SUGGEST_22_CARD = "widget_suggest_22_card";

    String SWITCH_ASSISTANT_FLIGHT = "switch_assistant_flight";
    String SWITCH_OBRIVIK_FLIGHT = "switch_obrivik_flight";

    /**
     * Key under which an ICardBean stores the card id that NorsabexVewHolder.getUiView passes to
     * findCardView.
     */
    String NORSABEX_CARD_ID = "norsabex_card_id";
}
