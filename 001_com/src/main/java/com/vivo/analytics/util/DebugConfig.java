package com.vivo.analytics.util;

import android.util.Log;

import com.vivo.analytics.NoPorGuard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Debug switches of the analytics module. Both start from the "VivoData" log level and can be
 * changed at run time.
 */
@NoPorGuard
public final class DebugConfig {
    private static final String TAG = "VivoData";

    /** Whether the module logs at all; VivoDataReport.setDebug sets it. */
    public static volatile boolean enabled = Log.isLoggable(TAG, Log.DEBUG);

    /** Whether the module adds its detailed developer traces. */
    public static volatile boolean debugEnabled = Log.isLoggable(TAG, Log.VERBOSE);

    private DebugConfig() {
    }

    /*
     * An instance is the report config of one appId (ConfigTimeManager.getConfig): whether the
     * appId may report at all, the events it must not report and the report type (0 immediate, 1 delayed) of events.
     */
    private boolean mForbidden;
    private final Set<String> mBlackEvents = new HashSet<>();
    private final Map<String, Integer> mEventTypes = new HashMap<>();

    /** Reads a config as stored by ConfigTimeManager; null gives the default (all allowed). */
    DebugConfig(JSONObject config) {
        mForbidden = config != null && config.optBoolean("forbid");
        JSONArray black = config == null ? null : config.optJSONArray("black_events");
        for (int i = 0; black != null && i < black.length(); i++) {
            mBlackEvents.add(black.optString(i));
        }
        JSONObject types = JsonUtil.getJSONObject("event_types", config);
        if (types != null) {
            Iterator<String> ids = types.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                mEventTypes.put(id, types.optInt(id));
            }
        }
    }

    public boolean isForbidden() {
        return mForbidden;
    }

    public boolean isBlackEvent(String eventId) {
        return eventId != null && mBlackEvents.contains(eventId);
    }

    /** The report type the config sets for the event, else def. */
    public int getEventType(String eventId, int def) {
        Integer type = eventId == null ? null : mEventTypes.get(eventId);
        return type != null ? type : def;
    }
}
