// Stand-in for the map vendor's SDK class (com.amap.api, not served): a change of the camera, applied to the current position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current);
    }

    private final Change change;
    /** Set for a change that fits a box into the view; the map works out target and zoom. */
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(Change change) {
        this.change = change;
        this.bounds = null;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.change = null;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition applyTo(CameraPosition current) {
        return change == null ? current : change.apply(current);
    }
}
