/*
 * Names shared by the navigation feature: one action string, one map key, three integer navigation
 * types, and the string keys under which the type, app state, destination, notification ID, ticket
 * source and card-origin flags are stored.
 */
package com.vivo.assistant.component.utils.nav;

public interface NavigationConstants {

    public static final String NAVIGATION_ACTION = "com.vivo.assistant.start_navigation";
    public final static String KEY_TYPE_LBS_AMAP_COM_NORMAL = "lbs.amap.com.normal";

    /**
     * Values 0 to 2 are the codes meant for the NAVIGATION_TYPE key below; a new type needs its
     * own unused number.
     */
    public static final int NAVIGATION_TYPE_FLIGHT = 0;//航班导航
    public static final int NAVIGATION_TYPE_HOTEL = 1;//酒店导航
    public static final int NAVIGATION_TYPE_PARK = 2;//停车场导航
    public static final String NAVIGATION_TYPE = "navigation_type";
    public static final String NAVIGATION_APP_STATE = "navigation_app_state";
    public static final String NAVIGATION_DESTINATION_ADDRESS = "destination_address";
    public static final String NAVIGATION_DESTINATION_CITY = "destination_city";
    public static final String NAVIGATION_DESTINATION = "navigation_destination";
    public static final String NAVIGATION_NOTIFICATION_ID = "notification_id";
    /**
     * Value to pair with NAVIGATION_TRAVEL_TICKET_SOURCE when the jump comes from an order.
     */
    public static final String TRAVEL_TICKET_SOURCE_ORDER = "order";//订单跳转地图
    public static final String NAVIGATION_TRAVEL_TICKET_SOURCE = "navigation_travel_ticket_source";
    /**
     * 判断是点击顶通知栏跳转导航，还是聚合跳转
     */
    public static final String IS_POLYMERIC_CARD = "is_polymeric_card";
    /**
     * 聚合卡片跳转地图时需要判断是否处于聚合的二级卡中
     */
    public static final String IN_POLYMERIC_MODE = "in_polymeric_mode";
    /**
     * 当前卡片所处页面层级(1,2,3,4...)
     */
    public static final String FROM_PAGE_LEVEL = "from_page_level";
    /**
     * 判断卡片栏目的点击事件是否来自于负一屏
     */
    public static final String CLICK_FROM_MIRAFEN = "click_from_mirafen";
}
