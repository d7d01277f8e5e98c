/*
 * Mutable holder with a no-argument constructor and one setter per field; values are filled in
 * after construction.
 */
package com.baidu.map.mecp.route.model;

/**
 * A congested stretch of a road: description, length in metres, speed in km/h, trend and level.
 */
public class CongestionSection {

    private String description;
    private int distance;
    /**
     * Boxed, so getSpeed returns null when no speed was set, unlike distance, which defaults to 0.
     */
    private Double speed;
    private String trend;
    /**
     * Null until set; unlike RoadTrafficInfo, this class has no UNKNOWN default.
     */
    private RoadTrafficInfo.TRAFFIC status;

    public CongestionSection() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public RoadTrafficInfo.TRAFFIC getStatus() {
        return status;
    }

    public void setStatus(RoadTrafficInfo.TRAFFIC status) {
        this.status = status;
    }
}
