/*
 * Retrofit interface that sends a GET to a full URL given on each call and returns the raw
 * response body.
 */
package com.vivo.assistant.travelpolymer.weather.data.source;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface WeatherApiService {
    @GET
    Call<ResponseBody> queryData(@Url String url);
}
