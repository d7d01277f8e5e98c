/*
 * Gson wrappers that return null instead of throwing when parsing fails or the input is empty, and
 * that write objects with a default Gson.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonTool2 {
    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJsonWithStrategy(json, clazz, false);
    }

    /**
     * Builds a fresh Gson for each call; with lowerCaseAndUnderscores, a field userName is read
     * from the key "user_name". Null means empty input, the JSON literal null, or any exception,
     * whose message is logged.
     */
    public static <T> T fromJsonWithStrategy(String json, Class<T> clazz, boolean lowerCaseAndUnderscores) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            GsonBuilder builder = new GsonBuilder();
            if (lowerCaseAndUnderscores) {
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            }
            return builder.create().fromJson(json, clazz);
        } catch (Exception e) {
            String message = e.getMessage();
            RailwayLogTool.warn("GsonTool", "fromJson exception: " + message);
        }

        return null;
    }

    /**
     * Used for generic targets, such as the Type from a Gson TypeToken for List<Foo>; the same
     * null and logging rules apply.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return fromJsonTypeWithStrategy(json, type, false);
    }

    public static <T> T fromJsonTypeWithStrategy(String json, Type type, boolean lowerCaseAndUnderscores) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            GsonBuilder builder = new GsonBuilder();
            if (lowerCaseAndUnderscores) {
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            }
            return builder.create().fromJson(json, type);
        } catch (Exception e) {
            String message = e.getMessage();
            RailwayLogTool.warn("GsonTool", "fromJson exception: " + message);
        }

        return null;
    }

    /**
     * Uses no naming policy, so a field userName is written under the key "userName" and won't
     * read back when lowerCaseAndUnderscores is true.
     */
    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }
}
