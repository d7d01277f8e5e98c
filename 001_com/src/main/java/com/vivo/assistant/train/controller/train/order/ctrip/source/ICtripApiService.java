/*
 * Retrofit interface whose two calls each POST a string map as the request body to an account
 * endpoint and return the raw, unparsed response body.
 */
package com.vivo.assistant.train.controller.train.order.ctrip.source;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICtripApiService {

    @POST("account/isBind")
    Call<ResponseBody> getCtripBindInfo(@Body Map<String, String> request);

    @POST("account/bindUpdate")
    Call<ResponseBody> getCtripBindUpdateInfo(@Body Map<String, String> request);
}
