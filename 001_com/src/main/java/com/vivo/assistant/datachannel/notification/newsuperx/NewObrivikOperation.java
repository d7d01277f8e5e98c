/*
 * Lifecycle codes create, update and over, equal to IslandOperation's values.
 */
package com.vivo.assistant.datachannel.notification.newsuperx;

public interface NewObrivikOperation {
    int CREATE = 0;
    int UPDATE = 1;
    int OVER = 2;
}
