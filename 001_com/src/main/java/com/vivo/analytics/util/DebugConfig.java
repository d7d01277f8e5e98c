package com.vivo.analytics.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Switches of the analytics code and one app's report configuration. The static switches turn log
 * output on (enabled, set by VivoDataReport.setDebug) and extra debug output (debugEnabled); an
 * instance holds the configuration the server gives an app: events not to report, the report type
 * of each event, and whether reporting is forbidden altogether.
 */
public class DebugConfig {
    public static volatile boolean enabled;
    public static volatile boolean debugEnabled;

    private final Set<String> blackEvents = new HashSet<>();
    private final Map<String, Integer> eventTypes = new HashMap<>();
    private boolean forbidden;

    public boolean isBlackEvent(String eventId) {
        return eventId != null && blackEvents.contains(eventId);
    }

    /** The report type configured for the event, or def when it has none. */
    public int getEventType(String eventId, int def) {
        Integer type = eventId == null ? null : eventTypes.get(eventId);
        return type == null ? def : type;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setBlackEvents(Set<String> events) {
        blackEvents.clear();
        if (events != null) {
            blackEvents.addAll(events);
        }
    }

    public void setEventTypes(Map<String, Integer> types) {
        eventTypes.clear();
        if (types != null) {
            eventTypes.putAll(types);
        }
    }
}
