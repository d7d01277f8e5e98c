/*
 * Location helpers that convert coordinates between WGS-84, GCJ-02 and BD-09 through the AMap and
 * Baidu SDK converters, using CoordTransform when the Baidu converter throws. They also measure
 * straight-line distances and geocode through Android's Geocoder. Reverse lookups all go through
 * location2AddressInternal, which keys a bounded soft-reference cache by language and coordinates.
 * Station and city lookups add a small name-keyed cache and try a known city centre from
 * CenterCityManager before forward geocoding the name. The converters and Geocoders are built from
 * AssistantLocationApplication.context. The methods at the end forward to these, some swapping the
 * argument order.
 */
package com.vivo.assistant.location.utils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.baidu.mapcom.utils.DistanceUtil;
import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.location.R;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;

import app.location.collect.CenterCityManager;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.JoviLog;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

public class GeoUtils {
    static final String TAG = "GeoUtils-Location";
    /**
     * Shared by every location2AddressInternal call. Without accessOrder, LinkedHashMap keeps
     * insertion order, so when a put makes 201 entries the earliest inserted key is dropped.
     * Values are SoftReferences that the collector may clear, and a cleared one reads as a miss.
     */
    public static final HashMap<String, SoftReference<Address>> softAddressCache = new LinkedHashMap<String, SoftReference<Address>>(200) {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, SoftReference<Address>> eldest) {
            return size() > 200;
        }
    };
    /**
     * Shared by getLocationAddress and getLocationAddressFromCityName, so a station name and a
     * city name that are equal strings share one entry.
     */
    public static ConcurrentHashMap<String, Address> sCachedAddressMap = new ConcurrentHashMap<>();

    public static LatLng convertBaiduToAmap(double lat, double lng) {
        // The AMap converter needs AssistantLocationApplication.context to be set, which happens
        // when the application attaches.
        CoordinateConverter converter = new CoordinateConverter(AssistantLocationApplication.context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(new LatLng(lat, lng));
        return converter.convert();
    }

    public static LatLng wgs84ToAmap(double lat, double lng) {
        CoordinateConverter converter = new CoordinateConverter(AssistantLocationApplication.context);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(lat, lng));
        return converter.convert();
    }

    public static com.baidu.mapcom.model.LatLng gcj02ToBd09(double lat, double lng) {
        com.baidu.mapcom.utils.CoordinateConverter converter = new com.baidu.mapcom.utils.CoordinateConverter();
        converter.from(com.baidu.mapcom.utils.CoordinateConverter.CoordType.COMMON);
        converter.coord(new com.baidu.mapcom.model.LatLng(lat, lng));
        // Any Throwable from the Baidu SDK, errors included, falls through to the local formula,
        // and the catch path always returns a value.
        try {
            return converter.convert();
        } catch (Throwable e) {
            JoviLog.errorWithThrowable(TAG, "GeoUtils GCJ02ToBD09Err", e);
            double[] lts = CoordTransform.gcj02ToBd09(lat, lng);
            return new com.baidu.mapcom.model.LatLng(lts[0], lts[1]);
        }
    }

    /**
     * BD-09 (Baidu) to GCJ-02 (the Mars grid AMap uses), with the local formula; the result keeps
     * the Baidu LatLng type so callers can mix it with the other conversions.
     */
    public static com.baidu.mapcom.model.LatLng bd09ToGcj02(double lat, double lng) {
        double[] lts = CoordTransform.bd09ToGcj02(lat, lng);
        return new com.baidu.mapcom.model.LatLng(lts[0], lts[1]);
    }

    /**
     * WGS-84 (GPS) to GCJ-02; points outside China are returned unchanged.
     */
    public static com.baidu.mapcom.model.LatLng wgs84ToGcj02(double lat, double lng) {
        double[] lts = CoordTransform.wgs84ToGcj02(lat, lng);
        return new com.baidu.mapcom.model.LatLng(lts[0], lts[1]);
    }

    public static com.baidu.mapcom.model.LatLng wgs84ToBd09(double lat, double lng) {
        com.baidu.mapcom.utils.CoordinateConverter converter = new com.baidu.mapcom.utils.CoordinateConverter();
        converter.from(com.baidu.mapcom.utils.CoordinateConverter.CoordType.GPS);
        converter.coord(new com.baidu.mapcom.model.LatLng(lat, lng));
        try {
            return converter.convert();
        } catch (Throwable e) {
            JoviLog.errorWithThrowable(TAG, "wgs84ToBD09Err", e);
            double[] lts = CoordTransform.wgs84ToBd09(lat, lng);
            return new com.baidu.mapcom.model.LatLng(lts[0], lts[1]);
        }
    }

    /**
     * coorType 1 is already BD-09 and is copied, while 0 and 2 are converted. Any other type, or a
     * null conversion, leaves {0.0, 0.0}; the result is in {lat, lng} order.
     */
    public static double[] toBd09Coordinates(AieLocation marker) {
        double[] latLng = new double[2];
        com.baidu.mapcom.model.LatLng latLng2;
        if (marker.getCoorType() == 1) {
            latLng[0] = marker.getLatitude();
            latLng[1] = marker.getLongitude();
        } else if (marker.getCoorType() == 0) {
            latLng2 = wgs84ToBd09(marker.getLatitude(), marker.getLongitude());
            if (latLng2 != null) {
                latLng[0] = latLng2.latitude;
                latLng[1] = latLng2.longitude;
            }
        } else if (marker.getCoorType() == 2) {
            latLng2 = gcj02ToBd09(marker.getLatitude(), marker.getLongitude());
            if (latLng2 != null) {
                latLng[0] = latLng2.latitude;
                latLng[1] = latLng2.longitude;
            }
        }
        return latLng;
    }

    /**
     * coorType 1 and 0 go through the AMap converter, and a type outside 0..2 leaves {0.0, 0.0}.
     */
    public static double[] toAmapCoordinates(AieLocation marker) {
        double[] latLng = new double[2];
        LatLng latLng2;
        com.baidu.mapcom.model.LatLng gcj02;
        if (marker.getCoorType() == 1) {
            latLng2 = convertBaiduToAmap(marker.getLatitude(), marker.getLongitude());
            latLng[0] = latLng2.latitude;
            latLng[1] = latLng2.longitude;
        } else if (marker.getCoorType() == 0) {
            latLng2 = wgs84ToAmap(marker.getLatitude(), marker.getLongitude());
            latLng[0] = latLng2.latitude;
            latLng[1] = latLng2.longitude;
        } else if (marker.getCoorType() == 2) {
            gcj02 = gcj02ToBd09(marker.getLatitude(), marker.getLongitude());
            latLng[0] = gcj02.latitude;
            latLng[1] = gcj02.longitude;
        }
        return latLng;
    }

    /**
     * Returns null both when no Address is found and when its locality is null or empty.
     */
    public static String getLocalityByLatLng(double lat, double lng) {
        Address address = location2Address(lat, lng);
        if (address != null) {
            String locality = address.getLocality();
            if (!TextUtils.isEmpty(locality)) {
                return locality;
            }
        }
        return null;
    }

    public static String getLocalityWithLocale(double lat, double lng, Locale locale) {
        Address address = location2AddressWithLocale(lat, lng, locale);
        if (address != null) {
            String locality = address.getLocality();
            if (!TextUtils.isEmpty(locality)) {
                return locality;
            }
        }
        return null;
    }

    /**
     * Works like getLocalityByLatLng, except that the reverse lookup asks Geocoder for up to 14
     * results; only the first is read.
     */
    public static String getLocalityByBd09(double lat, double lng) {
        Address address = location2AddressByBd09(lat, lng);
        if (address != null) {
            String locality = address.getLocality();
            if (!TextUtils.isEmpty(locality)) {
                return locality;
            }
        }
        return null;
    }

    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        // Longitude comes first in the parameters. Any coordinate out of range returns +Infinity,
        // so a bad point compares as farther than any real distance; for example, lng1 = 200 gives
        // +Infinity.
        if (lat1 < -90.0d || lat1 > 90.0d || lat2 < -90.0d || lat2 > 90.0d || lng1 < -180.0d || lng1 > 180.0d || lng2 < -180.0d || lng2 > 180.0d) {
            return Double.POSITIVE_INFINITY;
        }
        // Identical points return exactly 0 without calling Location.
        if (lng1 == lng2 && lat1 == lat2) {
            return 0.0d;
        }
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0] as a float, which the cast
        // then widens.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return (double) results[0];
    }

    public static double calculateAmapDistance(double lng1, double lat1, double lng2, double lat2) {
        if (lat1 < -90.0d || lat1 > 90.0d || lat2 < -90.0d || lat2 > 90.0d || lng1 < -180.0d || lng1 > 180.0d || lng2 < -180.0d || lng2 > 180.0d) {
            return Double.POSITIVE_INFINITY;
        }
        if (lng1 == lng2 && lat1 == lat2) {
            return 0.0d;
        }
        // AMapUtils gives the straight-line distance in metres as a float, after the same range
        // and equality shortcuts as calculateDistance.
        return (double) AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }

    /**
     * Unlike the two methods above, this one takes latitude first and checks no ranges. Any
     * Throwable from the Baidu SDK yields -1, which callers must tell apart from a real distance.
     */
    public static double calculateBd09Distance(double lat1, double lng1, double lat2, double lng2) {
        try {
            return DistanceUtil.getDistance(new com.baidu.mapcom.model.LatLng(lat1, lng1), new com.baidu.mapcom.model.LatLng(lat2, lng2));
        } catch (Throwable e) {
            JoviLog.error(TAG, "GeoUtils getDistanceBD09_BD09:" + e.getMessage());
            return -1.0d;
        }
    }

    /**
     * Looks the name up in the name cache first. It then reverse geocodes the known city centre
     * for that name in simplified Chinese. Failing that, it forward geocodes the name with the 火车站
     * suffix and then with the 站 suffix. A found Address is cached under the raw name; a miss is
     * not cached, so it is tried again on every call.
     */
    public static Address getLocationAddress(String stationName) {
        Address address = null;
        if (TextUtils.isEmpty(stationName)) {
            JoviLog.debug(TAG, "stationName is null,return");
            return null;
        }
        Address address2 = sCachedAddressMap.get(stationName);
        if (address2 != null) {
            JoviLog.debug(TAG, "address from mCachedAddressMap");
            return address2;
        }
        JoviLog.debug(TAG, "getLocationAddress,stationName = " + stationName);
        // The city centre's coordinates go to the lookup that asks for up to 14 results, and the
        // soft cache key starts with "zh".
        AiePosition position = CenterCityManager.findCityPosition(stationName);
        if (position != null) {
            address2 = location2AddressByBd09WithLocale(position.getLatitude(), position.getLongitude(), Locale.SIMPLIFIED_CHINESE);
        }
        if (address2 == null) {
            // The 火车站 form is tried before the bare 站 form.
            address2 = name2Location(appendRailwayStationSuffix(stationName));
            if (address2 == null) {
                address = name2Location(appendStationSuffix(stationName));
            } else {
                address = address2;
            }
        } else {
            address = address2;
        }
        if (address != null) {
            // Clearing when size > 10, before the put, keeps at most 11 entries. The map is
            // emptied outright rather than trimmed, so every other name must be looked up again.
            if (sCachedAddressMap.size() > 10) {
                sCachedAddressMap.clear();
            }
            // Copying subLocality into an empty locality changes the Address itself, which can be
            // the same object held in softAddressCache.
            if (TextUtils.isEmpty(address.getLocality()) && !TextUtils.isEmpty(address.getSubLocality())) {
                address.setLocality(address.getSubLocality());
            }
            JoviLog.debug(TAG, "address save to  mCachedAddressMap");
            sCachedAddressMap.put(stationName, address);
        }
        return address;
    }

    /**
     * Works like getLocationAddress, but the only forward lookup is the plain city name, and
     * results go into the same name-keyed cache.
     */
    public static Address getLocationAddressFromCityName(String cityName) {
        Address address = null;
        if (TextUtils.isEmpty(cityName)) {
            JoviLog.debug(TAG, "getLocationAddressFromCityName cityName is null,return");
            return null;
        }
        Address address2 = sCachedAddressMap.get(cityName);
        if (address2 != null) {
            JoviLog.debug(TAG, "getLocationAddressFromCityName address from mCachedAddressMap");
            return address2;
        }
        JoviLog.debug(TAG, "getLocationAddressFromCityName,cityName = " + cityName);
        AiePosition position = CenterCityManager.findCityPosition(cityName);
        if (position != null) {
            address = location2AddressByBd09WithLocale(position.getLatitude(), position.getLongitude(), Locale.SIMPLIFIED_CHINESE);
        }
        // After the cache miss, address2 is still null here, so this hands over the
        // reverse-geocoded city centre when there is one.
        if (address != null) {
            address2 = address;
        }
        if (address2 == null) {
            address2 = name2Location(cityName);
        }
        if (address2 != null) {
            if (sCachedAddressMap.size() > 10) {
                sCachedAddressMap.clear();
            }
            if (TextUtils.isEmpty(address2.getLocality()) && !TextUtils.isEmpty(address2.getSubLocality())) {
                address2.setLocality(address2.getSubLocality());
            }
            JoviLog.debug(TAG, "getLocationAddressFromCityName address save to  mCachedAddressMap");
            sCachedAddressMap.put(cityName, address2);
        }
        return address2;
    }

    /**
     * Adds 站 unless the name already ends with it, so "X" gives "X站" and "X站" stays as it is.
     * stationName must not be null because endsWith would throw; the caller rejects empty names
     * first.
     */
    public static String appendStationSuffix(String stationName) {
        StringBuilder stationName2 = new StringBuilder();
        if (!stationName.endsWith("站")) {
            stationName2.append(stationName);
            stationName2.append("站");
        } else {
            stationName2.append(stationName);
        }
        return stationName2.toString();
    }

    /**
     * Only the full 火车站 ending counts, so "X站" becomes "X站火车站".
     */
    public static String appendRailwayStationSuffix(String stationName) {
        StringBuilder stationName2 = new StringBuilder();
        if (!stationName.endsWith("火车站")) {
            stationName2.append(stationName);
            stationName2.append("火车站");
        } else {
            stationName2.append(stationName);
        }
        return stationName2.toString();
    }

    public static Address location2Address(double lat, double lng) {
        return location2AddressWithType(lat, lng, 1);
    }

    /**
     * type is passed to Geocoder as the maximum number of results, and only the first result is
     * ever used.
     */
    public static Address location2AddressWithType(double lat, double lng, int type) {
        return location2AddressInternal(lat, lng, type, Locale.getDefault());
    }

    public static Address location2AddressInternal(double lat, double lng, int type, Locale locale) {
        JoviLog.debug(TAG, "location2Address " + type);
        // Out-of-range coordinates return null before the cache or Geocoder is touched.
        if (lat < -90.0d || lat > 90.0d || lng < -180.0d || lng > 180.0d) {
            return null;
        }
        // For example, language "en" with lat 1.5 and lng 2.25 gives "enLat1.5Lon2.25"; the same
        // point in another language is a separate entry.
        String key = locale.getLanguage() + "Lat" + lat + "Lon" + lng;
        SoftReference<Address> r = softAddressCache.get(key);
        // A cache hit whose first address line equals the notranslate_china string is skipped and
        // fetched again, and the fresh result replaces it.
        if (r != null && r.get() != null) {
            Address address2 = r.get();
            if (!TextUtils.equals(address2.getAddressLine(0), ResourceUtils.getString(R.string.notranslate_china))) {
                return address2;
            }
        }
        JoviLog.debug(TAG, "location2Address get from network");
        // The Geocoder query runs synchronously on the calling thread.
        Geocoder geocoder = new Geocoder(AssistantLocationApplication.context, locale);
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(lat, lng, type);
        } catch (Exception e) {
            // Any exception is logged and reported, then handled like an empty result, so the
            // method returns null rather than throwing.
            JoviLog.errorWithThrowable(TAG, "location2Address error!!", e);
            ErrorBuryingPoint.reportError("common", ResourceUtils.getString(R.string.notranslate_location2Address_fail), "client", "location2Address error");
        }
        if (addresses != null && addresses.size() > 0) {
            // The same Address object is cached and returned, so changes a caller makes to it show
            // up on later cache hits.
            softAddressCache.put(key, new SoftReference<>(addresses.get(0)));
            return addresses.get(0);
        }
        JoviLog.debug(TAG, "addresses is null or size is 0");
        return null;
    }

    public static Address location2AddressWithLocale(double lat, double lng, Locale locale) {
        JoviLog.debug(TAG, "location2Address");
        return location2AddressInternal(lat, lng, 1, locale);
    }

    public static Address location2AddressByBd09(double lat, double lng) {
        JoviLog.debug(TAG, "location2AddressByBD09");
        return location2AddressWithType(lat, lng, 14);
    }

    public static Address location2AddressByBd09WithLocale(double lat, double lng, Locale locale) {
        JoviLog.debug(TAG, "location2AddressByBD09");
        return location2AddressInternal(lat, lng, 14, locale);
    }

    /**
     * Returns null when no Address is found; otherwise the first address line, which can itself be
     * null.
     */
    public static String location2Name(double x, double y) {
        JoviLog.debug(TAG, "location2Name");
        Address address = location2Address(x, y);
        if (address != null) {
            return address.getAddressLine(0);
        }
        return null;
    }

    /**
     * Forward geocodes with up to 5 candidates and returns the first. Only IOException is caught,
     * and no cache is used.
     */
    public static Address name2Location(String name) {
        Address address = null;
        if (TextUtils.isEmpty(name)) {
            JoviLog.debug(TAG, "name2Location,name is null,return");
            return null;
        }
        Geocoder geocoder = new Geocoder(AssistantLocationApplication.context, Locale.getDefault());
        List<Address> locations = null;
        try {
            locations = geocoder.getFromLocationName(name, 5);
        } catch (IOException e) {
            JoviLog.errorWithThrowable(TAG, "name2LocationError", e);
        }
        if (locations != null && !locations.isEmpty() && locations.size() > 0) {
            address = locations.get(0);
        }
        if (address != null) {
            return address;
        }
        JoviLog.debug(TAG, "name2Location: null");
        return null;
    }

    // ---- Names the callers use for the lookups above ----

    /** A device (WGS-84) position in Baidu coordinates, for the Baidu map views. */
    public static com.baidu.mapcom.model.LatLng toBaiduLatLng(double lat, double lng) {
        return wgs84ToBd09(lat, lng);
    }

    /** Distance in meters; longitude comes before latitude, as in calculateDistance. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Forwards the arguments unchanged, so the +Infinity and 0 shortcuts of calculateDistance
        // apply.
        return calculateDistance(lng1, lat1, lng2, lat2);
    }

    /** Reverse geocodes a position in the default locale; null when nothing is found. */
    public static Address getAddress(double lat, double lng) {
        return location2Address(lat, lng);
    }

    /** Geocodes a place name; null when nothing is found. */
    public static Address getAddress(String name) {
        return name2Location(name);
    }

    public static Address getAddressByLocation(double lat, double lng) {
        return location2Address(lat, lng);
    }

    public static Address getAddressFromLocation(double lat, double lng) {
        return location2Address(lat, lng);
    }

    public static Address getAddressFromLocation(double lat, double lng, Locale locale) {
        // A null locale becomes the default here because location2AddressInternal reads
        // locale.getLanguage() for its cache key.
        return location2AddressWithLocale(lat, lng, locale == null ? Locale.getDefault() : locale);
    }

    public static Address getAddressByLocationName(String name) {
        return name2Location(name);
    }

    public static Address getAddressFromName(String name) {
        return name2Location(name);
    }

    /** The city (locality) at the position; longitude comes first. Null when unknown. */
    public static String getCityByLocation(double lng, double lat) {
        // Swaps the (lng, lat) parameters into the (lat, lng) order that getLocalityByLatLng
        // takes.
        return getLocalityByLatLng(lat, lng);
    }

    /** The city (locality) at the position; longitude comes first. Null when unknown. */
    public static String getCityName(double lng, double lat) {
        return getCityByLocation(lng, lat);
    }

    public static Address getAddressByName(String name) {
        return name2Location(name);
    }

    /** A device (WGS-84) position in Baidu coordinates. */
    public static com.baidu.mapcom.model.LatLng wgs84ToBD09(double lat, double lng) {
        return wgs84ToBd09(lat, lng);
    }

    /** A device (WGS-84) position in AMap coordinates. */
    public static LatLng toAmapLatLng(double lat, double lng) {
        return wgs84ToAmap(lat, lng);
    }

    /** A device (WGS-84) position in AMap coordinates. */
    public static LatLng toAMapLatLng(double lat, double lng) {
        return wgs84ToAmap(lat, lng);
    }

    /** A Baidu (BD-09) position in AMap coordinates. */
    public static LatLng convertToAMapLatLng(double lat, double lng) {
        return convertBaiduToAmap(lat, lng);
    }

    /** A device (WGS-84) position in AMap coordinates (the taxi skill's wgs84 points). */
    public static LatLng convertToAmapLatLng(double lat, double lng) {
        return wgs84ToAmap(lat, lng);
    }

    /** The position as a Baidu LatLng, values unchanged (no datum conversion). */
    public static com.baidu.mapcom.model.LatLng toLatLng(double lat, double lng) {
        return new com.baidu.mapcom.model.LatLng(lat, lng);
    }

    /**
     * Reverse geocodes a city centre position (CenterCityManager keeps them in BD-09), as
     * getLocationAddressFromCityName does; null when nothing is found.
     */
    public static Address reverseGeocode(double lat, double lng, Locale locale) {
        // The same null-locale fallback applies; the lookup asks for up to 14 results and uses the
        // first.
        return location2AddressByBd09WithLocale(lat, lng, locale == null ? Locale.getDefault() : locale);
    }

    /** Geocodes a place name; null when nothing is found. */
    public static Address geocode(String name) {
        return name2Location(name);
    }

    /** The locality at the position; longitude comes first. Null when unknown. */
    public static String getLocalityName(double lng, double lat) {
        return getLocalityByLatLng(lat, lng);
    }

    /** The locality at the position in the given locale; longitude comes first. Null when unknown. */
    public static String getCity(double lng, double lat, Locale locale) {
        // The fallback matters because getLocalityWithLocale passes the locale straight through to
        // location2AddressInternal.
        return getLocalityWithLocale(lat, lng, locale == null ? Locale.getDefault() : locale);
    }

    /** The first address line at the position; null when nothing is found. */
    public static String getAddressString(double lat, double lng) {
        return location2Name(lat, lng);
    }

    /**
     * [lat, lng] of the location in WGS-84 (GPS). Its coorType says what it holds: 0 WGS-84,
     * 1 BD-09, 2 GCJ-02; any other type leaves {0.0, 0.0}.
     */
    public static double[] toGps84(AieLocation location) {
        switch (location.getCoorType()) {
            case 0:
                return new double[]{location.getLatitude(), location.getLongitude()};
            case 1:
                // BD-09 goes to GCJ-02 first and then to WGS-84, both with the local formulas
                // rather than the Baidu SDK.
                return CoordTransform.bd09ToWgs84(location.getLatitude(), location.getLongitude());
            case 2:
                return CoordTransform.gcj02ToWgs84(location.getLatitude(), location.getLongitude());
            default:
                return new double[2];
        }
    }

    /** [lat, lng] of the location in GCJ-02 (AMap); the same coorType rule as toGps84. */
    public static double[] toGcj02(AieLocation location) {
        switch (location.getCoorType()) {
            case 0:
                return CoordTransform.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
            case 1:
                return CoordTransform.bd09ToGcj02(location.getLatitude(), location.getLongitude());
            case 2:
                // The location is already GCJ-02, so its values are copied into a new array.
                return new double[]{location.getLatitude(), location.getLongitude()};
            default:
                return new double[2];
        }
    }

    /** [longitude, latitude] of the location as stored, the order getDistance takes. */
    public static double[] toCoordinates(AieLocation location) {
        return new double[]{location.getLongitude(), location.getLatitude()};
    }

    /** [lat, lng] of the place in Baidu (BD-09) coordinates. */
    public static double[] toBaiduCoordinate(AieLocation place) {
        // Handles coorType the same way as toBd09Coordinates, including {0.0, 0.0} for unknown
        // types.
        return toBd09Coordinates(place);
    }

    /** [lat, lng] of the place in AMap coordinates. */
    public static double[] toAMapCoordinate(AieLocation place) {
        return toAmapCoordinates(place);
    }

    /** The address of a city name (cached), as getLocationAddressFromCityName. */
    public static Address getAddressByCityName(String cityName) {
        return getLocationAddressFromCityName(cityName);
    }
}
