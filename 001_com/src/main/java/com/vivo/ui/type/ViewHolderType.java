/*
 * Collects the int view types that the list can hand out for each kind of card, so that IntDef can
 * check them in source; the annotation is dropped after compiling. Every value in the set is
 * distinct, which a RecyclerView needs to tell holder kinds apart. The values do not form a run:
 * they skip many numbers and jump to 2000 for the header, so they work as keys rather than as
 * array indexes. They are not declared in numeric order either, so any new value must be checked
 * against the whole list.
 */
package com.vivo.ui.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * viewHolder的类型
 */
@IntDef(value = {ViewHolderType.VIEW_TYPE_COMMUTE, ViewHolderType.VIEW_TYPE_DEST_WEATHER,
        ViewHolderType.VIEW_TYPE_LOCAL_WEATHER, ViewHolderType.VIEW_TYPE_FILM,
        ViewHolderType.VIEW_TYPE_MEETING, ViewHolderType.VIEW_TYPE_TRAVEL_TRAIN,
        ViewHolderType.VIEW_TYPE_TRAVEL_FLIGHT, ViewHolderType.VIEW_TYPE_HOTEL,
        ViewHolderType.VIEW_TYPE_PARK, ViewHolderType.VIEW_TYPE_OVERTIME, ViewHolderType.VIEW_TYPE_TEMP_DIFF_WEATHER,
        ViewHolderType.VIEW_TYPE_RAIN_WEATHER, ViewHolderType.VIEW_TYPE_ROAMING, ViewHolderType.VIEW_TYPE_ESSENTIAL,
        ViewHolderType.VIEW_TYPE_CITY, ViewHolderType.VIEW_TYPE_AGENDA, ViewHolderType.VIEW_TYPE_TOURISM_PROMOTION,
        ViewHolderType.VIEW_TYPE_TAXI_TICKET, ViewHolderType.VIEW_TYPE_COUPON, ViewHolderType.VIEW_TYPE_HEADER,
        ViewHolderType.VIEW_TYPE_ONLINE_CARD,
        ViewHolderType.VIEW_TYPE_TIPS,
        ViewHolderType.VIEW_TYPE_SCHEDULE, ViewHolderType.VIEW_TYPE_CAPABILITY_AREA, ViewHolderType.VIEW_TYPE_EXPRESS_MAIN,
        ViewHolderType.VIEW_TYPE_EXPRESS_GUIDE, ViewHolderType.VIEW_TYPE_SCENE, ViewHolderType.VIEW_TYPE_NORSABEX_CARD,
        ViewHolderType.VIEW_TYPE_VIVO_CAR_GUIDE, ViewHolderType.VIEW_TYPE_VIVO_CAR,
        ViewHolderType.VIEW_TYPE_RAILWAY_CARD,
        ViewHolderType.VIEW_TYPE_DAMAI_CARD,
        ViewHolderType.VIEW_TYPE_12306_MAIN_GUIDE_CARD,
        ViewHolderType.VIEW_TYPE_CRGECENT_MAIN_GUIDE_CARD
})
@Retention(RetentionPolicy.SOURCE)
public @interface ViewHolderType {
    // 通勤
    int VIEW_TYPE_COMMUTE = 0;

    // 目的城市天气
    int VIEW_TYPE_DEST_WEATHER = 1;

    // 本地天气
    int VIEW_TYPE_LOCAL_WEATHER = 2;

    // 影讯
    int VIEW_TYPE_FILM = 3;

    // 日程--会议
    int VIEW_TYPE_MEETING = 4;



    // 旅行--火车
    int VIEW_TYPE_TRAVEL_TRAIN = 5;

    // 旅行--飞机
    int VIEW_TYPE_TRAVEL_FLIGHT = 6;

    // 旅行--酒店
    int VIEW_TYPE_HOTEL = 11;

    // 加班打车--加班打车
    int VIEW_TYPE_OVERTIME = 12;

    // 加班打车--停车位
    int VIEW_TYPE_PARK = 13;

    // 加班打车--温差
    int VIEW_TYPE_TEMP_DIFF_WEATHER = 14;

    // 加班打车--雨天
    int VIEW_TYPE_RAIN_WEATHER = 16;

    // 旅行准备--出境游
    int VIEW_TYPE_ROAMING = 29;

    // 生活服务--生活必备
    int VIEW_TYPE_ESSENTIAL = 30;

    // 横滑--生活服务--城市
    int VIEW_TYPE_CITY = 32;

    // 横滑--生活服务--日程
    int VIEW_TYPE_AGENDA = 33;

    // 运动健康--旅游出行推荐
    int VIEW_TYPE_TOURISM_PROMOTION = 34;

    // 运动健康--租车导航
    int VIEW_TYPE_TAXI_TICKET = 35;

    // 运动健康--优惠券
    int VIEW_TYPE_COUPON = 43;

    // 中间区域--顶部banner卡片
    int VIEW_TYPE_HEADER = 2000;

    // 生活服务--实时在线卡片
    int VIEW_TYPE_ONLINE_CARD = 40;

    // 智能场景的贴士
    int VIEW_TYPE_TIPS = 46;

    // 日程吞吐样式
    int VIEW_TYPE_SCHEDULE = 50;

    // 升级适配
    int VIEW_TYPE_CAPABILITY_AREA = 54;
    // 快递
    int VIEW_TYPE_EXPRESS_MAIN = 22;
    // The two express types take 22 and 23 and sit next to the scene list's 24, although they are
    // declared after 54.
    int VIEW_TYPE_EXPRESS_GUIDE = 23;


    // 超级入口的情景列表
    int VIEW_TYPE_SCENE = 24;

    // The seven constants from here down use every number from 65 to 71, declared out of order, so
    // the next free number above this group is 72.
    int VIEW_TYPE_NORSABEX_CARD = 67;
    int VIEW_TYPE_VIVO_CAR_GUIDE = 66;
    int VIEW_TYPE_VIVO_CAR = 65;
    int VIEW_TYPE_RAILWAY_CARD = 69;

    int VIEW_TYPE_DAMAI_CARD = 70;
    int VIEW_TYPE_12306_MAIN_GUIDE_CARD = 71;
    // This 68 is declared last but fills the gap between 67 and 69 above.
    int VIEW_TYPE_CRGECENT_MAIN_GUIDE_CARD = 68;

}
