/*
 * Reads location values from system properties. Latitude and longitude come back as strings that
 * default to "0.0", and location counts as enabled only when its flag property is exactly "yes".
 */
package flight2;

import android.text.TextUtils;

import app.sysprop.SystemPropertyUtils;

public class LocationProps {
  public static String getLatitude() {
    return SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_lat", "0.0");
  }
  
  public static String getLongitude() {
    return SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_lon", "0.0");
  }
  
  public static boolean isLocationEnabled() {
    return TextUtils.equals(SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.location_enable", ""), "yes");
  }
}
