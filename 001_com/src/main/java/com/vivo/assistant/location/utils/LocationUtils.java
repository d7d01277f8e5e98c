package com.vivo.assistant.location.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.location.model.AiePosition;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.location.collect.LocationDao;
import app.log3.JoviLog;

/**
 * Timing and counters of the periodic location collection: the collection alarm, the daily alarm
 * that reports the location request counts, and those counts kept in the default preferences.
 */
public class LocationUtils {
    private static final String TAG = "LocationUtils";
    private static final String ACTION_COLLECT = "com.vivo.assistant.lbs.per_day_loc";
    private static final String ACTION_REPORT = "action_report_location_count";
    /**
     * A position is collected every ten minutes.
     */
    private static final long LOCATION_INTERVAL_MS = 10 * 60 * 1000L;
    private static final long REPORT_INTERVAL_MS = AlarmManager.INTERVAL_DAY;
    private static final String KEY_CURRENT_CITY = "location_current_city";

    public static long getLocationIntervalMs() {
        return LOCATION_INTERVAL_MS;
    }

    public static AiePosition queryLatestPosition() {
        return LocationDao.queryLastPosition();
    }

    private static PendingIntent broadcast(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets the next collection one interval from now, less the given offset (how far the current
     * time is past the interval grid), so collections keep to the grid.
     */
    public static void setLocationAlarm(long offsetMs) {
        Context context = AssistantLocationApplication.appContext;
        if (context == null) {
            return;
        }
        long delay = Math.max(0L, LOCATION_INTERVAL_MS - Math.max(0L, offsetMs));
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay,
                    broadcast(context, ACTION_COLLECT));
            JoviLog.debug(TAG, "setLocationAlarm delay=" + delay);
        } catch (Exception e) {
            JoviLog.error(TAG, "setLocationAlarm " + e.getMessage());
        }
    }

    /**
     * Arms the daily alarm that reports and clears the request counts.
     */
    public static void initReportAlarm(Context context) {
        if (context == null) {
            return;
        }
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + REPORT_INTERVAL_MS,
                    REPORT_INTERVAL_MS, broadcast(context, ACTION_REPORT));
        } catch (Exception e) {
            JoviLog.error(TAG, "initReportAlarm " + e.getMessage());
        }
    }

    /**
     * Stores the counts under the key as a JSON object; a null map clears the key.
     */
    public static void saveCountMap(String key, Map<String, Integer> counts) {
        Context context = AssistantLocationApplication.appContext;
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (counts == null || counts.isEmpty()) {
            editor.remove(key).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                json.put(String.valueOf(entry.getKey()), entry.getValue() == null ? 0 : entry.getValue());
            }
            editor.putString(key, json.toString()).apply();
        } catch (Exception e) {
            JoviLog.error(TAG, "saveCountMap " + e.getMessage());
        }
    }

    /**
     * The counts stored under the key; an empty map when there are none or they cannot be read.
     */
    public static HashMap<String, Integer> loadCountMap(Context context, String key) {
        HashMap<String, Integer> counts = new HashMap<>();
        if (context == null || TextUtils.isEmpty(key)) {
            return counts;
        }
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
        if (TextUtils.isEmpty(stored)) {
            return counts;
        }
        try {
            JSONObject json = new JSONObject(stored);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                counts.put(name, json.optInt(name, 0));
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "loadCountMap " + e.getMessage());
        }
        return counts;
    }

    /**
     * The city last saved by saveCurrentCity, or "".
     */
    public static String getCurrentCity() {
        Context context = AssistantLocationApplication.appContext;
        if (context == null) {
            return "";
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CURRENT_CITY, "");
    }

    public static void saveCurrentCity(String city) {
        Context context = AssistantLocationApplication.appContext;
        if (context == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_CURRENT_CITY, city).apply();
    }

    /**
     * The city of a geocoded address; where the geocoder names no city (municipalities), the
     * province level is used.
     */
    public static String getPlaceName(Address address) {
        if (address == null) {
            return "";
        }
        String city = address.getLocality();
        if (TextUtils.isEmpty(city)) {
            city = address.getAdminArea();
        }
        return city == null ? "" : city;
    }

    /**
     * The provider to locate with: the requested one when it is enabled, else network, then gps,
     * then the passive provider; null when none is enabled.
     */
    public static String getAvailableProvider(LocationManager locationManager, String locationType) {
        if (locationManager == null) {
            return null;
        }
        String[] candidates = {locationType, LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER,
                LocationManager.PASSIVE_PROVIDER};
        for (String provider : candidates) {
            if (TextUtils.isEmpty(provider)) {
                continue;
            }
            try {
                if (locationManager.getAllProviders().contains(provider)
                        && locationManager.isProviderEnabled(provider)) {
                    return provider;
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "getAvailableProvider " + provider + " " + e.getMessage());
            }
        }
        return null;
    }
}
