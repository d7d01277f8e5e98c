package com.vivo.assistant.services.lbs.specplace;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.location.utils.LocationUtils;

import app.service.WifiPreferences;

/**
 * What the special-place scene keeps about where the user is: the city located last and the
 * wifi seen at home and at the office.
 */
public final class SpecPlaceHelper {
    /** The file WifiPreferences reads the home and office wifi from. */
    private static final String WIFI_PREFS = "WifiInfo";

    private SpecPlaceHelper() {
    }

    /** The city the phone was located in last; "" before any fix. */
    public static String getCurrentLocation() {
        return LocationUtils.getCurrentCity();
    }

    /**
     * Whether the places the user set are left as they are: with auto select off the user's own
     * places and times win, so the clustering does not refine them.
     */
    public static boolean shouldSkipUserSetPlace() {
        return !WifiPreferences.isAutoSelectEnabled();
    }

    /** Stores a place's wifi ("homeWifi", "officeWifi") for WifiPreferences. */
    public static void putString(String key, String value) {
        Context context = VivoAssistantApplication.getAppFrameApplication();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(WIFI_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).apply();
    }
}
