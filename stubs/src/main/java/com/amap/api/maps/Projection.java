// Stand-in for the map vendor's SDK class (com.amap.api, not served): turns map points into view pixels with the current camera's Web Mercator projection.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /** The pixel of the map view where the point shows. */
    public Point toScreenLocation(LatLng point) {
        double[] p = map.toScreen(point);
        return new Point((int) Math.round(p[0]), (int) Math.round(p[1]));
    }
}
