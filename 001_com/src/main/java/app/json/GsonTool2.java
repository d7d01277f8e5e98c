/*
 * JSON helpers built on Gson. toJson uses a default Gson. fromJson delegates to parseJson, which
 * returns null for empty input and for any parse exception, after logging the error.
 */
package app.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.log.Logger;

public class GsonTool2 {
    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseJson(json, clazz, false);
    }

    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    public static <T> T parseJson(String json, Class<T> clazz, boolean noFilter) {
        // Null and "" both return null before any Gson is built.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (noFilter) {
                gsonBuilder.setExclusionStrategies();
            }
            Gson gson = gsonBuilder.create();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.error("GsonTool", "fromJson error: " + e);
            return null;
        }
    }
}
