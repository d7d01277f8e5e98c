package com.vivo.assistant.controller.lbs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.location.utils.CoordTransform;
import com.vivo.assistant.services.lbs.specplace.interfaces.AieLocation;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.List;
import java.util.Locale;

/**
 * Coordinate systems (WGS-84 type 0, BD-09 type 1, GCJ-02 type 2), distances between points and
 * the addresses of places and positions (through the system geocoder).
 */
public final class CoordinateConverter {
    private static final String TAG = "CoordinateConverter";
    public static final int COOR_WGS84 = 0;
    public static final int COOR_BD09 = 1;
    public static final int COOR_GCJ02 = 2;
    private static final double EARTH_RADIUS = 6378137.0d;

    /** The last fix reported by a location request. */
    private static volatile Location sPosition;

    private CoordinateConverter() {
    }

    /** Great-circle distance in metres between two points of the same system. */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = Math.toRadians(latitude1);
        double radLat2 = Math.toRadians(latitude2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(longitude1) - Math.toRadians(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    public static double calcDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        return getDistance(longitude1, latitude1, longitude2, latitude2);
    }

    public static double calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        return getDistance(longitude1, latitude1, longitude2, latitude2);
    }

    /** Distance between a BD-09 point and a WGS-84 point; the second is moved to BD-09 first. */
    public static double getDistanceBd09ToWgs84(double bdLongitude, double bdLatitude, double wgsLongitude, double wgsLatitude) {
        double[] bd = CoordTransform.wgs84ToBd09(wgsLatitude, wgsLongitude);
        return getDistance(bdLongitude, bdLatitude, bd[1], bd[0]);
    }

    public static LatLng gcj02ToBd09(double latitude, double longitude) {
        double[] bd = CoordTransform.gcj02ToBd09(latitude, longitude);
        return new LatLng(bd[0], bd[1]);
    }

    /** The BD-09 form of a WGS-84 position. */
    public static LatLng toBaiduLatLng(double latitude, double longitude) {
        double[] bd = CoordTransform.wgs84ToBd09(latitude, longitude);
        return bd == null ? null : new LatLng(bd[0], bd[1]);
    }

    /** The BD-09 position {lat, lng} of a position in its own system; null for no position. */
    public static double[] convertCoordinate(AieLocation position) {
        if (position == null) {
            return null;
        }
        double lat = position.getLatitude();
        double lng = position.getLongitude();
        switch (position.getCoorType()) {
            case COOR_BD09:
                return new double[]{lat, lng};
            case COOR_GCJ02:
                return CoordTransform.gcj02ToBd09(lat, lng);
            default:
                return CoordTransform.wgs84ToBd09(lat, lng);
        }
    }

    /** A WGS-84 position needs the GCJ-02 shift only inside China. */
    public static boolean getGcjConvertFlag(double latitude, double longitude) {
        return !CoordTransform.outOfChina(latitude, longitude);
    }

    public static void setPosition(Location location) {
        if (location != null) {
            sPosition = location;
        }
    }

    public static Location getPosition() {
        return sPosition;
    }

    private static Geocoder geocoder() {
        Context context = VivoAssistantApplication.getInstance();
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        return new Geocoder(context, Locale.getDefault());
    }

    /** The address at a position; null when the geocoder has none. */
    public static Address getAddressByLocation(double latitude, double longitude) {
        Geocoder geocoder = geocoder();
        if (geocoder == null) {
            return null;
        }
        try {
            List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            LogUtils.error(TAG, "getAddressByLocation", e);
            return null;
        }
    }

    public static Address getAddress(double latitude, double longitude) {
        return getAddressByLocation(latitude, longitude);
    }

    /** The address a place name stands for; null when the geocoder has none. */
    public static Address getAddressByPlaceName(String placeName) {
        Geocoder geocoder = geocoder();
        if (geocoder == null || TextUtils.isEmpty(placeName)) {
            return null;
        }
        try {
            List<Address> list = geocoder.getFromLocationName(placeName, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            LogUtils.error(TAG, "getAddressByPlaceName", e);
            return null;
        }
    }

    public static Address getAddressByCityName(String cityName) {
        return getAddressByPlaceName(cityName);
    }

    /** The city at a position; null when the geocoder names none. */
    public static String getCityByLocation(double longitude, double latitude) {
        Address address = getAddressByLocation(latitude, longitude);
        if (address == null) {
            return null;
        }
        return !TextUtils.isEmpty(address.getLocality()) ? address.getLocality() : address.getSubAdminArea();
    }
}
