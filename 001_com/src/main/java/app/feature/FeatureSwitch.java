package app.feature;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.auth.UiAuthUtils;

/**
 * Switches of the features that talk to servers. None works before the user agreed to the app's
 * permissions; a single feature may then still be turned off in the app's preferences under
 * "feature_" + its name.
 */
public final class FeatureSwitch {
    /** The feature of showing the latest waybill of a JD parcel. */
    public static final String DEFAULT_FEATURE = "default";
    private static final String KEY_PREFIX = "feature_";

    private FeatureSwitch() {
    }

    public static boolean isEnabled(Context context) {
        return context != null && UiAuthUtils.isAgreePermission(context);
    }

    public static boolean isEnabled(Context context, String feature) {
        if (!isEnabled(context)) {
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(KEY_PREFIX + feature, true);
    }
}
