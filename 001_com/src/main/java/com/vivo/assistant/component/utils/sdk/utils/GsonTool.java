/*
 * Converts objects to and from JSON with Gson. Serialization builds a fresh Gson per call,
 * optionally writing null fields. All parsing goes through two workers, one taking a Class and one
 * a reflective Type. Both return null for null or empty input, and both log and swallow any
 * Throwable, also returning null. StringAdapter handles String fields that carry raw JSON: it
 * writes them as a JSON tree and reads any JSON value back as its text.
 */
package com.vivo.assistant.component.utils.sdk.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import app.util3.Logger;

public class GsonTool {
    public static String toJson(Object obj) {
        Gson gson = new Gson();
        // A default Gson leaves fields whose value is null out of the output.
        return gson.toJson(obj);
    }

    /** Same as fromJsonType, for generic types. */
    public static <T> T fromJson(String jsonStr, Type type) {
        return fromJsonType(jsonStr, type);
    }

    public static String toJsonSerializeNulls(Object obj) {
        return new GsonBuilder().serializeNulls().create().toJson(obj);
    }

    public static <T> T fromJson(String jsonStr, Class<T> cls) {
        return fromJsonWithExclusions(jsonStr, cls, false);
    }

    public static <T> T fromJsonWithExclusions(String jsonStr, Class<T> cls, boolean b) {
        // isEmpty is true for both null and "", so neither reaches Gson.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        T t = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (b) {
                gsonBuilder.setExclusionStrategies();
            }
            t = gsonBuilder.create().fromJson(jsonStr, cls);
        } catch (Throwable th) {
            Logger.error("GsonTool", "fromJson error: " + th);
        }
        return t;
    }

    public static <T> T fromJsonType(String jsonStr, Type type) {
        return fromJsonTypeWithExclusions(jsonStr, type, false);
    }

    public static <T> T fromJsonTypeWithExclusions(String jsonStr, Type type, boolean b) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        T t = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (b) {
                gsonBuilder.setExclusionStrategies();
            }
            // A Type can describe a parameterized type such as List<String>, which a Class object
            // cannot.
            t = gsonBuilder.create().fromJson(jsonStr, type);
        } catch (Throwable th) {
            Logger.error("GsonTool", "fromJson error: " + th);
        }
        return t;
    }

    @Keep
    public static class StringAdapter extends TypeAdapter<String> {
        private final Gson gson = new Gson();

        @Override
        public void write(JsonWriter jsonWriter, String str) throws IOException {
            // The string is parsed first, so "{\"a\":1}" is written as the object {"a":1} rather
            // than as a quoted string.
            gson.getAdapter(JsonElement.class).write(jsonWriter, gson.fromJson(str, JsonElement.class));
        }

        @Override
        public String read(JsonReader jsonReader) throws IOException {
            // Reads whatever value comes next and returns its compact text, so an object {"a": 1}
            // comes back as the string {"a":1}.
            return gson.getAdapter(JsonElement.class).read(jsonReader).toString();
        }
    }
}
