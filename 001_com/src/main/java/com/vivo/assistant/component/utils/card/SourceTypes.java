package com.vivo.assistant.component.utils.card;

/**
 * 卡片来源类型
 */
public interface SourceTypes {
    /**
     * The values are sparse (1, 2, 5, 11), so they can't serve as indexes.
     */
    int CARD_SOURCE_MSG = 1;//消息卡片（短信、智能推送卡片）
    int CARD_SOURCE_SCREEN = 2;//拍屏卡片
    int CARD_SOURCE_TONGCHENG = 5;//同程卡片
    int CARD_SOURCE_CTRIP = 11;//携程
}
