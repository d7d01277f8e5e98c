/*
 * Defines int status and error codes for business results, grouped by range. 600 to 616 cover bad
 * input and missing dependencies, 619 to 621 empty results and taken-down services, 650 to 673
 * hotel, train and flight, and 680 to 689 taxi. Blocks starting at multiples of ten from 700 to
 * 800 cover express, commute, sleep, cloud, app recommendation, film, data fetch, the hotel and
 * flight-train recommendation cards, and wake-up. Small values 1 to 5 carry weather states, and
 * the generic SUCCESS, FAIL and related codes sit apart at the end.
 */
package com.vivo.assistant.datachannel.donate;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @类名：AIE API 返回结果
 */
@IntDef({
        // Only listed constants pass the lint check where an @LvCode value is expected.
        // TRAIN_ID_EMPTY, the flight and train card, ticket and view codes, the weather states,
        // GET_DATA_SUCCESS, SUCCESS, FAIL, INTERCEPT_ERROR and LACK_KEYS are not listed. Source
        // retention means none of this is checked at run time.
        LvCode.BUNDLE_EMPTY,
        LvCode.BUSINESS_NOT_SUPPORT,
        LvCode.INPUT_UNIQUEID_INVALID,
        LvCode.INPUT_COMBWDBAN_NULL,
        LvCode.INPUT_SKILL_PARAM_NULL,
        LvCode.INPUT_SKILLPARAMS_PARSE_ERROR,
        LvCode.INPUT_SKILLPARAMS_PARSE_INVALIDATE,
        LvCode.CARD_SERVICE_CONTEXT_NULL,
        LvCode.WRAP_BUNDLE_ERROR,
        LvCode.INPUT_SKILLPARAMS_INVALIDATE,
        LvCode.NETWORK_UNAVAILABLE,
        LvCode.TITLE_NULL,
        LvCode.INPUT_SKILLRESULT_DATA_NULL,
        LvCode.INPUT_SKILLRESULT_NULL,
        LvCode.EXCEPTION_CATCH,
        LvCode.LINK_INVALID,
        LvCode.INVOKE_SKILL_FAIL,
        LvCode.QUICK_CARD_DATA_NULL,
        LvCode.COMB_WD_BEAN_EMPTY,
        LvCode.FLIGHT_ID_EMPTY,
        LvCode.NO_HOTEL,
        LvCode.SCREEN_INFO_LIST_INVALID,
        LvCode.NO_RESULT,
        LvCode.NO_SERVICE,
        LvCode.TAXI_DIDI_DATA_EMPTY,
        LvCode.TAXI_BAIDU_DATA_EMPTY,
        LvCode.TAXI_BAIDU_PRESENTER_EMPTY,
        LvCode.TAXI_SUPER_X_BASE_INFO_EMPTY,
        LvCode.TAXI_SUPER_X_DATA_EMPTY,
        LvCode.TAXI_SUPER_X_INFO_EMPTY,
        LvCode.TAXI_TEMPLATE_NO_MATCH,
        LvCode.TAXI_SCENE_NO_MATCH,
        LvCode.TAXI_PROGRESS_INFO_INVALID,
        LvCode.TAXI_ENHANCE_INFO_INVALID,
        LvCode.EXPRESS_DATA_EMPTY,
        LvCode.COMMUTE_REQUEST_DATA_EMPTY,
        LvCode.SLEEP_REPORT_DATA_EMPTY,
        LvCode.CLOUD_SERVICE_EMPTY,
        LvCode.CLOUD_SERVICE_INVALID,
        LvCode.CLOUD_CARD_SIZE_INVALID,
        LvCode.CLOUD_SERVICE_DETAIL_NULL,
        LvCode.CLOUD_WIDGET_SERVICE_NULL,
        LvCode.CLOUD_CARD_TYPE_INVALID,
        LvCode.CLOUD_STATIC_CARD_EMPTY,
        LvCode.CLOUD_TEMP_CARD_INFO_EMPTY,
        LvCode.CLOUD_CARD_CONTENT_INVALID,
        LvCode.CLOUD_CARD_BG_INVALID,
        LvCode.CLOUD_VERSION_NO_MATCH,
        LvCode.APP_RECOMMEND_NOT_INSTALL,
        LvCode.APP_RECOMMEND_NO_LABEL,
        LvCode.APP_NO_DYNAMIC,
        LvCode.APP_SUBLIST_NUM_INVALID,
        LvCode.FILM_ID_INVALID,
        LvCode.GET_DATA_FAILED,
        LvCode.NO_WAKEUP,
        LvCode.FLIGHT_TRAIN_RECOMMEND_DATA_INVALID,
        LvCode.HOTEL_RECOMMEND_DATA_INVALID
})
@Retention(RetentionPolicy.SOURCE)
public @interface LvCode {

    //1. service 相关错误码
    //  入参错误
    public static final int INPUT_UNIQUEID_INVALID = 600;
    public static final int INPUT_SKILL_PARAM_NULL = 601;
    public static final int INPUT_COMBWDBAN_NULL = 602;
    public static final int INPUT_SKILLPARAMS_PARSE_ERROR = 603;
    public static final int INPUT_SKILLPARAMS_PARSE_INVALIDATE = 604;
    //  依赖对象是空
    public static final int CARD_SERVICE_CONTEXT_NULL = 605;
    public static final int NETWORK_UNAVAILABLE = 606;
    public static final int WRAP_BUNDLE_ERROR = 608;
    // Declared after 608 but fills 607, so 600 through 616 form an unbroken run of values.
    public static final int INPUT_SKILLPARAMS_INVALIDATE = 607;

    public static final int TITLE_NULL = 609;
    public static final int INPUT_SKILLRESULT_DATA_NULL = 611;
    // 610 and 611 are also declared out of order; by value, the skill-result-null code comes
    // before the data-null code.
    public static final int INPUT_SKILLRESULT_NULL = 610;
    public static final int EXCEPTION_CATCH = 612;
    public static final int LINK_INVALID = 613;
    public static final int INVOKE_SKILL_FAIL = 614;
    public static final int QUICK_CARD_DATA_NULL = 615;
    public static final int COMB_WD_BEAN_EMPTY = 616;
    // 2.bbkAssistant 相关
    public static final int FLIGHT_ID_EMPTY = 670;
    // Hotel uses only 650, train uses 660 to 663 and flight uses 670 to 673. In the train and
    // flight groups the first value means an empty id, and the next three cover an invalid card
    // id, a null ticket and a null UI view.
    public static final int NO_HOTEL = 650;
    public static final int TRAIN_ID_EMPTY = 660;

    public static final int FLIGHT_CARD_ID_INVALID = 671;
    public static final int FLIGHT_TICKET_NULL = 672;
    public static final int FLIGHT_UI_VIEW_NULL = 673;

    public static final int TRAIN_CARD_ID_INVALID = 661;
    public static final int TRAIN_TICKET_NULL = 662;
    public static final int TRAIN_UI_VIEW_NULL = 663;

    // 619 to 621 fall between the input block's 616 and the 650s; 617 is not assigned, and 618 is
    // LACK_KEYS further down.
    public static final int SCREEN_INFO_LIST_INVALID = 619;
    public static final int NO_RESULT = 620;
    public static final int NO_SERVICE = 621;

    // 打车真实下刊原因
    public static final int TAXI_DIDI_DATA_EMPTY = 680;

    // 681 (Baidu presenter) and 682 (Baidu data) are declared in reverse order; the taxi block
    // runs unbroken from 680 to 689.
    public static final int TAXI_BAIDU_DATA_EMPTY = 682;
    public static final int TAXI_BAIDU_PRESENTER_EMPTY = 681;

    public static final int TAXI_SUPER_X_DATA_EMPTY = 683;
    public static final int TAXI_SUPER_X_BASE_INFO_EMPTY = 684;
    public static final int TAXI_SUPER_X_INFO_EMPTY = 685;

    public static final int TAXI_TEMPLATE_NO_MATCH = 686;
    public static final int TAXI_SCENE_NO_MATCH = 687;
    public static final int TAXI_PROGRESS_INFO_INVALID = 688;
    public static final int TAXI_ENHANCE_INFO_INVALID = 689;

    // 快递
    public static final int EXPRESS_DATA_EMPTY = 700;

    // 通勤
    public static final int COMMUTE_REQUEST_DATA_EMPTY = 710;

    // 睡眠
    public static final int SLEEP_REPORT_DATA_EMPTY = 720;

    //云相关的下刊原因
    public static final int CLOUD_SERVICE_EMPTY = 730;
    // Cloud codes run unbroken from 730 to 740, eleven values, one past their decade; 741 to 749
    // stay unused.
    public static final int CLOUD_SERVICE_INVALID = 731;
    public static final int CLOUD_CARD_SIZE_INVALID = 732;
    public static final int CLOUD_SERVICE_DETAIL_NULL = 733;
    public static final int CLOUD_WIDGET_SERVICE_NULL = 734;
    public static final int CLOUD_CARD_TYPE_INVALID = 735;
    public static final int CLOUD_STATIC_CARD_EMPTY = 736;
    public static final int CLOUD_TEMP_CARD_INFO_EMPTY = 737;
    public static final int CLOUD_CARD_CONTENT_INVALID = 738;
    public static final int CLOUD_CARD_BG_INVALID = 739;
    public static final int CLOUD_VERSION_NO_MATCH = 740;

    //电影
    public static final int FILM_ID_INVALID = 760;

    //app推荐
    public static final int APP_RECOMMEND_NOT_INSTALL = 750;
    // App recommendation codes run from 750 to 753, covering an app that is not installed, a
    // missing label, no dynamic content and an invalid sublist count.
    public static final int APP_RECOMMEND_NO_LABEL = 751;

    public static final int APP_NO_DYNAMIC = 752;

    public static final int APP_SUBLIST_NUM_INVALID = 753;

    //获取数据失败
    public static final int GET_DATA_FAILED = 770;

    //酒店推荐卡
    public static final int HOTEL_RECOMMEND_DATA_INVALID = 780;
    //飞机高铁推荐卡
    public static final int FLIGHT_TRAIN_RECOMMEND_DATA_INVALID = 790;


    // 起床
    public static final int NO_WAKEUP = 800;

    // 业务成功、失败状态
    public static final int WEATHER_STATE_SUCCESS = 1;
    public static final int WEATHER_STATE_UNAUTH = 2;
    // 3 is also WEATHER_GPS_NOT_OPEN, so a received 3 matches both names, and a switch can list
    // only one of them as a case label.
    public static final int ERROR_CODE_NO_CITY = 3;
    public static final int WEATHER_GPS_NOT_OPEN = 3;
    public static final int WEATHER_NOT_OPEN_LOCATE_CITY = 4;
    public static final int WEATHER_STATE_LACK_INFO = 5;

    // Shares the value 1 with WEATHER_STATE_SUCCESS, so the two cannot be told apart by number.
    public static final int GET_DATA_SUCCESS = 1;
    // FAIL and INTERCEPT_ERROR, -404 and -405, are the only negative codes. SUCCESS is 200, so a
    // success check must use the same success code as whoever produced the value, since 1 and 200
    // both carry success names.
    public static final int FAIL = -404;
    public static final int SUCCESS = 200;
    // 502 and 503 are the only listed codes below 600.
    public static final int BUNDLE_EMPTY = 502;
    public static final int BUSINESS_NOT_SUPPORT = 503;
    public static final int INTERCEPT_ERROR = -405;

    // 618 falls inside the 600 to 621 service range but is declared here, away from its
    // neighbours.
    public static final int LACK_KEYS = 618;

}
