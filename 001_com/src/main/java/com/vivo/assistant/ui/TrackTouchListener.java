package com.vivo.assistant.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The track lies over the map: while it is still being drawn, touches stop at it so the map
 * does not move under the drawing; once it is finished they go through to the map.
 */
class TrackTouchListener implements View.OnTouchListener {
    private final SportDetailTrackView trackView;

    TrackTouchListener(SportDetailTrackView trackView) {
        this.trackView = trackView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return !trackView.isFinish;
    }
}
