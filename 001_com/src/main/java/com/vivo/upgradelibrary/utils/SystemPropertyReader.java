package com.vivo.upgradelibrary.utils;

import java.lang.reflect.Method;

/**
 * Reads system properties (android.os.SystemProperties, reached by reflection).
 */
public final class SystemPropertyReader {

    private SystemPropertyReader() {
    }

    /** The property's value; def when it is unset or cannot be read. */
    public static String get(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value instanceof String ? (String) value : def;
        } catch (Exception e) {
            return def;
        }
    }
}
