package com.vivo.assistant.ui;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * Camera moves of the sport detail map. The route is drawn once the camera has settled on it; the
 * drawn route is a picture of that camera, so it is hidden when the user moves the map away.
 */
class MapCameraChangeListener implements AMap.OnCameraChangeListener {
    private final SportDetailMapView mapView;

    MapCameraChangeListener(SportDetailMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (mapView.trackView.isFinish && !mapView.mapHelper.isTrackCamera(position)) {
            mapView.trackView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        if (mapView.mapHelper.isTrackCamera(position)) {
            mapView.trackView.setVisibility(View.VISIBLE);
        }
        mapView.mapHelper.onCameraSettled();
    }
}
