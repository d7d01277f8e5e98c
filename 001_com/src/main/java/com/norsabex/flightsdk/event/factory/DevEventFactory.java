package com.norsabex.flightsdk.event.factory;

import com.norsabex.flightsdk.common.EventType;

/**
 * Makes the event handler of each event kind. The chain starts at the refresh handler (see
 * {@link #getFirstDevEvent()}); each handler asks here for the next one when an event is not its
 * kind: refresh, request, switch, then the default handler.
 */
public final class DevEventFactory {

    private DevEventFactory() {
    }

    public static IDevEvent getFirstDevEvent() {
        return getDevEventByEventType(EventType.EVENT_REFRESH);
    }

    public static IDevEvent getDevEventByEventType(EventType eventType) {
        if (eventType == null) {
            return new DefaultDevEvent();
        }
        switch (eventType) {
            case EVENT_REFRESH:
                return new DevRefreshEvent();
            case EVENT_REQUEST:
                return new DevRequestEvent();
            case EVENT_SWITCH:
                return new DevSwitchEvent();
            default:
                return new DefaultDevEvent();
        }
    }
}
