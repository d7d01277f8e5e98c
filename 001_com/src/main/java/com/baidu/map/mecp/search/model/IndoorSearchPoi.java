/*
 * Mutable data holder for one indoor search result, with no checks on any value. It is either
 * filled at once by the nine-argument constructor or built empty and filled through the setters.
 */
package com.baidu.map.mecp.search.model;

/**
 * A place found by an indoor search: address, floor, contact, position (as text), tag and distance in metres.
 */
public class IndoorSearchPoi {

    private String address;
    private String floor;
    private String name;
    private String phone;
    /**
     * Longitude and latitude are kept as text exactly as given, so callers must parse them before
     * doing arithmetic. Nothing here checks that they are numeric.
     */
    private String longitude;
    private String latitude;
    private String tag;
    private String uid;
    /**
     * A primitive int, so an object built with the no-argument constructor reports a distance of 0
     * until setDistance is called. That reads the same as a place 0 metres away.
     */
    private int distance;

    public IndoorSearchPoi() {
    }

    /**
     * Argument order matters because seven of the nine parameters are Strings. Passing longitude
     * and latitude swapped, for example, compiles and is stored without complaint.
     */
    public IndoorSearchPoi(String address, String floor, String name, String phone, String longitude, String latitude, String tag, String uid, int distance) {
        this.address = address;
        this.floor = floor;
        this.name = name;
        this.phone = phone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.tag = tag;
        this.uid = uid;
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
