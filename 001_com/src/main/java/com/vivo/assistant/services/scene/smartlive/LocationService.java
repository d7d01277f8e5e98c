/*
 * Adapts the platform LocationManager to BDAbstractLocationListener callbacks. start asks the
 * providers the option allows for updates through one shared platform listener. Each Location that
 * arrives is copied into a new BDLocation and passed to every registered listener, and with a span
 * of 0 the first fix ends the request. mOption and mStarted are shared by start, stop and
 * setLocationOption. Listeners can be registered before or after start, but only those present
 * when a fix arrives hear it.
 */
package com.vivo.assistant.services.scene.smartlive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.vivo.common.log.CommonLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Locates the phone for the smart-life and route pages and hands each fix, as a BDLocation, to
 * the registered listeners. The fix comes from the platform's location providers: the network
 * provider, and GPS too unless the option saves battery. A scan span of 0 asks for one fix.
 */
public class LocationService {
    private static final String TAG = "SmartLiveLocation";

    private final LocationManager mLocationManager;
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as the default option; only setLocationOption replaces it, and start and each fix
     * read it.
     */
    private LocationClientOption mOption = getBDDefaultLocationClientOption();
    /**
     * True only while at least one provider request is live; start returns at once while it is
     * set.
     */
    private boolean mStarted;

    private final LocationListener mPlatformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            dispatch(location);
            // A span of 0 or below means one fix: the first provider to answer ends the requests
            // on both providers.
            if (mOption.getScanSpan() <= 0) {
                stop();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationService(Context context) {
        // With no LocationManager, start returns before the no-fix result, so listeners hear
        // nothing, and stop only clears the flag.
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Network and GPS, an address wanted, one fix. */
    public static LocationClientOption getBDDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        // High accuracy lets start ask both the network and the GPS provider.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // start passes this on as the update interval; 0 together with the stop after the first
        // fix gives a single fix.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public void registerBDAbstractLocationListener(BDAbstractLocationListener listener) {
        // Null and a listener equal to one already present are ignored, so each listener hears a
        // fix once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterBDAbstractLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    /** Takes effect at the next start; a running request is restarted with it. */
    public synchronized void setLocationOption(LocationClientOption option) {
        if (option == null) {
            return;
        }
        mOption = option;
        // Restarting applies the new mode and span at once; while stopped, the option waits for
        // the next start.
        if (mStarted) {
            stop();
            start();
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        if (mStarted || mLocationManager == null) {
            return;
        }
        // Negative spans become 0; a span of 5000, for example, asks each provider for a fix about
        // every 5 seconds.
        long interval = Math.max(mOption.getScanSpan(), 0);
        boolean requested = false;
        try {
            // Device_Sensors skips the network provider and Battery_Saving skips GPS; a disabled
            // provider is skipped in every mode.
            if (mOption.getLocationMode() != LocationClientOption.LocationMode.Device_Sensors
                    && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0, mPlatformListener, Looper.getMainLooper());
                requested = true;
            }
            if (mOption.getLocationMode() != LocationClientOption.LocationMode.Battery_Saving
                    && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, mPlatformListener, Looper.getMainLooper());
                requested = true;
            }
        } catch (SecurityException e) {
            // requested keeps what succeeded before the throw: if the network request went through
            // and GPS then throws, the service still counts as started.
            CommonLogger.e(TAG, "start no location permission");
        }
        // Follows what was actually requested, so after a failed start, start can simply be called
        // again.
        mStarted = requested;
        if (!requested) {
            // No provider to ask: the listeners hear a result without a fix.
            BDLocation none = new BDLocation();
            // TypeServerError with no coordinates tells listeners there is no fix; the time is now
            // because there is no Location to take it from.
            none.setLocType(BDLocation.TypeServerError);
            none.setTime(System.currentTimeMillis());
            for (BDAbstractLocationListener listener : mListeners) {
                listener.onReceiveLocation(none);
            }
        }
    }

    public synchronized void stop() {
        if (mLocationManager != null) {
            // One call removes the shared listener from every provider it was registered with.
            mLocationManager.removeUpdates(mPlatformListener);
        }
        mStarted = false;
    }

    private void dispatch(Location location) {
        if (location == null) {
            return;
        }
        BDLocation result = new BDLocation();
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        // The accuracy, in metres, becomes the radius; getTime is the time of the fix, not of
        // delivery.
        result.setRadius(location.getAccuracy());
        result.setTime(location.getTime());
        // Any provider name other than GPS is reported as a network fix.
        result.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        // Runs on the main looper, which both requests named.
        for (BDAbstractLocationListener listener : mListeners) {
            listener.onReceiveLocation(result);
        }
    }
}
