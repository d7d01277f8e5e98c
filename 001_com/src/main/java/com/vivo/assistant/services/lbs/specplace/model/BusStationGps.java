package com.vivo.assistant.services.lbs.specplace.model;

import com.amap.api.services.core.LatLonPoint;
import com.baidu.mapcom.model.LatLng;

import java.io.Serializable;

/**
 * A bus station on a commute route: its name and position, with the coordinate system the map
 * gave it in (GCJ-02 from the AMap route, BD-09 from the Baidu route).
 */
public class BusStationGps implements Serializable {
    public static final int COORDINATE_GCJ02 = 2;
    public static final int COORDINATE_BD09 = 1;

    public String name;
    public double latitude;
    public double longitude;
    public int coordinateType;

    public BusStationGps(LatLonPoint point, String name) {
        this.name = name;
        if (point != null) {
            this.latitude = point.getLatitude();
            this.longitude = point.getLongitude();
        }
        this.coordinateType = COORDINATE_GCJ02;
    }

    public BusStationGps(LatLng latLng, String name) {
        this.name = name;
        if (latLng != null) {
            this.latitude = latLng.latitude;
            this.longitude = latLng.longitude;
        }
        this.coordinateType = COORDINATE_BD09;
    }

    @Override
    public String toString() {
        return "BusStationGps{" + name + " [" + latitude + "," + longitude + "] type=" + coordinateType + "}";
    }
}
