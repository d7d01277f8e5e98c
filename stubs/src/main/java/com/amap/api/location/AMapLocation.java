// Stand-in for the map vendor's SDK class (com.amap.api, not served): a location result: an android Location with an error code and address fields.
package com.amap.api.location;

import android.location.Location;

/**
 * Holds a platform Location with an error code, error text and address strings, which start as
 * success and empty and change only through their setters. For example, a "gps" fix with 20 m
 * accuracy rates good, 20.5 m bad, and a "network" fix unknown.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    public static final int GPS_ACCURACY_UNKNOWN = -1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_GOOD = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city = "";
    private String cityCode = "";
    private String province = "";
    private String district = "";
    private String address = "";
    private String adCode = "";
    private String buildingId = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    /** Satellite fix quality: good below 20 m accuracy, bad above, unknown for non-GPS results. */
    public int getGpsAccuracyStatus() {
        if (!"gps".equals(getProvider()) || !hasAccuracy()) {
            return GPS_ACCURACY_UNKNOWN;
        }
        return getAccuracy() <= 20f ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
    }
}
