// Stand-in for the map vendor's SDK class (com.amap.api, not served): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    /**
     * Only address text and codes are held; the SDK's RegeocodeAddress also gives nearby POIs,
     * roads and the street number.
     */
    private String formatAddress;
    private String province;
    private String city;
    private String district;
    private String township;
    private String adCode;
    private String cityCode;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
