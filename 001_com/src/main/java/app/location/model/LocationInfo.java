/*
 * Holds a place as country, province and city names plus latitude and longitude as doubles, with a
 * toString for logs.
 */
package app.location.model;

public class LocationInfo {

    public String country;

    public String province;

    public String city;

    public double latitude;

    public double longitude;

    public LocationInfo(String country, String province, String city, double latitude, double longitude) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Gives one line, for example "LocationInfo: [country: X, province: Y, city: Z, lat: 30.5,
        // lon: 114.3]"; a null name prints as null.
        return "LocationInfo: [" +
                "country: " +country + ", "+
                "province: " +province + ", "+
                "city: " +city + ", "+
                "lat: " + latitude + ", "+
                "lon: " + longitude+"]";
    }
}
