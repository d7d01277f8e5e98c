// Stand-in for the map vendor's SDK class (com.amap.api, not served): a location client handing on to the platform LocationManager.
// On start it reports the newest last-known location of the enabled providers (an error result
// when there is none) and then each update the LocationManager gives, until stopped.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Results go to the listener on the main looper through deliver. deliver reads the listener when
 * the post runs, so a result queued before onDestroy or unRegisterLocationListener is dropped.
 * Only the platform's providers are asked.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toResult(location));
            if (option.isOnceLocation()) {
                stopLocation();
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        started = true;
        Location best = null;
        if (manager != null) {
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                    if (!option.isOnceLocation() && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                        manager.requestLocationUpdates(provider, option.getInterval(), 0f, platformListener, Looper.getMainLooper());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission for this provider: it gives nothing
                }
            }
        }
        if (best != null) {
            deliver(toResult(best));
        } else {
            AMapLocation error = new AMapLocation("");
            error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            error.setErrorInfo("no location available");
            deliver(error);
        }
        // With once-location set, no updates are requested, so only the newest last-known fix is
        // delivered rather than a new fix.
        if (option.isOnceLocation()) {
            stopLocation();
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * The address fields stay empty here, while the map vendor's client fills them from its own
     * service.
     */
    private AMapLocation toResult(Location location) {
        AMapLocation result = new AMapLocation(location);
        result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        lastKnownLocation = result;
        return result;
    }

    private void deliver(final AMapLocation location) {
        handler.post(() -> {
            AMapLocationListener current = listener;
            if (current != null) {
                current.onLocationChanged(location);
            }
        });
    }
}
