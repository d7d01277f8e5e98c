package transit;

import android.content.Context;

import java.util.Collection;

import app.transit.AppUtils;

/**
 * Settings and helpers of the transit (bus, route) pages, read through app.transit.AppUtils.
 */
public final class AppConstants {
    /** The bus debug switch (system property persist.vivo.assistant.bus.debug), read at start. */
    public static boolean busDebugEnabled = AppUtils.busDebugEnabled;
    /** The city-change debug switch, read at start. */
    public static boolean cityChangeDebugEnabled = AppUtils.cityChangeDebugEnabled;

    private AppConstants() {
    }

    public static int dpToPx(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    /** versionCode of the installed package; see AppUtils.getVersionCode. */
    public static int getVersionCode(String packageName) {
        return AppUtils.getVersionCode(packageName);
    }

    /** Which map SDK draws routes; see AppUtils.getMapSdkChoice. */
    public static int getMapSdkChoice() {
        return AppUtils.getMapSdkChoice();
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return AppUtils.isCollectionEmpty(collection);
    }
}
