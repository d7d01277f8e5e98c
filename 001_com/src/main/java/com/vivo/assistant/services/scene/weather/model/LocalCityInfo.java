package com.vivo.assistant.services.scene.weather.model;

/**
 * Local city as built by getLocalCityInfo. Note the constructor takes name first, then areaId.
 */
public class LocalCityInfo {
    public String areaId = null;
    public String name = null;

    public LocalCityInfo(String name, String areaId) {
        this.name = name;
        this.areaId = areaId;
    }

    public String toString() {
        return "[ city: " + this.name + ", areaId: " + this.areaId + ", currentDate: ";
    }
}
