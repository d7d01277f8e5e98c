// Stand-in for the phone maker's weather query SDK (com.vivo.weatherbase, not served): queries the phone's weather data.
package com.vivo.weatherbase;

import com.vivo.weatherbase.model.request.QueryParams;
import com.vivo.weatherbase.model.request.QueryRequest;
import com.vivo.weatherbase.model.result.QueryResult;

public interface WeatherBase {

    int LOCAL_WEATHER_OFF = 0;
    int LOCAL_WEATHER_ON = 1;

    /** Whether weather for the current location is on (LOCAL_WEATHER_ON) or off. */
    int getLocalWeatherState();

    QueryResult query(QueryRequest request, QueryParams params);
}
