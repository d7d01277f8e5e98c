package com.vivo.assistant.services.lbs.geofence.fence;

/**
 * A geofence another app asked for: when the phone has stayed staySec seconds within radius
 * metres of (lat, lng), between beginClock and endClock (milliseconds after midnight; both 0 for
 * all day) and before expireTime (0 for never), the broadcast action is sent to pkgName.
 * coordinate names the coordinate system of lat/lng: 0 WGS-84, 1 BD-09, 2 GCJ-02.
 */
public class Fence {
    private final String action;
    private final int id;
    private final String pkgName;
    private final double lat;
    private final double lng;
    private final String address;
    private final int radius;
    private final int coordinate;
    private final long expireTime;
    private final long beginClock;
    private final long endClock;
    private final long staySec;

    public Fence(String action, int id, String pkgName, double lat, double lng, String address, int radius,
                 int coordinate, long expireTime, long beginClock, long endClock, long staySec) {
        this.action = action;
        this.id = id;
        this.pkgName = pkgName;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.radius = radius;
        this.coordinate = coordinate;
        this.expireTime = expireTime;
        this.beginClock = beginClock;
        this.endClock = endClock;
        this.staySec = staySec;
    }

    /** The key a fence is known by: the asking app and its fence id. */
    public String getKey() {
        return pkgName + "#" + id;
    }

    public String getAction() {
        return action;
    }

    public int getId() {
        return id;
    }

    public String getPkgName() {
        return pkgName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public int getRadius() {
        return radius;
    }

    public int getCoordinate() {
        return coordinate;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getBeginClock() {
        return beginClock;
    }

    public long getEndClock() {
        return endClock;
    }

    public long getStaySec() {
        return staySec;
    }

    @Override
    public String toString() {
        return "Fence{" + getKey() + ", action=" + action + ", radius=" + radius + ", staySec=" + staySec + "}";
    }
}
