/*
 * Carries country, province and city strings plus the latitude and longitude they were looked up
 * for. WeatherUtils.getLocationInfo builds one only when all five values are present.
 */
package com.vivo.assistant.services.scene.weather.model;

public class LocationInfo {
    public String city = null;
    public String country = null;
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public String province = null;

    public LocationInfo(String country, String province, String city, double latitude, double longitude) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        return "";
    }
}
