/*
 * Public fields set directly by whoever builds the answer, with getters alongside. getCity and
 * getCityName both return the same city field.
 */
package com.baidu.mapcom.search.core;

import com.baidu.mapcom.model.LatLng;

/**
 * A point of interest in a search answer.
 */
public class PoiInfo {

    public String uid;
    public String name;
    public String address;
    public String city;
    public String phoneNum;
    public LatLng location;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return city;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public String toString() {
        // Fields left unset print as null rather than throwing.
        return "PoiInfo: name = " + name + "; address = " + address + "; city = " + city
                + "; location = " + location;
    }
}
