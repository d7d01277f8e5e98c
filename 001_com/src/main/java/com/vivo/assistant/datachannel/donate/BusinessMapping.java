/*
 * Defines the string ids for each business as a @StringDef. Lint then flags any other string where
 * a @BusinessMapping value is expected, but source retention drops the annotation at compile time,
 * so nothing is checked at run time. The list above groups the ids as basic service abilities,
 * system cold-start services and phone services. Values mix camelCase and snake_case (appRecommend
 * next to app_store) and must be kept exactly as written. All values are distinct, and a new one
 * must stay distinct and also be added to the list.
 */
package com.vivo.assistant.datachannel.donate;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @类名：AIE业务id
 */
@StringDef({
        // -----service基础能力支持服务-----
        BusinessMapping.BUSINESS_DOUBLE_WEATHER,
        BusinessMapping.BUSINESS_PREDICT_WEATHER,

        // -----system服务-----
        BusinessMapping.BUSINESS_MAPPING_COLD_LEISURE_VIDEO,
        BusinessMapping.BUSINESS_MAPPING_COLD_LEISURE_SURFE,
        BusinessMapping.BUSINESS_MAPPING_COLD_FOCUS_MODE,
        BusinessMapping.BUSINESS_MAPPING_COLD_DARK_MODE,
        BusinessMapping.BUSINESS_MAPPING_COLD_SYSTEM_UPGRADE,
        BusinessMapping.BUSINESS_MAPPING_COLD_INFORMATION_READING,
        BusinessMapping.BUSINESS_MAPPING_COLD_TRIP,
        BusinessMapping.BUSINESS_MAPPING_COLD_FOOD_GROUP_BUYING,
        BusinessMapping.BUSINESS_MAPPING_COLD_MUSIC_PLAY,

        // -----手机服务-----
        BusinessMapping.BUSINESS_MAPPING_SLEEP,
        BusinessMapping.BUSINESS_MAPPING_RECOMMENDATION,
        BusinessMapping.BUSINESS_MAPPING_PERFORMANCE,
        BusinessMapping.BUSINESS_MAPPING_XTUONE,
        BusinessMapping.BUSINESS_MAPPING_AIRPORT_FLIGHT,
        BusinessMapping.BUSINESS_MAPPING_BIRTHDAY,
        BusinessMapping.BUSINESS_MAPPING_COMPRESSTRANSFER,
        BusinessMapping.BUSINESS_MAPPING_BLUE_V_GUIDE,
        BusinessMapping.BUSINESS_MAPPING_COPILOT_MEMORY,
        BusinessMapping.BUSINESS_MAPPING_ATTENDANCE,
        BusinessMapping.BUSINESS_MAPPING_SETTING,
        BusinessMapping.BUSINESS_MAPPING_DATA_STORE,
        BusinessMapping.BUSINESS_MAPPING_WAKEUP_GUIDE,
        BusinessMapping.BUSINESS_MAPPING_VIDEO,
        BusinessMapping.BUSINESS_MAPPING_APP_RECOMMEND,
        BusinessMapping.BUSINESS_MAPPING_SMART_TRANSLATE,
        BusinessMapping.BUSINESS_MAPPING_APP_STORE,
        BusinessMapping.BUSINESS_MAPPING_FLIGHT_TRAIN_SUGGESTION,
        BusinessMapping.BUSINESS_MAPPING_HOTEL_SUGGESTION,
        BusinessMapping.BUSINESS_MAPPING_DEST_WEATHER,
        BusinessMapping.BUSINESS_MAPPING_EXCHANGE_RATE,
        BusinessMapping.BUSINESS_MAPPING_EXPRESS_GUIDE_SERVICE,
        BusinessMapping.BUSINESS_MAPPING_CLOCK,
        BusinessMapping.BUSINESS_MAPPING_OS5_LV,
        BusinessMapping.BUSINESS_MAPPING_CLOUD_QUICK_JS_SERVICE,
        BusinessMapping.BUSINESS_MAPPING_CLOUD_STATIC_SERVICE,
        BusinessMapping.BUSINESS_MAPPING_AUTH_GUIDE_SERVICE,
        BusinessMapping.BUSINESS_MAPPING_WEATHER,
        BusinessMapping.BUSINESS_MAPPING_HOOK_SERVICE,
        BusinessMapping.BUSINESS_MAPPING_FOODLIST,
        BusinessMapping.BUSINESS_MAPPING_GUIDE,
        BusinessMapping.BUSINESS_MAPPING_TRAIN,
        BusinessMapping.BUSINESS_MAPPING_HEALTH,
        BusinessMapping.BUSINESS_MAPPING_BUTLER,
        BusinessMapping.BUSINESS_MAPPING_PAY,
        BusinessMapping.BUSINESS_MAPPING_COMPLEXCODE,
        BusinessMapping.BUSINESS_MAPPING_METROCODE,
        BusinessMapping.BUSINESS_MAPPING_BD_BUS_COMMUTE,
        BusinessMapping.BUSINESS_MAPPING_CAR_COMMUTE,
        BusinessMapping.BUSINESS_MAPPING_FILM,
        BusinessMapping.BUSINESS_MAPPING_TODO,
        BusinessMapping.BUSINESS_MAPPING_TIPINFO,
        BusinessMapping.BUSINESS_MAPPING_SCHEDULE,
        BusinessMapping.BUSINESS_MAPPING_EXPRESS,
        BusinessMapping.BUSINESS_MAPPING_HOTEL,
        BusinessMapping.BUSINESS_MAPPING_CITYGUIDE,
        BusinessMapping.BUSINESS_MAPPING_FLIGHT,
        BusinessMapping.BUSINESS_MAPPING_TAXI,
        BusinessMapping.BUSINESS_MAPPING_MORNING_NIGHT_WEATHER
})
@Retention(RetentionPolicy.SOURCE)

public @interface BusinessMapping {
    // 冷启动
    public final static String BUSINESS_MAPPING_COLD_DARK_MODE = "darkMode";
    // The cold-start group shares only the COLD prefix in the constant names. Its values differ:
    // some start with cold, while darkMode, informationReading, trip and systemUpgrade do not.
    public final static String BUSINESS_MAPPING_COLD_FOCUS_MODE = "coldFocusMode";
    // Plain camelCase value with no cold prefix, even though it is in the cold-start group.
    public final static String BUSINESS_MAPPING_COLD_INFORMATION_READING = "informationReading";
    // A short, generic value, distinct from the separate train and flight ids below.
    public final static String BUSINESS_MAPPING_COLD_TRIP = "trip";
    // The constant name ends in BUYING but the value ends in Buy; only the value text is ever
    // compared.
    public final static String BUSINESS_MAPPING_COLD_FOOD_GROUP_BUYING = "coldFoodGroupBuy";
    // Cold-start music id; it carries the cold prefix in its value, unlike trip or darkMode.
    public final static String BUSINESS_MAPPING_COLD_MUSIC_PLAY = "coldMusicPlay";
    // The capital S inside LeiSure is part of the value, so any comparison must use this exact
    // casing.
    public final static String BUSINESS_MAPPING_COLD_LEISURE_VIDEO = "coldLeiSureVideo";
    // Same LeiSure casing as the video id; the two differ only in their last word.
    public final static String BUSINESS_MAPPING_COLD_LEISURE_SURFE = "coldLeiSureSurfe";
    // Listed under system services in the StringDef list, with no cold prefix in its value.
    public final static String BUSINESS_MAPPING_COLD_SYSTEM_UPGRADE = "systemUpgrade";

    // Listed as a basic service ability together with doubleWeather, and separate from the plain
    // weather and moringNightWeather ids.
    public final static String BUSINESS_PREDICT_WEATHER = "predictWeather";
    public final static String BUSINESS_MAPPING_CLOCK = "clock";
    // The value is kept exactly as written, with its digit and its mixed casing.
    public final static String BUSINESS_MAPPING_OS5_LV = "os5Lv";

    // 唤醒
    public final static String BUSINESS_MAPPING_WAKEUP_GUIDE = "wakeUp";
    // Plain lowercase value, comparable as written.
    public final static String BUSINESS_MAPPING_BIRTHDAY = "birthday";

    // Distinct from coldLeiSureVideo; the two ids are not interchangeable.
    public final static String BUSINESS_MAPPING_VIDEO = "video";
    // 晨晚报天气
    public final static String BUSINESS_MAPPING_MORNING_NIGHT_WEATHER = "moringNightWeather";

    // Separate from the plain flight id, so a flight business and an airport flight business do
    // not match each other.
    public final static String BUSINESS_MAPPING_AIRPORT_FLIGHT = "airportFlight";
    // app推荐
    public final static String BUSINESS_MAPPING_APP_RECOMMEND = "appRecommend";
    // 应用商店
    public final static String BUSINESS_MAPPING_APP_STORE = "app_store";
    // 飞机高铁建议卡
    public final static String BUSINESS_MAPPING_FLIGHT_TRAIN_SUGGESTION = "flightTrainSuggestion";
    // 双天气
    public final static String BUSINESS_DOUBLE_WEATHER = "doubleWeather";

    // 打卡
    public final static String BUSINESS_MAPPING_ATTENDANCE = "attendance";

    // 吃喝节律
    public final static String BUSINESS_MAPPING_FOODLIST = "foodlist";

    // 酒店建议卡
    public final static String BUSINESS_MAPPING_HOTEL_SUGGESTION = "hotelSuggestion";

    //云服务
    public final static String BUSINESS_MAPPING_CLOUD_QUICK_JS_SERVICE = "cloudQuickJSService";
    // Paired with cloudQuickJSService under the cloud comment; the two values differ only after
    // the cloud prefix.
    public final static String BUSINESS_MAPPING_CLOUD_STATIC_SERVICE = "cloudStaticService";

    // 蓝v指南
    public final static String BUSINESS_MAPPING_BLUE_V_GUIDE = "blueVGuide";

    // 目的地天气
    public final static String BUSINESS_MAPPING_DEST_WEATHER = "destWeather";

    // 文档转存
    public final static String BUSINESS_MAPPING_COMPRESSTRANSFER = "compresstransfer";

    // copilot记忆服务
    public final static String BUSINESS_MAPPING_COPILOT_MEMORY = "copilotMemory";

    // 汇率查询
    public final static String BUSINESS_MAPPING_EXCHANGE_RATE = "exchange_rate";

    // 快递引导服务
    public final static String BUSINESS_MAPPING_EXPRESS_GUIDE_SERVICE = "express_guide_service";

    // 引导
    public final static String BUSINESS_MAPPING_GUIDE = "guide";

    // 智慧翻译
    public final static String BUSINESS_MAPPING_SMART_TRANSLATE = "smart_translate";

    // 授权指南服务
    public final static String BUSINESS_MAPPING_AUTH_GUIDE_SERVICE = "authGuide";

    // 天气
    public final static String BUSINESS_MAPPING_WEATHER = "weather";

    //汽车通勤
    public final static String BUSINESS_MAPPING_CAR_COMMUTE = "car_commute";
    //公交通勤
    public final static String BUSINESS_MAPPING_BD_BUS_COMMUTE = "bd_bus_commute";

    //复合码
    public final static String BUSINESS_MAPPING_COMPLEXCODE = "complexCode_metroCode";
    //地铁码
    public final static String BUSINESS_MAPPING_METROCODE = "metrocode";

    //健康
    public final static String BUSINESS_MAPPING_HEALTH = "health";

    //电影
    public final static String BUSINESS_MAPPING_FILM = "film";
    //发钩子
    public final static String BUSINESS_MAPPING_HOOK_SERVICE = "widget_hook_service";

    //火车
    public final static String BUSINESS_MAPPING_TRAIN = "train";

    //酒店
    public final static String BUSINESS_MAPPING_HOTEL = "hotel";

    //快递
    public final static String BUSINESS_MAPPING_EXPRESS = "express";

    //管家
    public final static String BUSINESS_MAPPING_BUTLER = "butler";

    //打车
    public final static String BUSINESS_MAPPING_TAXI = "taxi";

    //支付
    public final static String BUSINESS_MAPPING_PAY = "pay";
    //日程
    public final static String BUSINESS_MAPPING_SCHEDULE = "schedule";

    //提醒服务
    public final static String BUSINESS_MAPPING_TODO = "todo";

    //建议
    public final static String BUSINESS_MAPPING_TIPINFO = "tipinfo";

    //城市指南
    public final static String BUSINESS_MAPPING_CITYGUIDE = "cityguide";

    //飞机
    public final static String BUSINESS_MAPPING_FLIGHT = "flight";


    //设置开关
    public final static String BUSINESS_MAPPING_SETTING = "settingSwitch";

    //睡眠
    public final static String BUSINESS_MAPPING_SLEEP = "sleepReport";
    // 推荐
    public final static String BUSINESS_MAPPING_RECOMMENDATION = "recommendation";
    // 手机性能
    public final static String BUSINESS_MAPPING_PERFORMANCE = "performance";
    // Lowercase value, kept exactly as written.
    public final static String BUSINESS_MAPPING_XTUONE = "xtuone";
    // 数据存证
    public final static String BUSINESS_MAPPING_DATA_STORE = "dataStore";
}
