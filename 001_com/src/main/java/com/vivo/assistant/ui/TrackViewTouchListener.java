package com.vivo.assistant.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the route layer of the sport detail map: while the route is being drawn they stop
 * there, so the map stays where the route is drawn; afterwards they reach the map below.
 */
class TrackViewTouchListener implements View.OnTouchListener {
    private final SportDetailMapView mapView;

    TrackViewTouchListener(SportDetailMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return mapView.mapHelper.isTrackShown() && !mapView.trackView.isFinish;
    }
}
