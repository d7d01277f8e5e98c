/*
 * String keys that name card types; every value is a distinct upper-case string, so no two types
 * share a key.
 */
package com.vivo.assistant.component.utils.card;

/**
 * 卡片类型定义
 */
public interface CardTypeKeys {
    String TYPE_KEY_SCHEDULE = "SCHEDULE";//行程卡片
    String TYPE_KEY_TRAVEL_TRAIN = "TRAIN";//火车卡片
    String TYPE_KEY_TRAVEL_FLIGHT = "FLIGHT";//飞机卡片
    String TYPE_KEY_TRAVEL_BOARDGATE = "TRAVEL_BOARDGATE";//登机卡片
    /**
     * Film card key; its value matches the constant name, as most keys here do.
     */
    String TYPE_KEY_FILM = "FILM";
    String TYPE_KEY_ESSENTIAL="ESSENTIAL";//日要素卡片
    String TYPE_KEY_COMMUTE="COMMUTE";//上班卡片
    String TYPE_KEY_LUCKY_MONEY="LUCKY_MONEY";//事件外链卡片
    String TYPE_KEY_ICON_AREA="ICON_AREA";//小应用服务入口icon
    String TYPE_KEY_CITY="CITY";//城市信息
    String TYPE_KEY_ONLINE_COMMON_CARD="ONLINE_COMMON_CARD";//后台卡片
    String TYPE_KEY_TIPS="TIPS";
    /**
     * Distinct from EXPRESS_TYPE_KEY, whose value is "EXPRESS_MAIN".
     */
    String TYPE_KEY_EXPRESS="EXPRESS";
    String TYPE_KEY_PERFORMANCE = "PERFORMANCE";//演出卡片
    String TYPE_KEY_NORSABEX = "NORSABEX";
    /**
     * The name and the value differ here: the key is "PARKING", not "PARK".
     */
    String TYPE_KEY_PARK = "PARKING";
    String TYPE_KEY_HOTEL = "HOTEL";
    /**
     * Named unlike its neighbours (EXPRESS_TYPE_KEY rather than TYPE_KEY_...), and it must not be
     * confused with TYPE_KEY_EXPRESS.
     */
    String EXPRESS_TYPE_KEY = "EXPRESS_MAIN";
    String TYPE_KEY_MEETING = "MEETING";//会议卡片
    String TYPE_KEY_TRAVEL = "TRAVEL";//旅行卡片
    String TYPE_KEY_WEATHER = "WEATHER";//天气卡片
    String TYPE_KEY_WAKEUP = "WAKEUP";//传感器模型卡片
    String TYPE_KEY_RAILWAY="RAILWAY";//列车时刻表卡片
    String TYPE_KEY_CHARGE_PAL_CARD = "CHARGE_PAL_CARD";  //充电宝卡片
    String TYPE_KEY_SPORT = "SPORT"; // 运动卡片
    String TYPE_KEY_SCENE = "SCENE"; //聚合中心推荐卡片
    String TYPE_KEY_CHINA_RAILWAY = "CHINA_RAILWAY";  //中铁卡片
}
