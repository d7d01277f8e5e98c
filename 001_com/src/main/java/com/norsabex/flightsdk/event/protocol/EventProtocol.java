/*
 * Groups the string names of request, refresh and switch events in three nested abstract classes.
 * Nothing in this file reads them, and DevRefreshEvent dispatches on the int codes of RefreshType
 * rather than on these names.
 */
package com.norsabex.flightsdk.event.protocol;

public abstract class EventProtocol {

    /**
     * The names are package-private instance fields, not static constants, so reading one needs an
     * instance of a concrete subclass, which as an inner class also needs an enclosing
     * EventProtocol instance.
     */
    public abstract class RequestProtocol {
        String EVENT_MOVEIN_ASSISTANT  = "event_movein_assistant";

        String EVENT_MOVEIN_MIRAFEN = "event_movein_mirafen";

        /**
         * 接收服务端msg事件
         */
        String EVENT_RECEIVE_MSG  = "event_receive_msg";
    }

    /**
     * Lists six of the refresh events; RefreshType also has a seventh code, for minimal-mode
     * change, with no name here.
     */
    public abstract class RefreshProtocol{
        /**
         * 时区改变事件 name
         */
        String EVENT_TIMEZONE_CHANGE  = "event_timezone_change";

        /**
         * 时间改变事件 name
         */
        String EVENT_TIME_CHANGE    = "event_time_change";


        /**
         * 所在区域变化事件 name
         */
        String EVENT_LOCATION_CHANGE = "event_location_change";

        /**
         * 屏幕变化事件 name
         */
        String EVENT_SCREEN_CHANGE    = "event_screen_change";

        /**
         * 夜间屏幕变化事件 name
         */
        String EVENT_NIGHT_SCREEN_CHANGE     = "event_night_screen_change";

        /**
         * 应用状态变化事件 name
         */
        String EVENT_NORSABEX_APP_STATE ="event_norsabex_app_state";

    }

    /**
     * None of these names equal DevSwitchEvent's SWITCH_OBRIVIK_FLIGHT or SWITCH_ASSISTANT_FLIGHT.
     */
    public abstract class SwitchProtocol{
        /**
         * 助手主开关 name
         */
        String EVENT_ASSISTANT_SWITCH   = "event_assistant_switch";


        /**
         * 航事服务开关 name
         */
        String EVENT_ASSISTANT_FLIGHT_SWITCH  = "event_flight_switch";

        /**
         * 应用开关 name
         */
        String EVENT_NORSABEX_SWITCH ="event_norsabex_switch";

        /**
         * 应用绑定状态
         */
        String EVENT_NORSABEX_BIND_SWITCH = "event_norsabex_bind_switch";

        /**
         * 厂商开关 name
         */
        String EVENT_CORE_SWITCH     = "event_core_switch";

        /**
         * 正常开启的航事服务开关 name
         */
        String EVENT_CORE_FLIGHT_SWITCH   = "event_core_flight_switch";

        /**
         * 授权状态
         */
        String EVENT_ASSISTANT_AUTHORIZED_SWITCH = "event_authorized_switch";
    }
}
