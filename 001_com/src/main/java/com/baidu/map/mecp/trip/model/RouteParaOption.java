/*
 * Builder-style options for the car-hailing page: rentCarPage, start and end return this so calls
 * chain. Coordinates are boxed Doubles, so null marks a point that was never given.
 */
package com.baidu.map.mecp.trip.model;

/**
 * What to open in the map app's car-hailing page: which page, and optional start and end
 * (coordinates with a name; a point without a name is not passed).
 */
public class RouteParaOption {

    public enum RentCarPage {
        rent_car_entrance, rent_car_taxi, rent_car_vip, rent_car_express
    }

    private RentCarPage rentCarPage = RentCarPage.rent_car_entrance;
    private Double startLat;
    private Double startLon;
    private String startName;
    private Double endLat;
    private Double endLon;
    private String endName;

    public RentCarPage getRentCarPage() {
        return rentCarPage;
    }

    public RouteParaOption rentCarPage(RentCarPage page) {
        // Passing null resets the page to rent_car_entrance, so the page is never null.
        this.rentCarPage = page == null ? RentCarPage.rent_car_entrance : page;
        return this;
    }

    /**
     * Each call replaces the whole previous start, and a null name is stored without checks.
     */
    public RouteParaOption start(double lat, double lon, String name) {
        this.startLat = lat;
        this.startLon = lon;
        this.startName = name;
        return this;
    }

    public RouteParaOption end(double lat, double lon, String name) {
        this.endLat = lat;
        this.endLon = lon;
        this.endName = name;
        return this;
    }

    public Double getStartLat() {
        return startLat;
    }

    public Double getStartLon() {
        return startLon;
    }

    public String getStartName() {
        return startName;
    }

    public Double getEndLat() {
        return endLat;
    }

    public Double getEndLon() {
        return endLon;
    }

    public String getEndName() {
        return endName;
    }
}
