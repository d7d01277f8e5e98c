// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): one event of a module (id, start time, duration, params).
package com.vivo.vcode.bean;

import java.util.HashMap;
import java.util.Map;

public class SingleEvent {

    private final String moduleId;
    private final String eventId;
    private final long startTime;
    private final long duration;
    private final Map<String, String> params;

    public SingleEvent(String moduleId, String eventId, long startTime, long duration, Map<String, String> params) {
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.startTime = startTime;
        this.duration = duration;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public SingleEvent(String moduleId, String eventId, long startTime, int duration, Map<String, String> params) {
        this(moduleId, eventId, startTime, (long) duration, params);
    }

    /** An event of the default module; start time and duration given as text. */
    public SingleEvent(String eventId, String startTime, String duration, Map<String, String> params) {
        this(null, eventId, parse(startTime, System.currentTimeMillis()), parse(duration, 0L), params);
    }

    /** An event of the default module starting now. */
    public SingleEvent(String eventId, long duration, Map<String, String> params) {
        this(null, eventId, System.currentTimeMillis(), duration, params);
    }

    private static long parse(String value, long def) {
        try {
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "SingleEvent{" + moduleId + "/" + eventId + " at " + startTime + " for " + duration + " " + params + "}";
    }
}
