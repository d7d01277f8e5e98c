package com.vivo.assistant.common;

import android.content.Intent;
import android.location.Location;

import com.vivo.assistant.services.scene.scenicspot.ScenicSpotService;
import com.vivo.common.log.CommonLogger;

/**
 * Hands a location fix on: into an intent for the scenic spot service, and into the log, where
 * the fixes a scene got can be followed.
 */
public final class LocationRecorder {
    private static final String TAG = "LocationRecorder";

    private LocationRecorder() {
    }

    /** Puts longitude and latitude under the keys the scenic spot service reads. */
    public static void putLocationExtra(Intent intent, Location location) {
        if (intent == null || location == null) {
            return;
        }
        intent.putExtra(ScenicSpotService.LOCATION_LONG, location.getLongitude());
        intent.putExtra(ScenicSpotService.LOCATION_LAT, location.getLatitude());
    }

    /** Logs the fix: its provider, time and accuracy. */
    public static void recordLocation(Location location) {
        if (location == null) {
            CommonLogger.d(TAG, "recordLocation: no fix");
            return;
        }
        CommonLogger.d(TAG, "recordLocation: provider=" + location.getProvider() + ", time=" + location.getTime()
                + ", accuracy=" + location.getAccuracy());
    }
}
