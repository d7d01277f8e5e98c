/*
 * Event passed to a trigger when a fence fires, carrying its type, source, a data map and an
 * optional callback; the response code and params live in the map.
 */
package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 决策框架触发器特定事件，触发器根据eventType判断具体行为。
 * 内部统一围栏结果存储字段，如params、responseCode等。
 */
@Keep
public class FenceEvent {
    private final String eventType;
    private final Map<String, Object> data;
    private final String src;
    private FenceCallback callback;

    public FenceEvent(String eventType) {
        this(eventType, "");
    }

    public FenceEvent(String eventType, String src) {
        this(eventType, src, null);
    }

    public FenceEvent(String eventType, Map<String, Object> data) {
        this(eventType, "", data);
    }

    public FenceEvent(String eventType, String src, Map<String, Object> data) {
        this.eventType = eventType;
        this.src = src;
        // A given map is kept, not copied, so add writes into the caller's map; null gets a new
        // empty one.
        this.data = data == null ?  new HashMap<>() : data;
    }

    public void add(String key, Object val) {
        data.put(key, val);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        // Returns def only when the key is absent; the cast is unchecked, so a wrong type fails at
        // the caller.
        Object val = data.getOrDefault(key, def);
        return (T) val;
    }

    public FenceCallback getCallback() {
        return callback;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getEventType() {
        return eventType;
    }

    public int getRespCode() {
        // Defaults to 200 when "responseCode" is absent.
        return get("responseCode", 200);
    }

    public JSONObject getRespParam() {
        return get("params", null);
    }

    public String getSrc() {
        return src;
    }

    public void setCallback(FenceCallback callback) {
        this.callback = callback;
    }
}
