package com.vivo.common.util;

/**
 * JSON parsing for callers that use this name; the work is JsonUtils'.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /** The object of the class read from the JSON text; null when the text cannot be read. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils.fromJson(json, clazz);
    }
}
