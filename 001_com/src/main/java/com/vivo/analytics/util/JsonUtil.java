package com.vivo.analytics.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * Reads fields of org.json objects without throwing, and turns beans to and from JSON with Gson.
 */
public final class JsonUtil {
    private static final String TAG = "JsonUtil";
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** The string under key, or null when the object or the key is missing. */
    public static String getString(String key, JSONObject json) {
        if (json == null || key == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    public static int getInt(String key, JSONObject json) {
        return json == null || key == null ? 0 : json.optInt(key);
    }

    public static long getLong(String key, JSONObject json) {
        return json == null || key == null ? 0L : json.optLong(key);
    }

    public static boolean getBoolean(String key, JSONObject json) {
        return json != null && key != null && json.optBoolean(key);
    }

    public static JSONObject getJSONObject(String key, JSONObject json) {
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    public static String toJson(Object obj) {
        return obj == null ? null : GSON.toJson(obj);
    }

    /** Returns null when the text is no JSON of that type. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Log.e(TAG, "fromJson " + clazz.getSimpleName() + " failed", e);
            return null;
        }
    }
}
