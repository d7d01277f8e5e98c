package com.baidu.map.mecp.trip.model;

/**
 * Taxi query: where the trip starts, where the user is now and where it ends (degrees; a pair
 * left null is not sent).
 */
public class TaxiInfoOption {

    public Double oriLat;
    public Double oriLon;
    public Double currentLat;
    public Double currentLon;
    public Double destLat;
    public Double destLon;

    public TaxiInfoOption origin(double lat, double lon) {
        oriLat = lat;
        oriLon = lon;
        return this;
    }

    public TaxiInfoOption current(double lat, double lon) {
        currentLat = lat;
        currentLon = lon;
        return this;
    }

    public TaxiInfoOption destination(double lat, double lon) {
        destLat = lat;
        destLon = lon;
        return this;
    }
}
