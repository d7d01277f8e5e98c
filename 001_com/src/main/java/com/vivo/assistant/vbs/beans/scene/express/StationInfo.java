/*
 * Holds one pick-up station as plain strings: each of the twelve fields starts null and changes
 * only through its setter, with no parsing or checks. StdStationInfo extends this class without
 * adding anything, so a field added or renamed here changes StdStationInfo too. Because the fields
 * are private, that subclass reaches them only through these accessors. Unlike SiteInfo, it
 * carries a district.
 */
package com.vivo.assistant.vbs.beans.scene.express;

import androidx.annotation.Keep;

/**
 * A pick-up station as the express push sends it (ExpressPackageDyn.stationInfo JSON).
 */
@Keep
public class StationInfo {
    private String stationId;
    private String stationBrandCode;
    private String name;
    private String phone;
    private String address;
    private String coordinateSystem;
    /**
     * Latitude and longitude are text, so callers parse them and must handle null or non-numeric
     * values.
     */
    private String latitude;
    private String longitude;
    /**
     * A string, not a boolean, so it is compared as text and is null when not sent.
     */
    private String supportScanPickup;
    private String city;
    private String province;
    /**
     * The one field with no counterpart in SiteInfo.
     */
    private String district;

    public String getStationId() {
        return this.stationId;
    }

    public String getStationBrandCode() {
        return this.stationBrandCode;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCoordinateSystem() {
        return this.coordinateSystem;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getSupportScanPickup() {
        return this.supportScanPickup;
    }

    public String getCity() {
        return this.city;
    }

    public String getProvince() {
        return this.province;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationBrandCode(String stationBrandCode) {
        this.stationBrandCode = stationBrandCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoordinateSystem(String coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSupportScanPickup(String supportScanPickup) {
        this.supportScanPickup = supportScanPickup;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public String toString() {
        // The prefix is the literal "StationInfo", so a StdStationInfo prints under this name too.
        // Null fields print as 'null' inside the quotes.
        return "StationInfo{" + "stationId='" + this.stationId + '\''
                + ", stationBrandCode='" + this.stationBrandCode + '\''
                + ", name='" + this.name + '\''
                + ", phone='" + this.phone + '\''
                + ", address='" + this.address + '\''
                + ", coordinateSystem='" + this.coordinateSystem + '\''
                + ", latitude='" + this.latitude + '\''
                + ", longitude='" + this.longitude + '\''
                + ", supportScanPickup='" + this.supportScanPickup + '\''
                + ", city='" + this.city + '\''
                + ", province='" + this.province + '\''
                + ", district='" + this.district + '\'' + '}';
    }
}
