// Stand-in for the phone maker's weather query SDK (com.vivo.weatherbase, not served): the weather of one city.
package com.vivo.weatherbase.model.entity;

import java.util.ArrayList;
import java.util.List;

public class CityWeather {

    private final CityInfo cityInfo;
    private final List<Forecast> forecasts;

    public CityWeather(CityInfo cityInfo, List<Forecast> forecasts) {
        this.cityInfo = cityInfo;
        this.forecasts = forecasts == null ? new ArrayList<>() : forecasts;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public List<Forecast> getForecasts() {
        return forecasts;
    }
}
