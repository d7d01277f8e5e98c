/*
 * Reads location system properties, each with a default used when the property is unset. Latitude
 * and longitude are returned as strings defaulting to "0.0".
 */
package app.location.collect;

import android.text.TextUtils;

import app.sysprop.SystemPropertyUtils;

public class SystemLocationProps {
    public static String getSystemLatitude() {
        return SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_lat", "0.0");
    }

    public static String getSystemLongitude() {
        return SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_lon", "0.0");
    }

    public static boolean isLocationSettingEnabled() {
        String systemPropertyOrDefault = SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_enable", "");
        // Only the exact value "yes" counts; an unset property reads as "", and "YES" is false.
        return TextUtils.equals(systemPropertyOrDefault, "yes");
    }
}
