/*
 * Holds a picked place as three mutable fields with no checks; until they are set, the name is
 * null and both coordinates are 0.0.
 */
package location;

/**
 * A place picked on the map: its name and coordinates.
 */
public class PlaceInfo {
    private String placeName;
    /**
     * The setters take any double, and no range is checked.
     */
    private double latitude;
    private double longitude;

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "PlaceInfo{placeName=" + placeName + ", latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
