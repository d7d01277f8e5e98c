/*
 * A mutable bean. The two-argument constructor sets title and location but leaves uid null until
 * setUid is called.
 */
package com.baidu.mapcom.search.core;

import com.baidu.mapcom.model.LatLng;

/**
 * A named point of a route: a start, an end, a station entrance or exit.
 */
public class RouteNode {

    private String title;
    private LatLng location;
    private String uid;

    public RouteNode() {
    }

    /**
     * LatLng has final fields, so the stored point cannot change under this node.
     */
    public RouteNode(String title, LatLng location) {
        this.title = title;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
