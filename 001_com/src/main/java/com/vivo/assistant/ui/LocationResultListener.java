package com.vivo.assistant.ui;

import android.location.Location;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.lbs.specplace.interfaces.LocationCallback;

/**
 * Keeps the phone's position for the "my location" button. When no address was saved before
 * (a 0.0 coordinate), the position also becomes the picked point and its address is looked up.
 */
class LocationResultListener implements LocationCallback {
    private final LocationActivity activity;

    LocationResultListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocSuccess(Location location) {
        if (location == null || activity.isFinishing()) {
            CommonLogger.d("LocationActivity", "locate failed");
            return;
        }
        activity.locationAccuracy = location.getAccuracy();
        activity.locationData = new MyLocationData.Builder().accuracy(location.getAccuracy())
                .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        if (activity.resultLat == 0.0d || activity.resultLon == 0.0d) {
            activity.resultLat = location.getLatitude();
            activity.resultLon = location.getLongitude();
            activity.resultLatLng = new LatLng(activity.resultLat, activity.resultLon);
            activity.moveMapTo(activity.resultLat, activity.resultLon);
            activity.refreshAddress();
        }
    }
}
