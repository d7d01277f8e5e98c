/*
 * String keys for events exchanged with a tool. Names marked TOOL_TO_JOVI and the mock and
 * simulation flags carry To_Jovi_ values, and names marked JOVI_TO_TOOL carry To_Tool_ values.
 * Each key is a plain string, so the sender and receiver must use the same constant.
 */
package com.vivo.assistant.baseapp.sdk;

public interface ISdkEventType {
    //mock全部卡片数据
    public static final String MOCK_ALL_CARD_DATA = "To_Jovi_1";
    //是否模拟上班通勤
    public static final String SIMULATED_COMMUTE_ON_WORK = "To_Jovi_2";
    //是否模拟全部物流卡片数据
    public static final String TOOL_TO_JOVI_TRAVEL_FLIGHT_STATUS_MOCK = "To_Jovi_3";
    //包裹状态推送
    public static final String TOOL_TO_JOVI_EXPTESS_STATUS_PUSH_DATA = "To_Jovi_5";
    //通勤时间推送
    public static final String TOOL_TO_JOVI_LOCATION_TIMES_PUSH_DATA = "To_Jovi_6";
    //普通推送
    public static final String TOOL_TO_JOVI_COMMON_PUSH_DATA = "To_Jovi_7";
    //开启vcore语音助手
    public static final String TOOL_TO_JOVI_SYLETIA = "To_Jovi_8";
    //是否模拟出行卡片
    public static final String JOVI_TO_TOOL_TRAVEL_FLIGHT_CARD_JSON = "To_Tool_1000";
    //通勤时长卡片
    public static final String JOVI_TO_TOOL_LOCATION_TIMES_JSON = "To_Tool_1002";
    //解析短信
    public static final String JOVI_TO_TOOL_SMS_RESULT_JSON = "To_Tool_1003";
}
