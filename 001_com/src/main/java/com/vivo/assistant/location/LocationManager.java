package com.vivo.assistant.location;

import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.location.listener.LocationListener;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Entry for the scene services that need one current location. Requests go to the registered
 * location service; without one the listener is told the failure at once.
 */
public class LocationManager {
    private static final String TAG = "LocationManager";
    /** Scene tag the single requests are made under. */
    private static final String SCENE_TAG = "assistant";
    /** Failure code when no location service is registered. */
    public static final int ERROR_NO_SERVICE = 507;

    private static volatile LocationManager sInstance;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (sInstance == null) {
            synchronized (LocationManager.class) {
                if (sInstance == null) {
                    sInstance = new LocationManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Asks for one location fix; the listener is answered once.
     */
    public void requestLocation(LocationListener listener) {
        if (listener == null) {
            return;
        }
        ISdkLocate locate = SdkServiceRegistry.getService(ISdkLocate.class);
        if (locate == null) {
            JoviLog.debug(TAG, "requestLocation: no location service");
            listener.onLocFail(ERROR_NO_SERVICE);
            return;
        }
        locate.requestSingleLocation(SCENE_TAG, listener);
    }
}
