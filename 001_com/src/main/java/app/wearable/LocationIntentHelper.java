/*
 * Puts longitude and latitude extras on an intent. When a system property equals "yes", the values
 * come from two other system properties that default to "0.0"; otherwise they come from the given
 * Location.
 */
package app.wearable;

import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.sysprop.SystemPropertyUtils;

public class LocationIntentHelper {

    public static boolean isLocationOverridden() {
        String persist = SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_enable", "");
        return TextUtils.equals(persist, "yes");
    }

    public static String getLocationLat() {
        String persist = SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_lat", "0.0");
        return persist;
    }

    public static String getLocationLon() {
        String persist = SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_lon", "0.0");
        return persist;
    }

    /**
     * The Location is read only when no override is active, so it must be non-null in that case.
     * If parsing the longitude fails, neither extra is added; if only the latitude fails, the
     * longitude is already added.
     */
    public static void putLocationExtras(Intent intent, Location location) {
        if (isLocationOverridden()) {
            try {
                intent.putExtra("location_long", Double.parseDouble(getLocationLon()));
                intent.putExtra("location_lat", Double.parseDouble(getLocationLat()));
            } catch (Exception e) {
                JoviLog.getStackTraceString(e);
            }

        } else {
            intent.putExtra("location_long", location.getLongitude());
            intent.putExtra("location_lat", location.getLatitude());

        }

    }

}
