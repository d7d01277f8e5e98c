package com.vivo.assistant.controller.lbs;

import android.location.Location;

import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.services.lbs.specplace.interfaces.LocationCallback;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * One location fix for a scene through the app's location service. The callback gets the fix,
 * or null when locating failed.
 */
public class LocationHelper {
    private static final String TAG = "LocationHelper";

    private final LocationCallback mCallback;
    /** Provider asked for: "gps", "network", or null for the location service's own choice. */
    private final String mProvider;
    private final ILocationCallback mLocationCallback = new ILocationCallback() {
        @Override
        public void onLocSuccess(Location location) {
            if (mCallback != null) {
                mCallback.onLocSuccess(location);
            }
        }

        @Override
        public void onLocFail(int reason) {
            JoviLog.debug(TAG, "onLocFail " + reason);
            if (mCallback != null) {
                mCallback.onLocSuccess(null);
            }
        }
    };

    public LocationHelper(LocationCallback callback) {
        this(callback, -1);
    }

    /**
     * locationType 1 locates by GPS, 0 by network; any other value leaves the provider to the
     * location service.
     */
    public LocationHelper(LocationCallback callback, int locationType) {
        mCallback = callback;
        mProvider = locationType == 1 ? "gps" : locationType == 0 ? "network" : null;
    }

    public void startLocation() {
        ISdkLocate locate = SdkServiceRegistry.getService(ISdkLocate.class);
        if (locate == null) {
            JoviLog.error(TAG, "startLocation: no location service");
            mLocationCallback.onLocFail(-1);
            return;
        }
        if (mProvider == null) {
            locate.requestSingleLocation(TAG, mLocationCallback);
        } else {
            locate.requestSingleLocation(TAG, mLocationCallback, mProvider);
        }
    }

    public void stopLocation() {
        ISdkLocate locate = SdkServiceRegistry.getService(ISdkLocate.class);
        if (locate != null) {
            locate.stopLocationRequest(mLocationCallback);
        }
    }
}
