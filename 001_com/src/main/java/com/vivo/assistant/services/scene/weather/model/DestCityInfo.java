/*
 * Stores three strings, areaId, name and queryInterval, exactly as passed to the constructor, with
 * no checks.
 */
package com.vivo.assistant.services.scene.weather.model;

public class DestCityInfo {
    public String areaId = null;
    public String name = null;
    public String queryInterval = null;

    public DestCityInfo(String areaId, String name, String queryInterval) {
        this.areaId = areaId;
        this.name = name;
        this.queryInterval = queryInterval;
    }
}
