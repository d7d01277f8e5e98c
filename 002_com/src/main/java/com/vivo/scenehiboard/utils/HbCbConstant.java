/*
 * Shared int codes for messages, message arguments, card statuses and button presses, plus string
 * keys, used between the board and scene sides. Button values repeat across groups, for example
 * 100 appears for express, guide, train, ticket, sleep, city and others. A button code therefore
 * only names a button together with the group it belongs to. Within a group the values are mostly
 * distinct, but the two book-ticket codes both equal 100.
 */
package com.vivo.scenehiboard.utils;

public class HbCbConstant {
    //msg
    public static final int MSG_FROM_SCENE_GET_DATA = 1;
    /**
     * MSG_FROM_SCENE_ and MSG_TO_SCENE_ codes reuse 1 and 2, so only the direction tells them
     * apart. A single switch cannot hold both sets, since equal constant case labels do not
     * compile.
     */
    public static final int MSG_FROM_SCENE_UPDATE_REQUEST = 2;//本地 数据更新请求

    public static final int MSG_TO_SCENE_GET_DATA = 1;//更新数据
    public static final int MSG_TO_SCENE_BTN_CLICK = 2;//btn点击
    public static final int MSG_TO_SCENE_MOVE_OUT_MIRAFEN = 3;

    /**
     * These codes carry on at 4 after the MSG_TO_SCENE_ values 1 to 3.
     */
    public static final int MSG_MOVE_CARD_VISIBLE = 4;
    public static final int MSG_MOVE_CARD_INVISIBLE = 5;
    /**
     * Same value as MSG_TO_SCENE_MOVE_OUT_MIRAFEN. The other MSG_ codes in this block run from 4
     * to 9.
     */
    public static final int MSG_MOVE_OUT_MIRAFEN = 3;
    public static final int MSG_UPDATE_UI = 6;
    public static final int MSG_SCROLL = 7;
    public static final int MSG_UPDATE_UI_DELAY = 8;
    public static final int MSG_UPDATE_TITLE_VIEW = 9;

    /**
     * Both argument pairs use only 0 and 1; here 0 means a normal update and 1 a move in.
     */
    public static final int MSG_ARG_MOVE_IN_MIRAFEN = 1;
    public static final int MSG_ARG_NORMAL_UPDATE = 0;

    /**
     * Scroll end is 0 and scroll start is 1, the reverse of their declaration order.
     */
    public static final int MSG_ARG_SCROLL_END = 0;
    public static final int MSG_ARG_SCROLL_START = 1;

    //common
    public static final String KEY_CARD_DETAIL = "card_detail";
    /**
     * String keys in this block are plain text names; each must match on both sides exactly.
     */
    public static final String KEY_FLAG = "flag";
    public static final String KEY_JUMP_TO = "jp_to";
    public static final String KEY_DATA = "data";
    public static final String KEY_DATA_REPORT = "data_report";
    public static final String KEY_MIRAFEN_TYPE = "key_mirafen_type";
    public static final String KEY_CARD_APK_VER = "card_apk_ver";
    public static final String KEY_ONLY_EXPOSE = "only_expose";
    public static final String KEY_INVISIBLE = "invisible";
    public static final String KEY_KEY = "key";

    //debug
    public static final String FORCE_REFRESH_HB_VIEW = "force_refresh_hb";

    public static final String KEY_LIST = "list";
    /**
     * Type keys for the main and title entries; they are not among AINotification's values.
     */
    public static final String TYPE_KEY_MAIN = "MAIN";
    public static final String TYPE_KEY_TITLE = "TITLE";

    /**
     * Each status is the previous one plus 1, giving out 0, in 1, visible 2, invisible 3. Adding a
     * status in the middle shifts every later value.
     */
    public static final int STATUS_OUT_MIRAFEN = 0;
    public static final int STATUS_IN_MIRAFEN = STATUS_OUT_MIRAFEN + 1;
    public static final int STATUS_CARD_VISIBLE = STATUS_IN_MIRAFEN + 1;
    public static final int STATUS_CARD_INVISIBLE = STATUS_CARD_VISIBLE + 1;

    //寄件按钮点击
    public static final int BTN_EXPRESS_GET_CODE = 100;
    /**
     * Express codes run without gaps from 100 to 109.
     */
    public static final int BTN_EXPRESS_SCAN = 101;
    public static final int BTN_EXPRESS_DETAIL = 102;
    public static final int BTN_EXPRESS_ITEM_CLICK = 103;
    public static final int BTN_EXPRESS_GUIDE_AGREEMENT = 104;
    public static final int BTN_EXPRESS_GUIDE_KEY_VERIFY = 105;
    public static final int BTN_EXPRESS_ATTENTION = 106;
    public static final int BTN_EXPRESS_COMPLETE_KNOW = 107;
    public static final int BTN_EXPRESS_VERIFY_AREA = 108;
    public static final int BTN_EXPRESS_ATTENTION_AREA = 109;

    /**
     * Equals BTN_EXPRESS_GET_CODE; the setting code is 112.
     */
    public static final int BTN_GUIDE_DOCK = 100;
    public static final int BTN_GUIDE_SETTING = 112;

    public static final int BTN_TRAIN_SELECT = 100;

    /**
     * Privacy settings is 1000, and the enter-main, enter-poly and return codes follow at 1001 to
     * 1003.
     */
    public static final int BTN_PRIVACY_SETTINGS = 1000;
    public static final String KEY_PRIVACY_BUTTON_TEXT = "privacy_button_text";
    public static final String KEY_PRIVACY_HINT_TEXT = "privacy_hint_text";
    public static final String KEY_PRIVACY_SMALL_TITLE_RIGHT_TEXT = "privacy_small_title_right_text";

    public static final int BTN_ENTER_MAIN = 1001;
    public static final int BTN_ENTER_POLY = 1002;
    public static final int BTN_RETURN_TO_MIRAFEN = 1003;

    public static final String KEY_CANCEL_LOCKER = "key_cancel_lokcer";
    public static final String KEY_FORM_USER = "key_form_user";
    public static final String KEY_PRIVACY_SWITCH_ON = "key_privacy_switch_on";

    public static final String KEY_TITLE_MORE = "title_more";
    /**
     * Sits between BTN_FUNCTION_AREA_ITEM_CLICKED at 120 and BTN_SCHEDULE_AREA at 122.
     */
    public static final int BTN_TITLE_MORE = 121;

    public static final int BTN_MTCH_SCRIPT = 100;
    public static final int BTN_MTCH_VIDEO = 101;

    public static final int BTN_SLEEP_JUMP = 100;
    public static final int BTN_SLEEP_TIPS = 101;
    public static final int BTN_SLEEP_OPEN = 102;
    public static final int BTN_SLEEP_PERMISSION = 103;
    public static final int BTN_SLEEP_PERMISSION_JUMP = 104;
    public static final int BTN_SLEEP_IKNOW = 105;

    //game
    public static final int BTN_GAME_VIDEO_BASE = 100;
    /**
     * Unlike most button codes here, these two are below 100.
     */
    public static final int BTN_GAME_VIDEO_MORE = 7;
    public static final int BTN_GAME_BTN_MACH = 8;

    //skin check
    public static final int BTN_SKIN_CHECK_ASSISTANT = 4000;
    /**
     * Skin-check codes run from 4000 to 4004, and the sport-skin left and right codes continue at
     * 4005 and 4006.
     */
    public static final int BTN_SKIN_CHECK_DETECT = 4001;
    public static final int BTN_SKIN_CHECK_RECORD = 4002;
    public static final int BTN_SKIN_CHECK_SUGGEST = 4003;
    public static final int BTN_SKIN_CHECK_MANAGER = 4004;

    //scene bro
    public static final int BTN_SCENE_TITLE = 102;
    /**
     * Scenic codes run from 300 to 302, apart from BTN_SCENE_TITLE at 102.
     */
    public static final int BTN_SCENIC_VOICE = 300;
    public static final int BTN_SCENIC_TOURIST = 301;
    public static final int BTN_SCENIC_SHOT = 302;

    //book ticket
    public static final int BTN_BOOK_TICKET_IMG = 100;
    /**
     * Same value as BTN_BOOK_TICKET_IMG, so a handler cannot tell these two apart by code alone.
     */
    public static final int BTN_BOOK_TICKET_LIST_CONTENT = 100;
    public static final String KEY_BOOK_TICKET_ORDER_ID = "order_id";
    public static final String KEY_BOOK_TICKET_DETAIL_LINK = "detail_link";
    public static final String KEY_BOOK_TICKET_QUICK_APP_LINK = "quick_app_link";
    public static final String KEY_BOOK_TICKET_CONTACT_PHONE = "contact_phone";

    public static final int BTN_PROMOTION_IMG = 100;

    //offline entertainment
    public static final int BTN_OFFLINE_GAME_ICON = 100;
    public static final int BTN_OFFLINE_BOOK_ICON = 101;

    //sport
    public static final int BTN_SPORT_PAUSE = 100;
    public static final int BTN_SPORT_END = 101;
    public static final int BTN_SPORT_CONTINUE = 102;
    public static final int BTN_SPORT_RANKING = 103;
    public static final int BTN_SPORT_HB_CARD_JUMP = 106;
    public static final int BTN_SPORT_SKIN_LEFT = 4005;
    public static final int BTN_SPORT_SKIN_RIGHT = 4006;

    //tip
    public static final int BTN_TIPS_IMG = 200;
    /**
     * Tip codes are 200, 201 and 202, with the delete code declared between image and content
     * values.
     */
    public static final int BTN_TIPS_CONTENT = 202;
    public static final int BTN_DELETE_IMG = 201;

    //city
    public static final int BTN_CITY_SCENERY = 100;
    public static final int BTN_CITY_FOOD = 101;
    public static final int BTN_CITY_HOTEL = 102;
    public static final int BTN_CITY_ALL = 103;

    //life
    public static final int BTN_LIFE_IMG = 100;

    //tourist
    public static final int BTN_TOURIST_IMG = 100;

    /**
     * Small generic codes 1 to 3; they equal the MSG_ values 1 to 3 but belong to a different
     * group.
     */
    public static final int BTN_1= 1;
    public static final int BTN_2= 2;
    public static final int BTN_3= 3;

    public static final int BTN_JOVI_IOT_JUMP = 100;
    public static final String KEY_JOVI_TITLE = "jovi_title";
    public static final String KEY_JOVI_MORE = "jovi_more";
    public static final String KEY_JOVI_IOT_DEVICE_UID = "device_uid";

    //hybrid card
    public static final String KEY_CARD_OPER_TYPEKEY = "oper_type_key";
    public static final String KEY_CARD_OPER = "oper";
    public static final String KEY_POSITION = "position";
    public static final String KEY_CARD_POS = "loc";
    public static final String KEY_BANNER = "banner";
    public static final String KEY_CARD_TYPE_KEY = "type_key";
    public static final String KEY_HYBRID_CARD_CALLBACK_MSG = "hybrid_card_callback_msg";
    public static final String KEY_HYBRID_CARD_CALLBACK_MSG_CODE = "hybrid_card_callback_msg_code";
    /**
     * Shares 100 with many button codes, so it is read only in the hybrid callback context.
     */
    public static final int HYBRID_CARD_MSG_CALLBACK = 100;

    //magnet
    public static final int VIEW_MAGNET_STICKERS_CLICKED = 100;
    /**
     * Magnet codes span 100 to 104, but enable is 103 while start, sporting and screen are 101,
     * 102 and 104.
     */
    public static final int BTN_ENABLE_SPORT_MAGNET_STICKERS_CLICKED = 103;
    public static final int BTN_START_SPORT_MAGNET_STICKERS_CLICKED = 101;
    public static final int BTN_SPORTING_MAGNET_STICKERS_CLICKED = 102;
    public static final int BTN_SCREEN_MAGNET_STICKERS_CLICKED = 104;
    /**
     * WLAN codes reuse 100 and 101 from the magnet group just above.
     */
    public static final int BTN_WLAN_CONNECT = 100;
    public static final int BTN_WLAN_KEY_CONNECT = 101;

    /**
     * Larger than every BTN_ code in this class, the highest being 4006, so it cannot equal any of
     * them.
     */
    public static final int FLAG_DATA_REPORT = 10000;

    public static final int BTN_INSTANT_BUS_LIST_CLICKED = 100;
    public static final int BTN_INSTANT_BUS_DIRECT_CHANGE_CLICKED = 101;

    public static final String KEY_SPORT_SKIN_SCROLL = "key_sport_skin_scroll";

    public static final int BTN_FUNCTION_AREA_ITEM_CLICKED = 120;
    /**
     * Takes 122, right after the title-more code 121.
     */
    public static final int BTN_SCHEDULE_AREA = 122;
    public static final String KEY_FUNCTION_AREA_EXPAND_CLICKED = "function_area_expand";
}
