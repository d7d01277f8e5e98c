/*
 * Plain mutable holder for a latitude, longitude and name, with no logic.
 */
package data;

public class LocationInfo {

    public double latitude;
    public double longitude;
    public String name;

}
