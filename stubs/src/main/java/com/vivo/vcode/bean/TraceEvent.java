// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): one trace (immediate) event of a module.
package com.vivo.vcode.bean;

import java.util.HashMap;
import java.util.Map;

public class TraceEvent {

    private final String moduleId;
    private final String eventId;
    private final long time;
    private final Map<String, String> params;

    public TraceEvent(String moduleId, String eventId, long time, Map<String, String> params) {
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.time = time;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public TraceEvent(String moduleId, String eventId, Map<String, String> params) {
        this(moduleId, eventId, System.currentTimeMillis(), params);
    }

    public TraceEvent(String eventId, Map<String, String> params) {
        this(null, eventId, System.currentTimeMillis(), params);
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getTime() {
        return time;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "TraceEvent{" + moduleId + "/" + eventId + " at " + time + " " + params + "}";
    }
}
