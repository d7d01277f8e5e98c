package com.vivo.assistant.datachannel.notification.newsuperx.island.core;

/**
 * Same codes as NewObrivikOperation; change both together.
 */
public interface IslandOperation {
    //    0：创建  1：更新  2：结束
    int CREATE = 0;
    int UPDATE = 1;
    int OVER = 2;
}
