package org.brivirel.card.sdk.utils;

import java.lang.reflect.Method;

public class SystemUtils {

    /**
     * Reads a system property through android.os.SystemProperties, which apps reach only by
     * reflection; returns defaultValue when the property is unset or cannot be read.
     */
    public static String getSystemProperties(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, defaultValue);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
