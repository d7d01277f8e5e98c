package com.baidu.mapcom.search.route;

import com.baidu.mapcom.model.LatLng;

/**
 * Start or end of a route query: a point, or a place name within a city.
 */
public class PlanNode {

    private final LatLng location;
    private final String city;
    private final String name;

    private PlanNode(LatLng location, String city, String name) {
        this.location = location;
        this.city = city;
        this.name = name;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location, null, null);
    }

    public static PlanNode withCityNameAndPlaceName(String city, String name) {
        return new PlanNode(null, city, name);
    }

    public LatLng getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    /**
     * A node can be searched when it has a point or a place name.
     */
    boolean isComplete() {
        return location != null || (name != null && name.length() > 0);
    }
}
