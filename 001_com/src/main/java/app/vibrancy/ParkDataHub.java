package app.vibrancy;

import android.content.Context;
import android.provider.Settings;

/**
 * Debug values of the material effect, read from global settings (set with
 * "adb shell settings put global KEY VALUE"); a missing or unreadable value gives the default.
 */
public final class ParkDataHub {

    private ParkDataHub() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        try {
            return Settings.Global.getFloat(context.getContentResolver(), key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
