/*
 * Holds one pick-up site as plain text: every field is a String that starts null and changes only
 * through its setter, with no parsing, defaults or checks. Compared with StationInfo it has siteId
 * and siteBrandCode in place of the station ones, and it has no district field. toString prints
 * every field quoted, so a null field shows as 'null' and cannot be told apart from the text null.
 */
package com.vivo.assistant.vbs.beans.scene.express;

import androidx.annotation.Keep;

/**
 * A pick-up site as the express push sends it (ExpressPackageDyn.siteInfo JSON), used when no
 * station is given.
 */
@Keep
public class SiteInfo {
    private String siteId;
    private String siteBrandCode;
    private String name;
    private String phone;
    private String address;
    /**
     * Stored exactly as given; nothing here converts latitude or longitude to another system.
     */
    private String coordinateSystem;
    /**
     * Latitude and longitude stay strings, so a caller must parse them itself and deal with null
     * or non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * Kept as text rather than a boolean, so readers compare the string, and a missing value stays
     * null.
     */
    private String supportScanPickup;
    private String city;
    private String province;

    public String getSiteId() {
        return this.siteId;
    }

    public String getSiteBrandCode() {
        return this.siteBrandCode;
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

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteBrandCode(String siteBrandCode) {
        this.siteBrandCode = siteBrandCode;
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

    @Override
    public String toString() {
        // Builds the text by plain concatenation in field order, from siteId first to province
        // last.
        return "SiteInfo{" + "siteId='" + this.siteId + '\''
                + ", siteBrandCode='" + this.siteBrandCode + '\''
                + ", name='" + this.name + '\''
                + ", phone='" + this.phone + '\''
                + ", address='" + this.address + '\''
                + ", coordinateSystem='" + this.coordinateSystem + '\''
                + ", latitude='" + this.latitude + '\''
                + ", longitude='" + this.longitude + '\''
                + ", supportScanPickup='" + this.supportScanPickup + '\''
                + ", city='" + this.city + '\''
                + ", province='" + this.province + '\'' + '}';
    }
}
