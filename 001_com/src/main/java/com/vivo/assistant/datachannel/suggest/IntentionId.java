/*
 * Identifies which handler a request is for; SuggestManager keys its handler registry by these int
 * values.
 */
package com.vivo.assistant.datachannel.suggest;

/**
 * 智能意图的唯一id，用于标识指示的来源
 */
public enum IntentionId {
    //交通搭乘指示：搜索车票乘车码意图
    INTENTIONID_LOCAL_SUBWAY_CODE(2),
    //查找充电宝
    INTENTION_ID_FIND_POWERBANK(10009),

    //土豆数据通信接口intentionId
    INTENTION_ID_COMMON_DATA_COMMUNICATION(2000),

    INTENTION_ID_NEARBY_EXPRESS(4);

    private int value;

    IntentionId(int value) {
        this.value = value;
    }

    /**
     * Unknown ids, for example 3, give null, which produce answers with error code -5 and "unKnow
     * intentionId".
     */
    public static IntentionId get(int value) {
        for (IntentionId intentionId : values()) {
            if (intentionId.value() == value) {
                return intentionId;
            }
        }

        return null;
    }

    public int value() {
        return value;
    }
}
