/*
 * Template codes 1–4, equal to IslandCardTemplate's first four values.
 */
package com.vivo.assistant.datachannel.notification.newsuperx;

public interface NewObrivikTemplate {
    int TYPE_ENHANCE = 1;
    int TYPE_PROGRESS = 2;
    int TYPE_LR_TEXT = 3;
    int TYPE_BASE = 4;
}
