/*
 * Pairs a city name with an areaId and an optional Calendar. The two-argument constructor leaves
 * currentDate null, and toString then prints null instead of calling getTime.
 */
package com.vivo.assistant.services.scene.weather.model;

import java.util.Calendar;

public class LocalCityInfo {
    public String areaId = null;
    public String name = null;
    public Calendar currentDate = null;

    public LocalCityInfo(String name, String areaId) {
        this.name = name;
        this.areaId = areaId;
    }

    public LocalCityInfo(String name, String areaId, Calendar currentDate) {
        this(name, areaId);
        this.currentDate = currentDate;
    }

    public String toString() {
        return "[ city: " + this.name + ", areaId: " + this.areaId + ", currentDate: " + (this.currentDate == null ? null : this.currentDate.getTime()) + " ]";
    }
}
