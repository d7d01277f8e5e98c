package com.norsabex.flightsdk.common;

import com.google.gson.Gson;

/**
 * JSON conversion of the flight SDK's beans and messages. A failed parse is logged and answers
 * null.
 */
public final class GsonTool {
    private static final String TAG = "GsonTool";
    private static final Gson GSON = new Gson();

    private GsonTool() {
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            return "";
        }
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            LogTool.e(TAG, "fromJson " + cls.getSimpleName() + " exception: " + e.getMessage());
            return null;
        }
    }
}
