/*
 * Events reach the inner listener only when one was given; with a null listener, loading and
 * finish events are dropped and only the route drawing still happens. A ready route is never
 * passed to the inner listener: the map view's track view draws it instead, and the inner listener
 * hears only when that drawing ends.
 */
package com.vivo.assistant.ui;

import android.graphics.Point;
import android.support.compat.R;
import android.view.View;

import java.util.ArrayList;

/**
 * Stands between the map helper and the page's listener: the map view draws the route itself and
 * passes the other events on.
 */
class SportMapListenerWrapper implements SportMapListener {
    private final SportDetailMapView mapView;
    private final SportMapListener listener;

    SportMapListenerWrapper(SportDetailMapView mapView, SportMapListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    @Override
    public void onMapLoaded() {
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    @Override
    public void onTrackReady(ArrayList<ArrayList<Point>> segments, ArrayList<Integer> colors, ArrayList<Integer> types) {
        // The track view is shown first, then given the route, so the route goes onto a visible
        // view.
        mapView.trackView.setVisibility(View.VISIBLE);
        // Segments, colors and types reach the track view unchanged and index for index. When the
        // track view reports its end, that becomes onTrackFinish on the inner listener, the same
        // as a direct onTrackFinish call below.
        mapView.trackView.setTrackData(segments, colors, types, R.drawable.sport_little_circle_pointer, new TrackFinishListener() {
            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onTrackFinish();
                }
            }
        });
    }

    @Override
    public void onTrackFinish() {
        if (listener != null) {
            listener.onTrackFinish();
        }
    }
}
