// Stand-in for the map vendor's SDK class (com.amap.api, not served): the common part of a route path (distance in metres, duration in seconds).
package com.amap.api.services.route;

public class Path {

    private float distance;
    private long duration;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
