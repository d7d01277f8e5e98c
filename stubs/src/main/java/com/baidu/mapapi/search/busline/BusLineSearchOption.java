// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): a bus line request (city, line uid).
package com.baidu.mapapi.search.busline;

public class BusLineSearchOption {

    String city;
    String uid;

    public BusLineSearchOption city(String value) {
        city = value;
        return this;
    }

    public BusLineSearchOption uid(String value) {
        uid = value;
        return this;
    }
}
