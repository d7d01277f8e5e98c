package com.vivo.assistant.datachannel.notification.newsuperx.island.lrtext;

/**
 * 中间主信息框内容样式类型
 */
public interface MidMainType {
    /**图标*/
    int TYPE_IMG = 1;
    /**文字*/
    int TYPE_TEXT = 2;
}
