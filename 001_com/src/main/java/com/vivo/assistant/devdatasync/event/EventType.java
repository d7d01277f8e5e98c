/*
 * Lists integer codes, one through seven, that tag data-sync events.
 */
package com.vivo.assistant.devdatasync.event;

public interface EventType {

    int EVENT_TYPE_PERMISSION = 1;

    int EVENT_TYPE_SWITCH = 2;

    int EVENT_TYPE_ACCOUNT = 3;

    int EVENT_TYPE_NETWORK = 4;

    int EVENT_TYPE_MIRAFEN = 5;

    int EVENT_TYPE_JOVI = 6;

    int EVENT_TYPE_INIT = 7;
}
