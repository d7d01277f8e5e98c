/*
 * Listens to the system passive location provider and forwards each fix to the callback held by
 * the base class. requestLocationUpdated builds the manager and a new listener, then passes three
 * checks before registering: either location permission, the sport setting enabled, and the
 * "setup_wizard_jovi_sport" check returning 1. Failing any check returns without notice.
 * removeLocationUpdated unregisters the listener stored by the latest request and only prints any
 * exception.
 */
package com.vivo.assistant.services.scene.sport.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;

public class PassiveLocationListener extends LocationChangeListener {

    private LocationManager mLocationManager;
    private LocationListener mLocationListener;

    private static final String TAG = "PassiveLocationListener";

    public PassiveLocationListener(Context context) {
        super(context);
    }

    public PassiveLocationListener(Context context, LocationChangeCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public void requestLocationUpdated() {
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // A new listener is created on every call and replaces the stored one, so
        // removeLocationUpdated can unregister only the most recent one.
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Logged at error level on each fix. The fix is dropped when no callback was
                // given.
                CommonLogger.e(TAG, "[Passive]-onLocationChanged");
                if (getlocationChangeCallBack() != null) {
                    getlocationChangeCallBack().onLocationChange(location);
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                CommonLogger.d(TAG, "[Passive]" + s + "onStatusChanged");
            }

            @Override
            public void onProviderEnabled(String s) {
                CommonLogger.d(TAG, "[Passive]" + s + "onProviderEnabled");
            }

            @Override
            public void onProviderDisabled(String s) {
                CommonLogger.d(TAG, "[Passive]" + s + "onProviderDisabled");
            }
        };

        // Returns only when both fine and coarse permission are denied; either one alone is enough
        // to continue.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (!SkinConfigFactory.getSportConfig(getContext()).isEnable()) {
            CommonLogger.d(TAG, "sportSelect is close");
            return;
        }

        // Only the value 1 lets registration happen; any other value just logs.
        if (SecurityPermissionsCompat.checkPermission(getContext(), "setup_wizard_jovi_sport") == 1) {

            if (mLocationManager != null) {
                // Asks for updates at least 60000 ms and 1000 m apart. The passive provider only
                // delivers fixes that other requesters cause.
                mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60 * 1000, 1000, mLocationListener);
            }
        } else {
            CommonLogger.d(TAG, "permission is disabled");
            return;
        }
    }

    @Override
    public void removeLocationUpdated() {
        // Before any request both fields are null, so this does nothing. A failure in
        // removeUpdates is printed and not rethrown.
        if (mLocationManager != null && mLocationListener != null) {
            try {
                mLocationManager.removeUpdates(mLocationListener);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
