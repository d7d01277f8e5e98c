// Stand-in for the phone maker's weather query SDK (com.vivo.weatherbase, not served): the answer of a query: a result code (0 when found) and the
// cities' weather by index.
package com.vivo.weatherbase.model.result;

import com.vivo.weatherbase.model.entity.CityWeather;

import java.util.HashMap;
import java.util.Map;

public class QueryResult {

    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_DATA = 1;
    public static final int RESULT_NOT_SUPPORTED = 2;

    private final int resultCode;
    private final Map<Integer, CityWeather> cityWeathers;

    public QueryResult(int resultCode, Map<Integer, CityWeather> cityWeathers) {
        this.resultCode = resultCode;
        this.cityWeathers = cityWeathers == null ? new HashMap<>() : cityWeathers;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Map<Integer, CityWeather> getCityWeathers() {
        return cityWeathers;
    }
}
