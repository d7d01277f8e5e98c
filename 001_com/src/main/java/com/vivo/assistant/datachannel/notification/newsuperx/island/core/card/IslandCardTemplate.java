package com.vivo.assistant.datachannel.notification.newsuperx.island.core.card;

/**
 * Types 1–4 equal NewObrivikTemplate's; 5 and 6 are defined only here.
 */
public interface IslandCardTemplate {
    int TYPE_ENHANCE = 1;
    int TYPE_PROGRESS = 2;
    int TYPE_LR_TEXT = 3;
    int TYPE_BASE = 4;
    int TYPE_NAV = 5; //导航岛
    int TYPE_CUSTOM = 6; //自定义卡片
}
