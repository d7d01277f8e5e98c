package com.vivo.assistant.location.geo;

import android.location.Address;
import android.text.TextUtils;

import com.vivo.assistant.location.utils.GeoUtils;

import java.util.Locale;

/**
 * Distances between positions and the address of a position, through GeoUtils. The method/type
 * code is the one GeoUtils hands to the geocoder (1 for a device position, 14 for Baidu).
 */
public class GeoDistance {

    /** Distance in meters; longitude comes before latitude. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        return GeoUtils.calculateDistance(lng1, lat1, lng2, lat2);
    }

    /** Distance in meters; longitude comes before latitude. */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        return GeoUtils.calculateDistance(lng1, lat1, lng2, lat2);
    }

    /** The address at the position; null when nothing is found. */
    public static Address getAddress(int method, double lat, double lng) {
        return GeoUtils.location2AddressWithType(lat, lng, method);
    }

    /** The city (locality) at the position in the given language; null when unknown. */
    public static String getLocationName(int method, double lng, double lat, Locale locale) {
        Address address = GeoUtils.location2AddressInternal(lat, lng, method, locale == null ? Locale.getDefault() : locale);
        if (address == null || TextUtils.isEmpty(address.getLocality())) {
            return null;
        }
        return address.getLocality();
    }
}
