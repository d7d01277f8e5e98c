// Stand-in for the phone maker's weather query SDK (com.vivo.weatherbase, not served): a city (name and area id).
package com.vivo.weatherbase.model.entity;

public class CityInfo {

    private final String name;
    private final String areaId;

    public CityInfo(String name, String areaId) {
        this.name = name;
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public String getAreaId() {
        return areaId;
    }
}
