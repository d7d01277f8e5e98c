/*
 * Lists four event kinds: refresh, request, switch and default.
 */
package com.vivo.railwaysdk.common;

public enum EventType {
    EVENT_REFRESH,
    EVENT_REQUEST,
    EVENT_SWITCH,
    DEFAULT;
}
