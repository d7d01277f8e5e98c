/*
 * Reads system properties through SystemProperties.get(String, String), which is found by
 * reflection once and kept. getInt and getBoolean parse the string form and return their default
 * when the property is empty, missing or can't be read.
 */
package com.torviria.core.utils;

import java.lang.reflect.Method;

/**
 * Reads system properties through the hidden android.os.SystemProperties class.
 */
public class VSystemPropertiesUtils {

    private static final String TAG = "VSystemPropertiesUtils";
    /**
     * Looked up on the first get call and reused by later calls.
     */
    private static Method sGetMethod;

    private VSystemPropertiesUtils() {
    }

    public static String get(String key, String def) {
        try {
            if (sGetMethod == null) {
                sGetMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            Object value = sGetMethod.invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Throwable e) {
            android.util.Log.w(TAG, "get " + key + " failed: " + e);
            return def;
        }
    }

    public static int getInt(String key, int def) {
        // A null default lets an unset or unreadable property be told apart from a set one.
        String value = get(key, null);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        String value = get(key, null);
        if (value == null || value.isEmpty()) {
            return def;
        }
        // Only "1", "true" or "yes" (in any case) give true; any other non-empty value, such as
        // "0" or "on", gives false rather than def.
        return "1".equals(value) || "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value);
    }
}
