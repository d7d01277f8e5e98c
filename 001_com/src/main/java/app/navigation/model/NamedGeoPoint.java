/*
 * Changeable holder for a place name and its latitude and longitude. The fields are public and
 * also reachable through getters and setters, with no range checks. The coordinates start at 0.0
 * and the name at null until set.
 */
package app.navigation.model;

public class NamedGeoPoint {
    public String placeName;
    public double latitude;
    public double longitude;

    public NamedGeoPoint() {
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getPlaceName() {
        return this.placeName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
