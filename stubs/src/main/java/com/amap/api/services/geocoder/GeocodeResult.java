// Stand-in for the map vendor's SDK class (com.amap.api, not served): the answer of a geocoding (address to point) request.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {

    private final String locationName;
    private final List<LatLonPoint> points;

    public GeocodeResult(String locationName, List<LatLonPoint> points) {
        this.locationName = locationName;
        this.points = points == null ? new ArrayList<>() : points;
    }

    public String getLocationName() {
        return locationName;
    }

    public List<LatLonPoint> getPoints() {
        return points;
    }
}
