package helper;

import android.text.TextUtils;

/**
 * What a settings page offers for the source it was entered from (its enter_from: a key such as
 * "st" or the package of the app that opened it).
 */
public class EntranceHelper {
    /** The weather app, whose entry asks for the weather authorization. */
    private static final String WEATHER_PACKAGE = "com.vivo.weather";

    /**
     * The weather authorization dialog is offered when the weather app opened the page.
     */
    public static boolean shouldShowPermissionDialog(String enterFrom) {
        return TextUtils.equals(enterFrom, WEATHER_PACKAGE);
    }
}
