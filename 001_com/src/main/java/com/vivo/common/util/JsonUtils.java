package com.vivo.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vivo.common.log.CommonLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers: beans go to and from JSON text through Gson, org.json objects are read as they are.
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** Returns null when the text is empty or is no JSON of that type. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            CommonLogger.e(TAG, "fromJson " + clazz.getSimpleName() + " failed", e);
            return null;
        }
    }

    /** For generic types, e.g. a TypeToken's type; returns null like fromJson(String, Class). */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            CommonLogger.e(TAG, "fromJson " + type + " failed", e);
            return null;
        }
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        return GSON.toJson(obj);
    }

    /** Takes a JSONObject, JSON text or a bean; returns null when it gives no JSON object. */
    public static JSONObject toJsonObject(Object data) {
        if (data == null) {
            return null;
        }
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        String text = data instanceof String ? (String) data : GSON.toJson(data);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            CommonLogger.e(TAG, "toJsonObject failed", e);
            return null;
        }
    }

    /** The strings of the array stored under key; empty when the key holds no array. */
    public static List<String> getStringList(String key, JSONObject object) {
        List<String> list = new ArrayList<>();
        if (object == null || key == null) {
            return list;
        }
        JSONArray array = object.optJSONArray(key);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
