/*
 * Mutable holder for a bus station, filled field by field through setters with no checks on any
 * value.
 */
package com.baidu.map.mecp.trip.model;

import java.util.List;

/**
 * The bus station nearest a point, with the lines that stop there.
 */
public class BusStation {

    private String name;
    /**
     * Latitude and longitude are primitives, so an unset position reads as 0.0, 0.0 rather than
     * null, and an unset distance reads 0.
     */
    private double latitude;
    private double longitude;
    private int distance;
    /**
     * The list reference is stored and returned as is. Changes made through the list passed to the
     * setter, or through the one the getter returns, show up in this object.
     */
    private List<String> busLines;
    private String province;
    private String city;
    private String area;
    private String uid;

    public BusStation() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<String> getBusLines() {
        return busLines;
    }

    public void setBusLines(List<String> busLines) {
        this.busLines = busLines;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
