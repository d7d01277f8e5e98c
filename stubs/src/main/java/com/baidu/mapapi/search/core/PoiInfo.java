// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): a point of interest found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String uid;
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
