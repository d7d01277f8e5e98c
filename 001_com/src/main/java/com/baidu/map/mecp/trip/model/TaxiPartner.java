/*
 * A bean filled through its setters. Both fields stay null until set, and nothing checks their
 * values.
 */
package com.baidu.map.mecp.trip.model;

/**
 * A ride-hailing partner offering a taxi plan.
 */
public class TaxiPartner {

    private String logo;
    private String name;

    public TaxiPartner() {
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
