/*
 * Plain holder for one traffic feed entry, built either empty and then filled through setters, or
 * all at once through the full constructor.
 */
package com.baidu.map.mecp.route.model;

/**
 * A traffic event near a point: when it was released and expires (ms), its title, link, source, position and distance.
 */
public class TrafficFeedInfo {

    /**
     * Plain int, so the holder applies no range or uniqueness check.
     */
    private int id;
    private long releaseTime;
    /**
     * A long like releaseTime; the holder does not check that it lies after releaseTime.
     */
    private long expire;
    private String title;
    private String url;
    private String source;
    private double latitude;
    private double longitude;
    /**
     * An int with no unit conversion or range check.
     */
    private int distance;

    /**
     * Leaves the numbers at 0 and the strings at null until the setters run.
     */
    public TrafficFeedInfo() {
    }

    /**
     * Takes latitude before longitude, the reverse of the "lon,lat" strings that RouteApi and
     * SceneryApi send, so callers must keep this order.
     */
    public TrafficFeedInfo(int id, long releaseTime, long expire, String title, String url, String source, double latitude, double longitude, int distance) {
        this.id = id;
        this.releaseTime = releaseTime;
        this.expire = expire;
        this.title = title;
        this.url = url;
        this.source = source;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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
}
