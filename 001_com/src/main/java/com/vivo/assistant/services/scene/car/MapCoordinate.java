/*
 * Holds a latitude, a longitude and a coordinate-system tag, exposed through AieLocation's
 * getters. Static helpers treat null, the EMPTY instance or any zero coordinate as invalid, and
 * compare coordinates exactly.
 */
package com.vivo.assistant.services.scene.car;

import com.vivo.assistant.location.model.AieLocation;

public class MapCoordinate extends AieLocation {
    public static final MapCoordinate EMPTY = new MapCoordinate(0.0d, 0.0d, COORDINATE_SYS.COORDINATE_SYS_WGS84);
    private COORDINATE_SYS mCor;
    private double mLng;
    private double mlan;

    /**
     * A point on the equator or the prime meridian, such as (0.0, 113.9), also counts as invalid.
     */
    public static boolean isInValid(MapCoordinate coor) {
        return coor == null || coor == EMPTY || coor.getLatitude() == 0.0d || coor.getLongitude() == 0.0d;
    }

    public static boolean isSameCoordinate(MapCoordinate left, MapCoordinate right) {
        if (isInValid(left) || isInValid(right)) {
            return false;
        }
        double lat_l = left.getLatitude();
        double lat_r = right.getLatitude();
        double lng_l = left.getLongitude();
        double lng_r = right.getLongitude();
        // Equality is exact: 22.5 and 22.5000001 differ, and no distance tolerance is applied.
        if (Double.compare(lat_l, lat_r) == 0 && Double.compare(lng_l, lng_r) == 0) {
            return true;
        }
        return false;
    }

    public MapCoordinate(double lat, double lng) {
        this(lat, lng, COORDINATE_SYS.COORDINATE_SYS_WGS84);
    }

    public MapCoordinate(double lat, double lng, COORDINATE_SYS cor) {
        this.mlan = lat;
        this.mLng = lng;
        this.mCor = cor;
    }

    /**
     * Returns the stored latitude whatever cor is passed; no conversion between systems happens
     * here.
     */
    public double getLan(COORDINATE_SYS cor) {
        return this.mlan;
    }

    public double getLng(COORDINATE_SYS cor) {
        return this.mLng;
    }

    public COORDINATE_SYS getCoordinateSys() {
        return this.mCor;
    }

    @Override
    public double getLatitude() {
        return getLan(this.mCor);
    }

    @Override
    public double getLongitude() {
        return getLng(this.mCor);
    }

    public enum COORDINATE_SYS {
        COORDINATE_SYS_BD09,
        COORDINATE_SYS_WGS84
    }
}
