/*
 * A shared tag string, and zero as the invalid color value.
 */
package com.vivo.assistant.datachannel.notification.newsuperx;

public interface NewObrivikConstants {
    String OBRIVIK_TAG = "VIVO_OBRIVIK_TAG";
    int INVALID_COLOR = 0x00000000;
}
