/*
 * Island tap responses: 0 expands the card, 1 jumps to clickResp, 2 ignores the tap.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core;

public interface IslandClickType {
    //岛点击响应：0 展开card态，1 跳转到clickResp，2 不响应点击
    int TYPE_SHOW_CARD = 0;
    int TYPE_JUMP = 1;
    int TYPE_NONE = 2;

}
