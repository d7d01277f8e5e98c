/*
 * Reads a location from system properties. Latitude and longitude come back as strings and default
 * to "0.0" when unset. Location counts as enabled only when the enable property equals exactly
 * "yes"; an unset property reads as an empty string and so reports disabled.
 */
package app.config;

import android.text.TextUtils;

import app.sysprop.SystemPropertyUtils;

public class SystemLocationProps {
    private static final String LOCATION_ENABLE_KEY = "persist.vivo.location_enable";
    private static final String LOCATION_LAT_KEY = "persist.vivo.location_lat";
    private static final String LOCATION_LON_KEY = "persist.vivo.location_lon";
    private static final String LATTITUDE_DEFAULT = "0.0";
    private static final String LONGITUDE_DEFAULT = "0.0";
    private static final String LOCATION_ENABLE = "yes";


    public static String getLatitude() {
        return SystemPropertyUtils.getSystemPropertyOrDefault(LOCATION_LAT_KEY, LATTITUDE_DEFAULT);
    }

    public static String getLongitude() {
        return SystemPropertyUtils.getSystemPropertyOrDefault(LOCATION_LON_KEY, LONGITUDE_DEFAULT);
    }

    public static boolean isLocationEnabled() {
        String isLocation = SystemPropertyUtils.getSystemPropertyOrDefault(LOCATION_ENABLE_KEY, "");
        return TextUtils.equals(isLocation, LOCATION_ENABLE);
    }


}
