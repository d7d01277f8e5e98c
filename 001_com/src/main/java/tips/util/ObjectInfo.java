package tips.util;

import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * Small lookups for tips: system properties of the device, and a short description of an object
 * for logs.
 */
public final class ObjectInfo {

    private ObjectInfo() {
    }

    /** The system property, or an empty string when it is not set. */
    public static String getProperty(String key) {
        return getPropertyOrDefault(key, "");
    }

    /** The system property, or defaultValue when it is not set or cannot be read. */
    public static String getPropertyOrDefault(String key, String defaultValue) {
        try {
            String value = SystemProperties.get(key, defaultValue);
            return TextUtils.isEmpty(value) ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Class and identity of an object, e.g. "FeaturesDialog@1a2b3c"; fullName gives the package too. */
    public static String describe(Object object, boolean fullName) {
        if (object == null) {
            return "null";
        }
        Class<?> cls = object.getClass();
        String name = fullName ? cls.getName() : cls.getSimpleName();
        return name + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
