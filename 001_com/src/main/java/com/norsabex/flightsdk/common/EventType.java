package com.norsabex.flightsdk.common;

/**
 * Kinds of event passed between the host and the flight SDK (the eventType of an EventData).
 */
public enum EventType {
    EVENT_REFRESH,
    EVENT_REQUEST,
    EVENT_SWITCH,
    DEFAULT
}
