// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): a geocoding request (city, address).
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption city(String value) {
        city = value;
        return this;
    }

    public GeoCodeOption address(String value) {
        address = value;
        return this;
    }
}
