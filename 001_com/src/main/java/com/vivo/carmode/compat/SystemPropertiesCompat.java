/*
 * Reads and writes Android system properties by reflection on android.os.SystemProperties,
 * resolved once into a static field. Each getter looks up the matching static method on every
 * call, invokes it with the key and default, and unboxes the result. On any failure a getter
 * returns the caller's default, or null for get(key), while set drops the failure.
 */
package com.vivo.carmode.compat;

/**
 * Provides reflection wrapping for common Android SystemProperties APIs
 *
 * {@hide}
 */
public class SystemPropertiesCompat {

    private static final Class<?> systemPropertiesClass = getSystemPropertiesClass();

    public static String get(String key) {
        String str = null;
        try {
            // With no default given, a missing class or a failed call gives null rather than an
            // empty string.
            return (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (Exception e) {
            return str;
        }
    }

    public static String get(String key, String def) {
        try {
            return (String) systemPropertiesClass.getMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{key, def});
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            // Boolean.TYPE selects the primitive boolean overload, and reflection unboxes the
            // boxed default for the call; for example getBoolean("k", true) returns true when the
            // class cannot be loaded.
            return ((Boolean) systemPropertiesClass.getMethod("getBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(null, new Object[]{key, Boolean.valueOf(def)})).booleanValue();
        } catch (Exception e) {
            return def;
        }
    }

    public static int getInt(String key, int def) {
        try {
            return ((Integer) systemPropertiesClass.getMethod("getInt", new Class[]{String.class, Integer.TYPE}).invoke(null, new Object[]{key, Integer.valueOf(def)})).intValue();
        } catch (Exception e) {
            return def;
        }
    }

    public static long getLong(String key, long def) {
        try {
            return ((Long) systemPropertiesClass.getMethod("getLong", new Class[]{String.class, Long.TYPE}).invoke(null, new Object[]{key, Long.valueOf(def)})).longValue();
        } catch (Exception e) {
            return def;
        }
    }

    public static void set(String key, String val) {
        try {
            // Any exception from lookup or invocation is swallowed, so the caller cannot tell
            // whether the value was stored.
            systemPropertiesClass.getMethod("set", new Class[]{String.class, String.class}).invoke(null, new Object[]{key, val});
        } catch (Exception e) {
        }
    }

    private static Class<?> getSystemPropertiesClass() {
        try {
            return Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private SystemPropertiesCompat() {
        throw new AssertionError();
    }
}
