/*
 * Reads Android system properties by reflection on android.os.SystemProperties and derives a few
 * boolean flags from them. Both readers call its single-argument get and return the result. When
 * the lookup or call throws, the exception is logged and an empty string or the given default is
 * returned.
 */
package util.systemprops;

import app.util.RailwayLogTool;

public class SystemPropertyUtil {
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            return (String) props.getDeclaredMethod("get", new Class[]{String.class}).invoke(props, new Object[]{key});
        } catch (Exception e) {
            RailwayLogTool.debug("ABE_SYSTEM_PROPERTY", "getSystemProperties, e = " + e);
            return value;
        }
    }

    /**
     * The default applies only when reflection throws; any string that get returns, empty or not,
     * is passed through as is.
     */
    public static String getSystemPropertyOrDefault(String key, String defaultValue) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            return (String) props.getDeclaredMethod("get", new Class[]{String.class}).invoke(props, new Object[]{key});
        } catch (Exception e) {
            RailwayLogTool.debug("ABE_SYSTEM_PROPERTY", "getSystemProperties e = " + e);
            return defaultValue;
        }
    }

    public static boolean isPrivLogEnabled() {
        return "yes".equals(getSystemProperty("vivo.assistant.privlog.ctrl"));
    }

    /**
     * Both test-level checks read the same property and compare it with "2" or "1", so at most one
     * of them is true.
     */
    public static boolean isRailwayTestLevel2() {
        return "2".equals(getSystemPropertyOrDefault("persist.assistant.test.railway_12306", "0"));
    }

    public static boolean isRailwayTestLevel1() {
        return "1".equals(getSystemPropertyOrDefault("persist.assistant.test.railway_12306", "0"));
    }

    /**
     * A failed read yields an empty string, which makes this check and isPrivLogEnabled false.
     */
    public static boolean isRooted() {
        return "1".equals(getSystemProperty("persist.sys.is_root"));
    }
}
