package com.vivo.assistant.ui;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * Told by SportMapHelper what happens on the sport detail map: the map has loaded, the route is
 * ready to draw (as screen points, per segment), the route has been drawn.
 */
public interface SportMapListener {
    void onMapLoaded();

    /** Only the map view draws the route; other listeners leave this as it is. */
    default void onTrackReady(ArrayList<ArrayList<Point>> segments, ArrayList<Integer> colors, ArrayList<Integer> types) {
    }

    /** Listeners that need not know when the route's animation ends leave this as it is. */
    default void onTrackFinish() {
    }
}
