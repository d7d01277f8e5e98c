package com.vivo.assistant.datachannel.notification.newsuperx.island.core;

/**
 * Same strings as their NewObrivikBaseKeys counterparts, so both interfaces address identical
 * fields.
 */
public interface IslandCoreItemKeys {
    String ISLAND = "notification.obrivik.island";
    String NOTIFICATION_EVENT_INFO = "notification.obrivik.eventInfo";
    String SOUND = "notification.obrivik.sound";
    String CUSTOMSUPERX = "notification.obrivik.customObrivik";
    String OPERATION = "notification.obrivik.operation";
    String ISLANDNOTIFY = "notification.obrivik.islandNotify";

}
