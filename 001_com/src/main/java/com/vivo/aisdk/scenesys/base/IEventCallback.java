package com.vivo.aisdk.scenesys.base;

import org.json.JSONObject;

/**
 * Receives the scene events an observer registered for.
 */
public interface IEventCallback {
    void onNotify(int eventId, JSONObject params);
}
