// Stand-in for the map vendor's SDK class (com.amap.api, not served): a circle on the map (kept as state).
package com.amap.api.maps.model;

public class Circle {

    private LatLng center;
    private double radius;
    private boolean removed;

    public Circle(LatLng center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /** Whether the point lies within the circle. */
    public boolean contains(LatLng point) {
        return !removed && center != null && com.amap.api.maps.AMapUtils.calculateLineDistance(center, point) <= radius;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
