// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): a reverse-geocoding request (a point).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng value) {
        location = value;
        return this;
    }
}
