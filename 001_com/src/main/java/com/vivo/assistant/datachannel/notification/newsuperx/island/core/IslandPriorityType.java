/*
 * Island priority types: 1 for active islands, 2 for passive ones.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core;

public interface IslandPriorityType {
    int ISLANDTYPE_ACTIVE = 1;
    int ISLANDTYPE_PASSIVE = 2;
}
