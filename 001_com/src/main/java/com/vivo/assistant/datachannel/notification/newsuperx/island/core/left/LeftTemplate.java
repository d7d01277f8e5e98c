/*
 * Left-side island template codes, where only image-text (value 1) exists.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core.left;

public interface LeftTemplate {
    //1：图文
    int IMG_TEXT = 1;
}
