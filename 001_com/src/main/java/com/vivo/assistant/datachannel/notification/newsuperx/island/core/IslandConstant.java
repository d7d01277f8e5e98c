/*
 * Island click codes 0–2, with the same values as IslandClickType's constants.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core;

public interface IslandConstant {
    int ISLANDCLICK_SHOWCARD = 0;
    int ISLANDCLICK_JUMP = 1;
    int ISLANDCLICK_NONE = 2;
}
