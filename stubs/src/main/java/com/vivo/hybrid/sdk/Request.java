// Stand-in for the phone maker's hybrid/mini-app launcher SDK (com.vivo.hybrid, not served): a request to the hybrid platform: an action with params.
package com.vivo.hybrid.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Params collect in one JSONObject, so a repeated key replaces the earlier value. A null array is
 * stored as an empty one, and a JSONException comes back as an IllegalArgumentException naming the
 * key.
 */
public class Request {

    private String action;
    private final JSONObject params = new JSONObject();

    public Request(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    private void put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad param " + key, e);
        }
    }

    public void addParam(String key, String value) {
        put(key, value);
    }

    public void addParam(String key, int value) {
        put(key, value);
    }

    public void addParam(String key, long value) {
        put(key, value);
    }

    public void addParam(String key, boolean value) {
        put(key, value);
    }

    public void addParam(String key, String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        put(key, array);
    }

    public String getParams() {
        return params.toString();
    }

    @Override
    public String toString() {
        return "Request{action=" + action + ", params=" + params + "}";
    }
}
