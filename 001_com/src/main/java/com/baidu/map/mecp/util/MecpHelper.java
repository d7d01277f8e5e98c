package com.baidu.map.mecp.util;

import android.content.Context;

import com.baidu.map.mecp.trip.model.LocationSemantic;
import com.vivo.assistant.location.utils.CoordTransform;

import java.util.HashMap;

/**
 * Helpers of the trip API: the module context, the installed map app's version and coordinate
 * conversions. Context, version and the Mercator conversion are ParkDataHub's.
 */
public final class MecpHelper {

    private MecpHelper() {
    }

    public static Context getContext() {
        return ParkDataHub.getContext();
    }

    public static int getMapVersionCode() {
        return ParkDataHub.getMapVersionCode();
    }

    public static HashMap<String, Double> convertMcToLngLat(double y, double x) {
        return ParkDataHub.convertMcToLngLat(y, x);
    }

    /**
     * GCJ-02 (the server's system) to BD-09, the map app's system.
     */
    public static LocationSemantic.LatLng LngLatToBd09(LocationSemantic.LatLng point) {
        double[] out = CoordTransform.gcj02ToBd09(point.latitude, point.longitude);
        return new LocationSemantic.LatLng(out[0], out[1]);
    }

    /**
     * BD-09 back to GCJ-02.
     */
    public static LocationSemantic.LatLng bd09ToLngLat(LocationSemantic.LatLng point) {
        double[] out = CoordTransform.bd09ToGcj02(point.latitude, point.longitude);
        return new LocationSemantic.LatLng(out[0], out[1]);
    }
}
