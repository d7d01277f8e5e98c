/*
 * Enumerates the business actions a command can carry, each tied to a fixed int code. Active
 * requests use codes from 1 to 5 and passive ones from 1001 to 1009, and get turns a received code
 * back into its constant.
 */
package com.vivo.assistant.datachannel.suggest;

/**
 * 为不同的intentionId提供的功能的标识，据需求请求特定的功能
 */
public enum  BusinessAction {
    //主动发出请求
    //意图主动处理
    BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_DISPLAY(1),
    BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_HIDE(2),
    //推送打车的快应用
    BUSINESS_ACTION_ACTIVE_PUSH_DIDI_FAST_APP_ACTION(3),
    //获取意图指示的开关状态
    BUSINESS_ACTION_ACTIVE_GET_INTENTION_SWITCH_STATE(4),
    //获得通勤类型
    BUSINESS_ACTION_ACTIVE_GET_COMMUTE_TYPE(5),

    //被动监听的请求

    //获取的外部意图已处理状态
    BUSINESS_ACTION_PASSIVE_PROCESS_OUTER_INTENTION_DISPLAY(1001),
    //反馈意图的可用状态
    BUSINESS_ACTION_PASSIVE_FEEDBACK_INTENTION_AVAILABILITY(1002),
    //反馈意图处理完成
    BUSINESS_ACTION_PASSIVE_FEEDBACK_INTENTION_STATE(1003),
    //反馈意图的开关状态发生变化
    BUSINESS_ACTION_PASSIVE_FEEDBACK_INTENTION_SWITCH_STATE_CHANGED(1004),
    //查询天气提醒状态
    BUSINESS_ACTION_PASSIVE_INTENTION_QUERY_WEATHER_STATE(1005),
    //查询打车出行的状态
    BUSINESS_ACTION_PASSIVE_INTENTION_QUERY_TAXI_STATE(1006),
    //土豆获取指定取件码
    BUSINESS_ACTION_TAKE_EXPRESS_CABINET(1007),
    //土豆通知打点接收快递的时候
    BUSINESS_ACTION_PASSIVE_EXPRESS_RECEIVE(1008),
    //土豆通知围栏变更
    BUSINESS_ACTION_PASSIVE_EXPRESS_CANCEL_FENCE(1009);


    /**
     * Numeric code sent over the channel as the "businessAction" entry; SuggestManager.produce
     * converts it back with get.
     */
    private int value;

    BusinessAction(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(); an unknown code such as 6 gives null, which produce answers with
     * "unKnow businessAction". No two constants share a code, so the first match is the only one.
     */
    public static BusinessAction get(int value) {
        for (BusinessAction businessAction : values()) {
            if (businessAction.value() == value) {
                return businessAction;
            }
        }
        return null;
    }

    public int value() {
        return value;
    }


}
