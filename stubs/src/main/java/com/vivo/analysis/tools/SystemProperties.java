// Stand-in for com.vivo.analysis.tools.SystemProperties: the phone maker's SDK (com.vivo.analysis, not served).
// Hands on to the platform's android.os.SystemProperties.
package com.vivo.analysis.tools;

public final class SystemProperties {

    private SystemProperties() {
    }

    public static String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return android.os.SystemProperties.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return android.os.SystemProperties.getInt(key, def);
    }
}
