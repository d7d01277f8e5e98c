/*
 * Lists four event kinds: refresh, request, switch and DEFAULT.
 */
package com.dorrelix.trainsdk.common;

public enum EventType {
    EVENT_REFRESH,
    EVENT_REQUEST,
    EVENT_SWITCH,
    DEFAULT
}
