package com.vivo.assistant.train.railway.util;

public interface RailwayConstant {
    /** Entering MiraFen */
    int ENTER_MIRAFEN = 1;
    /** Entering the main page */
    int ENTER_MAINPAGE = 2;
    /** Jovi initialization */
    int JOVI_INIT = 3;
    /** Permission change notification */
    int JOVI_PERMISSION_CHANGE = 4;
    /** Master switch state change notification */
    int JOVI_TOTAL_SWITCH_CHANGE = 5;
    /** Train switch state change notification */
    int JOVI_TRAIN_SWITCH_CHANGE = 6;
    /**
     * Codes 7 and 8 follow the Jovi switch codes 5 and 6. Value 9 is unused, so the railway codes
     * start at 10.
     */
    int CORENT_TOTAL_SWITCH_CHANGE = 7;
    int CORENT_TRAIN_SWITCH_CHANGE = 8;
    /** Railway trip state change */
    int RAILWAY_STATE_CHANGE = 10;
    /** Railway event start */
    int RAILWAY_EVENT_START = 11;
    /** Railway event stop */
    int RAILWAY_EVENT_STOP = 12;
    /** Railway data change notification */
    int RAILWAY_DATA_CHANGE = 13;
    /** Pull railway ticket data */
    int RAILWAY_PULL_DATA = 14;

    /**
     * This value also equals ENTER_MIRAFEN. Compare it only against guide deletion values, not
     * event codes.
     */
    int RAILWAY_GUIDE_DEL = 1;

    String WIDGET_SUGGEST_22_CARD = "widget_suggest_22_card";
    String WIDGET_SUGGEST_42_CARD ="widget_suggest_42_card";
    String RAILWAY_CARD_ID = "railway_card_id";

    /** Railway detail page */
    String RAILWAY_DETAIL_PAGE = "com.telsalia.ilife.plugin.trip.tripdetail.TrainDetailPage";
    /** Package name of the railway business */
    String BUSINESS_PACKAGE_NAME = "com.vivo.asssistant.train.railway";
    /** Assistant broadcast event - train switch status */
    String EVENT_ASSISTANT_TRAIN_SWITCH = "event_train_switch";
    String SWITCH_ASSISTANT_TRAIN = "switch_assistant_train";
    /** Core broadcast event - ObriVik switch status */
    String EVENT_CORE_TRAIN_SWITCH = "event_core_train_switch";
    String SWITCH_OBRIVIK_TRAIN = "switch_obrivik_train";
    /** Preference key of the railway guide */
    String GUOTIE_GUIDE_KEY = "guotie_guide_key";

    /**
     * The click flag 1000 is above every event code in this interface, so the two sets never
     * overlap.
     */
    interface Click {
        int ONCLICK_FLAG_RAILWAY_CARD = 1000;
        String RAILWAY_TRAVELID = "travelId";
    }
}
