/*
 * Reads the device's last known location once, in the constructor, and turns it into a
 * LocationInfo on each getLocationInfo call. The constructor checks the fine-location permission,
 * asks LocationManager for the best enabled provider at fine accuracy and keeps that provider's
 * last fix. getLocationInfo then converts the stored WGS84 coordinates to the GaoDe pair, and that
 * pair to the Baidu pair.
 */
package com.calrorix.android.contacts.common.url;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import app.util3.Logger;

public class DefaultLocationParamCallback implements ILocationParamCallback.ILocationParamBaseCallback {
    private static final double EPSILON = 0.000001f;

    private static final String TAG = DefaultLocationParamCallback.class.getSimpleName();

    /**
     * Assigned only in the constructor and never refreshed; it stays null when permission is
     * missing, no provider is enabled or the provider has no fix.
     */
    private Location mLocation = null;

    private Context mContext;

    private LocationManager mLocationManager;

    public DefaultLocationParamCallback(Context context) {
        mContext = context;
        if (checkPermission(context)) {
            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        } else {
            Logger.e(TAG, "Don't have android.permission.ACCESS_FINE_LOCATION permission denied!!!");
            return;
        }
        if (mLocationManager != null) {
            Criteria criteria = new Criteria();

            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            String provider = mLocationManager.getBestProvider(criteria, true);

            if (provider != null) {
                mLocation = mLocationManager.getLastKnownLocation(provider);
            }
        }
    }



    /**
     * Returns false for a null context or a null PackageManager; otherwise it returns whether
     * ACCESS_FINE_LOCATION is granted to the application's package.
     */
    private boolean checkPermission(Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return false;
            }
            return (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED);
        }
        return false;
    }


    @Override
    public LocationInfo getLocationInfo() {

        /*
         * 错误经纬度过滤
         */
        LocationInfo info = new LocationInfo();


        // With no fix the result is an empty LocationInfo rather than null, so callers get an
        // object whose coordinate fields are all null.
        if ( mLocation == null ) {
            return info;
        }

        // A coordinate within EPSILON of zero on either axis, such as latitude 0.0, counts as no
        // real fix and leaves the info empty.
        if ((Math.abs(mLocation.getLatitude()) > EPSILON)
                && (Math.abs(mLocation.getLongitude()) > EPSILON)) {

            String result = LocationInfo.convertWGS84ToGCJ02(mLocation.getLatitude(), mLocation.getLongitude());

            // The conversion returns null outside its bounding box, and then both pairs stay null.
            if (!TextUtils.isEmpty(result)) {

                String[] results = result.split(",");
                info.mGaoDeLatitude = results[0];
                info.mGaoDeLongitude = results[1];

                if (!TextUtils.isEmpty(results[0]) && !TextUtils.isEmpty(results[1])) {
                    result = LocationInfo.convertGCJ02ToBD09(Double.valueOf(results[0]), Double.valueOf(results[1]));
                    results = result.split(",");

                    info.mBaiDuLatitude = results[0];
                    info.mBaiDuLongitude = results[1];
                }
            }
        }

        return info;
    }
}
