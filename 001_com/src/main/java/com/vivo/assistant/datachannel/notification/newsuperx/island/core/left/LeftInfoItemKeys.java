/*
 * Icon and content keys for the island's left info area.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core.left;

public interface LeftInfoItemKeys {
    String ICON = "island.obrivik.leftInfo.icon";
    String CONTENT = "island.obrivik.leftInfo.content";
}
