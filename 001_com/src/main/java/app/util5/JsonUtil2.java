/*
 * Parses JSON into objects with Gson while swallowing failures, and serializes objects back to
 * JSON. The Class-based and Type-based readers follow the same steps. Null or empty input returns
 * null at once, a fresh GsonBuilder is made for each call, and any exception is logged as a
 * warning under the GsonTool tag and turned into null.
 */
package app.util5;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtil2 {
    public static <T> T fromJson(String json, Class<T> cls) {
        return fromJsonStrategy(json, cls, false);
    }

    public static <T> T fromJsonStrategy(String json, Class<T> cls, boolean useExclusion) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            GsonBuilder jsonBuilder = new GsonBuilder();
            if (useExclusion) {
                jsonBuilder.setExclusionStrategies();
            }
            return jsonBuilder.create().fromJson(json, cls);
        } catch (Exception e) {
            Logger.logWarn("GsonTool", "fromJson exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Use this form for generic targets such as lists, where a Class object cannot carry the
     * element type.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return fromJsonTypeStrategy(json, type, false);
    }

    public static <T> T fromJsonTypeStrategy(String json, Type type, boolean useExclusion) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            GsonBuilder jsonBuilder = new GsonBuilder();
            if (useExclusion) {
                jsonBuilder.setExclusionStrategies();
            }
            return jsonBuilder.create().fromJson(json, type);
        } catch (Exception e) {
            Logger.logWarn("GsonTool", "fromJson exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Uses a new Gson for each call, and unlike the readers it does not catch exceptions.
     */
    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }
}
