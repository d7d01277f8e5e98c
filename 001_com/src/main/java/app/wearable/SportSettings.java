/*
 * Reads sport-related values from system properties and global settings. A debug mode, enabled
 * when a property equals "yes", replaces the global setting with an in-memory value that is seeded
 * once from another property.
 */
package app.wearable;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.sysprop.SystemPropertyUtils;

public class SportSettings {

    public static String stepPropertyKey = "property_step";
    public static String securityPropertyKey = "property_security";
    public static String sportDebugKey = "sport_debug_enable";
    public static int cachedSecurityMode = -1;
    public static boolean debugEnabled;
    public static boolean debugLoaded;

    /**
     * An unset or empty property gives 0. Otherwise the value is parsed and clamped to 0..350000:
     * "500000" gives 350000, "-3" gives 0, and non-numeric text gives 0.
     */
    public static int getStepLimit() {
        String persist = SystemPropertyUtils.getSystemProperty(stepPropertyKey);
        if (!TextUtils.isEmpty(persist)) {
            int step = 0;
            try {
                step = Integer.parseInt(SystemPropertyUtils.getSystemPropertyOrDefault(stepPropertyKey, "0"));
                if (step > 350000) {
                    step = 350000;
                } else if (step < 0) {
                    step = 0;
                }
            } catch (Exception ignored) {
            }
            return step;
        } else {
            return 0;

        }

    }

    public static boolean isDebugEnabled() {

        // The debug flag is read once and cached for the life of the process, so later property
        // changes are ignored.
        if (!debugLoaded) {
            String persist = SystemPropertyUtils.getSystemPropertyOrDefault(sportDebugKey, "");
            debugEnabled = TextUtils.equals(persist, "yes");
            debugLoaded = true;
        }
        return debugEnabled;
    }

    public static int getSettingInt(Context context, String name, int default_val) {
        boolean enable = false;
        // In debug mode, name and default_val are ignored and the result is 1 when the cached mode
        // is nonzero, else 0. A cached value of -1 means it has not been loaded yet, and a failed
        // parse leaves it at 0.
        if (isDebugEnabled()) {

            if (cachedSecurityMode == -1) {
                cachedSecurityMode = 0;
                try {
                    cachedSecurityMode = Integer.parseInt(SystemPropertyUtils.getSystemPropertyOrDefault(securityPropertyKey, "0"));
                } catch (Exception ignored) {
                }
            }
            if (cachedSecurityMode != 0) {
                enable = true;
            }
            return enable ? 1 : 0;

        } else {
            return Settings.Global.getInt(context.getContentResolver(), name, default_val);
        }
    }

    public static void setSettingInt(Context context, String name, int value) {
        if (isDebugEnabled()) {
            // Stored only in memory, so a later getSettingInt returns 1 for any nonzero value and
            // 0 for 0; storing -1 makes the next read reseed from the property.
            cachedSecurityMode = value;
        } else {
            Settings.Global.putInt(context.getContentResolver(), name, value);
        }

    }

}
